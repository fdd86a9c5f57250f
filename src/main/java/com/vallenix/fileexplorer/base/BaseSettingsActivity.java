/*
 * Settings screens get an up arrow that acts as back, and an action bar and status bar colored
 * from the theme attribute R.attr.ht each time the activity starts.
 */
package com.vallenix.fileexplorer.base;

import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.caldevia.file.manager.R;

import app.core.CommonUtils;

public class BaseSettingsActivity extends BaseActivity {
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        // 16908332 is android.R.id.home, the up arrow. It is routed to the back dispatcher so it
        // behaves like the back key.
        if (menuItem.getItemId() == 16908332) {
            this.getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onStart() {
        super.onStart();

        ActionBar controller = this.getSupportActionBar();
        // Resolved against the activity's current theme, so light and dark themes give their own
        // color.
        int resolveColorAttr = CommonUtils.resolveColorAttr(this, R.attr.ht);
        // getSupportActionBar() may return null. The status bar is colored either way.
        if (controller != null) {
            controller.setBackgroundDrawable(new ColorDrawable(resolveColorAttr));
            controller.setDisplayHomeAsUpEnabled(true);
            controller.setHomeAsUpIndicator(R.drawable.a3k);
        }

        this.getWindow().setStatusBarColor(resolveColorAttr);
    }
}
