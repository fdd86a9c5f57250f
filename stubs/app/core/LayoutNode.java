// Stand-in for the office document engine's word-layout model (no served package provides it): a
// plain layout box with its position, size, text offsets and child boxes.
package app.core;

public class LayoutNode {
    public DisplayableText element;
    public LayoutContext context;
    public int x;
    public int y;
    public int width;
    public int height;
    public int spaceBefore;
    public int spaceAfter;
    public long startOffset;
    public long endOffset;
    public LayoutNode parent;
    public LayoutNode previous;
    public LayoutNode next;
    public LayoutNode firstChild;
    public LayoutNode lastChild;

    public void addChild(LayoutNode child) {
        child.parent = this;
        child.previous = lastChild;
        child.next = null;
        if (lastChild != null) {
            lastChild.next = child;
        } else {
            firstChild = child;
        }
        lastChild = child;
    }

    public void removeChild(LayoutNode child) {
        if (child.previous != null) {
            child.previous.next = child.next;
        } else {
            firstChild = child.next;
        }
        if (child.next != null) {
            child.next.previous = child.previous;
        } else {
            lastChild = child.previous;
        }
        child.parent = null;
        child.previous = null;
        child.next = null;
    }

    /** The extent along an axis: 0 is the width, 1 the height. */
    public int getSpan(byte axis) {
        return axis == 0 ? width : height;
    }

    /** The element's type code, 0 without an element. */
    public short getType() {
        return element == null ? 0 : element.getType();
    }
}
