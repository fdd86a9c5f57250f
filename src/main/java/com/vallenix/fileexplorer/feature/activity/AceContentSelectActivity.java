package com.vallenix.fileexplorer.feature.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.core.ContentSelectPanel;
import app.core.PrefUtils;

/**
 * Base of the screens that let another app pick a place or files in this one (save a file, save a
 * note). The picking happens in a ContentSelectPanel; a subclass sets its buttons in onCreate, and
 * the panel is shown once that is done.
 */
public abstract class AceContentSelectActivity extends AppCompatActivity {
    public static final int ACTION = 0;
    public ContentSelectPanel contentPanel;
    /** The same panel as contentPanel. */
    public ContentSelectPanel selectPanel;
    /** The panel the activity browses with, and the preferences it remembers its folder in. */
    public ContentSelectPanel fileBrowser;
    public Object settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        HiddenFileFilter filter = new HiddenFileFilter(AceSettingActivity.isHiddenFilesShown());
        contentPanel = new ContentSelectPanel(this, startPath, filter, true, false);
        selectPanel = contentPanel;
        fileBrowser = contentPanel;
        settings = PrefUtils.getPrefs(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (contentPanel != null && !isFinishing()) {
            contentPanel.show(false);
        }
    }

    /** Hands the picked files back to the caller; paths are the picked files' paths. */
    public void deliverResult(Intent intent, ArrayList paths) {
        setResult(RESULT_OK, intent);
        finish();
    }

    /** The picker panel was closed: the activity only hosts the panel, so it ends too. */
    public void onPanelDismissed() {
        if (!isFinishing()) {
            finish();
        }
    }

    public void finishWithResult(Intent intent) {
        setResult(RESULT_OK, intent);
        finish();
    }
}
