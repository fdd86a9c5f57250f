package app.core;

/** The option panel's labels, by option index; set where the panel's options are built. */
public final class OptionLabels {
    public static CharSequence[] values = {};
}
