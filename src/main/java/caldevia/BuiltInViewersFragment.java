/*
 * A settings screen whose ten preferences turn the app's built-in viewers and players on or off at
 * the package level. onCreate loads the preference XML and stores this fragment on each of the ten
 * preferences. onPreferenceChange maps the changed key to one activity class. It then enables or
 * disables that component through PackageManager, whose state the system keeps across restarts.
 */
package caldevia;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.preference.Preference;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.setting.BaseSettingsFragment;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.activity.AceExcelViewerActivity;
import com.vallenix.fileexplorer.feature.activity.AcePPTViewerActivity;
import com.vallenix.fileexplorer.feature.activity.AceRemoteImageActivity;
import com.vallenix.fileexplorer.feature.activity.AceWordViewerActivity;
import com.vallenix.fileexplorer.feature.markdown.MarkdownViewerActivity;
import com.github.solvolix.ui.association.EbookTransitActivity;
import com.github.solvolix.ui.book.read.PdfActivity;
import com.github.talroro.M3PlayerActivity;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

public class BuiltInViewersFragment extends BaseSettingsFragment implements Preference.OnPreferenceChangeListener
{
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The findPreference lookups below depend on keys defined in this XML, so it must be
        // loaded first.
        addPreferencesFromResource(R.xml.j);

        // One instance is stored on all ten preferences. onPreferenceChange tells them apart by
        // comparing preference.getKey() with these same key strings.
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

    // Enables or disables the built-in activity that belongs to the changed preference.
    @Override
    public final boolean onPreferenceChange(
            Preference preference,
            Object enabledObject
    )
    {
        // Every branch uses App.instance, both for the package manager and as the package context
        // of the ComponentName.
        PackageManager pm = App.instance.getPackageManager();

        if ("key_built_in_video_player".equals(preference.getKey()))
        {
            // The new value must be a Boolean. Any other type throws ClassCastException, and null
            // throws NullPointerException when unboxed.
            boolean isEnabled = (Boolean) enabledObject;

            // The video player key controls M3PlayerActivity.
            ComponentName cn = new ComponentName(App.instance, M3PlayerActivity.class);
            // The state is set to explicit ENABLED rather than DEFAULT. This turns the activity on
            // even if the manifest declares it disabled.
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                // Once the activity is disabled, intents no longer resolve to it. DONT_KILL_APP
                // keeps the app's process running after the change.
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            // True is returned for every recognised key, whether the component was enabled or
            // disabled.
            return true;
        }
        else if ("key_built_in_audio_player".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The audio player key controls AceAudioPlayerActivity. Each key changes exactly one
            // component and leaves the others alone.
            ComponentName cn = new ComponentName(App.instance, AceAudioPlayerActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_image_viewer".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The image viewer key controls AceRemoteImageActivity.
            ComponentName cn = new ComponentName(App.instance, AceRemoteImageActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_text_editor".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The text editor key controls NoteEditorActivity.
            ComponentName cn = new ComponentName(App.instance, NoteEditorActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_markdown_viewer".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The markdown viewer key controls MarkdownViewerActivity.
            ComponentName cn = new ComponentName(App.instance, MarkdownViewerActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_pdf_reader".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The PDF reader key controls PdfActivity.
            ComponentName cn = new ComponentName(App.instance, PdfActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_word_viewer".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The Word viewer key controls AceWordViewerActivity.
            ComponentName cn = new ComponentName(App.instance, AceWordViewerActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_ppt_viewer".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The PPT viewer key controls AcePPTViewerActivity.
            ComponentName cn = new ComponentName(App.instance, AcePPTViewerActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_excel_viewer".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The Excel viewer key controls AceExcelViewerActivity.
            ComponentName cn = new ComponentName(App.instance, AceExcelViewerActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }
        else if ("key_built_in_novel_reader".equals(preference.getKey()))
        {
            boolean isEnabled = (Boolean) enabledObject;

            // The novel reader key controls EbookTransitActivity. It is tested last, though
            // registered seventh; the order does not matter because the keys are distinct.
            ComponentName cn = new ComponentName(App.instance, EbookTransitActivity.class);
            if (isEnabled) {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            } else {
                pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                        PackageManager.DONT_KILL_APP);
            }

            return true;
        }

        // Any other key leaves all components untouched and returns false.
        return false;
    }
}
