/*
 * Merges one protobuf map field into another and returns the map the caller should keep. When the
 * source is empty, the destination is returned untouched.
 */
package app.core;

import com.google.crypto.tink.shaded.protobuf.MapFieldLite;

public final class MapFieldMerger {
    public static MapFieldLite mergeMaps(Object destFieldMapObj, Object srcFieldMapObj) {
        MapFieldLite mapFieldLite = (MapFieldLite)destFieldMapObj;
        MapFieldLite srcMapFieldLite = (MapFieldLite)srcFieldMapObj;
        boolean isEmpty = srcMapFieldLite.isEmpty();
        if (!isEmpty) {
            boolean isMutable = mapFieldLite.isMutable();
            // An immutable destination is copied before merging. Callers must therefore store the
            // returned map rather than assume the argument was changed.
            if (!isMutable) {
                mapFieldLite = mapFieldLite.mutableCopy();
            }

            mapFieldLite.mergeFrom(srcMapFieldLite);
        }

        return mapFieldLite;
    }
}
