package app.core;

/** One slot (center, top, bottom, side, header, footer) of LayoutSlots. */
public class LayoutSlot {
}
