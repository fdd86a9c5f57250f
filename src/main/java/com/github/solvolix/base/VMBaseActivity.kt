package com.github.solvolix.base

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.github.solvolix.ui.book.read.ReadBookActivity

/**
 * Base of the reader's screens that show one view binding and keep their state in a ViewModel:
 * the binding's root becomes the content, then initData runs.
 */
abstract class VMBaseActivity<VB, VM : ViewModel> : AppCompatActivity() {

    abstract val binding: VB

    abstract fun initData(bundle: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Generated and hand-written bindings alike expose their root as getRoot().
        setContentView(binding!!::class.java.getMethod("getRoot").invoke(binding) as View)
        initData(savedInstanceState)
    }

    /** Whether the intent's file can be read now; if the storage is locked, it is asked for. */
    fun isIntentReady(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || intent?.data?.scheme == "content") {
            return true
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 4147)
        return false
    }

    /** Opens the book at uri in the reader; with no uri the screen closes. */
    fun bindPageApps(uri: Uri?) {
        if (uri == null) {
            finish()
            return
        }
        startActivityForResult(Intent(Intent.ACTION_VIEW, uri, this, ReadBookActivity::class.java), 4148)
    }

    /** Whether the window hides the status bar. */
    fun isFullScreen(): Boolean = window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    fun showTip(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
