package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import com.vallenix.access.service.FileObserveService;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

// 服务连接, 按 kind: 0 音乐播放页绑定播放服务, 1 文件监视服务拿到扫描服务的 Messenger, 2 扫描服务绑定监视服务 (断开后重绑)
public final class PlaybackServiceConnection implements ServiceConnection {

    public final Object service;

    public final int kind;

    // The billing service connection manager this connection reports to (TaskRunnable7 kind 28)
    public Object manager;

    public PlaybackServiceConnection(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        switch (kind) {
            case 1: {
                FileObserveService observeService = (FileObserveService) service;
                observeService.messenger = new Messenger(binder);
                synchronized (observeService.lock) {
                    observeService.paused = false;
                    observeService.lock.notifyAll();
                }
                return;
            }
            case 2:
                return;
            default: {
                // The player page takes the service's binder and adopts the service's playback state;
                // while it plays locally the binder is its player, which then takes the page's queue
                AceAudioPlayerActivity activity = (AceAudioPlayerActivity) service;
                activity.playbackServiceBinder = (AudioPlayerBinder) binder;
                activity.restorePlaybackState();
                if (activity.isLocalPlayback()) {
                    activity.audioPlayer = activity.playbackServiceBinder;
                    activity.audioPlayer.setListener(activity.activityDelegate);
                    // The play list panel acts on the same player (save, delete, the playing row)
                    activity.playListView.setPlayer(activity.audioPlayer);
                    activity.initPlayList();
                }
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (kind) {
            case 1: {
                FileObserveService observeService = (FileObserveService) service;
                // Senders wait until the scanner is back
                synchronized (observeService.lock) {
                    observeService.paused = true;
                }
                observeService.messenger = null;
                return;
            }
            case 2:
                AppExecutors.post(new BackgroundTask4(this, 6));
                return;
            default:
                ((AceAudioPlayerActivity) service).playbackServiceBinder = null;
        }
    }
}
