package caldevia;

import androidx.fragment.app.Fragment;

/** A list page whose adapter checks rows by path (BackgroundTask 5). */
public class CheckablePageHolder {
    /** Checks or unchecks the row of a path. */
    public interface CheckableAdapter {
        void setChecked(String path, boolean checked);
    }

    /** The page and its adapter. */
    public static class Page extends Fragment {
        public CheckableAdapter adapter;
    }

    public final Page fragment;

    public CheckablePageHolder(Page fragment) {
        this.fragment = fragment;
    }
}
