/*
 * Activity that finishes itself during onCreate, so starting it shows nothing and returns at once.
 */
package com.vallenix.fileexplorer.utils;

import android.app.Activity;
import android.os.Bundle;

public class AppRunner$DoNothing extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
