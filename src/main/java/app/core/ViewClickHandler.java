package app.core;

import android.view.View;

import com.vallenix.fileexplorer.feature.activity.test.AceTestActivity;

/** The test screen's row clicks: 1 flips the test switch and stores its flag. */
public final class ViewClickHandler implements View.OnClickListener {
    public final AceTestActivity activity;
    public final int code;

    public ViewClickHandler(AceTestActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        if (code == 1) {
            activity.testSwitch.toggle();
            PrefsManager.getInstance().prefs.edit().putBoolean("key_test_p_encrypt_st", activity.testSwitch.isChecked()).apply();
        }
    }
}
