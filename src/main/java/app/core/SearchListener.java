package app.core;

import android.view.View;

/** Opens the find/replace bar on the page (a text selection's action mode). */
public final class SearchListener implements View.OnClickListener {
    public final EditorTab host;

    public SearchListener(EditorTab host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        new caldevia.FindReplaceBar(host.context, host).show();
    }
}
