package d;

/**
 * A buffer of bytes held in a list of segments: a is the head segment, b the number of bytes held.
 */
public final class f {
    u a;
    long b;
}
