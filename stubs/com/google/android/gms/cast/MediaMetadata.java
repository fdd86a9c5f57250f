// Stand-in for the Google Cast SDK (play-services-cast-framework is not served): no Cast device is
// ever found here, so no session exists and these values are only what the app itself builds.
package com.google.android.gms.cast;

import android.os.Bundle;

public class MediaMetadata {
    private final Bundle values = new Bundle();

    public boolean containsKey(String key) {
        return this.values.containsKey(key);
    }

    public void putTimeMillis(String key, long value) {
        this.values.putLong(key, value);
    }

    public long getTimeMillis(String key) {
        return this.values.getLong(key);
    }
}
