package caldevia;

import app.core.ActivityResultSink;

/** Hears that a page finished loading its list (loaded false after an error). */
public interface TabListener {
    void onPageLoaded(ActivityResultSink page, boolean loaded);
}
