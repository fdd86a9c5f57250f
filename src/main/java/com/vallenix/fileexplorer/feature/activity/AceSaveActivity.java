/*
 * Save-location picker built on AceContentSelectActivity. onCreate sets up the inherited content
 * panel with an AccessibilityHolder callback and a positive button handled by DialogClickHandler.
 * The negative button has no listener. finishOnMainThread lets code on any thread close the
 * activity.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.os.Bundle;
import android.os.Looper;

import com.caldevia.file.manager.R;

import app.core.AccessibilityHolder;
import app.core.ContentSelectPanel;
import app.core.DialogClickHandler;
import app.core.FinishRunnable;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppExecutors;

public final class AceSaveActivity extends AceContentSelectActivity {
    public static final int DEFAULT_RESULT_CODE;

    public final void finishOnMainThread() {
        // finish is called directly only on the main looper. From any other thread, it is posted
        // through AppExecutors.
        if (Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            this.finish();
        } else {
            AppExecutors.post(new FinishRunnable(this, 2));
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentSelectPanel panel = contentPanel;
        // The panel comes from the superclass and may be null, in which case no buttons or
        // callback are set. prepare runs before anything is attached to the panel.
        if (panel != null) {
            panel.prepare();
            contentPanel.callback = new AccessibilityHolder(this, 2);
            contentPanel.setPositiveButton(this.getString(R.string.b8), new DialogClickHandler(this, 0));
            contentPanel.setNegativeButton(this.getString(R.string.ii), null);
        }
    }

    static {
        DEFAULT_RESULT_CODE = 0;
    }
}
