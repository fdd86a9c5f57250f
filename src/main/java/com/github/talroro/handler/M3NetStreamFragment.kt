/*
 * The network stream page of the player's menu: an address typed in is played in place of the
 * current media (TaskRunnable2 case 28 checks that it answers, then hands it to the player), and the
 * menu closes; back returns to the menu's main page.
 */
package com.github.talroro.handler

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.core.TaskRunnable2
import com.github.talroro.M3PlayerActivity
import com.github.talroro.R
import caldevia.NavigationHost

// The one layout serves both the sheet (1) and the drawer (2) style
class M3NetStreamFragment(private val displayMode: Int = 2) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.m3_top_bar_more_layout_net_stream, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.m3_net_stream_back)!!.setOnClickListener {
            (parentFragment as? NavigationHost)?.navigateTo(M3MainFragment(displayMode))
        }
        view.findViewById<View>(R.id.m3_net_stream_play)!!.setOnClickListener {
            val address = view.findViewById<EditText>(R.id.m3_net_stream_url)!!.text.toString().trim()
            val activity = activity as? M3PlayerActivity
            if (address.isEmpty() || activity == null) return@setOnClickListener
            (parentFragment as? NavigationHost)?.close()
            Thread(TaskRunnable2(28, activity, Uri.parse(address))).start()
        }
    }
}
