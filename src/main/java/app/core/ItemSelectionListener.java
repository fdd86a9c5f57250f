package app.core;

/** Told which row of a DialogHelper list was picked (through ListenerAdapter). */
public interface ItemSelectionListener {
    void onItemSelected(int position);
}
