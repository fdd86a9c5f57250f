package app.core;

import java.util.ArrayList;

/**
 * The process-wide lists of hidden ("camouflaged") pictures, videos and audio as the camouflage
 * screen last left them after a restore or delete.
 */
public final class CamouflageLists {
    private static final CamouflageLists INSTANCE = new CamouflageLists();

    public volatile ArrayList imageItems;
    public volatile ArrayList videoItems;
    public volatile ArrayList audioItems;

    public static CamouflageLists getInstance() {
        return INSTANCE;
    }
}
