/*
 * Shows one gallery item as a still or GIF image, with a PlayerView that can cover it for motion
 * playback. onViewCreated must run before onSetup, because onSetup reads imageContainer
 * without checking it. onSetup resets the container to its progress state and queues two
 * PreviewLoadTask jobs. setMediaVisible switches between the image views and the player. The
 * player is paused in onPause, restarted in onResume and released in onDestroyView, and each of
 * these skips the work when it is null.
 */
package app.core;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.ui.view.AceGalleryImageViewContainer;
import com.caldevia.file.manager.R;

public class ImagePreviewFragment extends BaseFragment {

    public PreviewMedia loadTask;

    public AceGalleryImageViewContainer imageContainer;

    public ExoPlayer player;
    public PlayerView playerView;

    public GalleryItem mediaItem;
    public Uri mediaUri;

    /**
     * Hides the image views by making them transparent rather than GONE, so the layout keeps its
     * place. Each side is null-checked, because this can run before initViews or after the view is
     * destroyed.
     */
    public static void setMediaVisible(ImagePreviewFragment imagePreviewFragment, boolean showVideoPlayer) {
        if (showVideoPlayer) {
            if (imagePreviewFragment.imageContainer != null) {

                imagePreviewFragment.imageContainer.getImageView().setAlpha(0f);
                imagePreviewFragment.imageContainer.getGifImageView().setAlpha(0f);
                // Prevent interaction with the image view when hidden
                imagePreviewFragment.imageContainer.getImageView().setEnabled(false);
                imagePreviewFragment.imageContainer.getGifImageView().setEnabled(false);
            }
            if (imagePreviewFragment.playerView != null) {
                imagePreviewFragment.playerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (imagePreviewFragment.imageContainer != null) {
                imagePreviewFragment.imageContainer.getImageView().setAlpha(1f);
                imagePreviewFragment.imageContainer.getGifImageView().setAlpha(1f);
                imagePreviewFragment.imageContainer.getImageView().setEnabled(true);
                imagePreviewFragment.imageContainer.getGifImageView().setEnabled(true);
            }
            if (imagePreviewFragment.playerView != null) {
                // INVISIBLE keeps the player's layout space, unlike the GONE set in onDestroyView.
                imagePreviewFragment.playerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each tap steps through the UI: an open menu is hidden first, then visible chrome is hidden,
     * and otherwise chrome is shown and its auto-hide is scheduled. Nothing happens when the host
     * is not AceImageActivity or is paused.
     */
    public final void handleActivityAction() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AceImageActivity)) return;
        AceImageActivity imageActivity = (AceImageActivity) activity;
        if (imageActivity.paused) return;
        if (AceImageActivity.isMenuVisible(imageActivity.menuScrollView)) {
            imageActivity.hideMenu(imageActivity.menuScrollView);
        } else if (imageActivity.chromeVisible) {
            imageActivity.hideImageChrome();
        } else {
            imageActivity.showChrome();
            imageActivity.scheduleAutoHide();
        }
    }

    /**
     * Does nothing unless a player exists and the motion-photo auto-play preference is on.
     */
    public final void restartPlayer() {
        if (player == null) return;
        if (PrefsManager.getInstance().isMotionPhotoAutoPlay()) {
            // Seek back to the start and resume playback
            player.seekTo(0);
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fx;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The player is stopped before release and then set to null, so later onPause or
        // restartPlayer calls skip it.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        // Detach and hide the PlayerView
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setVisibility(View.GONE);
        }
        // Clears per-view state so that a recreated view starts a fresh load.
        loadTask = null;
        mediaUri = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // Pauses without releasing, so onResume can restart the same player.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        restartPlayer();
    }

    @Override
    public final void onSetup() {
        // The fields are copied into locals, so the whole method works on one consistent item and
        // container.
        GalleryItem mediaItem = this.mediaItem;
        AceGalleryImageViewContainer imageContainer = this.imageContainer;
        if (mediaItem == null) {
            imageContainer.showError("unknow");
            return;
        }
        imageContainer.getClass();
        // The tag key is per path, so the progress UI is reset only the first time a given item
        // loads. Later calls with the same path keep the current views but still queue both tasks.
        String taskKey = "load-progress::" + mediaItem.getPath();
        if (!CommonUtils.isEqualValue(taskKey, imageContainer.getTag())) {
            // Show only the progress view while loading
            AceGalleryImageViewContainer.changeVisibility(imageContainer.imageLayout, View.GONE);
            AceGalleryImageViewContainer.changeVisibility(imageContainer.gifLayout, View.GONE);
            AceGalleryImageViewContainer.changeVisibility(imageContainer.progressView, View.VISIBLE);
            AceGalleryImageViewContainer.changeVisibility(imageContainer.errorView, View.GONE);
            TextView messageView = imageContainer.progressView.findViewById(R.id.message);
            if (messageView != null) {
                messageView.setText(PathUtils.toDisplayPath(mediaItem.getPath()));
            }
            imageContainer.setTag(taskKey);
        }
        // Both tasks are queued on every call, whether or not the tag already matched.
        AppExecutors.execute(new PreviewLoadTask(this, 0));
        AppExecutors.execute(new PreviewLoadTask(this, 1));
    }

    @Override
    public final void onViewCreated(View root) {
        imageContainer = root.findViewById(R.id.image_view_container);
        imageContainer.getImageView().setOnClickListener(new ImageClickListener(this));
        imageContainer.getGifImageView().setOnClickListener(new GifClickListener(this));
        imageContainer.getImageView().setOnLongClickListener(new LongClickHandler(this, 1));
        // Only the static image view gets the long-click and touch handlers, while the GIF view
        // gets just a click listener.
        imageContainer.getImageView().setOnTouchListener(new TouchHandler(3));
    }
}
