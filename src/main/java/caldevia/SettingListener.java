package caldevia;

/**
 * Told of every setting App stores through putSetting or announces through
 * notifyPreferenceChanged: the new value and its key.
 */
public interface SettingListener {
    void onSettingChanged(Object value, String key);
}
