package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: inflates getLayoutId() into rootView, then hands the view to
 * onViewCreated(View) and onSetup(). A subclass may instead build its own view in onCreateView.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;

    public int getLayoutId() {
        return 0;
    }

    public void onViewCreated(View rootView) {
    }

    public void onSetup() {
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        onViewCreated(rootView);
        onSetup();
        return rootView;
    }
}
