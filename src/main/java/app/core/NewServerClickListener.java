package app.core;

import android.view.View;

/** The "new" button of a server page's add menu: the server dialog, empty, which reloads the window once saved. */
public final class NewServerClickListener implements View.OnClickListener {
    public final ActivityResultSink page;

    public NewServerClickListener(ActivityResultSink page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        ServerEditDialog dialog = new ServerEditDialog(0);
        dialog.listener = new ServerDialogCallback(dialog, 8);
        dialog.activity = page.context;
        dialog.initViews();
        dialog.setupButtons();
    }
}
