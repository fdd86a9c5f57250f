/*
 * Builds the subtitle picker inside a NavigationHost parent: it lists the current player's
 * supported text track groups plus a final "disable" row, and passes the clicked row to
 * TrackUtils.selectTrack. It also offers import of a local subtitle file and a jump to the system
 * captioning settings, and both close the host before handing off to M3PlayerActivity. The track
 * snapshot is read once, when the fragment object is created. Row positions in the adapter are
 * positions in the filtered text-group list, not in Tracks.groups.
 */
package com.github.talroro.handler

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.media3.common.Tracks
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import com.github.talroro.TrackUtils
import caldevia.NavigationHost

// displayMode 1 shows the sheet layout, anything else the drawer layout
class M3SubtitleFragment(private val displayMode: Int = 2) : Fragment() {
    /**
     * Captured at construction time, so tracks that change while the fragment is alive are not
     * reflected; a null player leaves this null and the list has no adapter.
     */
    private val tracks: Tracks? = M3PlayerActivity.player?.currentTracks
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            if (displayMode == 1)
                R.layout.m3_top_bar_more_layout_sheet_subtitle
            else R.layout.m3_top_bar_more_layout_drawer_subtitle, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.m3_subtitle_back)!!.setOnClickListener {
            returnToMain(it)
        }
        // The host is closed before the activity opens its subtitle import.
        view.findViewById<View>(R.id.m3_subtitle_import_local_layout)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.close()
            val activity = activity
            if (activity is M3PlayerActivity)
                activity.importLocalSubtitle()
        }
        // Closes the host, lets the activity run prepareToLeave, then starts the system captioning
        // settings screen through launchForResult with request code 200.
        view.findViewById<View>(R.id.m3_subtitle_setting)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.close()
            val activity = activity
            if (activity is M3PlayerActivity) {
                activity.prepareToLeave()
                activity.launchForResult(
                    Intent(Settings.ACTION_CAPTIONING_SETTINGS), 200
                )
            }
        }
        recyclerView = view.findViewById(R.id.m3_subtitle_list)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Keeps only text groups the player reports as supported, so index 0 here is the first
        // such group even if Tracks.groups holds audio or video groups before it.
        val subtitles: ArrayList<Tracks.Group>? = tracks?.groups?.mapNotNull { group: Tracks.Group ->
            return@mapNotNull if (group.type == C.TRACK_TYPE_TEXT && group.isSupported) group else null
        }?.let { ArrayList(it) }
        // An adapter is attached only when both a context and the track list exist; otherwise the
        // RecyclerView stays empty.
        recyclerView?.adapter = context?.let { context ->
            subtitles?.let { subtitles ->
                SubtitleAdapter(context, subtitles, ::onTrackSelected)
            }
        }
    }

    private fun returnToMain(view: View) {
        (parentFragment as? NavigationHost)?.navigateTo(M3MainFragment(displayMode))
    }

    private class SubtitleAdapter(
        private val context: Context, private val trackGroups: List<Tracks.Group>,
        private val itemClickListener: (groupIndex: Int) -> Unit
    ) : RecyclerView.Adapter<SubtitleAdapter.ViewHolder>() {
        /**
         * One label per group, then the disable label last; for 2 groups this gives 3 labels, with
         * the disable row at index 2.
         */
        private val labels = (trackGroups.mapIndexed { index: Int, group: Tracks.Group ->
            TrackUtils.getTrackName(group.mediaTrackGroup, C.TRACK_TYPE_TEXT, index)
        } + context.getString(R.string.m3_subtitle_track_disable)).toTypedArray()
        /**
         * The first selected group wins; when none is selected the index becomes trackGroups.size,
         * which points at the disable row (2 for 2 groups).
         */
        private val selectedIndex: Int = trackGroups.indexOfFirst {
            return@indexOfFirst it.isSelected
        }.let { return@let if (it == -1) trackGroups.size else it }

        override fun getItemCount(): Int = labels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.m3_top_bar_more_layout_audio_subtitle_item, parent, false
            )
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.titleView.text = labels[position]
            // Exactly one row is highlighted and checked, since selectedIndex is fixed when the
            // adapter is built.
            if (position == selectedIndex) {
                holder.titleView.setTextColor(Color.parseColor("#4684FF"))
                holder.checkBox.isChecked = true
            } else {
                holder.titleView.setTextColor(Color.WHITE)
                holder.checkBox.isChecked = false
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById<TextView>(R.id.m3_track_item_name)!!
            val checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.m3_track_item_checked)!!

            init {
                // The last row sends -1, meaning disable; any other row sends its position as the
                // index into the filtered group list, e.g. a click on row 1 of 3 sends 1.
                itemView.setOnClickListener {
                    itemClickListener(
                        if (adapterPosition == labels.size - 1) // The last item is used to disable the track
                            -1 else adapterPosition
                    )
                }
            }
        }
    }

    /**
     * Applies the choice through TrackUtils on the shared player, if there is one, and then closes
     * the host either way.
     */
    private fun onTrackSelected(groupIndex: Int) {
        M3PlayerActivity.player?.let { TrackUtils.selectTrack(it, C.TRACK_TYPE_TEXT, groupIndex) }
        (parentFragment as? NavigationHost)?.close()
    }
}
