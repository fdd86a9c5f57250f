/*
 * Seven layout slots, one for each named position, all null until they are set.
 */
package app.core;

public final class LayoutSlots {
    public LayoutSlot center;
    public LayoutSlot top;
    public LayoutSlot bottom;
    public LayoutSlot left;
    public LayoutSlot right;
    public LayoutSlot header;
    public LayoutSlot footer;
}
