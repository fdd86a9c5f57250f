package app.core;

import android.graphics.RectF;

import java.util.List;

/** A match of a PDF search: its page, its first character, the word sought and its characters' boxes (0..1 of the page). */
public final class SearchResult {
    public final int page;
    public final int charIndex;
    public final String key;
    public final List<RectF> rects;

    public SearchResult(int page, int charIndex, String key, List<RectF> rects) {
        this.page = page;
        this.charIndex = charIndex;
        this.key = key;
        this.rects = rects;
    }
}
