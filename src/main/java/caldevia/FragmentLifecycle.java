package caldevia;

import android.os.Bundle;

/** A part with a fragment's life cycle, replayed to the state its host reached (BackgroundTask 24). */
public interface FragmentLifecycle {
    void onCreate(Bundle savedState);

    void onStart();

    void onResume();

    void onStop();

    void onDestroy();
}
