/*
 * Lets the user choose which built-in viewers and players the app offers to the system. Each of
 * ten switches maps to one activity. When a switch changes, onPreferenceChange enables or disables
 * that activity's component through PackageManager, which decides whether the system can resolve
 * intents to it. The fragment only changes component states; the switch values themselves are kept
 * by the preference framework when the handler returns true.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceExcelViewerActivity;
import com.vallenix.fileexplorer.feature.activity.AcePPTViewerActivity;
import com.vallenix.fileexplorer.feature.activity.AceRemoteImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceWordViewerActivity;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.github.solvolix.ui.association.EbookTransitActivity;
import com.github.talroro.M3PlayerActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

/**
 * The fragment is its own change listener for all ten switches, so onPreferenceChange tells them
 * apart by key.
 */
public class SettingBuiltInFragment extends BaseSettingsFragment implements Preference.OnPreferenceChangeListener {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs onCreatePreferences in BaseSettingsFragment, so settings are loaded
        // and applied before this screen's entries are added.
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.j);

        // Any key registered here that has no matching branch in onPreferenceChange would have
        // every change rejected.
        findPreference("key_built_in_video_player").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_audio_player").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_image_viewer").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_text_editor").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_markdown_viewer").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_pdf_reader").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_novel_reader").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_word_viewer").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_ppt_viewer").setOnPreferenceChangeListener(this);
        findPreference("key_built_in_excel_viewer").setOnPreferenceChangeListener(this);
    }

    /**
     * Each branch casts newValue to Boolean, so these keys must belong to two-state preferences.
     */
    @Override
    public boolean onPreferenceChange(@NonNull Preference preference, Object newValue) {
        // App.getInstance() supplies both the PackageManager and the package for each
        // ComponentName below, so every toggle targets an activity in this app.
        PackageManager packageManager = App.getInstance().getPackageManager();

        if ("key_built_in_video_player".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            // Example: turning the video switch off sets M3PlayerActivity to
            // COMPONENT_ENABLED_STATE_DISABLED, so the system stops resolving intents to it;
            // turning it on sets ENABLED again.
            ComponentName componentName = new ComponentName(App.getInstance(), M3PlayerActivity.class);
            if (showInChooser) {
                // DONT_KILL_APP keeps the process running while the component state changes, so
                // this settings screen stays open.
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                // An explicitly set state is kept by the system until it is set again, so it
                // outlasts an app restart.
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            // Returning true lets the switch store its new value, so the switch stays in step with
            // the component state.
            return true;
        } else if ("key_built_in_audio_player".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), AceAudioPlayerActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_image_viewer".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            // Only AceRemoteImageActivity's availability changes here; no other component is
            // touched.
            ComponentName componentName = new ComponentName(App.getInstance(), AceRemoteImageActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_text_editor".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), NoteEditorActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_markdown_viewer".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            // MarkdownViewerActivity is a separate component from NoteEditorActivity, so these two
            // switches act independently of each other.
            ComponentName componentName = new ComponentName(App.getInstance(), MarkdownViewerActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_pdf_reader".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            // PdfActivity is toggled here; turning it off leaves EbookTransitActivity, which the
            // novel switch controls, untouched.
            ComponentName componentName = new ComponentName(App.getInstance(), "com.github.solvolix.ui.book.read.PdfActivity");
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_word_viewer".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), AceWordViewerActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_ppt_viewer".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), AcePPTViewerActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_excel_viewer".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), AceExcelViewerActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        } else if ("key_built_in_novel_reader".equals(preference.getKey())) {
            boolean showInChooser = (Boolean) newValue;
            ComponentName componentName = new ComponentName(App.getInstance(), EbookTransitActivity.class);
            if (showInChooser) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            } else {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
            return true;
        }

        // Unknown keys return false, which tells the framework to reject the change and keep the
        // old value.
        return false;
    }
}
