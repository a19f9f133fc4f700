/*
 * Static helpers for swapping byte order, checking array bounds, comparing byte ranges and
 * throwing checked exceptions without declaring them.
 */
package d;

final class Util {
    public final static java.nio.charset.Charset UTF_8 = java.nio.charset.Charset.forName("UTF-8");

    public static int reverseBytesInt(int i) {
        // Reverses byte order: 0x11223344 becomes 0x44332211.
        return (i & -16777216) >>> 24 | (i & 16711680) >>> 8 | (i & '\uff00') << 8 | (i & 255) << 24;
    }

    public static short reverseBytesShort(short s) {
        // Masking drops the sign extension, so the right shift brings down only the high byte:
        // 0x1234 becomes 0x3412.
        int i = s & '\uffff';
        return (short)((i & 255) << 8 | i >>> 8 & 255);
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // One OR test catches either negative value. Subtracting avoids overflow of offset +
        // byteCount. Size 10, offset 8, count 3 throws.
        if((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", new Object[]{Long.valueOf(size), Long.valueOf(offset), Long.valueOf(byteCount)}));
        }
    }

    public static void sneakyRethrow(Throwable t) {
        // Rethrows any throwable unchecked and never returns.
        Util.<Error>sneakyThrow2(t);
    }

    /**
     * The unchecked cast is erased, so t is thrown as it is while callers see T as Error and need
     * no throws clause.
     */
    private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
        throw (T)t;
    }

    /**
     * A zero or negative byteCount gives true; reaching past either array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) return false;
        }
        return true;
    }
}
