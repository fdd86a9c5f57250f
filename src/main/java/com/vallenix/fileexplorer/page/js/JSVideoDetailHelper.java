/*
 * Lets page JavaScript store a video source on the attached VideoDetail; the call does nothing
 * while no VideoDetail is set.
 */
package com.vallenix.fileexplorer.page.js;

import android.webkit.JavascriptInterface;

import app.core.VideoDetail;

public class JSVideoDetailHelper {

    public VideoDetail videoDetail;

    @JavascriptInterface
    public void setVideoSource(String source) {
        VideoDetail detail = this.videoDetail;
        if (detail != null) {
            detail.source = source;
        }
    }

}
