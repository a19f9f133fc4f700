package d;

import java.io.IOException;

/**
 * Most methods return g so calls can be chained. flush is redeclared to throw IOException.
 */
public interface g extends x {
    long a(y source) throws IOException;

    g b(i byteString);

    g b(String string);

    f c();

    g c(byte[] source);

    g c(byte[] source, int offset, int byteCount);

    g d();

    g f(int value);

    @Override
    void flush() throws IOException;

    g g(int value);

    g h(int value);

    g j(long value);

    g k(long value);

    g l(long value);

    g s();
}
