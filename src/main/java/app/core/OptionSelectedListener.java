package app.core;

/** Hears the option chosen in an options popup (null when the popup has no adapter). */
public interface OptionSelectedListener {
    void onOptionSelected(Object option);
}
