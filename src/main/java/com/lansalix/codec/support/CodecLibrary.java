/*
 * Loads the native codec library once, during class initialization, and hands out a lazily created
 * shared instance.
 */
package com.lansalix.codec.support;

public final class CodecLibrary
{
    private static boolean libraryEnabled = true;
    private static CodecLibrary instance;

    static
    {
        if(CodecConfig.enabled) {
            try {
                // Any Throwable from loading is caught and ignored, so class initialization still
                // completes when the library cannot be loaded.
                System.loadLibrary("ztcodec2");
            } catch (Throwable t) {
            }
        }

        instance = null;
    }

    public CodecLibrary()
    {
        instance = this;
    }

    public static boolean isEnabled()
    {
        return libraryEnabled;
    }

    public static CodecLibrary getInstance()
    {
        if(instance == null) {
            instance = new CodecLibrary();
        }

        return instance;
    }
}
