/*
 * Shows a file or uri handed in by an incoming intent and offers open, share, copy and property
 * actions on it. onCreate binds the views and builds a FileTransferPresenter from the intent. It
 * then resolves the uri to a path and hands the presenter's load task to AppExecutors, keeping
 * every action button disabled and the progress bar shown meanwhile. When there is no uri, or the
 * intent is a calls list with no dialer, handleIntent takes over instead. The click handlers read
 * the file object from presenter.second and the uri from presenter.fourth, which onCreate stores
 * there.
 */
package com.vallenix.fileexplorer.feature.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.vallenix.fileexplorer.App
import com.vallenix.fileexplorer.ui.base.AceActionBackActivity
import com.caldevia.file.manager.R
import app.core.AdHelper
import app.core.ClipboardLabel
import app.core.ContentSelectPanel
import app.core.ManagerHub
import app.core.ContentUriFile
import app.core.CopyConfirmListener
import app.core.DialogHolder
import app.core.FileOperations
import app.core.FileTransferPresenter
import app.core.PathUtils
import app.core.PrefsManager
import app.core.SelectPanelAction
import app.core.SubscriptionManager
import app.core.AppExecutors
import app.core.ToastUtils

class AceFileTransferActivity : AceActionBackActivity(), View.OnClickListener {
    lateinit var thumbnailImage: ImageView
    lateinit var fileName: TextView
    lateinit var fileSizeView: TextView
    lateinit var openFileButton: ImageView
    lateinit var shareFileButton: ImageView
    lateinit var copyFileButton: ImageView
    lateinit var propertyButton: ImageView
    lateinit var progressBar: ProgressBar
    /**
     * Created in onCreate before any branch, so every later path, including the fallbacks and the
     * click handlers, finds it set.
     */
    lateinit var presenter: FileTransferPresenter

    // A ManagerHub built for this screen (its kind 4) registers itself here
    @JvmField
    var transferHelper: ManagerHub? = null

    var adHelper: AdHelper? = null

    /**
     * Fallback when no load is started: all four buttons are turned off and the progress bar
     * hidden. With a uri, its string stands in as the file name, and for any scheme other than
     * file the open button is re-enabled and the presenter is asked to open it right away. A
     * file-scheme uri leaves every button off, and a null intent or missing data only shows a
     * toast.
     */
    fun handleIntent(intent: Intent?) {
        setActionButtonsEnabled(false)
        val data = intent?.data
        if (data != null) {
            fileName.text = data.toString()
            if (data.scheme != "file") {
                openFileButton.isEnabled = true
                presenter.openFileTransfer(this@AceFileTransferActivity)
            }
        } else {
            ToastUtils.show(R.string.wo)
        }
    }

    /**
     * Hides the progress bar whatever value is passed, so it also ends the loading state that
     * onCreate sets up.
     */
    fun setActionButtonsEnabled(enabled: Boolean) {
        progressBar.visibility = View.GONE
        openFileButton.isEnabled = enabled
        shareFileButton.isEnabled = enabled
        copyFileButton.isEnabled = enabled
        propertyButton.isEnabled = enabled
    }

