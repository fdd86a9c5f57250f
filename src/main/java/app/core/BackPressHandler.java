package app.core;

/** A screen part that wants the back key first. */
public interface BackPressHandler {
    void onBackPressed();
}
