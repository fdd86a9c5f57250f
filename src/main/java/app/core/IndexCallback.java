package app.core;

import androidx.preference.Preference;

/**
 * A settings hook: loads a setting's defaults and hears its changes.
 */
public interface IndexCallback extends Preference.OnPreferenceChangeListener {
    void loadDefaults(int nowMillis);
}
