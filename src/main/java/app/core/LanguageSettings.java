package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.fragment.app.Fragment;

import java.util.Locale;

/**
 * The "App language" settings page: follow the system, or one of the languages the app ships
 * (its resources are English only). The choice is applied app-wide through AppCompat's per-app
 * locales, which also stores it.
 */
public class LanguageSettings extends Fragment {
    /** Language tags offered; "" follows the system. */
    public static final String[] TAGS = {"", "en"};
    /** The check box preference of each language tag, when the languages are shown as preferences. */
    public final java.util.LinkedHashMap<String, androidx.preference.Preference> languagePreferences = new java.util.LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        String[] names = new String[TAGS.length];
        for (int i = 0; i < TAGS.length; i++) {
            names[i] = TAGS[i].isEmpty() ? "System default"
                    : Locale.forLanguageTag(TAGS[i]).getDisplayName(Locale.forLanguageTag(TAGS[i]));
        }
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, names));
        String current = AppCompatDelegate.getApplicationLocales().toLanguageTags();
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(current)) {
                list.setItemChecked(i, true);
            }
        }
        list.setOnItemClickListener((parent, view, position, id) ->
                AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(TAGS[position])));
        return list;
    }
}
