package app.core;

import android.content.Context;

/** A browser page with a floating action button whose click (ActionClickListener) runs the page's action. */
public abstract class ActionFabFragment extends AbstractHintFabFragment {
    public ActionFabFragment(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
    }

    public abstract void performAction();
}
