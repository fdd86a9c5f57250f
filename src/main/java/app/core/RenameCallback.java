package app.core;

/** Takes the new name that a rename dialog accepted (DispatchFunction mode 1). */
public interface RenameCallback {
    void onRename(String name);
}
