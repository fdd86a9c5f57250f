// Stand-in for the office document engine's word-layout model: one line of a paragraph, its runs
// as children.
package app.core;

public class TextLine extends LayoutNode {
    public int indent;
    public int textHeight;

    /** Finishes the line: it is at least as tall as its bullet. */
    public void layoutLine(PageSettings page, ParagraphAttributes attrs, BulletView bullet, int availableWidth, int flags, boolean last) {
        if (bullet != null && bullet.height > height) {
            height = bullet.height;
        }
    }
}
