package app.core;

import java.util.HashMap;

/**
 * Collects media format values by key; build() freezes them into a MediaFormatSnapshot.
 */
public final class FormatValuesBuilder {
    public final int kind;
    public final HashMap values = new HashMap();

    public FormatValuesBuilder(int kind) {
        this.kind = kind;
    }

    public MediaFormatSnapshot build() {
        return new MediaFormatSnapshot(new HashMap(this.values));
    }
}
