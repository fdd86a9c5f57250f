package app.core;

import android.view.View;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

// 音乐播放页的按钮: 播放顺序 (0→1→2→3 循环), 播放/暂停, 上一首, 下一首, 播放列表
public final class PlayerButtonClickHandler implements View.OnClickListener {

    public final AceAudioPlayerActivity activity;

    public PlayerButtonClickHandler(AceAudioPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AceAudioPlayerActivity activity = this.activity;
        int id = view.getId();
        MusicPlayer player = activity.audioPlayer;
        if (id == R.id.btn_play_order) {
            new ActionDispatcher(this, 1).invoke((activity.repeatMode + 1) % 4);
        } else if (id == R.id.btn_play) {
            activity.togglePlayback();
        } else if (id == R.id.btn_play_list) {
            activity.playListView.updateButtons();
            activity.refreshPlayList(true);
        } else if (player != null && player.getPlayList() != null) {
            int count = player.getPlayList().getSongs().size();
            if (count == 0) {
                return;
            }
            int step = id == R.id.btn_play_pre ? -1 : 1;
            activity.sendSelectSongMessage((player.getCurrentIndex() + step + count) % count, true);
        }
    }
}
