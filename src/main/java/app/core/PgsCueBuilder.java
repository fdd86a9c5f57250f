package app.core;

import androidx.media3.common.util.ParsableByteArray;

/**
 * The state a PGS subtitle sample builds its cue from (VariantHolder2 type 7): the palette, the
 * run-length bitmap data, the plane size and the bitmap's place and size on it.
 */
public final class PgsCueBuilder {
    public final ParsableByteArray bitmapData = new ParsableByteArray();
    public final int[] colors = new int[256];
    public boolean colorsSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
