package app.core;

/**
 * Receives the text confirmed in an input dialog; true closes the dialog.
 */
public interface InputListener {

    boolean onInputConfirmed(String text);
}
