/*
 * Runs one of several updates on a PlayerControls instance, with the update chosen by kind at
 * construction, so each update can be posted as a Runnable. Kinds 0, 3, 4 and 5 and the default
 * only call into the controls or start their animators. Kind 1 updates child views to match
 * controlsVisible and displayMode, and kind 2 moves buttons between two containers so the row fits
 * the root view's width. All state lives in the controls object; this class holds only the kind
 * and the reference.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.caldevia.file.manager.R;

import java.util.ArrayList;

public final class PlayerControlsTask implements Runnable {
    public final int kind;
    public final PlayerControls controller;

    public PlayerControlsTask(PlayerControls playerControls, int kind) {
        this.kind = kind;
        this.controller = playerControls;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        PlayerControls controls = this.controller;
        switch (kind) {
            case 0:
                controls.hideControls();
                return;
            case 1:
                View timeBarView = controls.timeBarView;
                View playPauseView = controls.playPauseView;
                if (playPauseView != null) {
                    // Visible controls show the play/pause view; otherwise the view becomes
                    // INVISIBLE (4) and keeps its layout space.
                    playPauseView.setVisibility(controls.controlsVisible ? 0 : 4);
                }
                if (timeBarView != null) {
                    int dimensionPixelSize = controls.rootView.getResources().getDimensionPixelSize(R.dimen.go);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        // The time bar sits flush at the bottom while the controls are visible,
                        // and is raised by the go dimension when they are hidden.
                        marginLayoutParams.bottomMargin = controls.controlsVisible ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(marginLayoutParams);
                    }
                    if (timeBarView instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) timeBarView;
                        // Each branch cancels the bar's ValueAnimator E if it has started, sets G
                        // and F, and then invalidates only rect a. Visible controls give G true
                        // and F 0.0.
                        Rect rect = defaultTimeBar.a;
                        if (controls.controlsVisible) {
                            ValueAnimator animator = defaultTimeBar.E;
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            defaultTimeBar.G = true;
                            defaultTimeBar.F = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            // Hidden controls: mode 1 gives G false and F 0.0, mode 3 leaves the
                            // bar untouched, and any other mode gives G false and F 1.0.
                            int mode = controls.displayMode;
                            if (mode == 1) {
                                ValueAnimator animator = defaultTimeBar.E;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            } else if (mode != 3) {
                                ValueAnimator animator = defaultTimeBar.E;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 1.0f;
                                defaultTimeBar.invalidate(rect);
                            }
                        }
                    }
                }
                for (View hideable : (ArrayList<View>) controls.hideableViews) {
                    // A hideable view is made INVISIBLE only when the controls are visible and
                    // shouldHide approves it; in every other case it is made VISIBLE.
                    hideable.setVisibility(controls.controlsVisible && PlayerControls.shouldHide(hideable) ? 4 : 0);
                }
                return;
            case 2:
                ValueAnimator overflowAnimator = controls.overflowAnimator;
                View overflowButton = controls.overflowButton;
                View rootView = controls.rootView;
                ViewGroup sourceContainer = controls.sourceContainer;
                ViewGroup targetContainer = controls.targetContainer;
                if (targetContainer == null || sourceContainer == null) {
                    return;
                }
                // The space available for buttons is the root width minus its left and right
                // padding.
                int width = (rootView.getWidth() - rootView.getPaddingLeft()) - rootView.getPaddingRight();
                // Every child of the source except its last is first moved back to the front of
                // the target, taking the second-to-last child each time. This keeps the original
                // order, so each run starts from the same full row.
                while (sourceContainer.getChildCount() > 1) {
                    View childAt = sourceContainer.getChildAt(sourceContainer.getChildCount() - 2);
                    sourceContainer.removeViewAt(sourceContainer.getChildCount() - 2);
                    targetContainer.addView(childAt, 0);
                }
                if (overflowButton != null) {
                    // 8 is GONE; the overflow button stays hidden until the width check needs it.
                    overflowButton.setVisibility(8);
                }
                View leadingView = controls.leadingView;
                int measureWidth = PlayerControls.measureWidth(leadingView);
                // The last child of the target is neither measured nor moved, and the total starts
                // with the width of leadingView.
                int childCount = targetContainer.getChildCount() - 1;
                for (int index = 0; index < childCount; index++) {
                    measureWidth += PlayerControls.measureWidth(targetContainer.getChildAt(index));
                }
                // Example: a width of 300, a leading view of 50 and three children of 100 give
                // 350. A 40-wide overflow button raises that to 390, and taking out the first
                // child brings it to 290, so one child moves to the overflow.
                if (measureWidth > width) {
                    if (overflowButton != null) {
                        overflowButton.setVisibility(0);
                        measureWidth += PlayerControls.measureWidth(overflowButton);
                    }
                    // move leading children into the overflow until the rest fits
                    ArrayList arrayList = new ArrayList();
                    int index = 0;
                    while (true) {
                        if (index >= childCount) {
                            break;
                        }
                        View child = targetContainer.getChildAt(index);
                        measureWidth -= PlayerControls.measureWidth(child);
                        arrayList.add(child);
                        // The loop stops as soon as the remaining children fit, or after every
                        // measured child has been taken.
                        if (measureWidth <= width) {
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        targetContainer.removeViews(0, arrayList.size());
                        for (int moved = 0; moved < arrayList.size(); moved++) {
                            // Moved children go into the source just before its last child, in
                            // their original order.
                            sourceContainer.addView((View) arrayList.get(moved), sourceContainer.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                }
                View moreButton = controls.moreButton;
                // When everything fits, overflowAnimator starts only if moreButton is VISIBLE and
                // the animator has not already started; the hide animator is cancelled first.
                if (moreButton != null && moreButton.getVisibility() == 0 && !overflowAnimator.isStarted()) {
                    controls.overflowHideAnimator.cancel();
                    overflowAnimator.start();
                    return;
                }
                return;
            case 3:
                controls.showAnimator.start();
                return;
            case 4:
                controls.hideAnimator.start();
                return;
            case 5:
                controls.autoHideAnimator.start();
                // Besides starting the animator, this schedules a hide for scheduledView after
                // 2000 ms.
                controls.scheduleHide(controls.scheduledView, 2000L);
                return;
            default:
                controls.setVisibilityState(2);
                return;
        }
    }
}
