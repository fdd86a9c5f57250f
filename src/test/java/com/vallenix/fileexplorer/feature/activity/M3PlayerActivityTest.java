package com.vallenix.fileexplorer.feature.activity;

import static com.vallenix.fileexplorer.feature.activity.MediaViewers.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;
import com.github.talroro.M3PlayerActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 48: a video tapped in a file list opens in the video player, which prepares the file (a one
 * second H.264/AAC clip; Robolectric has no codecs, so no picture is decoded) and acts on its controls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class M3PlayerActivityTest {

    @Test
    public void tappedVideoIsPreparedAndControlled() throws Exception {
        File dir = MediaViewers.folder("Movies");
        try (InputStream clip = getClass().getResourceAsStream("/media/a.mp4")) {
            Files.copy(clip, new File(dir, "a.mp4").toPath());
        }
        M3PlayerActivity activity = (M3PlayerActivity) MediaViewers.open(MediaViewers.tapInFileList(dir, 0));
        ExoPlayer player = M3PlayerActivity.controller.player;
        for (int i = 0; i < 100 && player.getPlaybackState() != Player.STATE_READY; i++) {
            idle(1);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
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
}
