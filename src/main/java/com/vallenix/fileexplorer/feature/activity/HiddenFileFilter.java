/*
 * Accepts entries whose names do not start with a dot, and accepts every entry when showHidden is
 * true.
 */
package com.vallenix.fileexplorer.feature.activity;

import app.core.DataBuffer;
import app.core.EntryFilter;

public final class HiddenFileFilter implements EntryFilter {
    public final boolean showHidden;

    public HiddenFileFilter(boolean showHidden) {
        this.showHidden = showHidden;
    }

    @Override
    public final boolean accept(DataBuffer dataBuffer) {
        return !dataBuffer.getName().startsWith(".") || showHidden;
    }
}
