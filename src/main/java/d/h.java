package d;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Every method declares IOException except c() and p().
 */
public interface h extends y {

    int a(byte[] sink, int offset, int byteCount) throws IOException;

    long a(byte value) throws IOException;

    String a(Charset charset) throws IOException;

    void a(long byteCount) throws IOException;

    void a(byte[] sink) throws IOException;

    boolean a(long offset, i bytes) throws IOException;

    void b(f sink, long byteCount) throws IOException;

    f c();

    i c(long byteCount) throws IOException;

    boolean e() throws IOException;

    byte[] e(long byteCount) throws IOException;

    void f(long byteCount) throws IOException;

    byte g() throws IOException;

    short h() throws IOException;

    int i() throws IOException;

    long j() throws IOException;

    short k() throws IOException;

    int l() throws IOException;

    long m() throws IOException;

    String p();

}
