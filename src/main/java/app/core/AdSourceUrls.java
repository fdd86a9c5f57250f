/*
 * Holds per-placement URL lists for ad sources and resolves one URL for a SourceType from its
 * ordinal. Ordinals 0 to 11 walk four lists three slots at a time, and ordinal 12 selects the
 * single fallback URL. Any slot that is missing resolves to null.
 */
package app.core;

import com.misadex.ads.source.SourceType;

import java.util.List;

public final class AdSourceUrls {
    public final String placement;
    public final List primaryUrls;
    public final List secondaryUrls;
    public final List tertiaryUrls;
    public final List quaternaryUrls;
    public final String fallbackUrl;

    public AdSourceUrls(String placement, List primaryUrls, List secondaryUrls, List tertiaryUrls,
                        List quaternaryUrls, String fallbackUrl) {
        this.placement = placement;
        this.primaryUrls = primaryUrls;
        this.secondaryUrls = secondaryUrls;
        this.tertiaryUrls = tertiaryUrls;
        this.quaternaryUrls = quaternaryUrls;
        this.fallbackUrl = fallbackUrl;
    }

    /**
     * The list is chosen by ordinal / 3 and the index by ordinal % 3. Ordinal 4 reads
     * secondaryUrls.get(1) when that list has at least two entries, and returns null otherwise.
     * The mapping depends on SourceType's declaration order, so reordering or inserting constants
     * shifts every lookup.
     */
    public final String getUrl(SourceType sourceType) {
        int index = sourceType.ordinal();
        List primaryUrls = this.primaryUrls;
        List secondaryUrls = this.secondaryUrls;
        List tertiaryUrls = this.tertiaryUrls;
        List quaternaryUrls = this.quaternaryUrls;
        // size is called only on the selected list, so a null list fails only when one of its own
        // ordinals is requested.
        switch (index) {
            case 0:
                if (primaryUrls.size() > 0) {
                    return (String) primaryUrls.get(0);
                }
                break;
            case 1:
                if (primaryUrls.size() > 1) {
                    return (String) primaryUrls.get(1);
                }
                break;
            case 2:
                if (primaryUrls.size() > 2) {
                    return (String) primaryUrls.get(2);
                }
                break;
            case 3:
                if (secondaryUrls.size() > 0) {
                    return (String) secondaryUrls.get(0);
                }
                break;
            case 4:
                if (secondaryUrls.size() > 1) {
                    return (String) secondaryUrls.get(1);
                }
                break;
            case 5:
                if (secondaryUrls.size() > 2) {
                    return (String) secondaryUrls.get(2);
                }
                break;
            case 6:
                if (tertiaryUrls.size() > 0) {
                    return (String) tertiaryUrls.get(0);
                }
                break;
            case 7:
                if (tertiaryUrls.size() > 1) {
                    return (String) tertiaryUrls.get(1);
                }
                break;
            case 8:
                if (tertiaryUrls.size() > 2) {
                    return (String) tertiaryUrls.get(2);
                }
                break;
            case 9:
                if (quaternaryUrls.size() > 0) {
                    return (String) quaternaryUrls.get(0);
                }
                break;
            case 10:
                if (quaternaryUrls.size() > 1) {
                    return (String) quaternaryUrls.get(1);
                }
                break;
            case 11:
                if (quaternaryUrls.size() > 2) {
                    return (String) quaternaryUrls.get(2);
                }
                break;
            // fallbackUrl is returned as stored and may itself be null; ordinals above 12 also
            // give null.
            case 12:
                return fallbackUrl;
            default:
                break;
        }
        return null;
    }
}
