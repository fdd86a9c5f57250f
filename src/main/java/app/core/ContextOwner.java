package app.core;

import android.content.Context;

/** Something that holds a Context (TaskRunnable3 case 3 opens the video stream store with it). */
public interface ContextOwner {
    Context getContext();
}
