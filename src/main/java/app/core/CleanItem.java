package app.core;

import java.util.ArrayList;

/**
 * A card of the cleaner's result list, recommending the next tool: tag names the tool
 * ("fileanalyze" = storage analysis, "clean" = junk cleaner), summary is the line shown under it.
 */
public final class CleanItem {
    public final String tag;
    public CharSequence summary;

    public CleanItem(String tag) {
        this.tag = tag;
    }

    /** The cards after a clean; after a storage analysis ("from_analysis_result_card") the cleaner is offered instead. */
    public static ArrayList<CleanItem> ofKey(String key) {
        ArrayList<CleanItem> items = new ArrayList<>();
        items.add(new CleanItem("from_analysis_result_card".equals(key) ? "clean" : "fileanalyze"));
        return items;
    }

    /** The cards of a result page opened from a notification of the given form. */
    public static ArrayList<CleanItem> fromFormType(String formType) {
        return ofKey(formType);
    }
}
