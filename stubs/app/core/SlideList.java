// Stand-in for the office engine's slide list of an open presentation (com.zalratec.office, not served): the
// slides' texts as the stand-in loader (Apache POI) read them.
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class SlideList {
    private final List<String> texts;

    public SlideList(List<String> texts) {
        this.texts = new ArrayList<>(texts);
    }

    /** The slide at index: its text. */
    public Object getSlide(int index) {
        return texts.get(index);
    }

    public int size() {
        return texts.size();
    }
}
