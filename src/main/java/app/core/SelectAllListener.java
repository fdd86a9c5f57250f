package app.core;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

/** Selects the page's whole text (the select-all button of a text selection's action mode). */
public final class SelectAllListener implements View.OnClickListener {
    public final EditorTab host;
    public final ImageView icon;
    public final Resources res;

    public SelectAllListener(EditorTab host, ImageView icon, Resources res) {
        this.host = host;
        this.icon = icon;
        this.res = res;
    }

    @Override
    public void onClick(View view) {
        CutListener.call(host, "selectAll");
    }
}
