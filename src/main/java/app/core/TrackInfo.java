/*
 * Holds the five arrays passed in by reference, without copying. count is derived from the length
 * of the first array.
 */
package app.core;

import androidx.media3.exoplayer.source.TrackGroupArray;

public final class TrackInfo {

    public final int count;

    public final int[] trackIds;

    public final TrackGroupArray[] formats;

    public final int[][][] matrix;

    public final int[] sizes;

    public final TrackGroupArray extra;

    public TrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups, int[] rendererFormatSupports,
                      int[][][] rendererWindowFormatSupports, TrackGroupArray unassociatedTrackGroupArray) {
        // trackIds holds rendererTypes, and sizes holds rendererFormatSupports.
        this.trackIds = rendererTypes;
        this.formats = trackGroups;
        this.matrix = rendererWindowFormatSupports;
        this.sizes = rendererFormatSupports;
        this.extra = unassociatedTrackGroupArray;
        // A null rendererTypes throws NullPointerException here.
        this.count = rendererTypes.length;
    }
}
