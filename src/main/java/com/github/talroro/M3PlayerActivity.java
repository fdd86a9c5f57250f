package com.github.talroro;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.caldevia.file.manager.R;
import com.github.talroro.gesture.youtube.M3YouTubeOverlay;

import app.core.ActivityBackPressedCallback;
import app.core.AudioPlayerState;
import app.core.DialogCallback;
import app.core.MediaEventListener;
import app.core.PlayerController;
import app.core.PlayerTabsFragment;
import app.core.Playlist;
import app.core.PlaylistEntry;

/** The built-in video player: plays the file or address it is started with (intent data) on ExoPlayer. */
public class M3PlayerActivity extends AppCompatActivity {
    public static AudioPlayerState playerState;
    public static PlayerController controller;
    /** Cleared by a back press that leaves the player, so playback stops with the screen. */
    public boolean keepPlaying = true;
    public View controlsView;
    public View overlayView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m3_player);
        overlayView = findViewById(R.id.m3_overlay);
        controlsView = findViewById(R.id.m3_controls);
        Uri uri = getIntent().getData();
        Playlist playlist = new Playlist();
        if (uri != null) {
            String type = getIntent().getType();
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            playlist.items.add(new PlaylistEntry(new PlaylistEntry.Media(path, uri.getLastPathSegment(), type != null && type.startsWith("audio") ? 1 : 2)));
        }
        ExoPlayer player = new ExoPlayer.Builder(this).build();
        playerState = new AudioPlayerState(this, new ListenerSet<>(getMainLooper(), Clock.DEFAULT, (listener, flags) -> listener.onEvents(player, new androidx.media3.common.Player.Events(flags))), new MediaEventListener(Clock.DEFAULT));
        playerState.playlist = playlist;
        controller = new PlayerController(player, playlist);
        PlayerView playerView = findViewById(R.id.m3_player_view);
        playerView.setUseController(false);
        playerView.setPlayer(player);
        ((M3YouTubeOverlay) findViewById(R.id.m3_youtube_overlay)).listener = new DialogCallback(this, 0);
        findViewById(R.id.m3_play_pause).setOnClickListener(v -> controller.togglePlay());
        findViewById(R.id.m3_list).setOnClickListener(v -> new PlayerTabsFragment().show(getSupportFragmentManager(), "m3_tabs"));
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 13));
        player.play();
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
        if (controller != null) {
            controller.player.release();
            controller = null;
            playerState = null;
        }
    }
}
