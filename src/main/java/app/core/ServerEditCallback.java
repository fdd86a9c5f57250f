package app.core;

import android.widget.CompoundButton;
import android.widget.EditText;

import java.util.List;

/**
 * Kind 8: the server login form's "anonymous" box; checked, the user name and password fields
 * are off. Kind 23: the recent-files page receives the file types chosen in its filter.
 */
public final class ServerEditCallback implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ServerEditCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (this.kind == 8) {
            ServerEditDialog dialog = (ServerEditDialog) this.target;
            ((EditText) dialog.edgePath).setEnabled(!isChecked);
            ((EditText) dialog.pendingRemovals).setEnabled(!isChecked);
        }
    }

    public final void onItemsChosen(List chosen) {
        if (this.kind == 23) {
            ((RecentFilesTab) this.target).onFileTypesSelected(chosen);
        }
    }
}
