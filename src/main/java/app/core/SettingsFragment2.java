package app.core;

import android.os.Bundle;

import com.caldevia.file.manager.R;

public class SettingsFragment2 extends BasePreferenceFragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferences(R.xml.g);
        findPreferenceByKey("key_show_sd_notification").listener = new TaggedDelegate(this,20);
    }

    @Override
    public final void onResume() {
        super.onResume();
        requireActivity().setTitle(R.string.ags);
    }

}
