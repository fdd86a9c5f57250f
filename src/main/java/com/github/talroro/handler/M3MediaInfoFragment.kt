/*
 * Shows the media info items that M3MainFragment passed in its arguments as a vertical list, using
 * the sheet or drawer layout chosen by style. If no items arrive, it closes the enclosing dialog
 * and wires nothing. The close icon does not pop back. It navigates the NavigationHost to a new
 * M3MainFragment with the same style.
 */
package com.github.talroro.handler

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.talroro.R
import caldevia.NavigationHost

class M3MediaInfoFragment @JvmOverloads constructor(
    private val style: Int = 2
) : Fragment() {

    /**
     * This list is only assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mediaInfos: List<MediaInfoItem>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val resId = if (style == 1) {
            R.layout.m3_top_bar_more_layout_sheet_media_info
        } else {
            R.layout.m3_top_bar_more_layout_drawer_media_info
        }
        return inflater.inflate(resId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On API 33 and above the typed getter is used, and on older versions the untyped one.
        // Missing arguments or a missing key both result in an empty list.
        mediaInfos = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelableArrayList("media_infos", MediaInfoItem::class.java)
        } else {
            arguments?.getParcelableArrayList("media_infos")
        } ?: emptyList()
        // An empty list closes the dialog and returns before the RecyclerView or the close button
        // are set up.
        if(mediaInfos.isEmpty()) {
            (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
            return
        }
        view.findViewById<RecyclerView>(R.id.m3_recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MediaInfoAdapter(mediaInfos)
        }

        view.findViewById<ImageView>(R.id.m3_iv_close)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigate(M3MainFragment(style))
        }
    }

    companion object
}
