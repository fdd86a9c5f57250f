package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

// The image viewer's back arrow
public final class ReturnClickListener implements View.OnClickListener {

    public final AceImageActivity activity;

    public ReturnClickListener(AceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
