/*
 * Preference screen built from an XML resource. A change listener is attached to the SD
 * notification toggle, and the activity title is set again on every resume.
 */
package app.core;

import android.os.Bundle;

import com.caldevia.file.manager.R;

public class NotificationSettingsFragment extends BasePreferenceFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.g);
        findPreference("key_show_sd_notification").setOnPreferenceChangeListener(new TaggedDelegate(this,20));
    }

    @Override
    public final void onResume() {
        super.onResume();
        requireActivity().setTitle(R.string.ags);
    }

}
