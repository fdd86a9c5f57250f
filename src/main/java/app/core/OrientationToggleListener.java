package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;

// The slide show's rotate button: switches the viewer between forced landscape and the free orientation
public final class OrientationToggleListener implements View.OnClickListener {

    public final PPTSlideShowFragment fragment;

    public OrientationToggleListener(PPTSlideShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OfficeViewerActivity activity = (OfficeViewerActivity) fragment.requireActivity();
        activity.setForceLandscape(!activity.isLandscape);
    }
}
