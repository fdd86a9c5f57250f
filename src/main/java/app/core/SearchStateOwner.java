package app.core;

/** A screen with a search menu; SearchViewSetup styles its search view and leaves search mode. */
public class SearchStateOwner {
    public final SearchMenuHelper helper;

    public SearchStateOwner(SearchMenuHelper helper) {
        this.helper = helper;
    }
}
