package app.core;

import com.github.lorvono.trash.TrashType;

import java.util.EnumMap;

/**
 * Hands picture and video lists between the cleaner and the media result pages: pending holds the
 * lists a page is to show, results the items a page deleted.
 */
public final class MediaResultCache {
    public static final EnumMap pending = new EnumMap(TrashType.class);
    public static final EnumMap results = new EnumMap(TrashType.class);

    private MediaResultCache() {
    }
}
