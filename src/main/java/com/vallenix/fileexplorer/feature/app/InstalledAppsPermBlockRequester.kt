/*
 * Lets a worker thread block until the user either grants the app access to the
 * installed-applications list or declines. requestPermissionBlocking sets up a one-shot
 * CountDownLatch, posts requestPermission to the UI thread and waits. On the UI side,
 * ChinaRuntimePermDialog is shown, and its grant button opens a settings screen through
 * settingsLauncher. finishWait releases the latch: with false from the reject button, or with true
 * once hasInstalledAppsAccess succeeds after settings returns or the activity resumes. latch and
 * granted are shared between the waiting thread and the main thread.
 */
package com.vallenix.fileexplorer.feature.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.vallenix.fileexplorer.App
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

class InstalledAppsPermBlockRequester(private val activity: FragmentActivity) : DefaultLifecycleObserver {
    /**
     * latch is non-null only after requestPermissionBlocking has started waiting; a count of 0
     * means the wait is already over.
     */
    private var latch: CountDownLatch? = null
    /**
     * granted is atomic because it is written on the main thread and read by the waiting thread
     * after await returns.
     */
    private val granted = AtomicBoolean(false)

    init {
        // Observing the activity lets onResume check access again when the user comes back from
        // settings.
        activity.lifecycle.addObserver(this)
    }

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this
     * requester has to be built early, for example during the activity's onCreate.
     */
    private val settingsLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored, and access is checked directly instead.
            onPermissionMayBeGranted()
        }

    private fun onPermissionMayBeGranted() {
        if (hasInstalledAppsAccess()) {
            finishWait(true)
        }
    }

    private fun hasInstalledAppsAccess(): Boolean {
        // Access is judged by actually querying the installed list. Any exception counts as no
        // access; otherwise InstalledAppsChecker.isBlocked decides whether the returned list
        // counts as blocked.
        val apps = try {
            val pm: PackageManager = App.getInstance().packageManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
            } else {
                pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
            }
        } catch (_: Exception) { null }

        return apps != null && !InstalledAppsChecker.isBlocked(apps)
    }

    private fun finishWait(allowed: Boolean) {
        // A result is recorded only while the latch is still open, so after the first finish, a
        // later reject or resume cannot overwrite it.
        if (latch != null && latch!!.count > 0) {
            granted.set(allowed)
            latch!!.countDown()
        }
        // The observer is removed even when nothing was waiting, so onResume stops checking after
        // any finish.
        activity.lifecycle.removeObserver(this)
    }

    private fun requestPermission() {
        // Access is checked again on the UI thread, because it may have been granted between the
        // worker's check and this post.
        if (hasInstalledAppsAccess()) {
            finishWait(true)
            return
        }

        // 判断是否是小米手机 MIUI 系统，从而使用不同的方案去申请权限
        var isMiuiPhone = false
        try {
            // The package that defines this permission decides which settings screen opens. If the
            // permission is not defined, NameNotFoundException leaves isMiuiPhone false and the
            // generic app-details page is used.
            val permInfo = activity.packageManager.getPermissionInfo("com.android.permission.GET_INSTALLED_APPS", 0)
            isMiuiPhone = permInfo != null && permInfo.packageName == "com.lbe.security.miui"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        showPermDialog(isMiuiPhone)
    }

    private fun showPermDialog(isMiuiPhone: Boolean) {
        ChinaRuntimePermDialog(PermType.INSTALLED_APPS).show(
            activity,
            { openSettings(isMiuiPhone) },
            { onPermissionRejected() }
        )
    }

    private fun openSettings(isMiuiPhone: Boolean) {
        val intent: Intent = if (isMiuiPhone) {
            MiuiPermIntentFactory().createIntent(activity)
        } else {
            AppDetailsIntentFactory().createIntent(activity)
        }
        // Launching through the result launcher makes the return from settings trigger the access
        // check.
        settingsLauncher.launch(intent)
    }

    private fun onPermissionRejected() {
        finishWait(false)
    }

    /**
     * 阻塞方法
     * 请在子线程调用, 在主线程调用会抛出 IllegalStateException
     * @return true-用户授权了本应用读取应用列表权限, false-用户未授权
     */
    fun requestPermissionBlocking(): Boolean {
        if (hasInstalledAppsAccess()) {
            return true
        }

        // Blocking the main thread would deadlock, because both the dialog and the settings result
        // run on it.
        if (activity.mainLooper.isCurrentThread) {
            throw IllegalStateException("requestPermissionBlocking must be called from a worker thread.")
        }

        // Each call gets a new latch and resets granted to false, so no result from an earlier
        // request carries over.
        latch = CountDownLatch(1)
        granted.set(false)

        activity.runOnUiThread {
            // An earlier finish removed the observer, so it is added again for this request.
            activity.lifecycle.addObserver(this)
            requestPermission() // 必须在UI线程调用
        }

        try {
            // Waits until finishWait counts the latch down.
            latch!!.await() // 阻塞等待
        } catch (e: InterruptedException) {
            // Restores the interrupt flag so the caller can see it; granted is then returned as it
            // stands.
            Thread.currentThread().interrupt()
            e.printStackTrace()
        }

        return granted.get()
    }

    override fun onResume(owner: LifecycleOwner) {
        // 从设置页返回本应用界面时，检查用户是否授权成功？
        if (latch != null && latch!!.count > 0) {
            onPermissionMayBeGranted()
        }
    }

    private class AppDetailsIntentFactory {
        fun createIntent(context: Context): Intent {
            // Opens the system app-details settings page for this app's package;
            // FLAG_ACTIVITY_NEW_TASK allows it to start from any Context.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + context.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }
    }

    private class MiuiPermIntentFactory {
        fun createIntent(context: Context): Intent {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            val componentName = ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            intent.setComponent(componentName)
            intent.putExtra("extra_pkgname", context.packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // resolveActivity returns null when no activity on the device matches this component,
            // in which case launching the intent would fail.
            return if (intent.resolveActivity(context.packageManager) != null) {
                intent
            } else {
                // 无法解析时退回到应用详情设置页
                AppDetailsIntentFactory().createIntent(context)
            }
        }
    }
}
