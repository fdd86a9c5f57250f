package com.rennenia.editor.v2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.core.NoteEditorSettings;

/** Base of the note editor's screens: hides the status bar when the editor's full-screen setting is on. */
public class FullScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullScreen();
    }

    public final void applyFullScreen() {
        Object fullScreen = NoteEditorSettings.getInstance(this).cache.get("pref_fullscreen");
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (Boolean.TRUE.equals(fullScreen)) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
        } else {
            controller.show(WindowInsetsCompat.Type.statusBars());
        }
    }
}
