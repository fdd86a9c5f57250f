package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;
import com.github.talroro.M3PlayerActivity;

import java.util.ArrayList;

/** The player's video list: the playable video entries of the playlist; a pick plays it. */
public final class VideoListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m3_top_bar_more_layout_sheet_video_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.m3_iv_close).setOnClickListener(v -> {
            Fragment parent = getParentFragment();
            if (parent instanceof DialogFragment) {
                ((DialogFragment) parent).dismiss();
            }
        });
        ArrayList videos = new ArrayList<>();
        AudioPlayerState state = M3PlayerActivity.playerState;
        if (state != null && state.getPlaylist() != null) {
            for (Object element : state.getPlaylist().items) {
                PlaylistEntry entry = (PlaylistEntry) element;
                if (entry.media.mediaType == 2 && entry.isPlayable()) {
                    videos.add(element);
                }
            }
        }
        RecyclerView list = view.findViewById(R.id.m3_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new AudioListAdapter(requireContext(), videos, new ActionDispatcher3(this, 1)));
    }
}
