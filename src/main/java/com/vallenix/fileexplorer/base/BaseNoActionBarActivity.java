/*
 * Picks the no-action-bar theme, R.style.e7 when AppSettings4.currentTheme is "Dark" and
 * R.style.e9 otherwise, applied during BaseActivity.onCreate.
 */
package com.vallenix.fileexplorer.base;

import com.caldevia.file.manager.R;

import app.core.AppSettings4;

public class BaseNoActionBarActivity extends BaseActivity {
    @Override
    public void applyTheme() {
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }
}
