package app.core;

import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;

import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** A tap on a toolbar action view runs its menu item (kept in the view's tag). */
public final class TabClickListener implements View.OnClickListener {
    public final NoteEditorActivity activity;
    public final Resources resources;

    public TabClickListener(NoteEditorActivity activity, Resources resources) {
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof MenuItem) {
            activity.onMenuItemClick((MenuItem) v.getTag());
        }
    }
}
