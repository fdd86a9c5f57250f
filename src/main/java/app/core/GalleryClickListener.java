/*
 * Click handler that sends the main window to the video buckets gallery route, passing false
 * (no new window) as the second argument.
 */
package app.core;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final com.vallenix.fileexplorer.MainActivity host;

    public GalleryClickListener(com.vallenix.fileexplorer.MainActivity host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.navigateTo("gallery://video/buckets/", false);
    }
}
