package app.core;

/**
 * Receives the name and local path a dialog's input gave (selection mode gives none).
 */
public interface InputResultCallback {
    void updateNameAndPath(String name, String localPath, boolean selectionMode, Object extra);
}
