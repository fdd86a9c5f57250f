/*
 * Opens a dialog that can't be dismissed by back or outside taps, where the user enters a download
 * link and a name. The two EditText fields and the context are stored in a MultiRoleHolder. That
 * holder is handed to the positive button's ContinuationTask, so the fields are read only when
 * that button is pressed.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.vallenix.fileexplorer.feature.download.AceDownloadActivity;
import com.caldevia.file.manager.R;

public final class AddDownloadClickListener implements View.OnClickListener {
    public final AceDownloadActivity activity;

    public AddDownloadClickListener(AceDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The holder's slots are filled in this order: first is the link field, second the name
        // field, third the context.
        MultiRoleHolder holder = new MultiRoleHolder(26);
        Context context = this.activity;
        holder.third = context;

        MaterialDialog dialogBuilder = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        // With cancelable(false), only the two buttons close the dialog.
        dialogBuilder.cancelable(false);
        dialogBuilder.title(R.string.af, null);

        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.k5, null);
        DialogCustomViewExtKt.customView(dialogBuilder, null, dialogView, false, false, true, false);
        // The converted value is discarded, so this call has no effect on the dialog.
        DisplayUtil.dpToPx(context, 6.0F);

        EditText editDlLink = (EditText) dialogView.findViewById(R.id.edit_dl_link);
        holder.first = editDlLink;
        if (CommonUtils.isNotEmpty(null)) {
            editDlLink.setText(null);
        }
        editDlLink.setBackgroundResource(R.drawable.j8);

        EditText editDlName = (EditText) dialogView.findViewById(R.id.edit_dl_name);
        holder.second = editDlName;
        editDlName.setBackgroundResource(R.drawable.j8);

        dialogBuilder.negativeButton(null, context.getText(R.string.ii), null);
        // The positive button reuses the title's string R.string.af as its label.
        dialogBuilder.positiveButton(null, context.getText(R.string.af), new ContinuationTask(20, holder, context));

        // It is set before show() so the keyboard opens together with the dialog.
        dialogBuilder.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialogBuilder.show();
    }
}
