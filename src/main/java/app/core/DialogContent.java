package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/** The content of a dialog page: its layout (getLayoutRes), inflated once into view. */
public abstract class DialogContent {
    public final Context context;
    public View view;

    protected DialogContent(Context context) {
        this.context = context;
    }

    public abstract int getLayoutRes();

    public View getView() {
        if (this.view == null) {
            this.view = LayoutInflater.from(this.context).inflate(getLayoutRes(), null);
        }
        return this.view;
    }
}
