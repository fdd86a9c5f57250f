/*
 * Holds an EmojiManager source and two volatile cache slots that start null.
 */
package app.core;

public final class ProviderHolder3 {
    public final EmojiManager source;
    public volatile DynamicHolder primaryCache;
    public volatile VariantHolder2 secondaryCache;

    public ProviderHolder3(EmojiManager source) {
        this.source = source;
    }
}
