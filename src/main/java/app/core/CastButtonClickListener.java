package app.core;

import android.view.View;

import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

// The music page's Cast button: the system's route chooser for remote playback devices
public final class CastButtonClickListener implements View.OnClickListener {

    public final AceAudioPlayerActivity activity;

    public CastButtonClickListener(AceAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaRouteChooserDialog dialog = new MediaRouteChooserDialog(activity);
        dialog.setRouteSelector(new MediaRouteSelector.Builder().addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK).build());
        dialog.show();
    }
}
