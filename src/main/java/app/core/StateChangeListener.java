package app.core;

/** Told the new state of an owner (SplitInstallManager copies it into its WrapMenuState). */
public interface StateChangeListener {
    void onStateChanged(StateOwner owner, int state, StateInfo info);
}
