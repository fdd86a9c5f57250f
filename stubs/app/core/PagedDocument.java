// Stand-in for the office engine's paged document (the engine is not served): nothing is opened, so it has no pages.
package app.core;

import java.util.ArrayList;

public class PagedDocument {
    public final ArrayList<DocumentPage> pages = new ArrayList<>();
    public int pageCount;

    public DocumentPage getPage(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index) : null;
    }
}
