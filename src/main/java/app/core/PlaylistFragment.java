/*
 * Shows a playlist inside a parent fragment. It inflates one of two layouts chosen by the variant,
 * puts the given adapter into a vertical RecyclerView, and adds that adapter to the observer list
 * of the shared player state held statically by M3PlayerActivity. onDestroy removes the same
 * adapter again, so these two calls bracket the fragment's life. Without an adapter the view is
 * left unfilled and m() is called on the parent fragment when that parent is a j.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.talroro.M3PlayerActivity;
import com.github.talroro.handler.VideoListAdapter;
import com.caldevia.file.manager.R;

public final class PlaylistFragment extends Fragment {
    public final int layoutVariant;
    public final VideoListAdapter playlistAdapter;

    public PlaylistFragment(int variant, VideoListAdapter adapter) {
        this.layoutVariant = variant;
        this.playlistAdapter = adapter;
    }

    /**
     * Uses variant 2 and no adapter. Because 2 is not 1, layout ir is inflated, and onViewCreated
     * then only calls m() on the parent.
     */
    public PlaylistFragment() {
        this(2, null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getClass() serves only as a null check; a null inflater throws NullPointerException
        // here.
        layoutInflater.getClass();
        // Only variant 1 picks layout ix; every other value, including the default 2, picks ir.
        return layoutInflater.inflate(this.layoutVariant == 1 ? R.layout.ix : R.layout.ir, viewGroup, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        VideoListAdapter adapter = this.playlistAdapter;
        if (adapter != null) {
            AudioPlayerState state = M3PlayerActivity.playerState;
            if (state != null) {
                // Undoes the registration made in onViewCreated. If the player state was null at
                // that time, this call has nothing to remove.
                state.removePlaylistObserver(adapter);
            }
        }
    }

    @Override
    public final void onResume() {
        VideoListAdapter adapter = this.playlistAdapter;
        // When the adapter asks for it, m() is called on the parent each time the fragment
        // resumes, before super.onResume().
        if (adapter != null && adapter.shouldDismiss()) {
            Fragment parentFragment = getParentFragment();
            androidx.fragment.app.DialogFragment parentDialog = null;
            if (parentFragment instanceof androidx.fragment.app.DialogFragment) {
                parentDialog = (androidx.fragment.app.DialogFragment) parentFragment;
            }
            if (parentDialog != null) {
                parentDialog.dismiss();
            }
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        VideoListAdapter adapter = this.playlistAdapter;
        if (adapter == null) {
            Fragment parentFragment = getParentFragment();
            androidx.fragment.app.DialogFragment parentDialog = null;
            if (parentFragment instanceof androidx.fragment.app.DialogFragment) {
                parentDialog = (androidx.fragment.app.DialogFragment) parentFragment;
            }
            if (parentDialog != null) {
                parentDialog.dismiss();
            }
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.m3_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        ((ImageView) view.findViewById(R.id.m3_iv_close)).setOnClickListener(new PlaylistCloseClickListener(this));
        AudioPlayerState state = M3PlayerActivity.playerState;
        if (state != null) {
            // Registers by adding straight to the observer list. If the player state is null now,
            // the adapter is never registered.
            state.playlistObservers.add(adapter);
        }
    }
}
