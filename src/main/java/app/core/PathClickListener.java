package app.core;

import android.view.View;

import com.caldevia.file.manager.R;
import com.github.lorvono.space.AceTrashResultByTypeActivity;

/** A tap on a folder of the file list's path trail: the list goes back to that folder. */
public final class PathClickListener implements View.OnClickListener {
    public final AceTrashResultByTypeActivity activity;

    public PathClickListener(AceTrashResultByTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object path = v.getTag(R.id.trash_clean_down_path);
        if (path != null) {
            activity.navigateTo((String) path);
        }
    }
}
