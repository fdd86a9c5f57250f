package app.core;

import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;
import java.util.List;

// The device's preferred languages (BCP 47 tags, most preferred first), read once
public final class DefaultLanguages {

    public static final List<String> languages = new ArrayList<>();

    static {
        LocaleListCompat locales = LocaleListCompat.getDefault();
        for (int i = 0; i < locales.size(); i++) {
            languages.add(locales.get(i).toLanguageTag());
        }
    }

    private DefaultLanguages() {
    }
}
