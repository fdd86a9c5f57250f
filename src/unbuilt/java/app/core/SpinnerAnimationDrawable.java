/*
 * Drives an animation by animating its own animationFraction property from 0 to 1 over 333 ms with
 * a linear interpolator, repeating without end. startAnimator creates the ObjectAnimator only on
 * its first call. On every call it first resets each indicator segment to the first spec colour
 * and half the gap size, then starts the animator. cancelAnimator stops the animator if one
 * exists, and the callback hooks do nothing.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

import java.util.ArrayList;
import java.util.Iterator;

public final class SpinnerAnimationDrawable extends AnimatorDelegate {
   public static final AnimationProperty FRACTION_PROPERTY = new AnimationProperty("animationFraction", Float.class, 8);
   public ObjectAnimator animator;
   public boolean dirty;
   public float fraction;
   public final ProgressSpec params;
   public int state = 1;
   public final DrawParams drawParams;

   public SpinnerAnimationDrawable(ProgressSpec spec) {
      super(3);
      this.params = spec;
      this.drawParams = new DrawParams(1);
   }

   @Override
   public final void cancelAnimator() {
      ObjectAnimator anim = this.animator;
      if (anim != null) {
         anim.cancel();
      }

   }

   @Override
   public final void resetSpec() {
      this.resetState();
   }

   @Override
   public final void registerCallback(CompletionCallback callback) {
   }

   @Override
   public final void requestCancel() {
   }

   @Override
   public final void startAnimator() {
      if (this.animator == null) {
         ObjectAnimator anim = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0.0F, 1.0F);
         this.animator = anim;
         anim.setDuration(333L);
         this.animator.setInterpolator((TimeInterpolator)null);
         // A repeat count of -1 is ValueAnimator.INFINITE, so the animator stops only when it is
         // cancelled.
         this.animator.setRepeatCount(-1);
         this.animator.addListener(new AnimatorCallbackAdapter(this, 7));
      }

      this.resetState();
      this.animator.start();
   }

   @Override
   public final void unregisterCallback() {
   }

   public final void resetState() {
      // Sets dirty and puts state back to 1, the value it starts with, before the segments are
      // reset.
      this.dirty = true;
      this.state = 1;
      Iterator iterator = ((ArrayList) this.indicators).iterator();

      while(iterator.hasNext()) {
         IndicatorSegment segment = (IndicatorSegment)iterator.next();
         ProgressSpec spec = this.params;
         // Every segment takes the first colour, so spec.colors must hold at least one entry.
         segment.color = spec.colors[0];
         segment.gap = spec.gapSize / 2;
      }

   }
}
