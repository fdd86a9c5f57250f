package app.core;

/**
 * A cell style's borders: a line style per side (0 is no border) and its palette color index.
 * resolveBorders() builds the per-side borders the drawing code reads.
 */
public class CellStyle {
    public int leftBorder, topBorder, rightBorder, bottomBorder;
    public int leftColor, topColor, rightColor, bottomColor;
    public Borders borders;

    public int getLeftBorder() {
        return leftBorder;
    }

    public int getTopBorder() {
        return topBorder;
    }

    public int getRightBorder() {
        return rightBorder;
    }

    public int getBottomBorder() {
        return bottomBorder;
    }

    public void resolveBorders() {
        if (borders == null) {
            borders = new Borders(new Border(leftBorder, leftColor), new Border(topBorder, topColor),
                    new Border(rightBorder, rightColor), new Border(bottomBorder, bottomColor));
        }
    }

    public static final class Borders {
        public final Border left, top, right, bottom;

        public Borders(Border left, Border top, Border right, Border bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public static final class Border {
        public final int style;
        public final int color;

        public Border(int style, int color) {
            this.style = style;
            this.color = color;
        }
    }
}
