package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caldevia.file.manager.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.tabs.TabLayout;

/** The player's list sheet: a video tab (VideoListFragment) and an audio tab (AudioListFragment). */
public final class PlayerTabsFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m3_player_tabs, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout tabs = view.findViewById(R.id.m3_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.m3_tab_video));
        tabs.addTab(tabs.newTab().setText(R.string.m3_tab_audio));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        Fragment fragment = position == 0 ? new VideoListFragment() : new AudioListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.m3_tabs_container, fragment).commit();
    }

    /** A list picked another entry: the sheet closes on the playing item. */
    public void onPlaybackChanged() {
        dismissAllowingStateLoss();
    }
}
