/*
 * Base holder that inflates the row layout, keeps the context and calls initView once at
 * construction; subclasses supply bind and initView.
 */
package com.vallenix.fileexplorer.feature.recent.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecentViewHolder extends RecyclerView.ViewHolder {

  protected Context context;

  public RecentViewHolder(Context context, int itemLayoutResId) {
    super(LayoutInflater.from(context).inflate(itemLayoutResId, null));
    // Assigned before initView so subclasses can already use context there.
    this.context = context;
    initView(itemView);
  }

  public abstract void bind(Object data);

  protected abstract void initView(View view);

}
