package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;

// The image viewer's menu button opens or closes its menu
public final class MenuClickListener implements View.OnClickListener {

    public final AceImageActivity activity;

    public MenuClickListener(AceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleMenu();
    }
}
