/*
 * On click, closes the note editor's start-side drawer, or logs an error when no drawer exists on
 * that side.
 */
package app.core;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.rennenia.editor.v2.widget.TranslucentDrawerLayout;

public final class NoteEditorDrawerClickListener implements View.OnClickListener {
    public final TabPagerController host;

    public NoteEditorDrawerClickListener(TabPagerController fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View v) {
        // host.activity must be a NoteEditorActivity, or this cast throws ClassCastException on
        // click.
        TranslucentDrawerLayout drawerLayout = ((NoteEditorActivity) host.activity).drawerLayout;
        View drawerView = drawerLayout.findDrawerWithGravity(GravityCompat.START);
        if (drawerView != null) {
            drawerLayout.closeDrawer(drawerView);
        } else {
            // The message names LEFT for the START gravity searched above.
            ErrorLogger.logError("No drawer view found with gravity " + "LEFT");
        }
    }
}
