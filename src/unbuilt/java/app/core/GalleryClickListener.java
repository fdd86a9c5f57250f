/*
 * Click handler that sends the host's navigator to the video buckets gallery route, passing false
 * as the second argument.
 */
package app.core;

import android.view.View;

public final class GalleryClickListener implements View.OnClickListener {
    public final BookmarkHost host;

    public GalleryClickListener(BookmarkHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        host.navigator.navigate("gallery://video/buckets/", false);
    }
}
