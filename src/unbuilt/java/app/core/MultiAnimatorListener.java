/*
 * One animator listener serves many unrelated owners. The mode given at construction picks how
 * target is cast and what each callback does, so target must have the type that mode expects or
 * the cast throws ClassCastException. A mode that a callback does not handle falls through to the
 * adapter's default behaviour. Several modes clear the owner's running-animator field on end or
 * cancel. Others reset view state, notify registered callbacks, or continue splash navigation once
 * the animation ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.github.solvolix.ui.widget.anima.RotateLoading;
import com.github.lorvono.space.TrashCleanLayout;
import com.github.talroro.M3PlayerActivity;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;

public final class MultiAnimatorListener extends AnimatorListenerAdapter {
    /**
     * The owner, whose real type depends on mode. For example, mode 3 expects a
     * BottomSheetBehavior, mode 6 a ViewPager2 and mode 14 a TrashCleanLayout.
     */
    public final Object target;
    /**
     * Selects the branch in every callback. The values 0 to 14 each appear only in the callbacks
     * that need them.
     */
    public final int mode;

    public MultiAnimatorListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 1:
                // Cancel and end clear the same two fields, so a cancelled animation leaves the
                // layout in the same state as a finished one.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            case 6:
                // getClass() here throws NullPointerException if the animator is null. Cancel and
                // end take the same path for this mode.
                animator.getClass();
                ((ViewPager2) target).a();
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            // When the splash animation ends, decides whether to show the open interstitial ad or
            // go straight to the main activity.
            case 0:
                super.onAnimationEnd(animator);
                AceFirstActivity aceFirstActivity = (AceFirstActivity) target;
                // When launchTimes is 0, no ad is tried and the activity navigates at once.
                if (aceFirstActivity.launchTimes != 0) {
                    AdLoader loader = aceFirstActivity.interstitialAd;
                    // If loading has not reported SUCCESS but the loader already holds a ready ad,
                    // the status is raised to PARALLEL_SUCCESS so that the ad still shows.
                    if (aceFirstActivity.loadStatus != LoadStatus.SUCCESS && loader != null && loader.hasReadyAd()) {
                        aceFirstActivity.loadStatus = LoadStatus.PARALLEL_SUCCESS;
                    }
                    AnimatorAdapter.logAdStatus(AdUnits.UNIT_INTERS_OPEN, aceFirstActivity.loadStatus);
                    LoadStatus loadStatus = aceFirstActivity.loadStatus;
                    // The ad is shown only when the status is SUCCESS or PARALLEL_SUCCESS and the
                    // loader is non-null. Every other case sets shouldNavigate and opens the main
                    // activity directly.
                    if (loadStatus != LoadStatus.SUCCESS && loadStatus != LoadStatus.PARALLEL_SUCCESS) {
                        aceFirstActivity.shouldNavigate = true;
                        aceFirstActivity.openMainActivity();
                    } else if (loader != null) {
                        // This path leaves shouldNavigate unset. Instead, the activity is passed
                        // to the ServiceRef given to show.
                        loader.show(new ServiceRef(aceFirstActivity, 3));
                    } else {
                        aceFirstActivity.shouldNavigate = true;
                        aceFirstActivity.openMainActivity();
                    }
                } else {
                    aceFirstActivity.shouldNavigate = true;
                    aceFirstActivity.openMainActivity();
                }
                Animator animator2 = aceFirstActivity.progressAnimator;
                if (animator2 == null) {
                    return;
                }
                // Listeners are removed first because cancel() would otherwise deliver cancel and
                // end callbacks to them.
                animator2.removeAllListeners();
                aceFirstActivity.progressAnimator.cancel();
                return;
            case 1:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.w = null;
                actionBarOverlayLayout.j = false;
                return;
            case 2:
                CallbackAnimatable animatable = (CallbackAnimatable) target;
                // Notifies a copy of the callback list, so a callback that adds or removes
                // callbacks does not disturb the loop.
                ArrayList arrayList = new ArrayList(animatable.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onAnimationEnd(animatable);
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                bottomSheetBehavior.M(5);
                Reference reference = bottomSheetBehavior.U;
                // The sheet view is laid out again only when the reference exists and still holds
                // a view.
                if (reference == null || reference.get() == null) {
                    return;
                }
                ((View) bottomSheetBehavior.U.get()).requestLayout();
                return;
            case 4:
                InputFieldHolder inputFieldHolder = (InputFieldHolder) target;
                // Prepares the holder and then starts the same animator again, so every end begins
                // another run and the animation loops.
                inputFieldHolder.prepareRestart();
                inputFieldHolder.animator.start();
                return;
            case 5:
                ((HideBottomViewOnScrollBehavior) target).h = null;
                return;
            case 6:
                animator.getClass();
                ((ViewPager2) target).a();
                return;
            case 8:
                DialogCallback dialogCallback = (DialogCallback) target;
                ((M3PlayerActivity) dialogCallback.host).overlayView.setVisibility(8);
                ((M3PlayerActivity) dialogCallback.host).overlayView.setAlpha(1.0f);
                return;
            case 9:
                SlideController slideController = (SlideController) target;
                // Once the slide ends, translation and progress both go back to zero.
                slideController.contentView.setTranslationY(0.0f);
                slideController.setProgress(0.0f);
                return;
            case 10:
                NavigationMenu navigationMenu = (NavigationMenu) target;
                // Acts only if the ending animator is still the current headerAnimator. This stops
                // an older animator that ends late from resetting the state of a newer one.
                if (navigationMenu.headerAnimator == animator) {
                    navigationMenu.headerAnimator = null;
                    View view = navigationMenu.premiumArrow;
                    if (view != null) {
                        view.setTranslationX(0.0f);
                        navigationMenu.premiumArrow.clearColorFilter();
                    }
                    if (navigationMenu.premiumStatusText != null) {
                        navigationMenu.applyStatusStyle();
                        return;
                    }
                    return;
                }
                return;
            case 12:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                sideSheetBehavior.A(5);
                Reference reference2 = sideSheetBehavior.p;
                // Follows the same pattern as mode 3: the view is laid out again only if the
                // reference still holds one.
                if (reference2 == null || reference2.get() == null) {
                    return;
                }
                ((View) sideSheetBehavior.p.get()).requestLayout();
                return;
            case 13:
                ((AnimatedTarget) target).onAnimationFinished();
                // Removes itself so that this reaction fires only once.
                animator.removeListener(this);
                return;
            case 14:
                super.onAnimationEnd(animator);
                TrashCleanLayout trashCleanLayout = (TrashCleanLayout) target;
                // Applies the layout's current state again, with false, after the animation has
                // finished.
                trashCleanLayout.updateState(trashCleanLayout.state, false);
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 7:
                super.onAnimationRepeat(animator);
                SpinnerAnimationDrawable spinnerAnimationDrawable = (SpinnerAnimationDrawable) target;
                // Each repeat moves to the next colour and wraps at the end. With 3 colours the
                // state goes 0, 1, 2, 0. The dirty flag is then set.
                spinnerAnimationDrawable.state = (spinnerAnimationDrawable.state + 1) % spinnerAnimationDrawable.params.colors.length;
                spinnerAnimationDrawable.dirty = true;
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 2:
                CallbackAnimatable animatable = (CallbackAnimatable) target;
                ArrayList arrayList = new ArrayList(animatable.callbacks);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((DrawableAnimationCallback) arrayList.get(i)).onAnimationStart(animatable);
                }
                return;
            case 6:
                animator.getClass();
                ViewPager2 viewPager2 = (ViewPager2) target;
                DragSimulator drag = viewPager2.n;
                ScrollTracker tracker = drag.scrollTracker;
                // Starts a fake drag when the animation starts, but does nothing if the tracker's
                // scrollState is already 1.
                if (tracker.scrollState != 1) {
                    drag.draggedDistance = 0;
                    drag.requestedDistance = 0.0f;
                    drag.startTime = SystemClock.uptimeMillis();
                    VelocityTracker velocityTracker = drag.velocityTracker;
                    // The VelocityTracker and the maximum fling velocity are obtained only on
                    // first use. Later runs just clear the existing tracker.
                    if (velocityTracker == null) {
                        drag.velocityTracker = VelocityTracker.obtain();
                        drag.maxVelocity = ViewConfiguration.get(drag.pager.getContext()).getScaledMaximumFlingVelocity();
                    } else {
                        velocityTracker.clear();
                    }
                    tracker.dragState = 4;
                    tracker.setDragging(true);
                    // Any scroll already in progress (scrollState not 0) is stopped before the
                    // drag begins.
                    if (tracker.scrollState != 0) {
                        drag.recyclerView.stopScroll();
                    }
                    long j = drag.startTime;
                    // Adds a synthetic ACTION_DOWN (action 0) at 0,0, stamped with the drag start
                    // time, to the velocity tracker. The event is recycled straight after it is
                    // added.
                    MotionEvent obtain = MotionEvent.obtain(j, j, 0, 0.0f, 0.0f, 0);
                    drag.velocityTracker.addMovement(obtain);
                    obtain.recycle();
                }
                return;
            case 11:
                animator.getClass();
                ((RotateLoading) target).setVisibility(0);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
