package app.core;

import android.view.View;

/**
 * The "load more" footer of a file-list page: loads the folder's next page of entries.
 */
public final class FooterClickListener implements View.OnClickListener {
    public final ActivityResultSink sink;

    public FooterClickListener(ActivityResultSink sink) {
        this.sink = sink;
    }

    @Override
    public void onClick(View v) {
        sink.extras.put("load_more", Boolean.TRUE);
        sink.loadOnUiThread(false, true);
    }
}
