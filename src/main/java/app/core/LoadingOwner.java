package app.core;

/** Holds the loading dialog that TaskRunnable6 kind 19 dismisses. */
public class LoadingOwner {
    public LoadingDialog loadingDialog;
}
