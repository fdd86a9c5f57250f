package app.core;

import android.widget.TextView;

/** A setting chosen from entries; valueView shows entries[selectedIndex]. */
public final class ChoiceSetting {
    public final TextView valueView;
    public final CharSequence[] entries;
    public int selectedIndex;

    public ChoiceSetting(TextView valueView, CharSequence[] entries, int selectedIndex) {
        this.valueView = valueView;
        this.entries = entries;
        this.selectedIndex = selectedIndex;
    }
}
