package app.core;

import androidx.emoji2.text.EmojiCompat;

/** The emoji font configuration: the loader that fetches the emoji metadata font. */
public final class FontConfig {
    public final EmojiCompat.MetadataRepoLoader loader;

    public FontConfig(EmojiCompat.MetadataRepoLoader loader) {
        this.loader = loader;
    }
}
