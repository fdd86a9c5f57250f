package com.github.solvolix.model;

/** The reader's shared state: whether it takes the reading screen's taps (a tap on the menu overlay turns it off). */
public final class ReaderModel {
    public static final ReaderModel instance = new ReaderModel();
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
