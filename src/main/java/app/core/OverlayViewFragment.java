package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose view is the one held by BookCache.overlay.
 */
public final class OverlayViewFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read when the view is created. With no overlay the fragment has no view, and the
        // overlay must be a View.
        Object overlay = BookCache.overlay;
        if (overlay != null) {
            return (View) overlay;
        }
        return null;
    }
}
