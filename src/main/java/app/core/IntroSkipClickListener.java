/*
 * Handles a click on the intro's skip control. It first runs the fragment's onFinish supplier, if
 * one is set, and then hides the intro ViewPager2 in the fragment's activity.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.caldevia.file.manager.R;

/**
 * Click listener for Skipping the intro
 *
 */
public final class IntroSkipClickListener implements View.OnClickListener {
    public IntroSkipClickListener(IntroFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        IntroFragment fragment = this.fragment;
        LazySupplier finishListener = fragment.onFinish;
        // A null onFinish skips only the callback, and the pager is still hidden.
        if (finishListener != null) {
            finishListener.invoke();
        }

        Activity activity = fragment.getActivity();
        // getActivity returns null when the fragment is not attached, and then the pager step is
        // skipped.
        if (activity != null) {
            // Hide the ViewPager2
            ViewPager2 viewPager = activity.findViewById(R.id.introViewPager);
            if (viewPager != null) {
                viewPager.setVisibility(View.GONE);
            }
        }
    }

    public final IntroFragment fragment;
}
