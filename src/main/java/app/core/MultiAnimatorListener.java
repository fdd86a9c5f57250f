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
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;
import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.github.lorvono.space.TrashCleanLayout;
import com.github.talroro.M3PlayerActivity;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import com.google.android.material.motion.MaterialBottomContainerBackHelper;
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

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
                setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            case 6:
                // getClass() here throws NullPointerException if the animator is null. Cancel and
                // end take the same path for this mode.
                animator.getClass();
                ((ViewPager2) target).endFakeDrag();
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
                setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mCurrentActionBarTopAnimator", null);
                setField(actionBarOverlayLayout, ActionBarOverlayLayout.class, "mAnimatingForFling", false);
                return;
            case 2:
                AnimatedVectorDrawableCompat animatable = (AnimatedVectorDrawableCompat) target;
                // Notifies a copy of the callback list, so a callback that adds or removes
                // callbacks does not disturb the loop.
                ArrayList arrayList = new ArrayList((List) getField(animatable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationEnd(animatable);
                }
                return;
            case 3:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                // Hides the sheet; setState lays the sheet view out again once the behaviour has
                // one.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                return;
            case 4:
                // The text field's drop-down end icon (a package-private material class).
                Object inputFieldHolder = target;
                // Refreshes the icon state and then starts the fade-in animator, as the library's
                // own listener does when the fade-out ends.
                callMethod(inputFieldHolder, inputFieldHolder.getClass().getSuperclass(), "refreshIconState");
                ((Animator) getField(inputFieldHolder, inputFieldHolder.getClass(), "fadeInAnim")).start();
                return;
            case 5:
                setField(target, HideBottomViewOnScrollBehavior.class, "currentAnimator", null);
                return;
            case 6:
                animator.getClass();
                ((ViewPager2) target).endFakeDrag();
                return;
            case 8:
                DialogCallback dialogCallback = (DialogCallback) target;
                ((M3PlayerActivity) dialogCallback.host).overlayView.setVisibility(View.GONE);
                ((M3PlayerActivity) dialogCallback.host).overlayView.setAlpha(1.0f);
                return;
            case 9:
                MaterialBottomContainerBackHelper slideController = (MaterialBottomContainerBackHelper) target;
                // Once the slide ends, translation and progress both go back to zero.
                ((View) getField(slideController, MaterialBackAnimationHelper.class, "view")).setTranslationY(0.0f);
                slideController.updateBackProgress(0.0f);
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
                // Follows the same pattern as mode 3: setState hides the sheet and lays its view
                // out again once the behaviour has one.
                sideSheetBehavior.setState(SideSheetBehavior.STATE_HIDDEN);
                return;
            case 13:
                // The transition's end step is protected.
                callMethod(target, Transition.class, "end");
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
                // The linear indicator's contiguous indeterminate animator (a package-private
                // material class).
                Object spinnerAnimationDrawable = target;
                Class<?> spinnerClass = spinnerAnimationDrawable.getClass();
                int[] colors = ((BaseProgressIndicatorSpec) getField(spinnerAnimationDrawable, spinnerClass, "baseSpec")).indicatorColors;
                // Each repeat moves to the next colour and wraps at the end. With 3 colours the
                // state goes 0, 1, 2, 0. The dirty flag is then set.
                setField(spinnerAnimationDrawable, spinnerClass, "newIndicatorColorIndex", ((Integer) getField(spinnerAnimationDrawable, spinnerClass, "newIndicatorColorIndex") + 1) % colors.length);
                setField(spinnerAnimationDrawable, spinnerClass, "dirtyColors", true);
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
                AnimatedVectorDrawableCompat animatable = (AnimatedVectorDrawableCompat) target;
                ArrayList arrayList = new ArrayList((List) getField(animatable, AnimatedVectorDrawableCompat.class, "mAnimationCallbacks"));
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ((Animatable2Compat.AnimationCallback) arrayList.get(i)).onAnimationStart(animatable);
                }
                return;
            case 6:
                animator.getClass();
                // Starts a fake drag when the animation starts; beginFakeDrag does nothing while the
                // pager is already being dragged.
                ((ViewPager2) target).beginFakeDrag();
                return;
            case 11:
                animator.getClass();
                ((View) target).setVisibility(View.VISIBLE);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    /** Reads a library field that has no public accessor. */
    private static Object getField(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a library method that is not public. */
    private static void callMethod(Object owner, Class<?> type, String name) {
        try {
            Method method = type.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets a library field that has no public setter, as the library's own listener does. */
    private static void setField(Object owner, Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
