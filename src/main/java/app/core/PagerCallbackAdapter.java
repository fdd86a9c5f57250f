package app.core;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerCallbackAdapter extends ViewPager2.OnPageChangeCallback {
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
               // ViewPager2's internal updateCurrentItem: settle on the current item (public API).
               pager.setCurrentItem(pager.getCurrentItem(), false);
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
            // Updates the stored position (and ViewPager2's accessibility state with it) only when the
            // page really changed.
            if (viewPager.getCurrentItem() != position) {
               viewPager.setCurrentItem(position, false);
            }

            return;
         default:
            // Other modes drop focus. If the pager still has it, focus moves forward into its
            // RecyclerView (child 0).
            viewPager.clearFocus();
            if (pager.hasFocus()) {
               pager.getChildAt(0).requestFocus(2);
            }
      }
   }
}
