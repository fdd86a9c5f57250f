/*
 * Runs an audio-player action selected by mode. Mode 0 crops the album art to the playing layout's
 * aspect ratio, blurs it and sets it as the window background. Any other mode creates a
 * CastDispatcher for the activity.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

public final class HandlerRunnable implements Runnable {
    public final int mode;
    public final AceAudioPlayerActivity activity;

    public HandlerRunnable(AceAudioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        AceAudioPlayerActivity activity = this.activity;
        switch (mode) {
            case 0:
                try {
                    int bitmapWidth = activity.albumArtBitmap.getWidth();
                    int bitmapHeight = activity.albumArtBitmap.getHeight();
                    // A product of zero means one side is empty, and createBitmap would fail on
                    // it, so zero-sized art is skipped.
                    if (bitmapHeight * bitmapWidth != 0) {
                        int layoutWidth = activity.playingLayout.getWidth();
                        int layoutHeight = activity.playingLayout.getHeight();
                        Bitmap cropped;
                        // Crops the album art to the aspect ratio of the playing layout.
                        if ((float) bitmapWidth / bitmapHeight > (float) layoutWidth / layoutHeight) {
                            // The art is wider than the layout, so the width is trimmed and
                            // centered. Example: art 1000x500 in a 300x600 layout gives cropWidth
                            // = 300 * 500 / 600 = 250 and x = 375.
                            int cropWidth = layoutWidth * bitmapHeight / layoutHeight;
                            cropped = Bitmap.createBitmap(activity.albumArtBitmap, (bitmapWidth - cropWidth) / 2, 0, cropWidth, bitmapHeight);
                        } else {
                            int cropHeight = layoutHeight * bitmapWidth / layoutWidth;
                            int top = (bitmapHeight - cropHeight) / 2;
                            // Example: art 500x600 in a 600x300 layout gives cropHeight = 250 and
                            // top = 175, so y = 175. A negative top falls back to 0.
                            int y = top < 0 ? 0 : top;
                            cropped = Bitmap.createBitmap(activity.albumArtBitmap, 0, y, bitmapWidth, cropHeight);
                        }

                        activity.getWindow().getDecorView().setBackground(new BitmapDrawable(DisplayUtil.blurBitmap(cropped)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                activity.castSessionManager = new CastSessionManager(activity);
                return;
        }
    }
}
