package app.core;

import android.text.TextPaint;

/**
 * Asks the paint whether the system font draws a character sequence; builderCache is a per-thread
 * StringBuilder for the sequence.
 */
public class GlyphChecker {
    public static final ThreadLocal builderCache = new ThreadLocal();
    public final TextPaint paint = new TextPaint();
}
