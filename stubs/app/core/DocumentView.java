// Stand-in for the office document engine's word-layout model: the view a document is laid out
// for, with the width it shows, the page (word) width and the size of the laid-out content.
package app.core;

public class DocumentView {
    public int viewWidth;
    public int wordWidth;
    public int contentWidth;
    public int contentHeight;

    public int getWidth() {
        return viewWidth;
    }

    public int getWordWidth() {
        return wordWidth;
    }
}