    override fun onClick(v: View?) {
        v?.let { view ->
            when (view.id) {
                openFileButton.id -> {
                    presenter.openFileTransfer(this)
                }
                shareFileButton.id -> {
                    val mi = presenter.second
                    if (mi is ContentUriFile) {
                        // Content files are shared through their uri with read permission
                        val uriToSend = presenter.fourth
                        // Without the uri stored in onCreate, pressing share does nothing for a
                        // content file.
                        if (uriToSend != null) {
                            val shareIntent = Intent(Intent.ACTION_SEND)
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToSend)
                            // The MIME type is set only when the resolver knows it; otherwise the
                            // intent goes out untyped.
                            val type = contentResolver.getType(uriToSend)
                            if (type != null) {
                                shareIntent.type = type
                            }
                            try {
                                startActivity(Intent.createChooser(shareIntent, getString(R.string.bb)))
                            } catch (e: ActivityNotFoundException) {
                                // When no app can take the chooser, the failure is only logged and
                                // the screen stays as it is.
                                e.printStackTrace()
                            }
                        }
                    } else if (mi != null) {
                        // Any other item is shared by its path; a null item makes the button do
                        // nothing.
                        FileOperations.share(this, mi.getPath(), null)
                    }
                }
                copyFileButton.id -> {
                    val rc = presenter

                    // The folder picker starts at the path kept by ClipboardLabel and lists only
                    // entries that PathUtils.folderFilter accepts.
                    val pikerA = ClipboardLabel.getPath()
                    val selector = ContentSelectPanel(this@AceFileTransferActivity, pikerA, PathUtils.folderFilter, -1)

                    selector.hiddenFilesAdded = false

                    selector.setNegativeButton(getString(R.string.ii), null)

                    // Both branches leave hiddenFilesAdded true; the start path is added to the
                    // panel only when the settings screen reports hidden files as shown.
                    if (AceSettingActivity.isHiddenFilesShown()) {
                        selector.hiddenFilesAdded = true
                        selector.addPath(pikerA)
                    } else {
                        selector.hiddenFilesAdded = true
                    }

                    selector.setupViews()
                    selector.setTitle(getString(R.string.ab))

                    selector.dismissListener = SelectPanelAction(selector, 0)

                    // Confirming passes the panel, this activity and the presenter to
                    // CopyConfirmListener, which acts on the chosen folder.
                    selector.setPositiveButton(getString(R.string.`in`), CopyConfirmListener(selector, this, rc))

                    selector.show(false)
                }
                propertyButton.id -> {
                    DialogHolder(this, presenter.second).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning here leaves the layout unset and the lateinit views unassigned; adHelper then
        // stays null, so onDestroy skips its cleanup.
        if (!isPermissionReady()) {
            return
        }
        setContentView(R.layout.a8)
        title = getString(R.string.d8)
        thumbnailImage = ActivityCompat.requireViewById(this, R.id.thumbnail_img)
        fileName = ActivityCompat.requireViewById(this, R.id.file_name_tv)
        fileSizeView = ActivityCompat.requireViewById(this, R.id.file_size_tv)
        openFileButton = ActivityCompat.requireViewById(this, R.id.open_file_icon)
        shareFileButton = ActivityCompat.requireViewById(this, R.id.share_file_icon)
        copyFileButton = ActivityCompat.requireViewById(this, R.id.copy_file_icon)
        propertyButton = ActivityCompat.requireViewById(this, R.id.property_icon)
        progressBar = ActivityCompat.requireViewById(this, R.id.progress_bar)
        openFileButton.setOnClickListener(this)
        shareFileButton.setOnClickListener(this)
        copyFileButton.setOnClickListener(this)
        propertyButton.setOnClickListener(this)
        val viewGroup = ActivityCompat.requireViewById<ViewGroup>(this, R.id.ad_container)
        this.adHelper = AdHelper(viewGroup, this)
        viewGroup.removeAllViews()
        PrefsManager.getInstance()
        SubscriptionManager.getInstance()
        val intent = intent
        presenter = FileTransferPresenter(this, intent)
        if (intent == null) {
            handleIntent(intent)
            return
        }

        // A calls-list intent is redirected to the dialer. If no dialer exists, handleIntent
        // receives presenter.first, and the uri on that decides what is shown.
        if (TextUtils.equals("vnd.android.cursor.dir/calls", intent.type)) {
            try {
                startActivity(Intent("android.intent.action.DIAL"))
                return
            } catch (e: ActivityNotFoundException) {
                handleIntent(presenter.first)
                return
            }
        }

        // Kept on the presenter because the share action reads the uri back from there.
        presenter.fourth = intent.data

        if (presenter.fourth == null) {
            handleIntent(intent)
            return
        }

        // queryPath asks the content system for a path, and parsePath derives one from the uri
        // itself only when that lookup gives null.
        var resolvedPath = PathUtils.queryPath(App.instance, presenter.fourth!!)

        if (resolvedPath == null) {
            resolvedPath = PathUtils.parsePath(presenter.fourth!!)
        }

        // Loading state: spinner shown, every action off and a placeholder name until the load
        // task reports back.
        progressBar.visibility = View.VISIBLE
        openFileButton.isEnabled = false
        shareFileButton.isEnabled = false
        copyFileButton.isEnabled = false
        propertyButton.isEnabled = false
        fileName.setText(R.string.adk)

        // The presenter loads the resolved path (or the uri) off the main thread.
        AppExecutors.execute(presenter.loadTask(resolvedPath))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each ad loader held by the helper is destroyed with the screen.
        adHelper?.let { helper ->
            helper.loaderGroup.loaders.forEach { it.destroy() }
        }
    }
}
