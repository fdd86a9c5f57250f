/*
 * Forwards its launching intent, with its action, data and extras, to MainActivity using NEW_TASK
 * and CLEAR_TOP. An existing main screen is brought forward and activities above it are cleared.
 * The activity then finishes without showing anything.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.InvisibleActivity;

public class AceUsbActivity extends InvisibleActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
