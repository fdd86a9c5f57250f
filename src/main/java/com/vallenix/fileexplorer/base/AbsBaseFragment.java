package com.vallenix.fileexplorer.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * A page fragment built from one layout: the subclass names the layout, wires its views once they
 * exist, then fills them (initData, with the saved state when the page is recreated).
 */
public abstract class AbsBaseFragment extends Fragment {

    public abstract int layoutResId();

    public abstract void initViews(View rootView);

    public void initData(Bundle data) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData(savedInstanceState);
    }
}
