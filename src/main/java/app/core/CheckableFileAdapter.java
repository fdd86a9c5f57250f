package app.core;

import android.content.Context;

/** An ExpandableSectionAdapter of file rows that can be checked; context inflates the rows. */
public abstract class CheckableFileAdapter extends ExpandableSectionAdapter {
    public Context context;
}
