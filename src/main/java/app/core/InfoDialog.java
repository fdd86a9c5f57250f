package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

/**
 * The cleaner's detail dialog for one kind of trash: what it is (summary), what to do about it
 * (suggestion), its size and a link that lists its files.
 */
public class InfoDialog extends ConfirmDialog {
    public final TextView summaryView;
    public final TextView suggestionView;
    public final TextView sizeView;
    public final TextView filesLink;

    public InfoDialog(Context context, DialogInterface.OnDismissListener dismissListener) {
        super(context);
        summaryView = createRow(context);
        suggestionView = createRow(context);
        sizeView = createRow(context);
        filesLink = createRow(context);
        filesLink.setTextColor(0xFF1F6AFF);
        addRow(summaryView);
        addRow(suggestionView);
        addRow(sizeView);
        addRow(filesLink);
        setNegativeButton(android.R.string.cancel, null);
        setOnDismissListener(dismissListener);
    }

    public void setSummary(int summaryId) {
        summaryView.setText(summaryId);
        summaryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMessage(CharSequence message) {
        super.setMessage(message);
        summaryView.setVisibility(View.GONE);
    }

    public void setSuggestion(CharSequence suggestion) {
        suggestionView.setText(suggestion);
    }

    /** Shows text as a link to the files; with no listener it is plain text. */
    public void setFilesLink(CharSequence text, View.OnClickListener listener) {
        filesLink.setText(text);
        filesLink.setOnClickListener(listener);
        filesLink.setClickable(listener != null);
    }
}
