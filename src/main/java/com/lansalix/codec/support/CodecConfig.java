/*
 * Static switch that CodecLibrary reads once, when that class is first initialized, to decide
 * whether to load the native codec library.
 */
package com.lansalix.codec.support;

public final class CodecConfig
{
    public static boolean enabled = true;
}
