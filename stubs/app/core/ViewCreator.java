// Stand-in for the office document engine's word-layout model: makes the layout box of a kind
// (6 a line, 7 a text run, 13 a bullet) for an element inside its parent element.
package app.core;

public final class ViewCreator {

    public static LayoutNode create(LayoutContext context, DisplayableText element, DisplayableText parentElement, int kind) {
        LayoutNode node;
        switch (kind) {
            case 6:
                node = new TextLine();
                break;
            case 7:
                node = new TextRun();
                break;
            case 13:
                node = new BulletView();
                break;
            default:
                node = new LayoutNode();
                break;
        }
        node.context = context;
        node.element = element;
        return node;
    }
}
