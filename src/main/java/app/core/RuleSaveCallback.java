package app.core;

/** Hears that a rename rule was saved: its search and replacement, anonymous flag and path. */
public interface RuleSaveCallback {
    void onSave(String search, String replacement, boolean anonymous, String path);
}
