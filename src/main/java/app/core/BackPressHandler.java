package app.core;

/** A screen part that wants the back key first; navigateBack leaves it as back would. */
public interface BackPressHandler {
    void onBackPressed();

    default void navigateBack() {
        onBackPressed();
    }
}
