package com.vallenix.fileexplorer.feature.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

import app.core.ActivityBackPressedCallback;
import app.core.BaseSettingsFragment;
import app.core.FragmentHost;
import app.core.PrefsUtil;
import app.core.SettingsFragment;

public class AceSettingActivity extends AceActionBackActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The recycle bin stays on unless the preference was explicitly turned off.
     */
    public static boolean isRecycleEnabled() {
        Context context = App.p;
        SharedPreferences sp = PrefsUtil.getPrefs(context);
        return sp.getBoolean("key_enable_recycle", true);
    }

    /**
     * Hidden files stay hidden unless the preference was explicitly turned on.
     */
    public static boolean isHiddenFilesShown() {
        Context context = App.p;
        SharedPreferences sp = PrefsUtil.getPrefs(context);
        return sp.getBoolean("key_hidden_files", false);
    }

    /**
     * Places the fragment in R.id.container and sets the title to match it.
     */
    public final void showFragment(BaseSettingsFragment fragment, String title) {
        FragmentHost fm = L();
        androidx.fragment.app.a transaction = new androidx.fragment.app.a(fm);
        transaction.l(fragment, R.id.container);
        transaction.e(false);
        setTitle(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pm);
        setContentView(R.layout.af);
        ActivityBackPressedCallback callback =
                new ActivityBackPressedCallback(this, 6);
        w().a(this, callback);
        // Only on a fresh start. After recreation the framework restores the existing fragment, so
        // the initial one is placed only once.
        if (savedInstanceState == null) {
            FragmentHost fm = L();
            androidx.fragment.app.a transaction = new androidx.fragment.app.a(fm);
            transaction.l(new SettingsFragment(), R.id.container);
            transaction.e(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up is consumed here and never passed to the superclass.
            case android.R.id.home:
                w().c();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
