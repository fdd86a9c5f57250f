package app.core;

public abstract class SearchKeywords {
    /**
     * The keyword set is fixed at class load, in the order "nm", "hd", "it".
     */
    public static final CompositeHelper KEYWORDS = CompositeHelper.of("nm", "hd", "it");
}
