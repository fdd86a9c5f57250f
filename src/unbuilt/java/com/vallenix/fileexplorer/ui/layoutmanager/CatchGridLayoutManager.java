package com.vallenix.fileexplorer.ui.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.m;

import app.core.RecyclerState;

// Grid layout manager that swallows the exceptions the base implementation throws on inconsistent adapter data.
public class CatchGridLayoutManager extends GridLayoutManager {
    public CatchGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final int L(View view) {
        try {
            return super.L(view);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void h0(m recycler, RecyclerState state) {
        try {
            super.h0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final int v0(int delta, m recycler, RecyclerState state) {
        try {
            return super.v0(delta, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
