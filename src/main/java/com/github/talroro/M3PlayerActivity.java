package com.github.talroro;

import android.app.PictureInPictureParams;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.caldevia.file.manager.R;
import com.github.talroro.gesture.youtube.M3YouTubeOverlay;
import com.github.talroro.handler.ListViewType;
import com.github.talroro.handler.M3NaviButtonHandler;
import com.github.talroro.handler.M3PlayListHandler;
import com.github.talroro.handler.MediaInfoItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.core.ActivityBackPressedCallback;
import app.core.AudioPlayerState;
import app.core.DialogCallback;
import app.core.HistoryManager;
import app.core.MediaEventListener;
import app.core.PlayerController;
import app.core.PlayerMenuClickListener;
import app.core.PlayerTabsFragment;
import app.core.Playlist;
import app.core.PlaylistEntry;

/**
 * The built-in video player: plays the file or address it is started with (intent data) on ExoPlayer.
 * Its controls go back, play or pause, and go on through the list; its menu (PlayerMenuClickListener)
 * holds the track lists, media info, settings and sharing.
 */
public class M3PlayerActivity extends AppCompatActivity implements Player.Listener {
    private static final int REQUEST_SUBTITLE = 201;
    public static AudioPlayerState playerState;
    public static PlayerController controller;
    public static ExoPlayer player;
    /** Set by a tap on play. */
    public static boolean playPressed;
    public M3PlayerSettings settings;
    public M3PlayerViewModel viewModel;
    /** The rows of the media info page, filled when the tracks are known. */
    public final AtomicReference<List<MediaInfoItem>> mediaInfoStore = new AtomicReference<>(Collections.emptyList());
    public final Controls controls = new Controls();
    public TextView extractorView;
    /** Cleared by a back press that leaves the player, so playback stops with the screen. */
    public boolean keepPlaying = true;
    public View controlsView;
    public View overlayView;
    /** The player this screen built; it is released with this screen. */
    private ExoPlayer ownPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m3_player);
        overlayView = findViewById(R.id.m3_overlay);
        controlsView = findViewById(R.id.m3_controls);
        Uri uri = getIntent().getData();
        settings = new M3PlayerSettings(this);
        settings.mediaUri = uri;
        viewModel = new ViewModelProvider(this).get(M3PlayerViewModel.class);
        if (settings.recordHistory && uri != null && "file".equals(uri.getScheme())) {
            HistoryManager.getInstance().visit(uri.getPath());
        }
        Playlist playlist = new Playlist();
        if (uri != null) {
            String type = getIntent().getType();
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            playlist.items.add(new PlaylistEntry(new PlaylistEntry.Media(path, uri.getLastPathSegment(), type != null && type.startsWith("audio") ? 1 : 2)));
        }
        if (M3PlayerActivity.player != null) {
            M3PlayerActivity.player.pause();
        }
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        ownPlayer = player;
        M3PlayerActivity.player = player;
        player.setPauseAtEndOfMediaItems(!settings.autoPlay);
        player.addListener(this);
        playerState = new AudioPlayerState(this, new ListenerSet<>(getMainLooper(), Clock.DEFAULT, (listener, flags) -> listener.onEvents(player, new androidx.media3.common.Player.Events(flags))), new MediaEventListener(Clock.DEFAULT));
        playerState.playlist = playlist;
        controller = new PlayerController(player, playlist);
        PlayerView playerView = findViewById(R.id.m3_player_view);
        playerView.setUseController(false);
        playerView.setPlayer(player);
        ((M3YouTubeOverlay) findViewById(R.id.m3_youtube_overlay)).listener = new DialogCallback(this, 0);
        extractorView = findViewById(R.id.m3_extractor);
        M3PlayListHandler playListHandler = new M3PlayListHandler(player);
        M3NaviButtonHandler buttons = new M3NaviButtonHandler(this, playListHandler, findViewById(R.id.m3_prev),
                findViewById(R.id.m3_play_pause), findViewById(R.id.m3_next), extractorView);
        buttons.attachPlayer(player);
        buttons.attachPlayList(playListHandler);
        buttons.observePlayList(playListHandler);
        findViewById(R.id.m3_more).setOnClickListener(new PlayerMenuClickListener(this));
        findViewById(R.id.m3_list).setOnClickListener(v -> new PlayerTabsFragment().show(getSupportFragmentManager(), "m3_tabs"));
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 13));
        player.play();
    }

    /** The menu may offer the list once it has entries, the media info once the tracks are known. */
    @Override
    public void onEvents(Player player, Player.Events events) {
        if (events.contains(Player.EVENT_TIMELINE_CHANGED)) {
            viewModel.playListEnabled.setValue(player.getMediaItemCount() > 0);
        }
        if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
            List<MediaInfoItem> items = collectMediaInfo(player.getCurrentTracks());
            mediaInfoStore.set(items);
            viewModel.mediaInfoEnabled.setValue(!player.getCurrentTracks().isEmpty());
        }
    }

    private List<MediaInfoItem> collectMediaInfo(Tracks tracks) {
        ArrayList<MediaInfoItem> items = new ArrayList<>();
        String title = settings.mediaUri == null ? null : settings.mediaUri.getLastPathSegment();
        items.add(new MediaInfoItem(ListViewType.TITLE, title, null));
        if (player.getDuration() != C.TIME_UNSET) {
            items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_duration), Util.getStringForTime(new StringBuilder(), new Formatter(), player.getDuration())));
        }
        for (Tracks.Group group : tracks.getGroups()) {
            Format format = group.getMediaTrackGroup().getFormat(0);
            if (format.containerMimeType != null) {
                extractorView.setText(format.containerMimeType.substring(format.containerMimeType.indexOf('/') + 1).toUpperCase(Locale.ROOT));
            }
            items.add(new MediaInfoItem(ListViewType.DIVIDER, null, null));
            items.add(new MediaInfoItem(ListViewType.TITLE, getString(group.getType() == C.TRACK_TYPE_VIDEO ? R.string.m3_tab_video
                    : group.getType() == C.TRACK_TYPE_AUDIO ? R.string.m3_tab_audio : R.string.m3_tab_subtitle), null));
            items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_format), format.codecs != null ? format.codecs : format.sampleMimeType));
            if (format.width != Format.NO_VALUE) {
                items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_resolution), format.width + " × " + format.height));
            }
            if (format.frameRate != Format.NO_VALUE) {
                items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_frame_rate), String.format(Locale.ROOT, "%.2f", format.frameRate)));
            }
            if (format.channelCount != Format.NO_VALUE) {
                items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_channels), String.valueOf(format.channelCount)));
                items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_sample_rate), format.sampleRate + " Hz"));
            }
            if (format.language != null && !"und".equals(format.language)) {
                items.add(new MediaInfoItem(ListViewType.INFO, getString(R.string.m3_info_language), format.language));
            }
        }
        return items;
    }

    /** The menu's close row: playback ends with the screen. */
    public void closePlayer() {
        keepPlaying = false;
        finish();
    }

    /** Asks for a subtitle file, which onActivityResult adds to the playing entry. */
    public void importLocalSubtitle() {
        launchForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_SUBTITLE);
    }

    /** Another screen opens over the player: it pauses. */
    public void prepareToLeave() {
        player.pause();
    }

    public void launchForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaItem item = player.getCurrentMediaItem();
        if (requestCode != REQUEST_SUBTITLE || resultCode != RESULT_OK || data == null || data.getData() == null || item == null) {
            return;
        }
        String name = String.valueOf(data.getData().getLastPathSegment()).toLowerCase(Locale.ROOT);
        String type = name.endsWith(".vtt") ? MimeTypes.TEXT_VTT : name.endsWith(".ass") || name.endsWith(".ssa") ? MimeTypes.TEXT_SSA
                : name.endsWith(".ttml") || name.endsWith(".xml") ? MimeTypes.APPLICATION_TTML : MimeTypes.APPLICATION_SUBRIP;
        MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(data.getData())
                .setMimeType(type).setSelectionFlags(C.SELECTION_FLAG_DEFAULT).build();
        long position = player.getCurrentPosition();
        int index = player.getCurrentMediaItemIndex();
        // A new entry in place of the old one: the player builds its source again, with the subtitle.
        player.addMediaItem(index + 1, item.buildUpon().setSubtitleConfigurations(Collections.singletonList(subtitle)).build());
        player.removeMediaItem(index);
        player.seekTo(index, position);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (settings.autoPip && player.isPlaying()) {
            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        }
    }

    /** The controls on the picture: a pause keeps them shown. */
    public final class Controls {
        public void onPlayPaused() {
            controlsView.animate().cancel();
            controlsView.setAlpha(1.0f);
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    /** A tap on the picture shows the controls, or hides them when shown. */
    public void toggleControls() {
        boolean show = overlayView.getVisibility() != View.VISIBLE;
        controlsView.setAlpha(1.0f);
        overlayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** True when the press only hid the controls. */
    public boolean handleBackPress() {
        if (overlayView.getVisibility() != View.VISIBLE) {
            return false;
        }
        overlayView.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!keepPlaying && controller != null) {
            controller.player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ownPlayer != null) {
            ownPlayer.release();
        }
        if (controller != null && player == ownPlayer) {
            controller = null;
            playerState = null;
            player = null;
        }
    }
}
