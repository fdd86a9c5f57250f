package app.core;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.support.v4.media.session.MediaSessionCompat;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

// 音乐服务的前台通知: 歌名, 歌手, 封面和 上一首/播放暂停/下一首/关闭 按钮 (发给服务的控制广播); 封面在后台线程里读
public final class PlayerNotificationController {

    public static final String CHANNEL_ID = "music_player";

    public final AceAudioPlayerService service;

    public Thread updateThread;

    public boolean foreground;

    public MediaSessionCompat mediaSession;

    public PlayerNotificationController(AceAudioPlayerService service) {
        this.service = service;
        NotificationManagerCompat.from(service).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW).setName(service.getString(R.string.e0)).build());
    }

    private PendingIntent control(String action, int requestCode) {
        Intent intent = new Intent(action).setPackage(service.getPackageName());
        return PendingIntent.getBroadcast(service, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public Notification buildNotification() {
        return build(null);
    }

    private Notification build(Bitmap cover) {
        boolean playing = service.isPrepared && !service.isPausedByUser;
        PendingIntent open = PendingIntent.getActivity(service, 0, new Intent(service, AceAudioPlayerActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(service.getTrackTitle())
                .setContentText(service.getTrackArtist())
                .setLargeIcon(cover)
                .setContentIntent(open)
                .setOngoing(playing)
                .setSilent(true)
                .addAction(android.R.drawable.ic_media_previous, "previous", control("com.frames.action.audio.control.preview", 1))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, "play", control("com.frames.action.audio.control.play", 2))
                .addAction(android.R.drawable.ic_media_next, "next", control("com.frames.action.audio.control.next", 3))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "close", control("com.frames.action.audio.control.close", 4))
                .build();
    }

    // Rebuilds the notification with the current song; the cover is decoded off the main thread
    public synchronized void update() {
        if (updateThread != null) {
            updateThread.interrupt();
        }
        updateThread = new Thread(() -> {
            Bitmap cover = service.getAlbumArt();
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            Notification notification = build(cover);
            synchronized (PlayerNotificationController.this) {
                if (foreground) {
                    try {
                        NotificationManagerCompat.from(service).notify(135689, notification);
                    } catch (SecurityException ignored) {
                        // notifications not allowed: the service keeps playing without one
                    }
                }
            }
        }, "MusicNotification");
        updateThread.start();
    }
}
