package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.preference.Preference;

import com.caldevia.file.manager.R;

/**
 * Serves several preferences with one click listener, where the action code picks between opening
 * a web page and composing a feedback email.
 */
public final class LinkPreferenceListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    /**
     * The action code selects the branch in onPreferenceClick; codes 0 to 3 have their own cases
     * and any other value opens the last page.
     */
    public LinkPreferenceListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int i = this.action;
        SettingsFragment settingsFragment = this.fragment;
        // Every branch returns true, marking the click as handled, so the preference does no
        // default handling of its own.
        switch (i) {
            case 0:
                settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/docs/privacy_policy_cn.html")));
                return true;
            case 1:
                settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/docs/use_terms_cn.html")));
                return true;
            case 2:
                // The fragment's activity serves as the Context for building the email and for
                // reading its subject string.
                Context activity = settingsFragment.getActivity();
                DialogFactory.sendFeedbackEmail(activity, "feedback@app.example", activity.getString(R.string.x), "\n\n\nv:1.3.4_11");
                return true;
            case 3:
                settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/docs/personal_info.html")));
                return true;
            default:
                settingsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.app.example/docs/third_party_sharing.html")));
                return true;
        }
    }
}
