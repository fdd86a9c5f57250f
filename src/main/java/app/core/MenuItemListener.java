package app.core;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;

import java.io.File;
import java.util.List;

// 音乐播放页的动作项, 按 kind: 0 播放/暂停, 1 加入播放列表, 2 从列表删除, 3 分享, 4 详情
public final class MenuItemListener implements MenuItem.OnMenuItemClickListener {

    public final AceAudioPlayerActivity activity;

    public final int kind;

    public MenuItemListener(AceAudioPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SongItem song = activity.getCurrentSong();
        switch (kind) {
            case 0:
                activity.togglePlayback();
                return true;
            case 1: {
                if (song == null) {
                    return true;
                }
                List<PlayList> lists = PlayListManager.getInstance().getDisplayLists();
                String[] names = new String[lists.size()];
                for (int i = 0; i < names.length; i++) {
                    PlayList list = lists.get(i);
                    names[i] = list.name != null ? list.name : activity.getString(list.nameRes);
                }
                new AlertDialog.Builder(activity)
                        .setItems(names, (dialog, which) -> AceAudioPlayerActivity.addSongToPlayList(song, lists.get(which)))
                        .show();
                return true;
            }
            case 2:
                if (song != null) {
                    activity.removeSong(song);
                }
                return true;
            case 3: {
                if (song == null) {
                    return true;
                }
                // Other apps get a provider uri with read permission, not a raw path
                Uri uri = AceOpenFileProvider.getUriForPath(new File(song.path).getAbsolutePath());
                Intent intent = new Intent(Intent.ACTION_SEND).setType("audio/*").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.ba)));
                return true;
            }
            default: {
                if (song == null) {
                    return true;
                }
                song.load();
                StringBuilder details = new StringBuilder(song.path);
                if (song.title != null) {
                    details.append('\n').append(song.title);
                }
                if (song.artistInfo != null) {
                    details.append('\n').append(song.artistInfo);
                }
                details.append('\n').append(song.getDurationText());
                new AlertDialog.Builder(activity).setMessage(details).setPositiveButton(android.R.string.ok, null).show();
                return true;
            }
        }
    }
}
