/*
 * Finds the USB device behind a path on the IO dispatcher and browses it at once through
 * callSuperBrowseTo when the OS already grants access. Otherwise it registers a
 * UsbPermissionReceiver and asks the UsbManager for permission. The requested folder and options
 * travel in a PermissionCallback stored on the device object, so onPermissionResult can later run
 * deviceInfo.init() off the main thread and resume browsing, or show an error and leave the USB
 * page. The device's receiver and permissionCallback fields are shared state that each new request
 * replaces.
 */
package com.vallenix.fileexplorer.page

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.core.DataBuffer
import app.core.ToastUtils
import app.core.UsbPermissionReceiver
import app.core.WindowUtils
import caldevia.UsbDeviceManager as UsbDeviceRegistry
import caldevia.UsbDeviceManager.Device as UsbDeviceInfo
import android.content.Context
import com.vallenix.fileexplorer.MainActivity
import com.vallenix.fileexplorer.utils.entity.TypeValueMap
import com.vallenix.fileprovider.error.OtgException
import com.vallenix.fileprovider.error.OtgException.ERROR_TYE as ErrorCode
import com.caldevia.file.manager.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 尝试访问 USB 设备路径，若无权限则自动请求 OS 级 USB 权限。
 * 权限授予后自动刷新列表。
 */
internal suspend fun UsbGridViewPage.browserTo(dataBuffer: DataBuffer?,
                                                        typeValueMap: TypeValueMap) {
    // 1. 在 IO 线程查找设备，设备列表尚未加载时先加载
    val deviceInfo = withContext(Dispatchers.IO) {
        // The list is read under the registry's class lock; a null list means no scan has run yet,
        // so scanDevices fills it before getDevice looks up the path, and a null dataBuffer passes
        // a null path.
        val devices = synchronized(UsbDeviceRegistry::class.java) { UsbDeviceRegistry.getDeviceList() }
        if (devices == null) UsbDeviceRegistry.scanDevices()
        UsbDeviceRegistry.getDevice(dataBuffer?.getPath())
    }
    // 若找不到设备，提示后返回
    if (deviceInfo == null) {
        ToastUtils.showToast(context as Context,context.getText(R.string.nm)
,Toast.LENGTH_SHORT)
        return
    }

    // 2. 检查 OS 级 USB 权限
    val hasPermission = deviceInfo.manager.hasPermission(deviceInfo.usbDevice)
    if (hasPermission) {
        // OS 权限已授予，直接浏览
        callSuperBrowseTo(dataBuffer, typeValueMap)
        return
    }

    // 3. 无权限：弹出系统 USB 权限请求对话框
    val pendingFolder = dataBuffer
    val pendingOptions = typeValueMap
    // Locking on the device serializes this block for concurrent requests, so a receiver swap and
    // callback assignment are never interleaved.
    synchronized(deviceInfo) {
        val USB_PERMISSION_ACTION = "com.frames.fs.impl.usb.USB_PERMISSION"
        val permFilter = IntentFilter(USB_PERMISSION_ACTION)
        // A receiver left over from an earlier request is unregistered first, so each device keeps
        // at most one registered receiver from this code.
        deviceInfo.receiver?.let { deviceInfo.app.unregisterReceiver(it) }
        val perm = UsbPermissionReceiver(deviceInfo, 14)
        deviceInfo.receiver = perm
        WindowUtils.registerReceiverCompat(
            deviceInfo.app,
            perm,
            permFilter,
            2
        )
        // Storing the callback on the device replaces any earlier one, so the folder and options
        // of the latest request are the ones resumed.
        val callback = PermissionCallback { granted ->
            onPermissionResult(pendingFolder, pendingOptions, deviceInfo, granted)
        }
        deviceInfo.permissionCallback = callback
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every request with
        // this action, and FLAG_IMMUTABLE supplies the mutability flag Android 12 and later
        // require.
        val pi = PendingIntent.getBroadcast(
            deviceInfo.app, 0,
            Intent(USB_PERMISSION_ACTION),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // A SecurityException is swallowed, so the method returns with the receiver still
        // registered and no browse started.
        try {
            deviceInfo.manager.requestPermission(deviceInfo.usbDevice, pi)
        } catch (e: SecurityException) {
            // 请求失败时忽略
        }
    }
}

/**
 * On denial the USB page is left at once; on grant the device is initialised on IO and either
 * browsed or reported with a toast chosen from the OtgException's errorCode.
 */
fun UsbGridViewPage.onPermissionResult(
    pendingFolder: DataBuffer?,
    pendingOptions: TypeValueMap,
    deviceInfo: UsbDeviceInfo,
    granted: Boolean
) {
    // Returns silently unless the context is a MainActivity, since the work below runs in that
    // activity's lifecycleScope.
    val ui = context as? MainActivity ?: return
    if (granted) {
        // 用户同意 USB 权限 -> 在 IO 线程连接设备
        ui.lifecycleScope.launch {
            // The block yields null on success or the caught OtgException, so one value carries
            // both outcomes back; other exception types propagate.
            val result = withContext(Dispatchers.IO) {
                try {
                    deviceInfo.init()
                    null  // 成功
                } catch (e: OtgException) {
                    e
                }
            }
            if (result != null) {
                // connect() 失败，弹 Toast
                val message = when (result.errorCode) {
                    ErrorCode.USB_ERROR_TYPE_NOT_SUPPORTED -> (context as Context).getText(R.string.alf
)
                    ErrorCode.USB_ERROR_IO_ERROR -> (context as Context).getText(R.string.nm
)
                    else -> (context as Context).getText(R.string.a1_)
                }
                // After the error toast, the USB page is left (exitUsbPage), the same as when permission is denied.
                ToastUtils.showToast(context as Context, message, Toast.LENGTH_LONG)
                context.exitUsbPage()
            } else {
                // connect() 成功，浏览目标目录
                callSuperBrowseTo(pendingFolder, pendingOptions)

            }
        }
    } else {
        // 用户拒绝权限
        context.exitUsbPage()
    }
}
