package app.core;

import android.content.Context;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

/** The emoji font configuration: the loader that fetches the emoji metadata font from the font provider. */
public final class FontConfig extends FontRequestEmojiCompatConfig {
    public final EmojiCompat.MetadataRepoLoader loader;

    public FontConfig(Context context, FontRequest request) {
        super(context, request);
        this.loader = getMetadataRepoLoader();
    }
}
