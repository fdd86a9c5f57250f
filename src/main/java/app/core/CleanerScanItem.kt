/*
 * Describes one cleanup notification entry whose kind comes from type: 0 is app cache, 1 is the
 * recycle bin, and any other value is the quick junk scan. isAvailable measures that kind's size,
 * reusing a recent cached scan from preferences, stores the formatted size in sizeText and reports
 * whether anything is worth cleaning. getText embeds sizeText, so isAvailable has to run first;
 * getIcon and getKey only map type to a drawable and a fixed key.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Html
import android.text.Spanned

import com.vallenix.fileexplorer.App
import com.vallenix.fileprovider.error.FileProviderException
import com.github.lorvono.trash.TrashType
import com.caldevia.file.manager.R

import kotlin.jvm.internal.Ref

class CleanerScanItem(
    @JvmField val context: Context,
    @JvmField val type: Int
) : CleanerItem() {
    /**
     * Formatted size written by isAvailable; stays null until a positive size is found.
     */
    @JvmField
    var sizeText: String? = null

    /**
     * Scan branches block the calling thread for up to 20 seconds while they wait on their lock.
     */
    override fun isAvailable(): Boolean {
        return when (type) {
            0 -> {
                // 检查应用缓存垃圾
                val cleanerSize = Ref.LongRef()
                // The cache is reused only when the last deep scan is under 21600000 ms, six
                // hours, old and its stored size is positive; a scan five hours ago that found 0
                // bytes still triggers a new scan.
                if (System.currentTimeMillis() - CoroutineRunner.getPrefs(App.instance).getLong("back_app_cache_scan_time_deep", 0) < 21600000L &&
                    CoroutineRunner.getPrefs(App.instance).getLong("back_app_cache_scan_size_deep", 0) > 0
                ) {
                    // 直接使用缓存的数据
                    cleanerSize.element = CoroutineRunner.getPrefs(App.instance).getLong("back_app_cache_scan_size_deep", 0)
                } else {
                    // 执行垃圾扫描
                    val scanLock = Object()
                    val trashScanner = TrashManager.getInstance(context)
                    // cleanerSize is a mutable Ref holder passed to the listener, so the scan
                    // result can be written back into this method.
                    val trashListener = ScanResultListener(this, cleanerSize, scanLock, 0)
                    val cleanerTrashTypes = arrayOfNulls<TrashType>(0)
                    val scanTask = ProgressListener(cleanerTrashTypes, TrashManager.defaultOptions)
                    trashScanner.task = scanTask
                    scanTask.start(trashListener, true, true)
                    synchronized(scanLock) {
                        try {
                            // The wait ends on a notify or after 20 s; cleanerSize then holds
                            // whatever was written, 0 if nothing, which counts as nothing to
                            // clean.
                            scanLock.wait(20000L)
                        } catch (e: Exception) {
                            // Ignore
                        }
                    }
                }

                val element = cleanerSize.element
                val hasCleanerItem = element > 0

                if (hasCleanerItem) {
                    sizeText = FileSizeFormatter.formatSize(element)
                }
                hasCleanerItem
            }

            1 -> {
                // 检查回收站的存储占用
                var cleanerSize: Long = 0
                try {
                    // Lists the recycle bin root without recursion; a FileProviderException leaves
                    // the size at 0 and the item unavailable.
                    val recycleBinFiles = FileSystem.getInstance().listChildren("recycle://", false)
                    if (recycleBinFiles != null && recycleBinFiles.size > 0) {
                        cleanerSize = FileSystemHelper.totalSize(recycleBinFiles)
                        sizeText = FileSizeFormatter.formatSize(cleanerSize)
                    }
                } catch (e: FileProviderException) {
                    // Ignore
                }
                val hasCleanerItem = cleanerSize > 0

                hasCleanerItem
            }

            else -> {
                // 检查快速扫描下的缓存垃圾
                val cleanerSize = Ref.LongRef()
                if (System.currentTimeMillis() - CoroutineRunner.getPrefs(App.instance).getLong("back_trash_scan_t_quick", 0) < 21600000L &&
                    CoroutineRunner.getPrefs(App.instance).getLong("back_trash_scan_size_quick", 0) > 0
                ) {
                    // 直接使用缓存的数据
                    cleanerSize.element = CoroutineRunner.getPrefs(App.instance).getLong("back_trash_scan_size_quick", 0)
                } else {
                    // 执行垃圾扫描
                    val scanLock = Object()
                    // Same cache-or-scan pattern as the app cache branch, but with the quick-scan
                    // preference keys and listener mode 1.
                    TrashManager.getInstance(context).scan(ScanResultListener(this, cleanerSize, scanLock, 1))
                    synchronized(scanLock) {
                        try {
                            scanLock.wait(20000L)
                        } catch (e: Exception) {
                            // Ignore
                        }
                    }
                }

                val element = cleanerSize.element
                val hasCleanerItem = element > 0

                if (hasCleanerItem) {
                    sizeText = FileSizeFormatter.formatSize(element)
                }
                hasCleanerItem
            }
        }
    }

    override fun getIcon(): Bitmap {
        return when (type) {
            0 -> BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon_app_cache)
            1 -> BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon_recycle_bin)
            else -> BitmapFactory.decodeResource(context.resources, R.drawable.notification_icon_cleaner)
        }
    }

    /**
     * Each kind wraps the formatted size inside its localized message and parses the result as
     * HTML.
     */
    override fun getText(): Spanned {
        return when (type) {
            0 -> {
                val localizedContext = WindowUtils.localizedContext(context)
                Html.fromHtml(
                    localizedContext.getString(
                        R.string.notification_app_cache_text,
                        localizedContext.getString(R.string.notification_size_text, sizeText)
                    )
                )
            }

            1 -> {
                val localizedContext = WindowUtils.localizedContext(context)
                Html.fromHtml(
                    localizedContext.getString(R.string.notification_recycle_bin_text, localizedContext.getString(R.string.notification_size_text, sizeText))
                )
            }

            else -> {
                val localizedContext = WindowUtils.localizedContext(context)
                Html.fromHtml(localizedContext.getString(R.string.notification_junk_text, localizedContext.getString(R.string.notification_size_text, sizeText)))
            }
        }
    }

    /**
     * Each type maps to one fixed key, with every value other than 0 and 1 sharing scan.
     */
    override fun getKey(): String {
        return when (type) {
            0 -> "app_cache"
            1 -> "recyclebin"
            else -> "scan"
        }
    }
}
