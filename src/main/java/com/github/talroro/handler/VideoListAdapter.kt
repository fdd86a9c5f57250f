/*
 * The player's list page: one row per media item of the player, the playing one marked; a tap
 * plays that entry. As a player listener it marks the new entry when playback moves on.
 */
package com.github.talroro.handler

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView

class VideoListAdapter(private val player: Player) :
    RecyclerView.Adapter<VideoListAdapter.ViewHolder>(), Player.Listener {

    /** The list emptied while the page was away: nothing is left to pick. */
    fun shouldDismiss() = player.mediaItemCount == 0

    override fun getItemCount() = player.mediaItemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TextView(parent.context)
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = player.getMediaItemAt(position)
        holder.titleView.text = item.mediaMetadata.title ?: item.localConfiguration?.uri?.lastPathSegment ?: item.mediaId
        holder.titleView.setTextColor(if (position == player.currentMediaItemIndex) Color.parseColor("#4684FF") else Color.WHITE)
    }

    override fun onEvents(player: Player, events: Player.Events) {
        if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_TIMELINE_CHANGED)) {
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView) {
        init {
            titleView.setOnClickListener {
                player.seekTo(bindingAdapterPosition, 0L)
                player.play()
            }
        }
    }
}
