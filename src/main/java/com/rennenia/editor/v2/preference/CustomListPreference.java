package com.rennenia.editor.v2.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

/** The note editor's list setting, whose choices a ChoiceDialog offers (DelegatingHandler records the pick). */
public class CustomListPreference extends ListPreference {
    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
