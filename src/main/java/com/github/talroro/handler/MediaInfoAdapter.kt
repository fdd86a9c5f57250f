/*
 * Renders a flat list of MediaInfoItem rows that come in three kinds, INFO, TITLE and DIVIDER,
 * each kind with its own item layout. getItemViewType reports the item's ListViewType ordinal,
 * onCreateViewHolder maps that ordinal back to a layout, and the holder looks up only the views
 * that layout has. onBindViewHolder then fills those views from the item: name and value for INFO,
 * name only for TITLE, nothing for DIVIDER.
 */
package com.github.talroro.handler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.R

class MediaInfoAdapter(
    private val mediaInfos: List<MediaInfoItem>
): RecyclerView.Adapter<MediaInfoAdapter.MediaInfoViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaInfoViewHolder {
        // Any ordinal other than INFO or TITLE falls through to the divider layout, so any further
        // ListViewType values would render as dividers.
        return when (viewType) {
            ListViewType.INFO.ordinal -> {
                MediaInfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.m3_item_media_info, parent, false),
                    ListViewType.INFO
                )
            }

            ListViewType.TITLE.ordinal -> {
                MediaInfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.m3_item_media_info_title, parent, false),
                    ListViewType.TITLE
                )
            }

            else -> {
                MediaInfoViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.m3_item_media_info_divider, parent, false),
                    ListViewType.DIVIDER
                )
            }
        }
    }

    override fun onBindViewHolder(holder: MediaInfoViewHolder, position: Int) {
        val data = mediaInfos[position]
        // Branches on the item's own type, which matches the holder because the view type was
        // derived from the same item.
        when (data.type) {
            ListViewType.INFO -> {
                holder.nameView?.text = data.name
                holder.valueView?.text = data.value
            }

            // Title rows ignore data.value.
            ListViewType.TITLE -> {
                holder.nameView?.text = data.name
            }

            else -> {}
        }
    }

    override fun getItemCount(): Int = mediaInfos.size

    /**
     * The ordinal is what ties each item to its layout in onCreateViewHolder, so it must stay
     * within the branches handled there.
     */
    override fun getItemViewType(position: Int): Int {
        return mediaInfos[position].type.ordinal
    }

    /**
     * nameView and valueView stay null for kinds whose layout lacks them, which is why binding
     * uses ?. calls; only the holder can set them.
     */
    class MediaInfoViewHolder(view: View, private val type: ListViewType): RecyclerView.ViewHolder(view) {
        var nameView: TextView? = null
            private set
        var valueView: TextView? = null
            private set

        init {
            // Each kind reads different view ids: INFO reads both name and value, TITLE reads its
            // own title id, and DIVIDER looks up no views.
            when (type) {
                ListViewType.INFO -> {
                    nameView = view.findViewById(R.id.m3_tv_media_info_name)
                    valueView = view.findViewById(R.id.m3_tv_media_info_value)
                }

                ListViewType.TITLE -> {
                    nameView = view.findViewById(R.id.m3_tv_media_info_title)
                }

                else -> {}
            }
        }
    }
}
