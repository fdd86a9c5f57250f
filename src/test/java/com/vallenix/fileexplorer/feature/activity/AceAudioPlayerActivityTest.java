package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A playlist tapped in a file list plays its songs through the playback service and its controls. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class AceAudioPlayerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier condition) {
        // The page waits a second of real time while a song is prepared (ItemBridge.onPreparing).
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(1);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void tappedPlaylistPlaysItsSongs() throws Exception {
        File dir = MediaViewers.folder("Music");
        for (String song : new String[]{"a.mp3", "b.mp3"}) {
            Files.write(new File(dir, song).toPath(), new byte[4096]);
            // Robolectric's MediaPlayer plays what it is told a source holds: a minute of sound.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(dir, song).getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        Files.write(new File(dir, "list.m3u").toPath(), "#EXTM3U\na.mp3\nb.mp3\n".getBytes());
        // The system creates the service the page binds to.
        AceAudioPlayerService service = Robolectric.buildService(AceAudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AceAudioPlayerService.class), service.onBind(null));

        AceAudioPlayerActivity player = (AceAudioPlayerActivity) MediaViewers.open(MediaViewers.tapInFileList(dir, 2));
        await(() -> service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(2, service.playlist.getItemCount());
        assertEquals(new File(dir, "a.mp3").getPath(), service.playlist.getCurrentItem().path);
        idle(3);
        assertEquals("a.mp3", player.artistNameView.getText().toString());
        // The list panel opens from its button, not with the player (no Rename beside Save for the unsaved list).
        assertFalse(player.playListView.renameButton.isShown());
        MediaViewers.screenshot(player.getWindow().getDecorView(), "audio-player");

        player.findViewById(R.id.btn_play_next).performClick();
        await(() -> service.playlist.getPosition() == 1 && service.isPrepared && service.mediaPlayer != null && service.mediaPlayer.isPlaying());
        assertEquals(new File(dir, "b.mp3").getPath(), service.playlist.getCurrentItem().path);

        // The notification's play button pauses; its previous button goes back to the first song.
        app.sendBroadcast(new Intent("com.frames.action.audio.control.play"));
        idle(1);
        assertTrue(service.isPausedByUser);
        app.sendBroadcast(new Intent("com.frames.action.audio.control.preview"));
        await(() -> service.playlist.getPosition() == 0);

        player.findViewById(R.id.btn_play_list).performClick();
        idle(2);
        TextView listName = player.findViewById(R.id.tv_songlist_name);
        assertEquals(player.getString(R.string.pe), listName.getText().toString());
        // Saved under a name, the list shows that name.
        player.playListView.saveButton.performClick();
        com.afollestad.materialdialogs.MaterialDialog name = (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.afollestad.materialdialogs.input.DialogInputExtKt.getInputField(name).setText("Mine");
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(name, com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        assertEquals("Mine", listName.getText().toString());
        MediaViewers.screenshot(player.getWindow().getDecorView(), "audio-player-list");
    }

    /** A playlist opened while the player is showing plays its own songs. */
    @Test
    public void playlistOpenedInTheRunningPlayerPlaysItsSongs() throws Exception {
        File dir = MediaViewers.folder("Music");
        Files.write(new File(dir, "a.mp3").toPath(), new byte[4096]);
        Files.write(new File(dir, "one.m3u").toPath(), "a.mp3\n".getBytes());
        Files.write(new File(dir, "two.m3u").toPath(), "b.mp3\nc.mp3\n".getBytes());
        AceAudioPlayerService service = Robolectric.buildService(AceAudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AceAudioPlayerService.class), service.onBind(null));
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.fromFile(new File(dir, "one.m3u")));
        AceAudioPlayerActivity player = Robolectric.buildActivity(AceAudioPlayerActivity.class, open).setup().get();
        await(() -> service.playlist.getItemCount() == 1);
        player.onNewIntent(new Intent(open).setData(android.net.Uri.fromFile(new File(dir, "two.m3u"))));
        await(() -> service.playlist.getItemCount() == 2);
        assertEquals(new File(dir, "b.mp3").getPath(), service.playlist.getCurrentItem().path);
    }
}
