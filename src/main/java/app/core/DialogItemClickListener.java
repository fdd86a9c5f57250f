/*
 * Handles a click on an encoding list row. It records the row as selected, dismisses the
 * controller's dialog and reloads the editor tab's file with the chosen encoding.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import java.io.File;

public final class DialogItemClickListener implements View.OnClickListener {
    public final EncodingListView owner;

    public DialogItemClickListener(EncodingListView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Each row view must carry its Integer position as its tag.
        int position = (Integer) view.getTag();
        EncodingListView owner = this.owner;
        owner.selectedIndex = position;
        EncodingDialogController controller = (EncodingDialogController) owner.callbackHolder.target;
        Dialog dialog = controller.dialog;
        // If the dialog is null, nothing is dismissed or reloaded, but the selection is still
        // recorded.
        if (dialog != null) {
            dialog.dismiss();
            FileEncoding encoding = ((EditorTab) ((AccessibilityHolder) controller.owner).content).fileEncoding;
            if (encoding != null) {
                File file = encoding.file;
                String label = encoding.label;
                // The row position is shifted down by one, so row 0 passes -1 and row 3 passes 2.
                encoding.reload(file, label, position - 1);
            }
        }
    }
}
