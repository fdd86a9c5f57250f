// Stand-in for the in-house ads module's helper object (ads service not rebuilt): its one instance.
package com.github.obrivik.utils;

public final class SxUtils {
    public static final SxUtils INSTANCE = new SxUtils();
}
