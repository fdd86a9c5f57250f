/*
 * Adjusts each Format before passing it to FormatModifierBase. It picks the DRM init data, swaps
 * it for a per-scheme replacement and removes one private metadata frame. A new Format is built
 * only when the DRM data or the metadata actually changed; otherwise the original instance goes on
 * as it is.
 */
package app.core;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import java.util.Map;

public final class DrmInitDataRewriter extends FormatModifierBase {
    /**
     * Keyed by DrmInitData.schemeType; a scheme missing from the map leaves the DRM data as found.
     */
    public final Map drmInitDataMap;
    /**
     * When set, this takes precedence over the format's own DRM data, and the map replacement is
     * still applied to it.
     */
    public DrmInitData drmInitData;

    public DrmInitDataRewriter(MultiRoleHolder holder, ModifierParams params, ModifierCallbacks callbacks, Map map) {
        super(holder, params, callbacks);
        this.drmInitDataMap = map;
    }

    @Override
    public final Format modifyFormat(Format format) {
        MetadataEntries metadata;
        boolean changed;
        DrmInitData drmInitData = this.drmInitData;
        if (drmInitData == null) {
            drmInitData = format.drmInitData;
        }
        if (drmInitData != null) {
            DrmInitData drmInitDataReplacement = (DrmInitData) this.drmInitDataMap.get(drmInitData.schemeType);
            if (drmInitDataReplacement != null) {
                drmInitData = drmInitDataReplacement;
            }
        }
        // Drop the transport stream timestamp frame from the metadata, if present
        MetadataEntries originalMetadata = format.metadata;
        if (originalMetadata != null) {
            MetadataEntry[] entries = originalMetadata.entries;
            int length = entries.length;
            // Linear search for the first matching frame; i ends as -1 when none matches.
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                MetadataEntry entry = entries[i];
                if ((entry instanceof PrivateFrame) && "com.apple.streaming.transportStreamTimestamp".equals(((PrivateFrame) entry).owner)) {
                    break;
                }
                i++;
            }
            if (i != -1) {
                // Copies every other entry, shifting later ones down one slot: with three entries
                // and the match at index 1, remaining holds entries 0 and 2. A lone matching entry
                // leaves metadata null rather than an empty container.
                if (length != 1) {
                    MetadataEntry[] remaining = new MetadataEntry[(length - 1)];
                    for (int i2 = 0; i2 < length; i2++) {
                        if (i2 != i) {
                            remaining[i2 < i ? i2 : i2 - 1] = entries[i2];
                        }
                    }
                    metadata = new MetadataEntries(remaining);
                    changed = true;
                } else {
                    metadata = null;
                    changed = true;
                }
            } else {
                metadata = originalMetadata;
                changed = false;
            }
        } else {
            metadata = originalMetadata;
            changed = false;
        }
        // Compared by reference, so a replacement or override counts as a change even when its
        // content is equal.
        if (drmInitData != format.drmInitData) {
            changed = true;
        }
        if (changed) {
            FormatBuilder FormatBuilder = format.buildUpon();
            FormatBuilder.drmInitData = drmInitData;
            FormatBuilder.metadata = metadata;
            format = new Format(FormatBuilder);
        }
        // Always delegates, so the superclass changes apply to rebuilt and untouched formats
        // alike.
        return super.modifyFormat(format);
    }
}
