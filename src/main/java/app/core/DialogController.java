package app.core;

/** Drives a dialog through its holder (AlbumArtLoader kind 18 updates the message). */
public final class DialogController {
    public final Object holder;

    public DialogController(Object holder) {
        this.holder = holder;
    }
}
