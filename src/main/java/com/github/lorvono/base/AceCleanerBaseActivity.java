/*
 * Base activity that picks a light or dark theme from a stored setting, tints the status bar from
 * a theme attribute, and forces one fixed pair of transition animations. Both finish and
 * overridePendingTransition apply the r/s pair, but finish does so only when the launching intent
 * set extra.has_anim. Both startActivityForResult overloads catch ActivityNotFoundException, so a
 * missing target does not crash the caller.
 */
package com.github.lorvono.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.vallenix.fileexplorer.base.perm.AceFeaturedPermissionActivity;
import com.caldevia.file.manager.R;

import app.core.BackPressHandler;
import app.core.AppSettings;
import app.core.AppSettings4;

public class AceCleanerBaseActivity extends AceFeaturedPermissionActivity implements BackPressHandler {

    /**
     * Read from the extra.has_anim intent extra in onCreate; while false, finish adds no
     * transition override.
     */
    public boolean hasAnim = false;

    @Override
    public void navigateBack() {
        // Any exception from onBackPressed is caught and discarded, so navigateBack never throws.
        try {
            onBackPressed();
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void finish() {
        super.finish();
        if (hasAnim) {
            super.overridePendingTransition(R.anim.r, R.anim.s);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate inflates anything; any value other than
        // exactly "Dark", null included, selects the light style.
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The field's current value, false, is the default when the extra is absent.
        hasAnim = intent.getBooleanExtra("extra.has_anim", hasAnim);
        Window window = getWindow();
        // This flag is needed for setStatusBarColor below to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        Resources resources = getResources();
        TypedValue attrInt = new TypedValue();
        // With resolveRefs true, resourceId holds the colour resource that the attribute points
        // to.
        getTheme().resolveAttribute(R.attr.ht, attrInt, true);
        window.setStatusBarColor(resources.getColor(attrInt.resourceId));
    }

    @Override
    public final void overridePendingTransition(int enterAnim, int exitAnim) {
        // The arguments are ignored, so every call from any caller applies the r/s pair.
        super.overridePendingTransition(R.anim.r, R.anim.s);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // If no activity matches the intent, the exception is only logged and no result is ever
        // delivered for requestCode.
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
