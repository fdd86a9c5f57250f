/*
 * Builds a full-screen, dimmed window that holds the view and sort options for the file list,
 * shows which choices are current and lets the user pick new ones. The constructor reads the
 * current selection either from the stored folder settings or from the main activity's current
 * fragment. It then inflates the option layout, hides rows by page kind and binds each grid item
 * through bindItem. show adds the container to the window manager; dismiss removes it and notifies
 * the dismiss listener. The selection fields start at -1, and with that value every item binds as
 * unselected.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.ui.view.AceCornerImageView;
import com.vallenix.fileexplorer.ui.widget.theme.ThemeAppCompatCheckBox;
import com.caldevia.file.manager.R;

public final class SortPopupMenu {
  public final Context context;
  public final PopupContainer popupView;
  public final WindowManager windowManager;
  public final WindowManager.LayoutParams popupParams;
  public final Handler handler;
  public boolean showing;
  public final PopupTask dismissTask = new PopupTask(this, 0);
  public PopupMenu.OnDismissListener dismissListener;
  public boolean applyToAllFolders = false;
  /**
   * Filled per theme in the constructor. The selected arrays below are the same for both themes,
   * and bindItem tints their icons with the accent color.
   */
  public final int[] sortIconsNormal;
  /**
   * Index i of this array, sortTitles and sortIconsNormal all describe sort item i, which is bound
   * to the view sort_grid(i+1).
   */
  public final int[] sortIconsSelected = {R.drawable.a48, R.drawable.a4g, R.drawable.a4a, R.drawable.a4d};
  public final int[] sortTitles = {R.string.ahr, R.string.aht, R.string.ahs, R.string.ahq};
  public final int[] picIconsNormal;
  public final int[] picIconsSelected = {R.drawable.a4p, R.drawable.a57};
  public final int[] picTitles = {R.string.pd, R.string.h6};
  public final int[] typeIconsNormal;
  public final int[] typeIconsSelected = {R.drawable.a4y, R.drawable.a4v, R.drawable.a51};
  public final int[] typeTitles = {R.string.aly, R.string.alt, R.string.alx};
  public final int[] sizeIconsNormal;
  public final int[] sizeIconsSelected = {R.drawable.a4s, R.drawable.a54, R.drawable.a5b};
  public final int[] sizeTitles = {R.string.alu, R.string.alv, R.string.alw};
  /**
   * -1 means nothing is selected. sortOrder is also passed to bindItem as the arrow state, so
   * while it stays -1 no sort arrow is drawn.
   */
  public int sortSelected = -1;
  public int sortOrder = -1;
  public int picSelected = -1;
  public int typeSelected = -1;
  public int sizeSelected = -1;
  public final View sortRow;
  public final View picRow;
  public final View typeRow;
  public final View sizeRow;
  public final int accentColor;

  /**
   * insidePage chooses which rows show (0, 1 or 2); any other value hides no rows and binds only
   * the size and sort grids. isSetting reads the stored sort mode and hides the hidden-files
   * checkbox. showAll shows the apply-to-all-folders checkbox.
   */
  public SortPopupMenu(Context context, int insidePage, boolean showAll, boolean isSetting) {
    this.context = context;
    this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // The no-argument Handler binds to the calling thread's Looper, so the constructor must run on
    // a thread that has one.
    this.handler = new Handler();
    this.showing = false;
    Resources res = context.getResources();
    this.accentColor = CommonUtils.resolveColorAttr(context, R.attr.yb);
    this.sortIconsNormal = new int[4];
    // In each pair below, the first drawable is used for the dark theme and the second otherwise.
    this.sortIconsNormal[0] = CommonAppUtils.isDarkTheme() ? R.drawable.a46 : R.drawable.a47;
    this.sortIconsNormal[1] = CommonAppUtils.isDarkTheme() ? R.drawable.a4e : R.drawable.a4f;
    this.sortIconsNormal[2] = CommonAppUtils.isDarkTheme() ? R.drawable.a49 : R.drawable.a4_;
    this.sortIconsNormal[3] = CommonAppUtils.isDarkTheme() ? R.drawable.a4b : R.drawable.a4c;
    this.picIconsNormal = new int[2];
    this.picIconsNormal[0] = CommonAppUtils.isDarkTheme() ? R.drawable.a4n : R.drawable.a4o;
    this.picIconsNormal[1] = CommonAppUtils.isDarkTheme() ? R.drawable.a55 : R.drawable.a56;
    this.typeIconsNormal = new int[3];
    this.typeIconsNormal[0] = CommonAppUtils.isDarkTheme() ? R.drawable.a4w : R.drawable.a4x;
    this.typeIconsNormal[1] = CommonAppUtils.isDarkTheme() ? R.drawable.a4t : R.drawable.a4u;
    this.typeIconsNormal[2] = CommonAppUtils.isDarkTheme() ? R.drawable.a4z : R.drawable.a50;
    this.sizeIconsNormal = new int[3];
    this.sizeIconsNormal[0] = CommonAppUtils.isDarkTheme() ? R.drawable.a4q : R.drawable.a4r;
    this.sizeIconsNormal[1] = CommonAppUtils.isDarkTheme() ? R.drawable.a52 : R.drawable.a53;
    this.sizeIconsNormal[2] = CommonAppUtils.isDarkTheme() ? R.drawable.a5_ : R.drawable.a5a;
    if (isSetting) {
      PrefsManager.getInstance();
      // The stored mode keeps the sort index in the upper bits and the order in the lowest bit
      int sortMode = FolderViewSettings.getSortMode();
      // Example: a stored mode of 5 (binary 101) gives sort index 2 and order 1.
      sortSelected = sortMode >> 1;
      sortOrder = sortMode & 1;
    } else {
      MainActivity activity = MainActivity.instance;
      // With no activity or no current fragment, every selection stays -1.
      ActivityResultSink mainFragment = activity != null ? activity.getCurrentFragment() : null;
      if (mainFragment != null) {
        if (insidePage == 2) {
          picSelected = PathUtils.isGroupedPath(mainFragment.getPath()) ? 1 : 0;
        } else if (insidePage == 0) {
          // viewMode packs the type and size as type * 3 + size; for example, 7 gives type 2 and
          // size 1.
          int level = mainFragment.viewMode;
          typeSelected = level / 3;
          sizeSelected = level % 3;
        }
        FileComparator comparator = mainFragment.comparator;
        // The order is 0 when there is no comparator or its direction is 1, and 1 for any other
        // direction.
        sortOrder = comparator == null ? 0 : (comparator.direction == 1 ? 1 : 0) ^ 1;
        // Index 3 is the fallback both for a missing comparator and for one that is none of the
        // three checked types.
        int sortIndex = 3;
        if (comparator != null) {
          if (comparator instanceof ListViewMode) {
            sortIndex = 0;
          } else if (comparator instanceof GridViewMode) {
            sortIndex = 1;
          } else if (comparator instanceof DetailViewMode) {
            sortIndex = 2;
          }
        }
        sortSelected = sortIndex;
      }
    }
    this.popupView = new PopupContainer(this, context, 5);
    Rect popupFrame = new Rect();
    ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(popupFrame);
    this.popupParams = new WindowManager.LayoutParams();
    // -1 is MATCH_PARENT for both sides, so the container covers the whole window and a tap
    // outside the inflated content lands on the container's click listener.
    this.popupParams.width = -1;
    this.popupParams.height = -1;
    this.popupParams.format = PixelFormat.TRANSPARENT;
    this.popupParams.windowAnimations = R.style.dx;
    this.popupParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
    this.popupParams.dimAmount = 0.5F;
    // Kept GONE until show makes it visible.
    this.popupView.setVisibility(View.GONE);
    this.popupView.setBackgroundDrawable(null);
    this.popupView.setOnClickListener(new SortMenuDismissListener(this));
    ThemeHelper.applyTheme(this.popupView, context);
    // Full width and content height; with the BOTTOM gravity set near the end, the content sits at
    // the bottom of the container.
    LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(-1, -2);
    LayoutInflater inflater = LayoutInflater.from(context);
    ScrollView view = (ScrollView) inflater.inflate(R.layout.d3, null);
    View viewRow = view.findViewById(R.id.view);
    this.picRow = view.findViewById(R.id.row_view_pic);
    this.typeRow = view.findViewById(R.id.row_view_type);
    this.sizeRow = view.findViewById(R.id.row_view_size);
    View sortSection = view.findViewById(R.id.sort);
    this.sortRow = sortSection.findViewById(R.id.sort_row);
    // Page 0 shows the type and size rows without the picture row.
    if (insidePage == 0) {
      viewRow.setVisibility(View.VISIBLE);
      picRow.setVisibility(View.GONE);
      bindTypeGrids();
    } else if (insidePage == 1) {
      viewRow.setVisibility(View.GONE);
      view.findViewById(R.id.view_title).setVisibility(View.GONE);
      view.findViewById(R.id.sort_divider_line).setVisibility(View.GONE);
    } else if (insidePage == 2) {
      viewRow.setVisibility(View.VISIBLE);
      picRow.setVisibility(View.VISIBLE);
      typeRow.setVisibility(View.GONE);
      sizeRow.setVisibility(View.GONE);
      bindPicItem(picRow.findViewById(R.id.view_pic_grid1), 0);
      bindPicItem(picRow.findViewById(R.id.view_pic_grid2), 1);
    }
    // The size and sort grids are bound for every page, even where their rows are hidden.
    bindSizeGrids();
    bindSortGrids();
    view.setScrollbarFadingEnabled(false);
    // The sort section and its title are hidden only when both the sort flag and the sort-order
    // flag are off.
    if (!(AppSettings.getInstance().isSortShown() | AppSettings.getInstance().isSortOrderShown())) {
      sortSection.setVisibility(View.GONE);
      view.findViewById(R.id.sort_title).setVisibility(View.GONE);
    }
    MainActivity mp = MainActivity.instance;
    // On a restricted path, sort items 1 and 2 stay bound but are disabled and drawn translucent.
    if (mp != null && PathUtils.isRestrictedPath(mp.getCurrentPath())) {
      disableSortItem(1);
      disableSortItem(2);
    }
    ThemeAppCompatCheckBox showHideCb = (ThemeAppCompatCheckBox) view.findViewById(R.id.show_hide_file_checkbox);
    boolean hidden = AceSettingActivity.isHiddenFilesShown();
    // The listener is attached only after setChecked, so setting the initial state does not fire
    // it.
    showHideCb.setChecked(hidden);
    updateCheckBoxColor(showHideCb, hidden);
    if (isSetting) {
      showHideCb.setVisibility(View.GONE);
    }
    showHideCb.setOnCheckedChangeListener(new CheckChangeListener(0, this, showHideCb));
    ThemeAppCompatCheckBox applyCb = (ThemeAppCompatCheckBox) view.findViewById(R.id.apply_to_all_folders);
    // applyToAllFolders is still false at this point, so the box always starts unchecked.
    if (showAll) {
      applyCb.setChecked(applyToAllFolders);
      updateCheckBoxColor(applyCb, applyToAllFolders);
      applyCb.setOnCheckedChangeListener(new CheckChangeListener(1, this, applyCb));
    } else {
      applyCb.setVisibility(View.GONE);
    }
    // Themes the inflated content after all binding, apart from the container themed earlier.
    ThemeHelper.applyTheme(view, context);
    this.popupView.setGravity(Gravity.BOTTOM);
    this.popupView.addView(view, wrapParams);
  }

  /**
   * Errors from removeView, such as the view not being attached, are swallowed. A repeated call
   * therefore still hides the view and calls the listener each time, with null as its PopupMenu
   * argument.
   */
  public final void dismiss() {
    if (popupView != null) {
      popupView.setVisibility(View.GONE);
      try {
        windowManager.removeView(popupView);
      } catch (Exception ignored) {
      }
      showing = false;
      if (dismissListener != null) {
        dismissListener.onDismiss(null);
      }
    }
  }

  /**
   * Styles one option. The selected item gets an accent-tinted icon and label; the others get the
   * plain icon and the a2z color attribute. arrowState 0 or 1 picks one of two tinted arrows on
   * the selected item. A negative arrowState removes the arrow and uses the ep padding instead of
   * the fn padding.
   */
  public final void bindItem(int iconRes, int textRes, int arrowState, View anchor, boolean selected) {
    Resources res = context.getResources();
    int horizontalPad = res.getDimensionPixelOffset(R.dimen.ep);
    int arrowPad = res.getDimensionPixelOffset(R.dimen.fn);
    ImageView icon = anchor.findViewById(R.id.icon);
    TextView label = anchor.findViewById(R.id.label);
    label.setText(textRes);
    View selectLayout = anchor.findViewById(R.id.select_layout);
    ImageView arrow = anchor.findViewById(R.id.select_arrow);
    if (selected) {
      icon.setImageDrawable(DrawableUtils.tintDrawable(res.getDrawable(iconRes), accentColor));
    } else {
      icon.setImageResource(iconRes);
    }
    if (selected) {
      label.setTextColor(accentColor);
      if (arrowState == 0) {
        arrow.setImageDrawable(DrawableUtils.tintDrawable(res.getDrawable(R.drawable.a59), accentColor));
        arrow.setVisibility(View.VISIBLE);
      } else if (arrowState == 1) {
        arrow.setImageDrawable(DrawableUtils.tintDrawable(res.getDrawable(R.drawable.a58), accentColor));
        arrow.setVisibility(View.VISIBLE);
      } else {
        arrow.setVisibility(View.GONE);
      }
    } else {
      label.setTextColor(CommonUtils.resolveColorAttr(context, R.attr.a2z));
      if (arrowState < 0) {
        arrow.setVisibility(View.GONE);
      } else {
        // INVISIBLE keeps the arrow's space, so unselected items lay out like the selected one.
        arrow.setVisibility(View.INVISIBLE);
      }
    }
    if (arrowState < 0) {
      selectLayout.setPadding(horizontalPad, 0, horizontalPad, 0);
    } else {
      selectLayout.setPadding(arrowPad, 0, arrowPad, 0);
    }
  }

  /**
   * Every sort item receives the same sortOrder as its arrow state, but bindItem draws the arrow
   * only on the selected item.
   */
  public final void bindSortItem(View item, int position) {
    boolean selected = position == sortSelected;
    int iconRes = selected ? sortIconsSelected[position] : sortIconsNormal[position];
    bindItem(iconRes, sortTitles[position], sortOrder, item, selected);
    item.setOnClickListener(new OptionClickListener(this, position));
  }

  public final void bindSortGrids() {
    View root = sortRow;
    bindSortItem(root.findViewById(R.id.sort_grid1), 0);
    bindSortItem(root.findViewById(R.id.sort_grid2), 1);
    bindSortItem(root.findViewById(R.id.sort_grid3), 2);
    bindSortItem(root.findViewById(R.id.sort_grid4), 3);
  }

  /**
   * Maps positions 0 to 3 to their grid views; any other position does nothing. Failures in
   * finding or casting the view are printed, not thrown.
   */
  public final void disableSortItem(int position) {
    int id;
    switch (position) {
      case 0:
        id = R.id.sort_grid1;
        break;
      case 1:
        id = R.id.sort_grid2;
        break;
      case 2:
        id = R.id.sort_grid3;
        break;
      case 3:
        id = R.id.sort_grid4;
        break;
      default:
        return;
    }
    try {
      View item = sortRow.findViewById(id);
      item.setEnabled(false);
      AceCornerImageView icon = item.findViewById(R.id.icon);
      icon.setTranslucent(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The picture, size and type items pass -1 as the arrow state, so none of them shows an arrow.
   */
  public final void bindPicItem(View item, int position) {
    boolean selected = position == picSelected;
    int iconRes = selected ? picIconsSelected[position] : picIconsNormal[position];
    bindItem(iconRes, picTitles[position], -1, item, selected);
    item.setOnClickListener(new GridItemClickListener(this, position));
  }

  public final void bindSizeItem(View item, int position) {
    boolean selected = position == sizeSelected;
    int iconRes = selected ? sizeIconsSelected[position] : sizeIconsNormal[position];
    bindItem(iconRes, sizeTitles[position], -1, item, selected);
    item.setOnClickListener(new SizeClickListener(this, position));
  }

  public final void bindSizeGrids() {
    View root = sizeRow;
    bindSizeItem(root.findViewById(R.id.view_size_grid1), 0);
    bindSizeItem(root.findViewById(R.id.view_size_grid2), 1);
    bindSizeItem(root.findViewById(R.id.view_size_grid3), 2);
  }

  public final void bindTypeItem(View item, int position) {
    boolean selected = position == typeSelected;
    int iconRes = selected ? typeIconsSelected[position] : typeIconsNormal[position];
    bindItem(iconRes, typeTitles[position], -1, item, selected);
    item.setOnClickListener(new TypeClickListener(this, position));
  }

  public final void bindTypeGrids() {
    View root = typeRow;
    bindTypeItem(root.findViewById(R.id.view_type_grid1), 0);
    bindTypeItem(root.findViewById(R.id.view_type_grid2), 1);
    bindTypeItem(root.findViewById(R.id.view_type_grid3), 2);
  }

  /**
   * If addView fails, for example because the view is already attached, the error is printed and
   * the view is still made visible. The task is posted, so it runs on a later turn of the
   * handler's message queue, not inside this call.
   */
  public final void show() {
    try {
      windowManager.addView(popupView, popupParams);
    } catch (Exception e) {
      e.printStackTrace();
    }
    popupView.setVisibility(View.VISIBLE);
    handler.post(new PopupTask(this, 1));
  }

  /**
   * Checked boxes take the accent color, and unchecked ones take the same a2z color as unselected
   * option labels.
   */
  public final void updateCheckBoxColor(ThemeAppCompatCheckBox cb, boolean checked) {
    if (checked) {
      cb.setTextColor(accentColor);
    } else {
      cb.setTextColor(CommonUtils.resolveColorAttr(context, R.attr.a2z));
    }
  }
}
