package com.vallenix.fileexplorer.ui.layoutmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.m;

import app.core.RecyclerState;

// Linear layout manager that swallows the index errors the base implementation throws on inconsistent adapter data.
public class CatchLinearLayoutManager extends LinearLayoutManager {
    public CatchLinearLayoutManager(Context context) {
        super(context);
    }

    public CatchLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean G0() {
        return false;
    }

    @Override
    public final View X(View focused, int direction, m recycler, RecyclerState state) {
        try {
            return super.X(focused, direction, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return null;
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
}
