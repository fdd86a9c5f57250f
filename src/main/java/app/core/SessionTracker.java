package app.core;

import android.content.Context;
import android.text.InputType;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text prompt dialog: an input field and, for a password, a box that shows the typed text.
 * checked mirrors that box; defaultInputType is the field's type while the text is hidden.
 * setButton/addButton put a listener on button -1 (positive), -2 (negative) or -3 (neutral).
 */
public final class SessionTracker {
    public final Context context;
    public final MaterialDialog dialog;
    public final EditText editText;
    public final CheckBox checkBox;
    public final int defaultInputType;
    public boolean checked;
    /** Set once OK was pressed on the prompt. */
    public boolean confirmed;

    public SessionTracker(Context context, boolean cancelable, boolean password) {
        this.context = context;
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        form.setPadding(padding, padding / 2, padding, 0);
        this.editText = new EditText(context);
        this.editText.setSingleLine(true);
        if (password) {
            this.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        this.defaultInputType = this.editText.getInputType();
        form.addView(this.editText);
        this.checkBox = new CheckBox(context);
        this.checkBox.setText("Show password");
        this.checkBox.setVisibility(password ? android.view.View.VISIBLE : android.view.View.GONE);
        this.checkBox.setOnCheckedChangeListener((box, isChecked) -> {
            this.checked = isChecked;
            int selection = this.editText.getSelectionEnd();
            this.editText.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : this.defaultInputType);
            this.editText.setSelection(Math.max(selection, 0));
        });
        form.addView(this.checkBox);
        this.dialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        this.dialog.cancelable(cancelable);
        DialogCustomViewExtKt.customView(this.dialog, null, form, false, false, true, false);
    }

    public void setButton(int which, CharSequence text, Function1<MaterialDialog, Unit> listener) {
        if (which == -1) {
            this.dialog.positiveButton(null, text, listener);
        } else if (which == -2) {
            this.dialog.negativeButton(null, text, listener);
        } else {
            this.dialog.neutralButton(null, text, listener);
        }
    }

    public void addButton(int which, CharSequence text, Function1<MaterialDialog, Unit> listener) {
        setButton(which, text, listener);
    }
}
