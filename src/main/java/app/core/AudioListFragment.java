/*
 * Shows the audio tracks of the player's current playlist in a vertical list. The playlist is
 * captured once at construction from the static player state, so a fragment built while no player
 * state exists shows no adapter. onCreateView picks one of two layouts by variant. onViewCreated
 * wires the back button, filters the playlist and attaches an adapter whose callbacks go through
 * an ActionDispatcher3 bound to this fragment.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.talroro.M3PlayerActivity;
import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class AudioListFragment extends Fragment {
    public final int layoutVariant;
    public final Playlist playlist;
    public RecyclerView audioList;

    /**
     * The no-argument constructor, which Android uses when it recreates the fragment, always
     * passes variant 2.
     */
    public AudioListFragment() {
        this(2);
    }

    public AudioListFragment(int variant) {
        this.layoutVariant = variant;
        AudioPlayerState audioPlayerState = M3PlayerActivity.playerState;
        this.playlist = audioPlayerState != null ? audioPlayerState.getPlaylist() : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only variant 1 inflates R.layout.is; every other value, including the default 2,
        // inflates R.layout.im.
        return inflater.inflate(this.layoutVariant == 1 ? R.layout.is : R.layout.im, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ImageView) view.findViewById(R.id.m3_audio_back)).setOnClickListener(v -> requireActivity().onBackPressed());

        audioList = view.findViewById(R.id.m3_audio_list);
        if (audioList != null) {
            audioList.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        ArrayList trackList = null;
        if (playlist != null && playlist.items != null) {
            trackList = new ArrayList<>();
            for (Object element : playlist.items) {
                PlaylistEntry track = (PlaylistEntry) element;
                // Keeps only entries whose media type is 1 and that report themselves playable. A
                // playlist with no such entries still gets an adapter, over an empty list.
                if (track.media.mediaType == 1 && track.isPlayable()) {
                    trackList.add(element);
                }
            }
        }

        if (audioList != null) {
            Context context = getContext();
            AudioListAdapter adapter = null;
            // With no context or no playlist the adapter stays null, and setting it clears any
            // adapter the list already had.
            if (context != null && trackList != null) {
                adapter = new AudioListAdapter(context, trackList, new ActionDispatcher3(this, 0));
            }
            audioList.setAdapter(adapter);
        }
    }
}
