/*
 * Wires the home screen's tab strip and its right-hand buttons to the activity's tab model. The
 * constructor looks up the views, records the VIP button's starting end margin and attaches click
 * listeners. It then builds one custom tab per model entry, hands each to a TabItemController and
 * selects the model's current index. TabLayout selection and reselection are forwarded as clicks
 * on the tab's custom view, while unselection goes to the TabItemController held in the tab's tag.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.ui.view.AceCrownView;
import com.google.android.material.tabs.TabLayout;
import com.caldevia.file.manager.R;

import java.util.LinkedList;

public final class HomeTabController implements TabLayout.OnTabSelectedListener {
   public final LifecycleOwner lifecycleOwner;
   /**
    * A Handler built with no argument uses the looper of the thread that constructs this
    * controller, and it is only used here to post the night-mode task.
    */
   public final Handler handler = new Handler();
   public final Activity activity;
   public final TabLayout tabLayout;
   public final View rightButtonParent;
   public final View vipButton;
   public final int vipButtonDefaultMarginEnd;
   public final int vipButtonExpandedMarginEnd;
   public final AceCrownView vipView;
   public final View searchButton;
   public final int tabStartOffset;
   public final int tabEndOffset;
   /**
    * Stays -1 until selectTab accepts a position.
    */
   public int selectedTabIndex = -1;

   public HomeTabController(LifecycleOwner lifecycleOwner, MainActivity mainActivity) {
      super();
      this.lifecycleOwner = lifecycleOwner;
      this.activity = mainActivity;
      this.tabLayout = (TabLayout) mainActivity.findViewById(R.id.home_tabLayout);
      this.rightButtonParent = mainActivity.findViewById(R.id.home_tab_right_btn_parent);
      this.vipButton = mainActivity.findViewById(R.id.main_tab_vip_button);
      // If the button is missing or its layout params carry no margins, the default stays 0, and
      // setVipButtonExpanded later restores that value.
      int defaultMarginEnd = 0;
      if (this.vipButton != null && this.vipButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         defaultMarginEnd = ((ViewGroup.MarginLayoutParams) this.vipButton.getLayoutParams()).getMarginEnd();
      }

      this.vipButtonDefaultMarginEnd = defaultMarginEnd;
      this.vipButtonExpandedMarginEnd = mainActivity.getResources().getDimensionPixelSize(R.dimen.g1);
      if (this.vipButton != null) {
         this.vipButton.setOnClickListener(new SubscribeClickListener(this));
      }

      this.vipView = (AceCrownView) mainActivity.findViewById(R.id.main_tab_vip_view);
      this.searchButton = mainActivity.findViewById(R.id.home_tab_search_btn);
      ImageView searchIcon = (ImageView) mainActivity.findViewById(R.id.home_tab_search_icon_iv);
      // The search icon and search button are used without null checks, so the layout must contain
      // both.
      searchIcon.setImageDrawable(CommonUtils.getTintedDrawable(R.drawable.a3p, R.color.n3));
      this.searchButton.setOnClickListener(new PermissionClickListener(mainActivity, new MainActivityClickListener(this)));
      // The listener is registered before tabs are added, but addTab with false selects nothing,
      // so the first callback comes from selectTab below.
      this.tabLayout.setOnTabSelectedListener(this);
      this.tabStartOffset = mainActivity.getResources().getDimensionPixelOffset(R.dimen.ej);
      this.tabEndOffset = mainActivity.getResources().getDimensionPixelOffset(R.dimen.fg);
      // The current index is read before any tab exists, and the model's size is re-read on each
      // pass of the loop.
      int currentPos = this.getTabModel().getCurrentIndex();
      int index = 0;

      while (index < this.getTabModel().size()) {
         int position = index++;
         WindowItem model = this.getTabModel().get(position);
         TabLayout tabs = this.tabLayout;
         TabLayout.Tab tab = tabs.newTab();
         // The custom view is inflated against tab.view for its layout params only; attachToRoot
         // is false because setCustomView attaches it.
         tab.setCustomView(LayoutInflater.from(tab.view.getContext()).inflate(R.layout.j3, tab.view, false));
         tabs.addTab(tab, false);
         (new TabItemController(this, tab, model)).attach();
      }

      // An out-of-range index, or a model with no entries, is ignored by selectTab, leaving
      // selectedTabIndex at -1.
      this.selectTab(currentPos);
      if (CommonUtils.isNightMode()) {
         // The task is queued, so it runs only after the constructor has returned.
         this.handler.post(new IndexedRunnable(this, 14));
      }

   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      // Reselection does the same, so tapping the tab that is already selected repeats its click
      // handling.
      View customView = tab.getCustomView();
      if (customView != null) {
         customView.performClick();
      }

   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
      Object tag = tab.getTag();
      // A tab with no tag is skipped; any other tag is cast to TabItemController.
      if (tag != null) {
         TabItemController tabItem = (TabItemController) tag;
         tabItem.onUnselected();
      }

   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
      View customView = tab.getCustomView();
      if (customView != null) {
         customView.performClick();
      }

   }

   public final void updateVipButtonVisibility(String currentPath) {
      LinkedList pinnedPaths = PathUtils.pinnedPaths;
      boolean isHomePage = currentPath != null && currentPath.startsWith("#home_page#");
      // Both branches hide the button. Home-page paths (prefix "#home_page#"), root paths and safe
      // paths take the second branch, which also calls the two getInstance methods.
      if (!isHomePage && !PathUtils.isRootPath(currentPath) && !PathUtils.isSafePath(currentPath)) {
         this.vipButton.setVisibility(View.GONE);
      } else {
         SubscriptionManager.getInstance();
         FirstOpenDialog.getInstance();
         this.vipButton.setVisibility(View.GONE);
      }

   }

   public final WindowList getTabModel() {
      Activity currentActivity = this.activity;
      WindowList model;
      if (currentActivity instanceof MainActivity) {
         model = ((MainActivity) currentActivity).getHomeTabModel();
      } else {
         model = new WindowList();
      }

      return model;
   }

   public final void selectTab(int position) {
      // For example, with 3 tabs, position 3 is ignored. With no tabs, every position is ignored.
      if (position < this.tabLayout.getTabCount() && this.tabLayout.getTabCount() > 0) {
         this.selectedTabIndex = position;
         // Calling select() on an already selected tab would fire onTabReselected and a second
         // click, which this check avoids.
         if (!this.tabLayout.getTabAt(position).isSelected()) {
            this.tabLayout.getTabAt(this.selectedTabIndex).select();
         }
      }

   }

   public final void setVipButtonExpanded(boolean expanded) {
      if (this.vipButton != null && this.vipButton.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
         int targetMarginEnd = expanded ? this.vipButtonExpandedMarginEnd : this.vipButtonDefaultMarginEnd;
         ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.vipButton.getLayoutParams();
         // A new layout pass is requested only when the margin actually changes.
         if (params.getMarginEnd() != targetMarginEnd) {
            params.setMarginEnd(targetMarginEnd);
            this.vipButton.setLayoutParams(params);
         }
      }
   }
}
