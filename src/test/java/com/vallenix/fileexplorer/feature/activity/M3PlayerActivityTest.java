package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;
import com.github.talroro.M3PlayerActivity;
import com.github.talroro.handler.M3MainFragment;

import caldevia.NavigationHost;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A video tapped in a file list opens in the video player, which prepares the file (a one
 * second H.264/AAC clip; Robolectric has no codecs, so no picture is decoded) and acts on its controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class M3PlayerActivityTest {

    private static File dir;

    /** Taps a.mp4 in a Movies folder and waits until the player is ready. */
    private M3PlayerActivity openClip() throws Exception {
        dir = MediaViewers.folder("Movies");
        try (InputStream clip = getClass().getResourceAsStream("/media/a.mp4")) {
            Files.copy(clip, new File(dir, "a.mp4").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        M3PlayerActivity activity = (M3PlayerActivity) MediaViewers.open(MediaViewers.tapInFileList(dir, 0));
        for (int i = 0; i < 100 && M3PlayerActivity.player.getPlaybackState() != Player.STATE_READY; i++) {
            idle(1);
        }
        assertEquals(Player.STATE_READY, M3PlayerActivity.player.getPlaybackState());
        return activity;
    }

    @Test
    public void tappedVideoIsPreparedAndControlled() throws Exception {
        M3PlayerActivity activity = openClip();
        ExoPlayer player = M3PlayerActivity.controller.player;
        assertFalse(activity.findViewById(R.id.m3_next).isEnabled());
        assertEquals(1000, player.getDuration());
        assertEquals(2, player.getCurrentTracks().getGroups().size());

        activity.toggleControls();
        assertEquals(View.VISIBLE, activity.overlayView.getVisibility());
        MediaViewers.screenshot(activity.getWindow().getDecorView(), "video-player");
        activity.findViewById(R.id.m3_play_pause).performClick();
        assertFalse(player.getPlayWhenReady());
        activity.findViewById(R.id.m3_play_pause).performClick();
        assertTrue(player.getPlayWhenReady());

        activity.findViewById(R.id.m3_list).performClick();
        idle(5);
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("m3_tabs");
        RecyclerView videos = sheet.requireView().findViewById(R.id.m3_recycler_view);
        assertEquals(1, videos.getAdapter().getItemCount());
        MediaViewers.screenshot(sheet.getDialog().getWindow().getDecorView(), "video-player-list");
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 800);
        assertEquals("a.mp4", ((TextView) videos.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    }

    /** The menu's pages: media info of the clip; a subtitle file imported, listed selected, then turned off. */
    @Test
    public void menuShowsMediaInfoAndSubtitles() throws Exception {
        M3PlayerActivity activity = openClip();
        activity.findViewById(R.id.m3_play_pause).performClick();
        NavigationHost menu = openMenu(activity);
        MediaViewers.screenshot(menu.getDialog().getWindow().getDecorView(), "video-player-menu");
        menu.getView().findViewById(R.id.m3_more_media_info).performClick();
        idle(2);
        RecyclerView rows = layout(menu.getView().findViewById(R.id.m3_recycler_view));
        assertTrue(rows.getAdapter().getItemCount() > 8);
        assertEquals("a.mp4", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m3_tv_media_info_title)).getText().toString());
        MediaViewers.screenshot(menu.getDialog().getWindow().getDecorView(), "video-player-media-info");

        File srt = new File(dir, "a.srt");
        Files.write(srt.toPath(), "1\n00:00:00,000 --> 00:00:01,000\nHello\n".getBytes());
        menu.navigate(new M3MainFragment(1));
        idle(2);
        menu.getView().findViewById(R.id.m3_more_subtitle).performClick();
        idle(2);
        menu.getView().findViewById(R.id.m3_subtitle_import_local_layout).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(srt)));
        for (int i = 0; i < 100 && !M3PlayerActivity.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT); i++) {
            idle(1);
        }
        menu = openMenu(activity);
        menu.getView().findViewById(R.id.m3_more_subtitle).performClick();
        idle(2);
        RecyclerView subtitles = layout(menu.getView().findViewById(R.id.m3_subtitle_list));
        assertEquals(2, subtitles.getAdapter().getItemCount());
        MediaViewers.screenshot(menu.getDialog().getWindow().getDecorView(), "video-player-subtitles");
        assertTrue(((CheckBox) subtitles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.m3_track_item_checked)).isChecked());
        subtitles.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(5);
        assertFalse(M3PlayerActivity.player.getCurrentTracks().isTypeSelected(C.TRACK_TYPE_TEXT));
        // The audio page's last row turns the sound off.
        menu = openMenu(activity);
        menu.getView().findViewById(R.id.m3_more_audio_track).performClick();
        idle(2);
        RecyclerView audio = layout(menu.getView().findViewById(R.id.m3_audio_list));
        MediaViewers.screenshot(menu.getDialog().getWindow().getDecorView(), "video-player-audio-tracks");
        audio.findViewHolderForAdapterPosition(audio.getAdapter().getItemCount() - 1).itemView.performClick();
        assertTrue(M3PlayerActivity.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_AUDIO));
    }

    /** Another video opened while a player screen exists: the earlier screen pauses, and its closing leaves the new one playing. */
    @Test
    public void closingAnEarlierPlayerScreenKeepsTheNewOnePlaying() throws Exception {
        Intent video = openClip().getIntent();
        ActivityController<M3PlayerActivity> earlier = Robolectric.buildActivity(M3PlayerActivity.class, video).setup();
        ExoPlayer older = M3PlayerActivity.player;
        Robolectric.buildActivity(M3PlayerActivity.class, video).setup();
        ExoPlayer player = M3PlayerActivity.player;
        assertFalse(older.getPlayWhenReady());
        earlier.pause().stop().destroy();
        idle(10);
        assertEquals(player, M3PlayerActivity.controller.player);
        // Still prepared, not stopped: ready, or at the end if the one-second clip has played through.
        assertTrue(player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_ENDED);
    }

    private static NavigationHost openMenu(M3PlayerActivity activity) {
        activity.findViewById(R.id.m3_more).performClick();
        idle(5);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavigationHost && fragment.isAdded() && !fragment.isRemoving()) {
                return (NavigationHost) fragment;
            }
        }
        throw new AssertionError("no menu");
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }
}
