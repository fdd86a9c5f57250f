package app.core;

/** A web search address for a selection's names (SearchLinkBuilder.build). */
public final class SearchLink {
    public final String url;

    public SearchLink(String url) {
        this.url = url;
    }
}
