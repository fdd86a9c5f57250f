package com.github.talroro;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;

import java.util.Locale;

/**
 * The player's track lists: a track's name, and the choice of one supported track group of a type
 * (counted among the supported groups of that type, as the lists show them), or -1 to turn the type off.
 */
public final class TrackUtils {

    public static String getTrackName(TrackGroup group, int type, int index) {
        Format format = group.getFormat(0);
        String name = format.label != null ? format.label
                : format.language != null && !"und".equals(format.language) ? new Locale(format.language).getDisplayLanguage()
                : "Track " + (index + 1);
        String codec = format.codecs != null ? format.codecs : format.sampleMimeType;
        return codec == null ? name : name + " (" + codec + ")";
    }

    public static void selectTrack(Player player, int type, int groupIndex) {
        TrackSelectionParameters.Builder parameters = player.getTrackSelectionParameters().buildUpon()
                .clearOverridesOfType(type).setTrackTypeDisabled(type, groupIndex < 0);
        int index = 0;
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == type && group.isSupported() && index++ == groupIndex) {
                parameters.setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), 0));
            }
        }
        player.setTrackSelectionParameters(parameters.build());
    }
}
