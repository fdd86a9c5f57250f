/*
 * Click handler that sends the main window to the video buckets gallery route, passing false
 * (no new window) as the second argument.
 */
package app.core;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final LeftMenuAdapter host;

    public GalleryClickListener(LeftMenuAdapter host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.activity.navigateTo("gallery://video/buckets/", false);
    }
}
