/*
 * Shows a full-width permission dialog that touches outside it cannot close, with a grant button
 * and a reject button. Each button dismisses the dialog and then runs its matching Runnable. show
 * opens an empty AlertDialog and replaces its window content with a FrameLayout that holds the
 * inflated layout. When that container gets a configuration change, it inflates the layout again
 * so the resources are reloaded. For PermType.INSTALLED_APPS, the icon, title and body text are
 * replaced with that permission's resources.
 */
package com.vallenix.fileexplorer.feature.app

import android.app.Activity
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldevia.file.manager.R

class ChinaRuntimePermDialog(private val permType: PermType) {
    private var dialog: AlertDialog? = null

    private fun buildView(activity: Activity, listenerReject: Runnable, listenerRequest: Runnable): View {
        val rootView: View = LayoutInflater.from(activity).inflate(R.layout.dk, null)

        // 针对本应用列表权限
        if (permType == PermType.INSTALLED_APPS) {
            rootView.findViewById<ImageView>(R.id.perm_img_icon)!!.setImageResource(R.drawable.ji)
            rootView.findViewById<TextView>(R.id.perm_dialog_title)!!.setText(R.string.df)
            rootView.findViewById<TextView>(R.id.perm_dialog_content)!!.setText(R.string.de)
        }

        rootView.findViewById<TextView>(R.id.perm_txt_grant)!!.setOnClickListener {
            // The dialog is dismissed before the callback runs, so anything the callback opens
            // does not appear under this dialog.
            dialog?.dismiss() // 使用safe call操作符
            dialog = null
            listenerRequest.run()
        }
        rootView.findViewById<View>(R.id.perm_txt_reject)!!.setOnClickListener {
            dialog?.dismiss() // 使用safe call操作符
            dialog = null
            listenerReject.run()
        }
        return rootView
    }

    fun show(context: Activity, onRequest: Runnable, onReject: Runnable) {
        // The dialog is shown first so that its window exists; the window's content is swapped out
        // below.
        dialog = AlertDialog.Builder(context).show()
        val container = object : FrameLayout(context) {
            override fun onConfigurationChanged(newConfig: Configuration?) {
                removeAllViews()
                addView(buildView(context, onReject, onRequest))
            }
        }
        container.addView(buildView(context, onReject, onRequest))
        dialog?.setCanceledOnTouchOutside(false)

        // The window is only available once the dialog has been shown, and the !! throws
        // otherwise.
        val window = dialog?.window!!
        val lp = window.attributes
        // -1 is MATCH_PARENT, which stretches the dialog window to the screen width. With the
        // transparent background set next, only the inflated layout's own background shows.
        lp.width = -1
        window.attributes = lp

        window.setBackgroundDrawable(ColorDrawable(0))
        window.setContentView(container)
    }
}
