/*
 * Shows a static guide screen with a back action. The layout's five step labels are filled from
 * one format string with the numbers 1 to 5.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

public final class AdbGuideActivity extends AceActionBackActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a2);
        setTitle(R.string.oh);
        TextView tvPlayLink = (TextView) findViewById(R.id.adb_guide_play_link);
        // The link text is set and the view is then hidden, so it never appears on screen.
        tvPlayLink.setText("https://play.google.com/store/apps/details?id=com.iadb.helper");
        tvPlayLink.setVisibility(View.GONE);
        ((TextView) findViewById(R.id.adb_guide_step_1)).setText(getString(R.string.og, "1"));
        ((TextView) findViewById(R.id.adb_guide_step_2)).setText(getString(R.string.og, "2"));
        ((TextView) findViewById(R.id.adb_guide_step_3)).setText(getString(R.string.og, "3"));
        ((TextView) findViewById(R.id.adb_guide_step_4)).setText(getString(R.string.og, "4"));
        ((TextView) findViewById(R.id.adb_guide_step_5)).setText(getString(R.string.og, "5"));
    }
}
