package com.rennenia.editor.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The note editor's drawer layout: a DrawerLayout that also finds its drawers by gravity and
 * hands drawer events to the listeners in drawerListeners.
 */
public class TranslucentDrawerLayout extends DrawerLayout {
    public List<DrawerLayout.DrawerListener> drawerListeners;
    public boolean childrenCanceledTouch;

    public TranslucentDrawerLayout(@NonNull Context context) {
        this(context, null);
    }

    public TranslucentDrawerLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                for (DrawerListener listener : listeners()) listener.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                for (DrawerListener listener : listeners()) listener.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                childrenCanceledTouch = false;
                for (DrawerListener listener : listeners()) listener.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                for (DrawerListener listener : listeners()) listener.onDrawerStateChanged(newState);
            }
        });
    }

    private List<DrawerListener> listeners() {
        return drawerListeners == null ? new ArrayList<DrawerListener>() : new ArrayList<>(drawerListeners);
    }

    /** The drawer child laid out at gravity (LEFT/RIGHT, or START/END resolved by direction). */
    public View findDrawerWithGravity(int gravity) {
        int absGravity = Gravity.getAbsoluteGravity(gravity, ViewCompat.getLayoutDirection(this)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((LayoutParams) child.getLayoutParams()).gravity;
            if ((Gravity.getAbsoluteGravity(childGravity, ViewCompat.getLayoutDirection(child)) & Gravity.HORIZONTAL_GRAVITY_MASK) == absGravity) {
                return child;
            }
        }
        return null;
    }

    public View findDrawer(int gravity) {
        return findDrawerWithGravity(gravity);
    }

    public View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY && isDrawerOpen(child)) {
                return child;
            }
        }
        return null;
    }
}
