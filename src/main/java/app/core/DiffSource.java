package app.core;

import androidx.recyclerview.widget.AsyncDifferConfig;

/** A list differ's settings: the item callback and executors its diffs run with. */
public final class DiffSource {
    public final AsyncDifferConfig settings;

    public DiffSource(AsyncDifferConfig settings) {
        this.settings = settings;
    }
}
