package app.core;

import android.net.Uri;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.ui.view.AceGalleryImageViewContainer;

import caldevia.MotionPhotoItem;

/**
 * An ImagePreviewFragment page's background load: kind 0 loads its image (by uri, else by path) and shows it in
 * place of the progress view; kind 1 prepares the player of a motion photo's video.
 */
public final class PreviewLoadTask implements Runnable {
    public final ImagePreviewFragment fragment;
    public final int kind;

    public PreviewLoadTask(ImagePreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        GalleryItem item = fragment.mediaItem;
        if (kind == 0) {
            Uri uri = UriResolver.resolve(item);
            AppExecutors.runOnUiThread(() -> {
                AceGalleryImageViewContainer container = fragment.imageContainer;
                if (uri == null) {
                    container.loadPath(item.getPath());
                } else {
                    container.loadUri(item, uri);
                }
                AceGalleryImageViewContainer.changeVisibility(container.progressView, View.GONE);
                AceGalleryImageViewContainer.changeVisibility(container.imageLayout, View.VISIBLE);
                AceGalleryImageViewContainer.changeVisibility(container.gifLayout, View.VISIBLE);
            });
            return;
        }
        if (!(item instanceof MotionPhotoItem) || ((MotionPhotoItem) item).source == null || !item.isAvailable()) {
            return;
        }
        Uri video = UriResolver.resolve(item);
        AppExecutors.runOnUiThread(() -> {
            View root = fragment.getView();
            if (video == null || root == null || root.findViewById(R.id.motion_photo_player_view) == null) {
                return;
            }
            fragment.playerView = root.findViewById(R.id.motion_photo_player_view);
            fragment.player = new ExoPlayer.Builder(root.getContext()).build();
            fragment.playerView.setPlayer(fragment.player);
            fragment.player.setMediaItem(MediaItem.fromUri(video));
            fragment.player.prepare();
            fragment.mediaUri = video;
            fragment.restartPlayer();
        });
    }
}
