package app.core;

/**
 * Texts for the errors the app shows.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /** The message for a status code the native helper tool answered with. */
    public static String errorMessage(int status) {
        return "Native tool error " + status;
    }
}
