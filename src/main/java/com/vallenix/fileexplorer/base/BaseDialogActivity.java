/*
 * Picks the dialog-style theme, R.style.eb for "Dark" and R.style.ea otherwise. It is final, so
 * subclasses keep it.
 */
package com.vallenix.fileexplorer.base;

import com.caldevia.file.manager.R;

import app.core.AppSettings4;

public class BaseDialogActivity extends BaseActivity {
    @Override
    public final void applyTheme() {
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.eb);
        } else {
            setTheme(R.style.ea);
        }
    }
}
