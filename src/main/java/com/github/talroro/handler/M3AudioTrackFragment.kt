/*
 * The audio track page of the player's menu: the playing media's supported audio track groups, the
 * selected one marked, and a last row that turns the sound off. A pick goes to
 * TrackUtils.selectTrack and closes the menu; back returns to the menu's main page.
 */
package com.github.talroro.handler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.media3.common.C
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import com.github.talroro.TrackUtils
import caldevia.NavigationHost
import app.core.OptionListAdapter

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
            // The last row reports -1, which turns the audio off.
            adapter = OptionListAdapter(labels.toTypedArray(), selected) { position: Int ->
                M3PlayerActivity.player?.let { TrackUtils.selectTrack(it, C.TRACK_TYPE_AUDIO, position) }
                (parentFragment as? NavigationHost)?.close()
            }
        }
    }
}
