package com.github.solvolix.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerAdapter's row: its view and the view binding over it. */
class ItemViewHolder(view: View, val binding: Any) : RecyclerView.ViewHolder(view)
