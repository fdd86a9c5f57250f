/*
 * Hosts the settings screen. onCreate installs a SettingsFragment into the container only on first
 * creation, because after recreation the fragment manager restores the existing one. It registers
 * an ActivityBackPressedCallback, and the toolbar home button goes through the same back
 * dispatcher. showFragment swaps in another fragment and updates the title. Two static helpers
 * read preference flags through the app context, so they work without an activity instance.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

import app.core.ActivityBackPressedCallback;
import app.core.PrefsUtil;
import app.core.SettingsFragment;

public class AceSettingActivity extends AceActionBackActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns true when key_enable_recycle was never written.
     */
    public static boolean isRecycleEnabled() {
        Context context = App.p;
        SharedPreferences sp = PrefsUtil.getPreferences(context);
        return sp.getBoolean("key_enable_recycle", true);
    }

    /**
     * Hidden files stay hidden unless key_hidden_files has been set to true.
     */
    public static boolean isHiddenFilesShown() {
        Context context = App.p;
        SharedPreferences sp = PrefsUtil.getPreferences(context);
        return sp.getBoolean("key_hidden_files", false);
    }

    public final void showFragment(Fragment fragment, String title) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace drops the fragment currently in the container, and the transaction is not added
        // to the back stack.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        setTitle(title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.pm);
        setContentView(R.layout.af);
        ActivityBackPressedCallback callback =
                new ActivityBackPressedCallback(this, 6);
        getOnBackPressedDispatcher().addCallback(this, callback);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.container, new SettingsFragment());
            transaction.commit();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button behaves like back, so the callback registered in onCreate
                // handles both.
                getOnBackPressedDispatcher().onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
