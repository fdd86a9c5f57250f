package app.core;

import android.content.Context;
import android.widget.Toast;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.ui.view.MusicPlayListView;

/**
 * The name dialog's answer for a play list panel (kind 25: "save playlist"): the shown unsaved
 * list is stored under the entered name.
 */
public final class ConfirmListener implements InputCallback {
    public final MusicPlayListView view;
    public final int kind;

    public ConfirmListener(MusicPlayListView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    /**
     * A name already in use shows a toast and saves nothing, yet still returns true (the dialog
     * closes), as the rename dialog does.
     */
    @Override
    public boolean addAudioItem(String name) {
        Context context = view.getContext();
        PlayListManager manager = PlayListManager.getInstance();
        if (manager.isNameExists(name)) {
            ToastUtils.showToast(R.string.mg, context, Toast.LENGTH_SHORT);
            return true;
        }
        PlayList playList = view.getForegroundlist();
        if (playList == null) {
            return true;
        }
        playList.name = name;
        // An unsaved list gets its database row and song rows here; from then on it has an id
        playList.save();
        if (!manager.lists.contains(playList)) {
            manager.lists.add(playList);
        }
        view.updateTitle(false);
        view.updateButtons();
        return true;
    }
}
