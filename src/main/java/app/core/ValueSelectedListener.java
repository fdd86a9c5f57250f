package app.core;

// Told which entry of a picker was chosen: its index, its value and the text shown for it
public interface ValueSelectedListener {
    void onValueSelected(int index, String value, String label);
}
