package app.core;

/** One search suggestion (a path or name a query row gave), as the suggestion list shows it. */
public class SuggestionItem {
    public final String text;

    public SuggestionItem(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
