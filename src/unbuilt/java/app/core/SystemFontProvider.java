/*
 * Resolves a font request whose URI uses the systemfont scheme. The authority names a system
 * family, which is created as a Typeface and turned into a Font. The request's variation settings
 * are applied if there are any. Each failing step returns null instead of throwing.
 */
package app.core;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Objects;

public final class SystemFontProvider extends FontResolver {
    @Override
    public final Font resolveFont(FontSpec request) {
        Uri uri = request.uri;
        String authority = Objects.equals(uri.getScheme(), "systemfont")
                ? uri.getAuthority()
                : null;

        if (authority == null) {
            return null;
        }

        // Style 0 is Typeface.NORMAL for both typefaces, so the comparison below checks only the
        // family.
        Typeface typeface = Typeface.create(authority, 0);
        Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);

        // A typeface equal to the default one counts as not found.
        if (typeface == null || typeface.equals(defaultTypeface)) {
            typeface = null;
        }

        if (typeface == null) {
            return null;
        }

        Font font = TypefaceFonts.getFont(typeface);
        if (font == null) {
            return null;
        }

        String settings = request.variationSettings;
        // Empty or null settings return the system font unchanged.
        if (TextUtils.isEmpty(settings)) {
            return font;
        }

        try {
            // Builds a copy of font with the settings applied. An IOException from build returns
            // null, so the caller gets no font rather than one without the settings.
            return new Font.Builder(font).setFontVariationSettings(settings).build();
        } catch (IOException e) {
            return null;
        }
    }
}
