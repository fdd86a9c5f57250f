/*
 * Sends each frame-about-to-render notification to two listeners with the same times, format and
 * MediaFormat. The secondary callback always runs before the primary.
 */
package app.core;

import android.media.MediaFormat;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;

public final class ForwardingFrameListener implements VideoFrameMetadataListener {

    public final VideoFrameMetadataListener secondary;
    public final VideoFrameMetadataListener primary;

    public ForwardingFrameListener(VideoFrameMetadataListener primary, VideoFrameMetadataListener secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
        this.secondary.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
        this.primary.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
    }
}
