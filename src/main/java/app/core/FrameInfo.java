/*
 * Plain mutable record of per-frame values with no methods, so callers fill and read its public
 * fields directly.
 */
package app.core;

public final class FrameInfo {
    public byte flags;
    public byte format;
    public byte mode;

    public int width;
    public int height;
    public float scale;
    
    public int index;
    public int count;
    public int total;
    
    public int offsetX;
    public int offsetY;
    public int stride;
    public int duration;
}
