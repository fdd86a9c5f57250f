// Stand-in for Google Play's store-details overlay shim activity (com.google.android.play.core.hsdp, not served): only the members the app calls.
package com.google.android.play.core.hsdp.service;

import android.app.Activity;

public class HsdpShimActivity extends Activity {
    /** The overlay session in progress, or null. */
    public Object a;
    /** Whether the overlay was shown. */
    public boolean b;
}
