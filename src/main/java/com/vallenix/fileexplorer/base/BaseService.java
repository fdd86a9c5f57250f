package com.vallenix.fileexplorer.base;

import android.app.Service;

/**
 * Common base of the app's services (the sibling of BaseActivity).
 */
public abstract class BaseService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
