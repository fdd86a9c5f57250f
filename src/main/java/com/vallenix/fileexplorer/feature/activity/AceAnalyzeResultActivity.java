package com.vallenix.fileexplorer.feature.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AbsAnalysisResultDetailFrament;
import com.vallenix.fileexplorer.feature.cleaner.ui.fragments.AnalysisFileListFrament;
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

import java.util.List;

import app.core.ActivityBackPressedCallback;

/**
 * Shows the files of one card of the storage analysis: its page (AnalysisFileListFrament) is a
 * fragment in R.id.container whose menu items go to this screen's bar; back goes to the page
 * first (ActivityBackPressedCallback kind 0). Opened for result 4135 of the analyzer.
 */
public class AceAnalyzeResultActivity extends AceActionBackActivity {
    public AbsAnalysisResultDetailFrament page;

    public static void start(Activity activity, String path, int cardKey, String title) {
        Intent intent = new Intent(activity, AceAnalyzeResultActivity.class);
        intent.putExtra("analysis_path", path).putExtra("card_key", cardKey).putExtra("title", title);
        activity.startActivityForResult(intent, 4135);
    }

    @Override
    public void onPreInit() {
        page = (AbsAnalysisResultDetailFrament) getSupportFragmentManager().findFragmentById(R.id.container);
        if (page == null) {
            page = new AnalysisFileListFrament();
            page.setArguments(getIntent().getExtras());
        }
    }

    @Override
    public void onMenuItemsLoaded(List items) {
        page.onCreateMenuItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.container);
        setContentView(container);
        if (!page.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        }
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 0));
    }
}
