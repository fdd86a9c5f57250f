package app.core;

/** What an editable document view offers its editor: its pages' styles, its control, edit type and highlight. */
public interface EditHandler {
    PageStyle getItem(int index);

    ReaderControl2 getControl();

    byte getEditType();

    Highlight getHighlight();
}
