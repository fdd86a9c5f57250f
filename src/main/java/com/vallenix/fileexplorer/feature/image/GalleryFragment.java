/*
 * Shows one gallery item as a still image and, for a MotionPhotoItem with a source that is
 * available, as a short video played over that image. The item must be set through setGalleryItem
 * before initData runs; that method binds the item, then resolves the image URI and prepares
 * the player on background threads, each posting its view work back to the UI thread. The player
 * lives from initPlayer until onDestroyView, starts on resume when auto-play is on and pauses on
 * pause, while PlayerListener swaps which of image and video is visible as playback starts, ends
 * or fails.
 */
package com.vallenix.fileexplorer.feature.image;

import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.vallenix.fileexplorer.base.AbsBaseFragment;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.ui.view.AceGalleryImageViewContainer;
import com.caldevia.file.manager.R;

import app.core.GalleryItem;
import app.core.PrefsManager;
import app.core.AppExecutors;
import app.core.UriResolver;
import caldevia.MotionPhotoItem;

public class GalleryFragment extends AbsBaseFragment {

    private PlayerView playerView;
    private ExoPlayer player;
    /**
     * Cached MediaItem and its URI, reused while the URI stays the same and cleared in
     * onDestroyView.
     */
    private MediaItem mediaItem;
    private Uri mediaUri;

    private AceGalleryImageViewContainer imageContainer;

    private GalleryItem galleryItem;

    private MediaItem buildMediaItem(Uri uri) {
        // Rebuilds only when nothing is cached or the URI differs, so repeated calls with an equal
        // URI return the same instance.
        if (mediaItem == null || mediaUri == null || !mediaUri.equals(uri)) {
            mediaUri = uri;
            mediaItem = new MediaItem.Builder()
                    .setUri(uri)
                    .build();
        }
        return mediaItem;
    }

    private void maybePreparePlayer() {
        // Runs on a background thread, so the fragment may already be detached.
        if (getContext() == null) {
            return;
        }
        if (!(galleryItem instanceof MotionPhotoItem)) {
            return;
        }
        if (((MotionPhotoItem) galleryItem).source == null || !galleryItem.isAvailable()) {
            return;
        }
        Uri videoUri = UriResolver.resolve(galleryItem);
        if (videoUri == null) {
            return;
        }
        // Player setup touches views, so it is posted back to the UI thread.
        AppExecutors.runOnUiThread(() -> initPlayer(videoUri));
    }

    private void loadImageById() {
        imageContainer.loadPath(galleryItem.getPath());
    }

    private void loadImageByUri(Uri imageUri) {
        imageContainer.loadUri(galleryItem, imageUri);
    }

    private void loadImageOrFallback() {
        Uri imageUri = UriResolver.resolve(galleryItem);
        if (imageUri == null) {
            // Without a resolvable URI the image is loaded from the item's path instead.
            AppExecutors.runOnUiThread(this::loadImageById);
        } else {
            AppExecutors.runOnUiThread(() -> loadImageByUri(imageUri));
        }
    }

    private void initPlayer(Uri uri) {
        View view = getView();
        // The view may be gone by the time this posted task runs.
        if (view == null) {
            return;
        }

        playerView = view.findViewById(R.id.motion_photo_player_view);
        player = new ExoPlayer.Builder(getContext()).build();
        player.addListener(new PlayerListener());
        playerView.setPlayer(player);
        player.setMediaItem(buildMediaItem(uri));
        player.prepare();
        // If the fragment is already resumed, onResume ran while player was still null, so
        // playback starts here; otherwise onResume starts it later.
        if (isResumed()) {
            startPlayback();
        }
    }

    private void onImageClick(View v) {
        toggleActivityBars();
    }

    private void onGifClick(View v) {
        toggleActivityBars();
    }

    private boolean onImageLongClick(View v) {
        // Returns false when no player exists, leaving the long click unconsumed.
        return replayVideo();
    }

    private void toggleActivityBars() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AceImageActivity) {
            ((AceImageActivity) activity).toggleBars();
        }
    }

    private boolean replayVideo() {
        if (playerView == null || player == null) {
            return false;
        }
        // Unlike startPlayback, this ignores the auto-play preference.
        player.seekTo(0);
        player.setPlayWhenReady(true);
        return true;
    }

    private class PlayerListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Covers callbacks arriving after onDestroyView has cleared player; the still image is
            // shown again.
            if (player == null) {
                updateMediaVisibility(false);
                return;
            }
            if (playbackState == Player.STATE_ENDED) {
                // Rewinds and stops at the end so the still image returns and a long click can
                // replay from the start.
                player.seekTo(0);
                player.setPlayWhenReady(false);
                updateMediaVisibility(false);
            } else if (playbackState == Player.STATE_READY && player.getPlayWhenReady()) {
                updateMediaVisibility(true);
            }
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            updateMediaVisibility(false);
        }
    }

    // While the video plays, the still image is hidden and disabled.
    private void updateMediaVisibility(boolean isPlaying) {
        if (isPlaying) {
            if (imageContainer != null) {
                // Alpha rather than visibility hides the images, so the container keeps its
                // layout; disabling them keeps their click listeners from firing over the video.
                imageContainer.getImageView().setAlpha(0f);
                imageContainer.getGifImageView().setAlpha(0f);
                imageContainer.getImageView().setEnabled(false);
                imageContainer.getGifImageView().setEnabled(false);
            }
            if (playerView != null) {
                playerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageContainer != null) {
                imageContainer.getImageView().setAlpha(1f);
                imageContainer.getGifImageView().setAlpha(1f);
                imageContainer.getImageView().setEnabled(true);
                imageContainer.getGifImageView().setEnabled(true);
            }
            if (playerView != null) {
                playerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int layoutResId() {
        return R.layout.gy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Relies on initViews having set imageContainer. With no item, the fixed path is loaded
        // and neither background task is started.
        if (galleryItem == null) {
            imageContainer.loadPath("unknow");
            return;
        }

        imageContainer.bindItem(galleryItem);
        AppExecutors.runInBackground(this::loadImageOrFallback);
        AppExecutors.runInBackground(this::maybePreparePlayer);
    }

    @Override
    public void initViews(View rootView) {
        imageContainer = rootView.findViewById(R.id.image_view_container);
        imageContainer.getImageView().setOnClickListener(this::onImageClick);
        imageContainer.getGifImageView().setOnClickListener(this::onGifClick);
        imageContainer.getImageView().setOnLongClickListener(this::onImageLongClick);
        imageContainer.getImageView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event to the view's normal click and long-click
                // handling.
                return false;
            }
        });
    }

    public void refreshImage() {
        if (imageContainer != null) {
            imageContainer.refresh();
        }
    }

    public void setGalleryItem(GalleryItem item) {
        // Must be called before initData; GalleryAdapter.createFragment calls it right after
        // construction.
        this.galleryItem = item;
    }

    public void startPlayback() {
        if (player == null) {
            return;
        }
        if (PrefsManager.getInstance().isMotionPhotoAutoPlay()) {
            // Each resume restarts the video from the beginning, and only when auto-play is
            // enabled.
            player.seekTo(0);
            player.setPlayWhenReady(true);
        }
    }

    public void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (player != null) {
            player.stop();
            player.release();
            // Nulling player makes startPlayback, pausePlayback, replayVideo and the listener
            // treat the player as gone.
            player = null;
        }

        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setVisibility(View.GONE);
        }
        // Cleared so a recreated view builds a fresh MediaItem.
        mediaItem = null;
        mediaUri = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();
        startPlayback();
    }
}
