/*
 * Holds an EmojiCompat source and two volatile cache slots that start null.
 */
package app.core;

import androidx.emoji2.text.EmojiCompat;

public final class ProviderHolder3 {
    public final EmojiCompat source;
    public volatile DynamicHolder primaryCache;
    public volatile VariantHolder2 secondaryCache;

    public ProviderHolder3(EmojiCompat source) {
        this.source = source;
    }
}
