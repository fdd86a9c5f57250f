package com.vallenix.fileexplorer.feature.recent.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.caldevia.file.manager.R;

/**
 * A recent group's row of up to four file tiles: the subclass lays out the shared itemContainer
 * (setupContainer) and inflates each tile (createItemView); bind hides the four slots, and the
 * subclass shows the ones it fills.
 */
public abstract class RecentMediaBaseViewHolder extends RecentViewHolder {

  protected LinearLayout itemContainer;
  protected View firstItemView;
  protected View secondItemView;
  protected View thirdItemView;
  protected View fourthItemView;

  public RecentMediaBaseViewHolder(Context context) {
    super(context, R.layout.recent_media_row);
  }

  @Override
  public void bind(Object data) {
    firstItemView.setVisibility(View.GONE);
    secondItemView.setVisibility(View.GONE);
    thirdItemView.setVisibility(View.GONE);
    fourthItemView.setVisibility(View.GONE);
  }

  @Override
  protected void initView(View view) {
    itemContainer = (LinearLayout) view;
    setupContainer();
    firstItemView = createItemView();
    secondItemView = createItemView();
    thirdItemView = createItemView();
    fourthItemView = createItemView();
  }

  protected abstract View createItemView();

  protected abstract void setupContainer();
}
