package app.core;

import android.view.ViewGroup;

/** The reader's text-style choices: the group whose checked child gives the text boldness (RadioGroupListener). */
public final class TextStyleController {
    public final ViewGroup boldGroup;

    public TextStyleController(ViewGroup boldGroup) {
        this.boldGroup = boldGroup;
    }
}
