/*
 * Displays the widget tutorial layout with the same status bar colour and the same dark or light
 * theme choice as WidgetAddActivity. The only interaction is the back button.
 */
package com.vallenix.fileexplorer.feature.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.vallenix.fileexplorer.base.BaseActivity;
import com.caldevia.file.manager.R;

import app.core.AppSettings4;

public class WidgetAddGuideActivity extends BaseActivity
        implements View.OnClickListener {

    @Override
    public final void applyTheme() {
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Calls onBackPressed directly, unlike WidgetAddActivity, which goes through the back
            // dispatcher.
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarColor = Color.parseColor("#FF0583F4");
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        setContentView(R.layout.ak);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }
}
