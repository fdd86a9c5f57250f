/*
 * Holds a single PageType reference, set in the constructor and final afterwards.
 */
package app.core;

public final class ReferenceHolder {
    public final PageType owner;

    public ReferenceHolder(PageType pageType) {
        this.owner = pageType;
    }
}
