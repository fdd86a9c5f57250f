/*
 * The audio track page of the player's menu: the playing media's supported audio track groups, the
 * selected one marked, and a last row that turns the sound off. A pick goes to
 * TrackUtils.selectTrack and closes the menu; back returns to the menu's main page.
 */
package com.github.talroro.handler

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import com.github.talroro.TrackUtils
import caldevia.NavigationHost

// displayMode 1 shows the sheet layout, anything else the drawer layout
class M3AudioTrackFragment(private val displayMode: Int = 2) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(if (displayMode == 1) R.layout.`is` else R.layout.im, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.m3_audio_back)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigateTo(M3MainFragment(displayMode))
        }
        val groups = M3PlayerActivity.player?.currentTracks?.groups
            ?.filter { it.type == C.TRACK_TYPE_AUDIO && it.isSupported } ?: emptyList()
        val labels = groups.mapIndexed { index, group ->
            TrackUtils.getTrackName(group.mediaTrackGroup, C.TRACK_TYPE_AUDIO, index)
        } + getString(R.string.m3_audio_track_disable)
        val selected = groups.indexOfFirst { it.isSelected }.let { if (it == -1) groups.size else it }
        view.findViewById<RecyclerView>(R.id.m3_audio_list)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = labels.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.m3_top_bar_more_layout_audio_subtitle_item, parent, false)) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val title = holder.itemView.findViewById<TextView>(R.id.m3_track_item_name)!!
                    title.text = labels[position]
                    title.setTextColor(if (position == selected) Color.parseColor("#4684FF") else Color.WHITE)
                    holder.itemView.findViewById<CheckBox>(R.id.m3_track_item_checked)!!.isChecked = position == selected
                    // The last row sends -1, which turns the audio off.
                    holder.itemView.setOnClickListener {
                        M3PlayerActivity.player?.let { TrackUtils.selectTrack(it, C.TRACK_TYPE_AUDIO, if (position == groups.size) -1 else position) }
                        (parentFragment as? NavigationHost)?.close()
                    }
                }
            }
        }
    }
}
