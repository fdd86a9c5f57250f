package app.core;

import android.widget.CompoundButton;
import android.widget.EditText;

/** The views of the rename-rule editor for the entry at path, and who hears the saved rule. */
public final class RuleEditorHolder {
    public String path;
    public CompoundButton regexCheck;
    public CompoundButton anonymousCheck;
    public EditText searchInput;
    public EditText replaceInput;
    public RuleSaveCallback callback;
}
