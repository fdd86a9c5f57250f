/*
 * Holds one fixed color int for a highlight, defaulting to -256.
 */
package app.core;

public final class ColorHighlight extends Highlight {
    public final int color;

    public ColorHighlight(int color) {
        this.color = color;
    }

    public ColorHighlight() {
        this(-256);
    }
}
