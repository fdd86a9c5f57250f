// Stand-in for the in-house ads module's ad resource downloader (ads service not rebuilt): nothing is downloaded, so the file that would hold a resource does not exist and media stream from their URLs.
package com.github.obrivik.utils;

import android.net.Uri;

import com.github.obrivik.a;

import java.io.File;

public final class ResourcesLoader {
    public static File getCacheFile(String url) {
        return new File(a.b_3 == null ? null : a.b_3.getCacheDir(), "obrivik/" + Uri.encode(url));
    }

    public static File getLocalFile(String url) {
        return getCacheFile(url);
    }
}
