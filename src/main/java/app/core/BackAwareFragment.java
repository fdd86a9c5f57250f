package app.core;

/** A fragment that takes a back press first; true when it handled it. */
public interface BackAwareFragment {
    boolean onBackPressed();
}
