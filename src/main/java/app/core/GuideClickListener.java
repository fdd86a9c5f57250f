package app.core;

import android.view.View;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.fragment.PPTSlideShowFragment;

/** Closes the slide show's first-use guide and remembers that it was shown. */
public final class GuideClickListener implements View.OnClickListener {
    public final View guideView;
    public final PPTSlideShowFragment fragment;

    public GuideClickListener(View guideView, PPTSlideShowFragment fragment) {
        this.guideView = guideView;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        guideView.setVisibility(View.GONE);
        PrefsUtil.getDefault(App.context).edit().putBoolean("key_office_viewer_slide_show_guide", true).apply();
    }
}
