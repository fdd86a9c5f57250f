package app.core;

import android.content.Context;
import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    public final DialogHolder menuHolder;

    public DetailsClickListener(DialogHolder dialogHolder) {
        this.menuHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder dialogHolder = this.menuHolder;
        // Dismisses the menu dialog first, then shows the details of the item.
        dialogHolder.dialog.dismiss();
        FileItem fileInfo = (FileItem) dialogHolder.item;
        Context context = dialogHolder.context;
        // The details are shown from the dialog holder's context.
        new PropertiesDialog(context, fileInfo).show();
    }
}
