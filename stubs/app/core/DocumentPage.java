// Stand-in for one page of the office engine's paged document (the engine is not served).
package app.core;

public class DocumentPage {
    public final int index;

    public DocumentPage(int index) {
        this.index = index;
    }
}
