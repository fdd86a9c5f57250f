/*
 * Takes a video source from page JavaScript and, if CommonUtils accepts it, posts task 25 with
 * this helper and the source to the main thread; rejected sources are dropped.
 */
package com.vallenix.fileexplorer.page.js;

import android.webkit.JavascriptInterface;

import com.vallenix.fileexplorer.MainActivity;

import app.core.CommonUtils;
import app.core.TaskRunnable2;

public class JSPageVideoDetailHelper {

    public MainActivity activity;

    @JavascriptInterface
    public void setVideoSource(String source) {
        if (CommonUtils.isValidSource(source)) {
            CommonUtils.postToMainThread(new TaskRunnable2(25, this, source));
        }
    }
}
