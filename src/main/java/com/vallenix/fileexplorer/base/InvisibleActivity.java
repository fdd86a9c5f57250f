/*
 * Base for activities with no visible UI. No theme is applied, registering result listeners throws
 * IllegalStateException, and an IllegalStateException during key dispatch is swallowed and
 * reported as handled. Every override is final, so subclasses keep this behavior.
 */
package com.vallenix.fileexplorer.base;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;

import app.core.ActivityResultListener;

public abstract class InvisibleActivity extends BaseActivity {
    @Override
    public final Activity asActivity() {
        return this;
    }

    @Override
    public final void applyTheme() {
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        try {
            return super.dispatchKeyEvent(keyEvent);
        } catch (final IllegalStateException ex) {
            return true;
        }
    }

    @Override
    public final Context getHostContext() {
        return this;
    }

    @Override
    public final void listenOnActivityResult(final ActivityResultListener activityResultListener) {
        throw new IllegalStateException("Unsupported operation!");
    }

    @Override
    public final void runOnMainThread(final Runnable runnable) {
        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it.
        this.runOnUiThread(runnable);
    }
}
