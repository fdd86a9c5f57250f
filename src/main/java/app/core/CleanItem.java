package app.core;

import com.vallenix.fileexplorer.feature.activity.notifypages.AceResultCardEnum;

import java.util.ArrayList;

/**
 * A card of a result page, recommending the next tool (an AceResultCardEnum): tag is the card's
 * path ("fileanalyze", "cleaner://" ...), summary the line shown under its title.
 */
public final class CleanItem {
    public final AceResultCardEnum card;
    public final String tag;
    public CharSequence summary;

    public CleanItem(AceResultCardEnum card) {
        this.card = card;
        this.tag = card.getItemPath();
        this.summary = card.getContentString();
    }

    /**
     * The cards after a clean ("type_clean"), or after a clean opened from a storage analysis
     * ("from_analysis_result_card"): every tool card except the one just used and the cleaner's.
     */
    public static ArrayList<CleanItem> ofKey(String key) {
        AceResultCardEnum used = "from_analysis_result_card".equals(key)
                ? AceResultCardEnum.RESULT_CARD_ANALYZE : AceResultCardEnum.RESULT_CARD_CLEANER;
        ArrayList<CleanItem> items = new ArrayList<>();
        for (AceResultCardEnum card : AceResultCardEnum.values()) {
            if (card != used && card != AceResultCardEnum.RESULT_CARD_CLEANER && card != AceResultCardEnum.RESULT_CARD_ADS) {
                items.add(new CleanItem(card));
            }
        }
        return items;
    }

    /** The cards of a result page opened from a notification of the given form. */
    public static ArrayList<CleanItem> fromFormType(String formType) {
        return ofKey(formType);
    }
}
