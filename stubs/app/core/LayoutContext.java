// Stand-in for the office document engine's word-layout model: what a layout pass runs for, the
// document and the view mode (2 hangs wrapped list lines under the bullet).
package app.core;

public class LayoutContext {
    public DocumentImpl document;
    public int viewMode;

    public LayoutContext(DocumentImpl document, int viewMode) {
        this.document = document;
        this.viewMode = viewMode;
    }

    public int getViewMode() {
        return viewMode;
    }

    public DocumentImpl getDocument() {
        return document;
    }
}
