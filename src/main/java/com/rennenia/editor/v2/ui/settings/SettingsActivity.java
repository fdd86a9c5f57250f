package com.rennenia.editor.v2.ui.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

/**
 * The note editor's settings: switches stored in "editor_settings", which NoteEditorSettings follows.
 */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new EditorSettingsFragment())
                    .commit();
        }
    }

    /** The switches: remember open files, highlighting, full screen, read-only. */
    public static class EditorSettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            getPreferenceManager().setSharedPreferencesName("editor_settings");
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
            String[][] switches = {
                    {"pref_remember_last_opened_files", "Reopen last files", "true"},
                    {"pref_enable_highlight", "Syntax highlighting", "true"},
                    {"pref_fullscreen", "Full screen", "false"},
                    {"readonly_mode", "Read only", "false"}};
            for (String[] item : switches) {
                SwitchPreferenceCompat pref = new SwitchPreferenceCompat(context);
                pref.setKey(item[0]);
                pref.setTitle(item[1]);
                pref.setDefaultValue(Boolean.parseBoolean(item[2]));
                pref.setIconSpaceReserved(false);
                screen.addPreference(pref);
            }
            setPreferenceScreen(screen);
        }
    }
}
