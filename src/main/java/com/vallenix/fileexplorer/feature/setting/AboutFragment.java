/*
 * Builds the About settings screen: it fills the version summary, links the privacy, terms and
 * feedback entries to their actions, and passes the user-experience switch to AdSdk.
 * ComplianceUtils decides between two setups: the personal-info and SDK-list entries get handlers
 * and the rate entry is hidden, or the rate entry opens a RateDialog. Every click handler returns
 * true to mark the click as handled.
 */
package com.vallenix.fileexplorer.feature.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import com.caldevia.file.manager.R;

import app.core.AdSdk;
import app.core.ComplianceUtils;
import app.core.DialogFactory;
import app.core.RateDialog;

public class AboutFragment extends BaseSettingsFragment {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.a);

        findPreference("key_about_version")
            .setSummary("1.3.2");
        findPreference("key_about_privacy")
                .setOnPreferenceClickListener(preference -> openPrivacyPolicy(preference));
        findPreference("key_about_terms_service")
                .setOnPreferenceClickListener(preference -> openTermsOfService(preference));
        findPreference("key_about_feedback")
                .setOnPreferenceClickListener(preference -> sendFeedback(preference));
        // newValue is cast to Boolean, so this entry must be a two-state preference; returning
        // true lets it store the value after AdSdk has been told.
        findPreference("key_user_experience").setOnPreferenceChangeListener((preference, newValue) -> {
            AdSdk.setUserExperienceEnabled((Boolean) newValue);
            return true;
        });

        // In compliance mode the info/SDK list entries are shown and rating is hidden.
        if (ComplianceUtils.isComplianceMode()) {
            findPreference("key_about_personal_info_collection")
                .setOnPreferenceClickListener(preference -> openPersonalInfo(preference));
            findPreference("key_about_third_party_sdk_list")
                    .setOnPreferenceClickListener(preference -> openThirdPartySharing(preference));
            findPreference("key_pref_rate").setVisible(false);
        } else
            findPreference("key_pref_rate").setOnPreferenceClickListener(preference -> showRateDialog(preference));
    }

    private boolean openPrivacyPolicy(Preference preference) {
        // Opens the page with ACTION_VIEW, so whichever installed app handles web links shows it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/exfile/privacy_policy_cn.html")));
        return true;
    }

    private boolean openTermsOfService(Preference preference) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/exfile/use_terms_cn.html")));
        return true;
    }

    private boolean openPersonalInfo(Preference preference) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/exfile/personal_info.html")));
        return true;
    }

    private boolean openThirdPartySharing(Preference preference) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-vendor.example/exfile/third_party_sharing.html")));
        return true;
    }

    private boolean sendFeedback(Preference preference) {
        DialogFactory.sendFeedbackEmail(getActivity(), "feedback@support.example", getString(R.string.x), "\n\n\nv:1.3.4_11");
        return true;
    }

    private boolean showRateDialog(Preference preference) {
        // A new dialog is built on each click.
        RateDialog rateDialog = new RateDialog(getActivity(), R.style.RateDialogTheme);
        rateDialog.show();
        return true;
    }
}
