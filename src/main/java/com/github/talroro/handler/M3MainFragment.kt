/*
 * Builds the first page of the player's "more" menu and wires each row to one of two actions. Some
 * rows move the enclosing NavigationHost to a sub-page, and each sub-page gets the same style, so
 * the whole menu stays in one layout family. The other rows read or write settings, view-model
 * state, the share helper or the player on the host M3PlayerActivity. Switches are filled from the
 * activity's settings before their listeners are attached. A tap on a switch's row only flips the
 * switch, so the switch's listener is the single place that stores the change.
 */
package com.github.talroro.handler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import caldevia.MediaShareHelper
import caldevia.NavigationHost

class M3MainFragment @JvmOverloads constructor(
    private val style: Int = 2
) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val resId = if(style == 1) {
            R.layout.m3_top_bar_more_layout_sheet_main
        } else {
            R.layout.m3_top_bar_more_layout_drawer_main
        }
        return inflater.inflate(resId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<FrameLayout>(R.id.m3_more_subtitle)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigate(M3SubtitleFragment(style))
        }
        view.findViewById<FrameLayout>(R.id.m3_more_audio_track)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigate(M3AudioTrackFragment(style))
        }
        view.findViewById<FrameLayout>(R.id.m3_more_net_stream)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigate(M3NetStreamFragment(style))
        }
        // The menu is dismissed before closePlayer runs, so the menu is gone before the player
        // closes.
        view.findViewById<FrameLayout>(R.id.m3_more_delete)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.dismissMenu()
            (activity as? M3PlayerActivity)?.apply {
                closePlayer()
            }
        }

        // If the host is not an M3PlayerActivity, the method stops here. The four rows above still
        // work, but every settings, info, list and share row below gets no listener.
        val playerActivity = activity as? M3PlayerActivity ?: return
        view.findViewById<SwitchCompat>(R.id.m3_record_history)!!.apply {
            // The switch is set before its listener is attached, so filling it from settings does
            // not call updateRecordHistory.
            isChecked = playerActivity.settings.recordHistory
            setOnCheckedChangeListener { _, isChecked->
                playerActivity.settings.updateRecordHistory(isChecked)
            }
        }
        // Tapping anywhere on the row flips the switch. That change fires the listener above,
        // which stores the new value.
        view.findViewById<View>(R.id.m3_more_history)!!.setOnClickListener {
            val checked = view.findViewById<SwitchCompat>(R.id.m3_record_history)!!
            checked.isChecked = !checked.isChecked
        }
        view.findViewById<SwitchCompat>(R.id.m3_auto_play)!!.apply {
            isChecked = playerActivity.settings.autoPlay
            setOnCheckedChangeListener { _, isChecked ->
                playerActivity.settings.updateAutoPlay(isChecked)
            }
        }
        view.findViewById<View>(R.id.m3_more_auto_play)!!.setOnClickListener {
            val checked = view.findViewById<SwitchCompat>(R.id.m3_auto_play)!!
            checked.isChecked = !checked.isChecked
        }
        view.findViewById<SwitchCompat>(R.id.m3_auto_pip)!!.apply {
            isChecked = playerActivity.settings.autoPip
            setOnCheckedChangeListener { _, isChecked ->
                playerActivity.settings.updateAutoPip(isChecked)
            }
        }
        view.findViewById<View>(R.id.m3_more_auto_pip)!!.setOnClickListener {
            val checked = view.findViewById<SwitchCompat>(R.id.m3_auto_pip)!!
            checked.isChecked = !checked.isChecked
        }
        view.findViewById<FrameLayout>(R.id.m3_more_media_info)!!.apply {
            // The observer is tied to viewLifecycleOwner, so it is removed when this view is
            // destroyed. When the LiveData is false, the row is disabled, which blocks its click,
            // and dimmed to half alpha.
            playerActivity.viewModel.mediaInfoEnabled.observe(viewLifecycleOwner, Observer {
                isEnabled = it
                alpha = if (it) 1.0f else 0.5f
            })
        }.setOnClickListener {
            // The current mediaInfoStore contents are copied into an ArrayList because
            // putParcelableArrayList needs one. M3MediaInfoFragment reads the list back under the
            // same "media_infos" key.
            val bundle = Bundle().apply {
                putParcelableArrayList(
                    "media_infos", ArrayList(playerActivity.mediaInfoStore.get()))
            }
            M3MediaInfoFragment(style).apply {
                arguments = bundle
            }.also { fragment ->
                (parentFragment as? NavigationHost)?.navigate(fragment)
            }
        }
        view.findViewById<FrameLayout>(R.id.m3_more_play_list)!!.apply {
            playerActivity.viewModel.playListEnabled.observe(viewLifecycleOwner, Observer {
                isEnabled = it
                alpha = if (it) 1.0f else 0.5f
            })
        }.setOnClickListener {
            // The adapter is taken from the view model at click time, so the list page shows the
            // state as it is then.
            val adapter = playerActivity.viewModel.videoListAdapter()
            (parentFragment as? NavigationHost)?.navigate(
                M3VideoListFragment(style, adapter))
        }
        view.findViewById<View>(R.id.m3_more_share)!!.setOnClickListener {
            val context = requireActivity()
            val data = playerActivity.settings.mediaUri
            // After the share is started, the enclosing dialog closes, but only if the parent
            // fragment is a DialogFragment.
            MediaShareHelper.share(context, data)
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
