// Stand-in for the Google Cast SDK's expanded controller screen (play-services-cast-framework is
// not served): the background image views and the ad click-through address MultiCallbackHandler
// kind 13 reads; no Cast session ever exists here.
package com.google.android.gms.cast.framework.media.widget;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
    /** The media's background image. */
    public ImageView backgroundImageView;
    /** The blurred copy shown behind an ad; GONE until it is set. */
    public ImageView blurredBackgroundView;
    /** The ad's click-through address. */
    public String clickThroughUrl;
}
