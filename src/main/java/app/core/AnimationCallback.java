/*
 * Listens to view animations in one of two modes fixed by the constructor and stored in kind, and
 * the five fields change meaning with that mode. Mode 0 serves a PlayListManager page switch. Its
 * start callback marks the manager animating and posts a TaskRunnable6 on its own Handler 500 ms
 * later. Its end callback runs showView, if the manager is still animating, and withdraws that
 * delayed task. Mode 1 keeps a fragment, container, view and manager, and posts a
 * ViewTransitionTask to the container when the animation ends.
 */
package app.core;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.util.Objects;

public final class AnimationCallback implements Animation.AnimationListener {
   /**
    * 0 for the playlist constructor and 1 for the fragment constructor; it selects the branch in
    * each callback below.
    */
   public final int kind;
   public final Object target;
   public final Object payload;
   public final Object value;
   public final Object owner;

   public AnimationCallback(
           PlayListManager owner, String value
   ) {
      super();
      this.kind = 0;
      this.owner = owner;
      this.value = value;
      this.target = new Handler();
      this.payload = new TaskRunnable6(this, 9);
   }

   private final void ignoreStart(
           Animation animation
   ) {
   }

   private final void ignoreEnd(
           Animation animation
   ) {
   }

   /**
    * Works only in mode 0, since it casts owner to PlayListManager. When key differs from the
    * manager's currentKey, it shows the view of the page stored under currentKey, hides the view
    * shown before and records the new one. Any exception, such as a missing page, is swallowed.
    */
   public void showView(String key) {
      PlayListManager manager = (PlayListManager) owner;

      try {
         if (!key.equals((String) manager.currentKey)) {
            View nextView = ((PageHolder) manager.pageMap.get((String) manager.currentKey)).view;
            View currentView = (View) manager.currentView;
            if (currentView != nextView) {
               if (currentView != null) {
                  currentView.setVisibility(View.INVISIBLE);
               }

               manager.currentView = nextView;
               nextView.setVisibility(View.VISIBLE);
            }
         }
      } catch (Exception ignored) {
      }

      // Cleared on every path, even after a swallowed exception, so the manager does not stay
      // marked as animating.
      manager.animating = false;
   }

   @Override
   public void onAnimationEnd(Animation anim) {
      switch(this.kind) {
      case 0:
         // Acts only while the flag set in onAnimationStart is still on; showView clears it, so a
         // later end callback does nothing.
         if (((PlayListManager)this.owner).animating) {
            this.showView((String)this.value);

            try {
               ((Handler)this.target).removeCallbacks((TaskRunnable6)this.payload);
            } catch (Exception ignored) {
            }
         }
         break;
      default:
         ((ViewGroup)this.payload).post(new ViewTransitionTask(this, 1));
         if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(this.target);
         }
         break;
      }

   }

   @Override
   public void onAnimationRepeat(Animation anim) {
      switch(this.kind) {
      case 0:
      case 1:
      default:
         ;
      }
   }

   @Override
   public void onAnimationStart(Animation anim) {
      switch(this.kind) {
      case 0:
         ((PlayListManager)this.owner).animating = true;

         try {
            ((Handler)this.target).postDelayed((TaskRunnable6)this.payload, 500L);
         } catch (Exception ignored) {
         }
         break;
      default:
         if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(this.target);
         }
         break;
      }

   }

   public AnimationCallback(
           Object fragment,
           ViewGroup container,
           View view,
           Object manager) {
      super();
      this.kind = 1;
      this.target = fragment;
      this.payload = container;
      this.value = view;
      this.owner = manager;
   }
}
