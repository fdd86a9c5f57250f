package app.core;

import android.os.Bundle;
import androidx.preference.PreferenceFragmentCompat;

/** Base of the settings screens: binds them to the app's default preferences; each screen adds its XML. */
public class BasePreferenceFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        getPreferenceManager().setSharedPreferencesName(requireContext().getPackageName() + "_preferences");
    }
}
