package com.vallenix.fileexplorer.feature.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.caldevia.file.manager.R;

import app.core.ActivityBackPressedCallback;

/**
 * Shows the storage analysis results: its result pages are fragments in R.id.container; back goes
 * to the shown page first (ActivityBackPressedCallback kind 0).
 */
public class AceAnalyzeResultActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 0));
    }
}
