package app.core;

/** A view of the reader's style panel that recolours itself for the current reading theme. */
public interface ReadThemeView {
    void applyTheme();
}
