package app.core;

/** A progress dialog was cancelled or dismissed. */
public interface ControlListener {
    void onCancel();

    void onDismiss();
}
