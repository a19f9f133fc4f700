/*
 * limit minus pos is the count of readable bytes here.
 */
package d;

/**
 * One segment of a buffer: pos is the position of the first readable byte, limit the position
 * after the last one.
 */
final class Segment {
    int pos;
    int limit;
}
