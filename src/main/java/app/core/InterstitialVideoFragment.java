/*
 * Fragment that shows an interstitial video inside an SxInterstitialActivity. onViewCreated finds
 * the player view, action text and volume button, builds an ExoPlayer and attaches it to the
 * player view. onDestroyView releases that player, and onDetach clears callbacks still queued on
 * the main-thread handler. Clicks go to the host activity, which records the ad click and then
 * closes the interstitial.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.github.obrivik.interstitial.SxInterstitialActivity;
import com.github.obrivik.utils.SxUtils;
import com.caldevia.file.manager.R;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialVideoFragment extends Fragment implements View.OnClickListener {
    
    /**
     * Bound to the main looper; onDetach empties it with a null token so no pending callback runs
     * against a detached fragment.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built in onViewCreated and released in onDestroyView, giving one player per view.
     */
    public ExoPlayer exoPlayer;
    public int index = -1;
    
    @Override
    public void onClick(View v) {
        // Acts only when the host is an SxInterstitialActivity; the click is reported before the
        // interstitial is finished.
        if (getActivity() instanceof SxInterstitialActivity) {
            ((SxInterstitialActivity) getActivity()).handleAdClick();
            ((SxInterstitialActivity) getActivity()).finishInterstitial();
        }
    }
    
    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SxInterstitialActivity activity = (SxInterstitialActivity) getActivity();
        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
        throw null;
    }
    
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        ExoPlayer player = exoPlayer;
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("exoPlayer");
            throw null;
        }
        player.release();
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
        handler.removeCallbacksAndMessages(null);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final long millis = System.currentTimeMillis();
        final PlayerView playerView = view.findViewById(R.id.obrivik_video_player_view);
        final TextView actionTxt = view.findViewById(R.id.obrivik_app_action_btn);
        final ImageView volBtn = view.findViewById(R.id.obrivik_vol_btn);
        ExoPlayer.Builder exoBuilder = new ExoPlayer.Builder(requireContext());
        // Lets ExoPlayer pause when audio output becomes noisy, such as when headphones are
        // unplugged.
        exoBuilder.setHandleAudioBecomingNoisy(true);
        exoPlayer = exoBuilder.build();
        playerView.setPlayer(exoPlayer);
        SxUtils sxUtils = SxUtils.INSTANCE;
        Intrinsics.throwUninitializedPropertyAccessException("sxInterstitialAd");
        throw null;
    }
}
