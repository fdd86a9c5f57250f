package app.core;

/** A list of encodings (DialogItemClickListener's host): the row picked and the holder of its dialog's controller (target). */
public final class EncodingListView {
    public int selectedIndex = -1;
    public AccessibilityHolder callbackHolder;
}
