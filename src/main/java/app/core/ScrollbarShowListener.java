package app.core;

import android.animation.AnimatorListenerAdapter;

/** The listener of the fast-scroll bar's show animation (FastScrollerScrollListener); the bar stays shown. */
public final class ScrollbarShowListener extends AnimatorListenerAdapter {
}
