/*
 * Handles a menu item tap in AceHideActivity by launching a coroutine in the activity's lifecycle
 * scope. That scope cancels the work when the activity is destroyed.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwnerKt;

import app.core.CoroutineRunner;

public final class HideMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final AceHideActivity activity;

    public HideMenuItemClickListener(AceHideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        item.getClass();
        AceHideActivity activity = this.activity;
        CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new AceHideActivity$getMenuList$1$onMenuItemClick$1(activity, null), 3);
        // Returning false lets other handling of the item continue.
        return false;
    }
}
