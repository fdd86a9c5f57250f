// Stand-in for the ads SDK's list of ad sources.
package com.misadex.ads.source;

public enum SourceType {
    ADMOB, ADMOB1, ADMOB2, PANGLE;

    public static SourceType from(String name) {
        for (SourceType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
