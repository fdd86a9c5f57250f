/*
 * Shows one recent group as a horizontal row of up to four file tiles, each with a thumbnail or
 * type icon and the file name. bind caps the group's items at four and fills the slot views held
 * by the base holder. createItemView inflates each tile and adds it to the shared itemContainer.
 * Tapping a tile opens its path in MainActivity and then reports the tap to the group's listener.
 */
package com.vallenix.fileexplorer.feature.recent.viewHolder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import app.core.DisplayUtil;
import app.core.FileEntry;
import app.core.FileTypeUtils;
import caldevia.RecentGroup;

public class RecentNetDiskHolder extends RecentMediaBaseViewHolder {

  public RecentNetDiskHolder(Context context) {
    super(context);
  }

  /**
   * Binds entry i of the group into slot view v and makes that slot visible; i must be a valid
   * index into item.items.
   */
  private void bindItem(final RecentGroup item, final int i, View v) {
    final FileEntry file = (FileEntry) item.items.get(i);
    ImageView imageView = v.findViewById(R.id.img);
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (context instanceof MainActivity) {
          ((MainActivity) context).openPath(file.getAbsolutePath());
        }
        // Runs after the path is opened, and also when the context is not a MainActivity, so the
        // listener hears about every tap.
        item.listener.onGroupClick(item, true);
      }
    });
    // The tile carries its FileEntry as a tag, and the same entry is handed to the thumbnail
    // loader below.
    imageView.setTag(file);
    int iconResId = FileTypeUtils.getIconRes(file);
    if (FileTypeUtils.hasThumbnail(file)) {
      DisplayUtil.loadThumbnail(file.getAbsolutePath(), imageView, file, iconResId, true);
    } else {
      imageView.setImageResource(iconResId);
    }
    TextView textView = v.findViewById(R.id.txt_name);
    textView.setText(file.getName());
    v.setVisibility(View.VISIBLE);
  }

  @Override
  public void bind(Object data) {
    super.bind(data);
    RecentGroup item = (RecentGroup) data;

    // Caps the row at four slots. With 6 items count is 4 and indices 3 down to 0 are bound; with
    // 2 items 1 then 0 are bound; an empty group matches no case and binds nothing.
    int count = item.items.size() > 4 ? 4 : item.items.size();
    // Falls through so that every slot up to count gets bound.
    switch (count) {
      case 4:
        bindItem(item, 3, fourthItemView);
      case 3:
        bindItem(item, 2, thirdItemView);
      case 2:
        bindItem(item, 1, secondItemView);
      case 1:
        bindItem(item, 0, firstItemView);
    }
  }

  @Override
  protected void initView(View view) {
    super.initView(view);
    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
  }

  @Override
  protected View createItemView() {
    View itemView =
        LayoutInflater.from(context).inflate(R.layout.j3, null);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.i2), context.getResources().getDimensionPixelSize(R.dimen.i2));
    lp.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.gp));
    lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    itemContainer.addView(itemView, lp);
    return itemView;
  }

  @Override
  protected void setupContainer() {
    itemContainer.setOrientation(LinearLayout.HORIZONTAL);
  }
}
