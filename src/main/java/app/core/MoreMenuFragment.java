package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.talroro.M3PlayerActivity;
import com.caldevia.file.manager.R;

/**
 * Options menu for the player. The four rows wired first work in any host. Switches, media info,
 * play list and share are wired only when the host is an M3PlayerActivity.
 */
public final class MoreMenuFragment extends Fragment {
    public final int mode;

    /**
     * When the framework recreates the fragment it calls this constructor, so mode is 2 after
     * recreation whatever was passed before.
     */
    public MoreMenuFragment() {
        this(2);
    }

    public MoreMenuFragment(final int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        int layoutRes = R.layout.in;
        // Only mode 1 picks R.layout.it; every other value, including the default 2, keeps
        // R.layout.in.
        if (mode == 1) layoutRes = R.layout.it;
        // attachToRoot is false because the fragment manager adds the view itself; container only
        // supplies layout params.
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        ((FrameLayout) view.findViewById(R.id.m3_more_subtitle)).setOnClickListener(new SubtitleClickListener(this));
        
        ((FrameLayout) view.findViewById(R.id.m3_more_audio_track)).setOnClickListener(new AudioTrackClickListener(this));

        ((FrameLayout) view.findViewById(R.id.m3_more_net_stream)).setOnClickListener(new NetStreamClickListener(this));

        ((FrameLayout) view.findViewById(R.id.m3_more_delete)).setOnClickListener(new DeleteClickListener(this));

        final FragmentActivity activity = getActivity();
        // Any other host yields null, leaving the player-specific rows below without listeners.
        final M3PlayerActivity player = activity instanceof M3PlayerActivity ? (M3PlayerActivity) activity : null;
        if (null != player) {
            final SwitchCompat recordHistory = view.findViewById(R.id.m3_record_history);
            // The stored value is set before the listener is attached, so it is not reported back
            // as a user change.
            recordHistory.setChecked(player.settings.recordHistory);
            recordHistory.setOnCheckedChangeListener(new PlayerSwitchListener(player, 2));
            
            // Tapping anywhere on the row toggles the switch through performClick, which also runs
            // its change listener.
            view.findViewById(R.id.m3_more_history).setOnClickListener(v -> recordHistory.performClick());
            
            final SwitchCompat autoPlay = view.findViewById(R.id.m3_auto_play);
            autoPlay.setChecked(player.settings.autoPlay);
            autoPlay.setOnCheckedChangeListener(new PlayerSwitchListener(player, 0));
            
            view.findViewById(R.id.m3_more_auto_play).setOnClickListener(v -> autoPlay.performClick());
            
            final SwitchCompat autoPiP = view.findViewById(R.id.m3_auto_pip);
            autoPiP.setChecked(player.settings.autoPip);
            autoPiP.setOnCheckedChangeListener(new PlayerSwitchListener(player, 1));
            
            view.findViewById(R.id.m3_more_auto_pip).setOnClickListener(v -> autoPiP.performClick());

            final FrameLayout mediaInfo = view.findViewById(R.id.m3_more_media_info);
            // Bound to the view lifecycle owner so the observer is dropped with the view, not kept
            // until the fragment itself is destroyed.
            player.viewModel.mediaInfoEnabled.observe(getViewLifecycleOwner(), new ObserverAdapter(new MoreItemUpdater(mediaInfo, 0), 1));
            mediaInfo.setOnClickListener(new MediaInfoClickListener(player, this));

            final FrameLayout playList = view.findViewById(R.id.m3_more_play_list);
            player.viewModel.playListEnabled.observe(this.getViewLifecycleOwner(), new ObserverAdapter(new MoreItemUpdater(playList, 1), 1));
            playList.setOnClickListener(new PlayListClickListener(player, this));
            
            view.findViewById(R.id.m3_more_share).setOnClickListener(new ShareClickListener(player, this));
        }
    }
}
