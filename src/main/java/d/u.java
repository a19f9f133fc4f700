package d;

/**
 * One segment of a buffer: b is the position of the first readable byte, c the position after the
 * last one.
 */
final class u {
    int b;
    int c;
}
