package com.vallenix.fileexplorer.feature.activity;

import android.os.Bundle;

import com.vallenix.fileexplorer.base.InvisibleActivity;
import com.caldevia.file.manager.R;

import app.core.TaskRunnable6;
import app.core.AppExecutors;

public class AceZipInternalActivity extends InvisibleActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);
        // Shows its layout, then passes this activity to a TaskRunnable6 run through AppExecutors.
        AppExecutors.execute(new TaskRunnable6(this, 13));
    }
}
