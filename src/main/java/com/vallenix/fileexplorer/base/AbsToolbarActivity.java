/*
 * Keeps the toolbar's shown-or-hidden state in the preference "key_enable_hide_toolbar", which
 * stores the inverse of toolbarVisible. onResume reads it and applies it through
 * setToolbarVisible, and onPause writes the current state back. Subclasses supply the toolbar
 * view, the hideToolbarView hook and the change callback. Both branches of setToolbarVisible end
 * with hideToolbarView, and then the subclass is told the new state.
 */
package com.vallenix.fileexplorer.base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.vallenix.fileexplorer.App;

import app.core.AppSettings;
import app.core.PrefsUtil;

public abstract class AbsToolbarActivity extends BaseNoActionBarActivity {
    public boolean toolbarFlag;
    public boolean toolbarExtraFlag;

    public boolean toolbarVisible;

    /**
     * Set by the first onResume that passes the permission gate. Until then onPause writes
     * nothing, because the default false of toolbarVisible would be stored as hideToolbar = true
     * and overwrite the user's setting.
     */
    private boolean toolbarPrefLoaded;

    public final void setToolbarVisible(boolean toolbarVisible) {
        this.toolbarVisible = toolbarVisible;
        if (toolbarVisible) {
            if (getToolbarView() != null) {
                getToolbarView().setVisibility(View.VISIBLE);
            }

            hideToolbarView();
        } else {
            if (getToolbarView() != null) {
                getToolbarView().setVisibility(View.GONE);
            }

            hideToolbarView();
        }

        onToolbarVisibilityChanged(this.toolbarVisible);
    }

    public abstract View getToolbarView();

    public abstract void hideToolbarView();

    public abstract void onToolbarVisibilityChanged(boolean visible);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isPermissionReady();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns early unless storage is granted and BaseActivity.onCreate finished without
        // redirecting to the permission screen.
        if (!isPermissionReady()) {
            return;
        }

        // The stored flag means "hide", so its default false gives toolbarVisible = true.
        AppSettings.getInstance().getClass();
        // 是否开启 自动隐藏 顶部导航栏
        setToolbarVisible(this.toolbarVisible = !PrefsUtil.getPreferences(App.instance).getBoolean("key_enable_hide_toolbar", false));
        toolbarPrefLoaded = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (!toolbarPrefLoaded) {
            return;
        }

        boolean hideToolbar = !this.toolbarVisible; // 为true 表示 开启 自动隐藏 顶部导航栏
        AppSettings.getInstance().getClass();
        SharedPreferences.Editor editor = PrefsUtil.getPreferences(App.instance).edit();
        // Written on every pause once the preference has been loaded, so a change made through setToolbarVisible survives into the
        // next onResume.
        editor.putBoolean("key_enable_hide_toolbar", hideToolbar);
        editor.apply();
    }
}
