/*
 * Runs one of two actions on an editor tab, chosen by the mode fixed at construction. Mode 0 asks
 * the host NoteEditorActivity to save the tab's file by starting an in-package activity for a
 * result. Any other mode builds and shows a dialog listing the tab's file path, encoding,
 * character count and line count. Both branches read the tab's FileEncoding, so it must be set
 * before accept runs.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.caldevia.file.manager.R;

import java.io.File;

public final class NoteFileAction extends TypedConsumer {
    /**
     * 0 selects the save request; every other value selects the info dialog.
     */
    public final int mode;
    public final EditorTab owner;

    public NoteFileAction(EditorTab owner, int mode) {
        super(String.class);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        // Stays null when the tab has no backing file, and is still sent as the filePath extra in
        // that case.
        String path = null;
        EditorTab owner = this.owner;
        switch (this.mode) {
            case 0: {
                final String text = (String)obj;
                // The cast throws ClassCastException unless the tab's context is a
                // NoteEditorActivity.
                final NoteEditorActivity noteEditorActivity = (NoteEditorActivity)owner.context;
                final FileEncoding fileEncoding = owner.fileEncoding;
                final File file = fileEncoding.file;
                if (file != null) {
                    path = file.getPath();
                }
                final String encoding = fileEncoding.encoding;
                try {
                    // The action is prefixed with the running package name, and setPackage limits
                    // resolution to that same package, so only a component of this app can receive
                    // the intent.
                    final Intent intent = new Intent(noteEditorActivity.getPackageName() + ".action.SAVE_TO_FILE");
                    intent.setPackage(noteEditorActivity.getPackageName());
                    intent.putExtra("note_save", true);
                    intent.putExtra("fileEncoding", encoding);
                    intent.putExtra("filePath", path);
                    // The result comes back to the activity's onActivityResult under request code
                    // 3; a launch failure is only printed, never reported to the user.
                    noteEditorActivity.startActivityForResult(intent, 3);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            }
            default: {
                final String text = (String)obj;
                final Context context = owner.context;
                final DocumentInfoDialog infoDialog = new DocumentInfoDialog(context, 0);
                infoDialog.fileEncoding = owner.fileEncoding;
                infoDialog.text = text;
                final File file2 = infoDialog.fileEncoding.file;
                String path2;
                if (file2 == null) {
                    path2 = null;
                }
                else {
                    path2 = file2.getPath();
                }
                infoDialog.path = path2;
                // Each statistic view is looked up in the inflated layout and kept in one of the
                // dialog's ManagerHub slots.
                final View inflate = LayoutInflater.from(context).inflate(R.layout.gp, null);
                infoDialog.views = new ManagerHub(20, false);
                final TextView textView = (TextView)inflate.findViewById(R.id.path_textView);
                infoDialog.views.third = ((TextView)inflate.findViewById(R.id.encoding_textView));
                infoDialog.views.first = ((TextView)inflate.findViewById(R.id.word_count_textView));
                infoDialog.views.fourth = ((TextView)inflate.findViewById(R.id.char_count_textView));
                infoDialog.views.second = ((TextView)inflate.findViewById(R.id.line_count_textView));
                final String currentPath = infoDialog.path;
                String shownPath;
                if (currentPath == null) {
                    shownPath = "";
                }
                else {
                    shownPath = currentPath;
                }
                // A missing path is shown as an empty string rather than the text null.
                textView.setText(context.getString(R.string.rp, shownPath));
                ((TextView)infoDialog.views.fourth).setText(context.getString(R.string.q4, infoDialog.text.length()));
                ((TextView)infoDialog.views.third).setText(context.getString(R.string.qq, infoDialog.fileEncoding.encoding));
                ((TextView)infoDialog.views.second).setText(context.getString(R.string.rb, infoDialog.fileEncoding.lineCount));
                ((TextView)infoDialog.views.first).setText(context.getString(R.string.rr));
                final PlainDialogBuilder builder = new PlainDialogBuilder(context);
                builder.setTitle(R.string.qj);
                builder.customView = inflate;
                builder.setButtonText(R.string.q6);
                // show may return null, and in that case no dismiss listener is set and no
                // background thread starts.
                final Dialog createdDialog = builder.show();
                infoDialog.dialog = createdDialog;
                if (createdDialog != null) {
                    createdDialog.setOnDismissListener(new DialogDismissListener(infoDialog, 1));
                    final Dialog dialog = infoDialog.dialog;
                    // Taps outside the dialog are ignored, while the back key still dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(true);
                    new Thread(new MultiItemCallback(infoDialog, 7)).start();
                }
                return;
            }
        }
    }
}
