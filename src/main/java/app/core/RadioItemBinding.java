package app.core;

import com.github.solvolix.lib.theme.view.ThemeRadioNoButton;

/** View binding of layout e0: a reader style's radio swatch, which is also the row's root. */
public final class RadioItemBinding {
    private final ThemeRadioNoButton rootView;
    public final ThemeRadioNoButton radioButton;

    public RadioItemBinding(ThemeRadioNoButton rootView, ThemeRadioNoButton radioButton) {
        this.rootView = rootView;
        this.radioButton = radioButton;
    }

    public ThemeRadioNoButton getRoot() {
        return rootView;
    }
}
