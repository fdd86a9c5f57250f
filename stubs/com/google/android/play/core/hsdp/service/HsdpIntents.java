// Stand-in for the Play store-details overlay library's fallback intent builder (com.google.android.play.core.hsdp, not served).
package com.google.android.play.core.hsdp.service;

import android.content.Intent;
import android.net.Uri;

import java.util.Map;

public final class HsdpIntents {
    private HsdpIntents() {
    }

    /** The store's details page of packageName, carrying the session id and the given extras. */
    public static Intent detailsIntent(String packageName, String sessionId, Map extras) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.putExtra("sessionId", sessionId);
        if (extras != null) {
            for (Object key : extras.keySet()) {
                intent.putExtra(String.valueOf(key), String.valueOf(extras.get(key)));
            }
        }
        return intent;
    }
}
