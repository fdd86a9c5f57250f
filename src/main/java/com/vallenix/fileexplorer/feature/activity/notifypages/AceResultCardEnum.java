/*
 * Defines the fixed set of cards a result page can show. Each card carries a view type, icon,
 * title, content and action text, and a path string. All text is resolved from App.instance when
 * the enum class is first initialized, so App.instance must already be set and the strings keep
 * the locale of that moment.
 */
package com.vallenix.fileexplorer.feature.activity.notifypages;

import com.vallenix.fileexplorer.App;
import com.caldevia.file.manager.R;

public enum AceResultCardEnum {
    /**
     * The ads card uses type 256 and has an empty title, content and path; the other five cards
     * share type 257.
     */
    RESULT_CARD_ADS(256, R.drawable.n3, "", "", App.instance.getString(R.string.aca), ""),
    RESULT_CARD_ANALYZE(257, R.drawable.mu, App.instance.getString(R.string.jd), App.instance.getString(R.string.jc), App.instance.getString(R.string.hb), "fileanalyze"),
    RESULT_CARD_ANALYZE_APP(257, R.drawable.mv, App.instance.getString(R.string.d2), App.instance.getString(R.string.af6), App.instance.getString(R.string.hb), "app://"),
    /**
     * The cleaner card has no content text.
     */
    RESULT_CARD_CLEANER(257, R.drawable.my, App.instance.getString(R.string.sq), "", App.instance.getString(R.string.hy), "cleaner://"),
    RESULT_CARD_CAMOUFLAGE_VIDEO(257, R.drawable.mx, App.instance.getString(R.string.fr), App.instance.getString(R.string.ft), App.instance.getString(R.string.nw), "cleaner_camouflage_video://"),
    RESULT_CARD_CAMOUFLAGE_PICTURE(257, R.drawable.mw, App.instance.getString(R.string.fn), App.instance.getString(R.string.fp), App.instance.getString(R.string.nw), "cleaner_camouflage_picture://");

    private final int itemType;
    private final int iconRes;
    private final String titleString;
    private final String contentString;
    private final String actionString;
    /**
     * itemPath is either a plain name such as fileanalyze or a prefix ending in "://", and it is
     * empty for the ads card.
     */
    private final String itemPath;

    AceResultCardEnum(int itemType, int iconRes, String titleString, String contentString, String actionString, String itemPath) {
        this.itemType = itemType;
        this.iconRes = iconRes;
        this.titleString = titleString;
        this.contentString = contentString;
        this.actionString = actionString;
        this.itemPath = itemPath;
    }

    public int getItemType() {
        return itemType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitleString() {
        return titleString;
    }

    public String getContentString() {
        return contentString;
    }

    public String getActionString() {
        return actionString;
    }

    public String getItemPath() {
        return itemPath;
    }
}
