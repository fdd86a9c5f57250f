package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.fileexplorer.feature.audio.AceAudioPlayerService;

// 音乐服务的广播, 按 kind: 0 通知栏和系统的播放控制 (上一首/播放暂停/下一首/关闭), 1 耳机拔出时暂停
public final class PlayerReceiver extends BroadcastReceiver {

    public final AceAudioPlayerService service;

    public final int kind;

    public PlayerReceiver(AceAudioPlayerService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AceAudioPlayerService service = this.service;
        if (kind == 1) {
            service.pause(false);
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.frames.action.audio.control.preview": {
                int count = service.playlist.getItemCount();
                if (count > 0) {
                    service.playOrSkipTo((service.playlist.getPosition() - 1 + count) % count);
                }
                break;
            }
            case "com.frames.action.audio.control.play":
                if (service.mediaPlayer != null && service.isPrepared && !service.isPausedByUser) {
                    service.pause(false);
                } else {
                    service.resume(true);
                }
                break;
            case "com.frames.action.audio.control.next":
                service.playNext();
                break;
            case "com.frames.action.audio.control.close":
                service.releasePlayer();
                service.releaseNotification();
                service.stopSelf();
                break;
            default:
                // com.android.music.musicservicecommand[.pause]: other players ask for quiet
                if ("pause".equals(intent.getStringExtra("command")) || action.endsWith(".pause")) {
                    service.pause(false);
                }
                break;
        }
    }
}
