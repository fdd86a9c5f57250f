package app.core;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerCallbackAdapter extends PageChangeCallback {
   public final int mode;
   public final ViewPager2 pager;

   public PagerCallbackAdapter(ViewPager2 pager, int type) {
      super();
      this.mode = type;
      this.pager = pager;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // Only mode 0 reacts, and only when scrolling returns to idle (state 0).
      switch (mode) {
         case 0:
            if (state == 0) {
               pager.h();
            }
            return;
         default:
            return;
      }

   }

   @Override
   public final void onPageSelected(int position) {
      int currentMode = mode;
      ViewPager2 viewPager = pager;
      switch (currentMode) {
         case 0:
            // Updates the stored position and calls t.D() only when the page really changed.
            if (viewPager.d != position) {
               viewPager.d = position;
               viewPager.t.D();
            }

            return;
         default:
            // Other modes drop focus. If the pager still has it, focus moves into j forward.
            viewPager.clearFocus();
            if (pager.hasFocus()) {
               pager.j.requestFocus(2);
            }
      }
   }
}
