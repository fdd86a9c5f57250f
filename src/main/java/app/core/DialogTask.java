package app.core;

/** Holds the loading dialog that TaskRunnable6 kind 20 shows. */
public class DialogTask {
    public LoadingDialog loadingDialog;
}
