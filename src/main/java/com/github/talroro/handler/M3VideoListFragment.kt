/*
 * Shows a video list whose adapter is supplied by the caller and is also registered as a player
 * listener, so the adapter can react to playback events. The fragment lives inside a
 * NavigationHost that is also expected to be a DialogFragment. Without an adapter, or when the
 * adapter reports through shouldDismiss that it is done, the fragment dismisses that dialog.
 */
package com.github.talroro.handler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import caldevia.NavigationHost

// displayMode 1 shows the sheet layout, anything else the drawer layout
class M3VideoListFragment(
    private val displayMode: Int = 2,
    private var adapter: VideoListAdapter? = null
) : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            if (displayMode == 1)
                R.layout.m3_top_bar_more_layout_sheet_video_list
            else R.layout.m3_top_bar_more_layout_drawer_video_list, container, false
        )
    }

    /**
     * Pairs with the addListener call in onViewCreated; a null adapter returns early because
     * nothing was registered.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Remove the listener from the player
        M3PlayerActivity.player?.removeListener(adapter ?: return)
    }

    override fun onResume() {
        // Checked before super.onResume, so the dialog is dismissed as soon as the fragment comes
        // back to the foreground.
        if (adapter?.shouldDismiss() == true) {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an adapter there is nothing to list, so close the dialog
        if (adapter == null) {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            return
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.m3_recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Not null here because of the check above.
        recyclerView.adapter = adapter!!
        view.findViewById<ImageView>(R.id.m3_iv_close)!!.setOnClickListener {
            returnToMain(it)
        }
        M3PlayerActivity.player?.addListener(adapter!!)
    }

    private fun returnToMain(view: View) {
        (parentFragment as? NavigationHost)?.navigateTo(M3MainFragment(displayMode))
    }
}
