/*
 * Media3 metadata entry describing an HLS track by group id, name and a list of variant infos. The
 * list is copied into an unmodifiable list on construction. equals and hashCode compare all three
 * fields, so two entries built from equal values are interchangeable in hashed collections.
 */
package app.core;

import androidx.media3.common.Metadata;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HlsTrackMetadataEntry implements Metadata.Entry {
    public final String groupId;
    public final String name;
    /**
     * Unmodifiable copy, so later changes to the list passed to the constructor do not show here.
     */
    public final List variantInfos;
    @Override
    public final boolean equals(Object o) {
        boolean equals;
        if (this == o) {
            return true;
        }
        equals = false;
        if (o != null) {
            final Class<? extends Object> class1 = o.getClass();
            final Class<HlsTrackMetadataEntry> class2 = HlsTrackMetadataEntry.class;
            // Requires exactly this class. TextUtils.equals treats two null ids or names as equal.
            if (class2 == class1) {
                final HlsTrackMetadataEntry hlsTrackMetadataEntry = (HlsTrackMetadataEntry) o;
                if (TextUtils.equals(this.groupId, hlsTrackMetadataEntry.groupId)) {
                    if (TextUtils.equals(this.name, hlsTrackMetadataEntry.name)) {
                        if (this.variantInfos.equals(hlsTrackMetadataEntry.variantInfos)) {
                            equals = true;
                        }
                    }
                }
            }
        }
        return equals;
    }
    @Override
    public final int hashCode() {
        final String groupId = this.groupId;
        int hashCode = 0;
        int hashCode2;
        if (groupId != null) {
            hashCode2 = groupId.hashCode();
        } else {
            hashCode2 = 0;
        }
        final String name = this.name;
        if (name != null) {
            hashCode = name.hashCode();
        }
        // Works out to 961 * groupHash + 31 * nameHash + listHash, with 0 for a null string. For
        // example, null id and null name give just the list's hash.
        return this.variantInfos.hashCode() + (hashCode2 * 31 + hashCode) * 31;
    }
    @Override
    public final String toString() {
        final String groupId = this.groupId;
        String str;
        // A null groupId gives only the class name, even when name is set.
        if (groupId != null) {
            final StringBuilder builder = new StringBuilder(" [").append(groupId).append(", ");
            str = StringHelper.appendAndGet(this.name, "]", builder);
        }
        else {
            str = "";
        }
        return "HlsTrackMetadataEntry".concat(str);
    }

    public HlsTrackMetadataEntry(final String groupId, final String name, final List list) {
        this.groupId = groupId;
        this.name = name;
        // A null list makes the ArrayList copy throw NullPointerException.
        this.variantInfos = Collections.unmodifiableList(new ArrayList(list));
    }
}
