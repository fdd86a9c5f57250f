package app.core;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevia.file.manager.R;

/**
 * The cleaner's plain dialog: a title, a message, an optional "don't ask again" check row
 * (checkbox_parent, hidden until used), rows or a custom view, and two text buttons. A button
 * without a listener just closes the dialog.
 */
public class ConfirmDialog extends Dialog {
    public final Context context;
    public final LinearLayout root;
    public final LinearLayout content;
    public final TextView titleView;
    public final TextView messageView;
    public final LinearLayout checkboxParent;
    public final TextView positiveButton;
    public final TextView negativeButton;
    protected final int padding;

    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setId(R.id.message);
        messageView.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(messageView);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content);
        checkboxParent = new LinearLayout(context);
        checkboxParent.setId(R.id.checkbox_parent);
        CheckBox checkBox = new CheckBox(context);
        checkBox.setId(R.id.checkbox);
        checkboxParent.addView(checkBox);
        TextView checkboxMessage = new TextView(context);
        checkboxMessage.setId(R.id.checkbox_message);
        checkboxParent.addView(checkboxMessage);
        checkboxParent.setVisibility(View.GONE);
        root.addView(checkboxParent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        negativeButton = createButton(buttons);
        positiveButton = createButton(buttons);
        root.addView(buttons);
        setContentView(root);
    }

    private TextView createButton(LinearLayout bar) {
        TextView button = new TextView(context);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setVisibility(View.GONE);
        bar.addView(button);
        return button;
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(int messageId) {
        messageView.setText(messageId);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    /** Shows view (or nothing, for null) in the dialog's content area. */
    public void setView(View view, ViewGroup.LayoutParams params) {
        content.removeAllViews();
        if (view != null) {
            content.addView(view, params != null ? params : new LinearLayout.LayoutParams(-1, -2));
        }
    }

    public void addRow(View row) {
        content.addView(row);
    }

    public void setPositiveButton(int textId, View.OnClickListener listener) {
        bind(positiveButton, textId, listener);
    }

    public void setNegativeButton(int textId, View.OnClickListener listener) {
        bind(negativeButton, textId, listener);
    }

    private void bind(TextView button, int textId, final View.OnClickListener listener) {
        button.setText(textId);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    /** Hides the message line when there is no message, so the rows start under the title. */
    public void prepareLayout() {
        messageView.setVisibility(TextUtils.isEmpty(messageView.getText()) ? View.GONE : View.VISIBLE);
    }

    /** text as HTML, in the dialog's accent colour. */
    public String highlight(String text) {
        return "<font color=\"#1F6AFF\">" + TextUtils.htmlEncode(text == null ? "" : text) + "</font>";
    }

    public static TextView createRow(Context context) {
        TextView row = new TextView(context);
        row.setPadding(0, 4, 0, 4);
        return row;
    }
}
