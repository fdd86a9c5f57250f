// Stand-in for the office document engine's word-layout model: a block of laid-out lines shown
// in a document view.
package app.core;

public class TextBlock extends LayoutNode {
    public DocumentView view;
}
