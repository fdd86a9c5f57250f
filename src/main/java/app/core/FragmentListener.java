package app.core;

/** Told when the cleaner's fragment is shown or hidden. */
public interface FragmentListener {
    void onFragmentShown(boolean shown);
}
