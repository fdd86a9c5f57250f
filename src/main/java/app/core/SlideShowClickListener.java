package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.OfficeViewerActivity;

// The office viewer's the slide-show button: landscape, then the slide show
public final class SlideShowClickListener implements View.OnClickListener {

    public final OfficeViewerActivity activity;

    public SlideShowClickListener(OfficeViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.setForceLandscape(true);
        activity.isSlideShow = true;
        activity.showSlideShow();
    }
}
