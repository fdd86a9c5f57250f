/*
 * Sends each frame-about-to-render notification to two listeners with the same times, format and
 * MediaFormat. The secondary callback always runs before the primary.
 */
package app.core;

import android.media.MediaFormat;

public final class ForwardingFrameListener implements GlRendererCallback {

    public final GlRendererCallback secondary;
    public final androidx.media3.exoplayer.a primary;

    public ForwardingFrameListener(androidx.media3.exoplayer.a primary, GlRendererCallback secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onFrameAboutToRender(long presentationTime, long releaseTime, androidx.media3.common.b format, MediaFormat mediaFormat) {
        this.secondary.onFrameAboutToRender(presentationTime, releaseTime, format, mediaFormat);
        this.primary.c(presentationTime, releaseTime, format, mediaFormat);
    }
}
