package app.core;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.github.talroro.M3PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Gets the built-in player's source ready (TaskRunnable2 case 28). Kind 20 (owner: a BookCache
 * URL download for the player) asks every URL at once, waits until each has answered or failed,
 * and has the player play the first one that answered. Kind 19 (owner: the finished case-28 task)
 * plays that task's payload, a file or stream uri, on the main thread.
 */
public final class PlayerSourceTask implements Runnable {
    public final Object owner;
    public final int kind;

    public PlayerSourceTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20: {
                BookCache download = (BookCache) owner;
                OkHttpClient client = new OkHttpClient();
                for (Object uri : (List) download.path) {
                    client.newCall(new Request.Builder().url(uri.toString()).head().build()).enqueue(new ItemBridge((Object) download));
                }
                try {
                    ((CountDownLatch) download.latch).await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
                ArrayList answered = (ArrayList) download.results;
                if (!answered.isEmpty()) {
                    M3PlayerActivity activity = (M3PlayerActivity) download.owner;
                    activity.runOnUiThread(() -> play(answered.get(0)));
                }
                return;
            }
            default:
                play(((TaskRunnable2) owner).payload);
        }
    }

    private static void play(Object source) {
        PlayerController controller = M3PlayerActivity.controller;
        if (source == null || controller == null) {
            return;
        }
        ExoPlayer player = controller.player;
        player.setMediaItem(MediaItem.fromUri(source instanceof Uri ? (Uri) source : Uri.parse(source.toString())));
        player.prepare();
        player.play();
    }
}
