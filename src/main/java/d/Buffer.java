/*
 * size is the total byte count across the segments starting at head.
 */
package d;

/**
 * A buffer of bytes held in a list of segments.
 */
public final class Buffer {
    Segment head;
    long size;
}
