package app.core;

/** A choice dialog's settings: which rows start checked (null: none). */
public final class DialogParams {
    public boolean[] checkedItems;
}
