package app.core;

import java.util.List;

/** The chapters the table of contents lists. */
public final class ChapterState {
    public final List chapters;

    public ChapterState(List chapters) {
        this.chapters = chapters;
    }
}
