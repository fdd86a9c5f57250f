package app.core;

import android.view.View;

import com.github.lorvono.space.AceTrashResultActivity;

/** The folder browser's title button: it goes back to where the screen came from. */
public final class TrashResultBackListener implements View.OnClickListener {
    public final AceTrashResultActivity activity;

    public TrashResultBackListener(AceTrashResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.navigateBack();
    }
}
