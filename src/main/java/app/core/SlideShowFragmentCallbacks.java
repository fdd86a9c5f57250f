package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;

// kind 1: when the slide show fragment goes away the viewer leaves slide-show mode and its forced landscape
public final class SlideShowFragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {

    public final OfficeViewerActivity activity;

    public final int kind;

    public SlideShowFragmentCallbacks(OfficeViewerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
        if (fragment instanceof PPTSlideShowFragment && fragment == activity.slideShowFragment) {
            activity.slideShowFragment = null;
            activity.isSlideShow = false;
            activity.setForceLandscape(false);
            fm.unregisterFragmentLifecycleCallbacks(this);
        }
    }
}
