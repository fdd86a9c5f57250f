package com.github.talroro;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.talroro.handler.VideoListAdapter;

/** What the player's menu may offer: media info once the tracks are known, the list once it has entries. */
public final class M3PlayerViewModel extends ViewModel {
    public final MutableLiveData<Boolean> mediaInfoEnabled = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> playListEnabled = new MutableLiveData<>(false);

    public VideoListAdapter videoListAdapter() {
        return M3PlayerActivity.player == null ? null : new VideoListAdapter(M3PlayerActivity.player);
    }
}
