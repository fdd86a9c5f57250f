/*
 * Opens a USB storage folder in the grid page, but only after its device has been found, granted
 * permission and initialized. browserTo runs inside the MainActivity lifecycleScope and does the
 * device lookup on the IO dispatcher. It then either shows a toast, asks for permission, or hands
 * the folder to the FileGridViewPage browsing. If permission is refused or initialization fails,
 * the user leaves the USB page through exitToMainActivity.
 */
package com.vallenix.fileexplorer.page

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.vallenix.fileexplorer.MainActivity
import com.vallenix.fileexplorer.utils.entity.TypeValueMap
import com.vallenix.fileprovider.error.OtgException
import com.caldevia.file.manager.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core.DataBuffer
import app.core.FileComparator
import app.core.FileEntry
import app.core.FileItem
import app.core.ToastUtils
import caldevia.UsbDeviceManager

class UsbGridViewPage : FileGridViewPage {
    constructor(context: Context, comparator: FileComparator, fileLoaderProgress: FileGridViewPage.GridViewPageListener) :
            super(context, comparator, fileLoaderProgress) {
    }

    /**
     * Lets outside code (BrowserTo.kt, once the device is granted and connected) run the
     * inherited browserTo without going back into the override, which would look the device up again.
     */
    fun callSuperBrowseTo(files: DataBuffer?, values: TypeValueMap?) {
        super.browserTo(files as? FileEntry, values)
    }

    /**
     * Browses through BrowserTo.kt's lookup and access request. Browsing happens only when the
     * page's context is a MainActivity; in any other context the call does nothing.
     */
    fun browseTo(files: FileItem?, values: TypeValueMap) {
        (context as? MainActivity)?.lifecycleScope?.launch { browserTo(files, values) }
    }

    /**
     * Does nothing when the page's context is not a MainActivity, so the user stays on the page.
     */
    private fun exitToMainActivity() {
        if (context is MainActivity) {
            context.exitUsbPage()
        }
    }

    /**
     * The whole lookup is skipped when context is not a MainActivity, and the folder is then never
     * loaded.
     */
    protected override fun browserTo(folder: FileEntry?, listOptions: TypeValueMap?) {
        var activity: MainActivity? = null
        if (context is MainActivity) {
            activity = context
        }
        activity?.let { m ->
            m.lifecycleScope.launch {
                // Devices are scanned only when getDeviceList returns null. The device is then
                // looked up by the folder's absolute path, which is null when folder is null.
                val device = withContext(Dispatchers.IO) {
                    if (UsbDeviceManager.getDeviceList() == null) {
                        UsbDeviceManager.scanDevices()
                    }
                    UsbDeviceManager.getDevice(folder?.getAbsolutePath())
                }
                // A missing device shows the q4 message but does not leave the page, unlike the
                // failed-init path.
                if (device == null) {
                    ToastUtils.show(context as Context, getString(R.string.q4), Toast.LENGTH_SHORT)
                } else {
                    if (!device.hasPermission()) {
                        // Ask for USB access first; the device is initialized once access is granted
                        device.requestPermission { hasPermission ->
                            if (hasPermission) {
                                var activity: MainActivity? = null
                                if (context is MainActivity) {
                                    activity = context
                                }
                                // The context is checked again because this callback runs later
                                // and launches its own coroutine.
                                activity?.lifecycleScope?.launch {
                                    // An OtgException is returned instead of thrown so it can be reported here
                                    val initResult = withContext(Dispatchers.IO) {
                                        try {
                                            device.init()
                                        } catch (e: OtgException) {
                                            // Returning the exception instead of throwing it keeps
                                            // initResult typed as Any, either the OtgException or
                                            // true.
                                            return@withContext e
                                        }
                                        return@withContext true
                                    }
                                    if (initResult is OtgException) {
                                        // Defaults to a89. An IO error maps to q4, the same text
                                        // as a missing device, and an unsupported type maps to
                                        // atg.
                                        var resId: CharSequence = getString(R.string.a89)
                                        val errorCode = initResult.errorCode
                                        if (errorCode == OtgException.ERROR_TYE.USB_ERROR_IO_ERROR) {
                                            resId = getString(R.string.q4)
                                        } else if (errorCode == OtgException.ERROR_TYE.USB_ERROR_TYPE_NOT_SUPPORTED) {
                                            resId = getString(R.string.atg)
                                        }
                                        ToastUtils.show(context as Context, resId, Toast.LENGTH_LONG)
                                        // Leaves the USB page after the message, so the folder is
                                        // never browsed.
                                        exitToMainActivity()
                                    } else {
                                        // The qualified super names UsbGridViewPage's parent class
                                        // from inside the nested lambdas, so the parent's browsing
                                        // runs only after init succeeds.
                                        super@UsbGridViewPage.browserTo(folder, listOptions)
                                    }
                                }
                            } else {
                                // A refused permission exits without any message.
                                exitToMainActivity()
                            }
                        }
                    } else {
                        // An already permitted device is browsed at once, with no call to init
                        // here.
                        super.browserTo(folder, listOptions)
                    }
                }
            }
        }
    }
}
