package app.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.ui.NoteEditorActivity;

/** The editor's drawer opened: the keyboard goes away so the drawer is not covered. */
public final class DrawerListener extends DrawerLayout.SimpleDrawerListener {
    public final NoteEditorActivity activity;

    public DrawerListener(NoteEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.sendCommand(new DynamicHolder(Command.CommandEnum.HIDE_SOFT_INPUT));
    }
}
