package com.vallenix.apk

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.AbiConstants
import app.core.ComponentCount
import app.core.InfoItem
import app.core.PackageInfoUtils
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The app details screen's state: the package shown and its parts by type (0 native libraries,
 * 1 services, 2 activities, 3 receivers, 4 providers, 7 permissions), read off the main thread,
 * and how many items each tab holds (countFlow: the last count reported); the ABIs of the native
 * libraries (abiSet) and the one the device runs them with (abiState).
 */
class AppDetailViewModel : ViewModel() {
    var loadJob: Job? = null
    var components: Map<Int, List<InfoItem>> = emptyMap()
    val primaryState = MutableStateFlow<PackageInfo?>(null)
    val secondaryState = MutableStateFlow<PackageInfo?>(null)
    val componentFlows: Map<Int, MutableStateFlow<List<InfoItem>?>> = intArrayOf(0, 1, 2, 3, 4, 7).associateWith { MutableStateFlow(null) }
    val countFlow = MutableStateFlow(ComponentCount(0, 0))
    val countMapFlow = MutableStateFlow<Map<Int, Int>>(emptyMap())
    val counts = MutableList(8) { 0 }
    val packageInfo = MutableStateFlow<PackageInfo?>(null)
    val abiSet = MutableStateFlow<Collection<String>?>(null)
    val abiState = MutableStateFlow<AbiState?>(null)
    val nativeLibs get() = componentFlows.getValue(0)
    val mode7Items get() = componentFlows.getValue(7)
    val itemsByMode get() = componentFlows

    fun setPackageInfo(info: PackageInfo) {
        packageInfo.value = info
    }

    /** Reads the package's libraries and components (from its APK when it is a file) into their lists. */
    fun loadComponents(info: PackageInfo) {
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or
                PackageManager.GET_PROVIDERS or PackageManager.MATCH_DISABLED_COMPONENTS
            val pm = PackageInfoUtils.getPackageManager()
            val sourceDir = info.applicationInfo?.sourceDir
            val full = runCatching { pm.getPackageInfo(info.packageName, flags) }.getOrNull()
                ?: sourceDir?.let { pm.getPackageArchiveInfo(it, flags) } ?: info
            val lists = mapOf(
                0 to nativeLibraries(sourceDir),
                1 to full.services.orEmpty().map { InfoItem(it.name, 0) },
                2 to full.activities.orEmpty().map { InfoItem(it.name, 0) },
                3 to full.receivers.orEmpty().map { InfoItem(it.name, 0) },
                4 to full.providers.orEmpty().map { InfoItem(it.name, 0) },
            )
            components = lists
            primaryState.value = full
            lists.forEach { (type, items) -> componentFlows.getValue(type).value = items }
        }
    }

    /** The permissions tab (type 7): the permissions the package asks for. */
    fun loadMode7() {
        val info = packageInfo.value ?: return
        mode7Items.value = info.requestedPermissions.orEmpty().map { InfoItem(it, 0) }
    }

    /** Reports each loaded tab's size again (the screen shows the selected tab's). */
    fun loadCounts() {
        viewModelScope.launch {
            for (type in intArrayOf(0, 1, 2, 3, 4, 7)) {
                componentFlows.getValue(type).value?.let { setCount(type, it.size) }
            }
        }
    }

    /** Reads the ABIs of the loaded native libraries; the device's first supported one is preferred. */
    fun loadItems() {
        viewModelScope.launch {
            val abis = (nativeLibs.value ?: nativeLibs.filterNotNull().first()).map { it.label.substringBefore('/') }.distinct()
            abiSet.value = abis
            val preferred = Build.SUPPORTED_ABIS.firstOrNull { it in abis } ?: abis.firstOrNull()
            val code = AbiConstants.abiLabels.indexOf(preferred)
            if (code >= 0) abiState.value = AbiState(code + if (abis.size > 1) AbiConstants.MULTI_ARCH else 0)
        }
    }

    fun updateItemCount(type: Int, count: Int) = setCount(type, count)

    fun setCount(type: Int, count: Int) {
        counts[type] = count
        countMapFlow.value = countMapFlow.value + (type to count)
        countFlow.value = ComponentCount(type, count)
    }

    /** The .so files under lib/<abi>/ in the APK, with their sizes. */
    private fun nativeLibraries(apk: String?): List<InfoItem> {
        if (apk == null || !File(apk).isFile) return emptyList()
        return runCatching {
            ZipFile(apk).use { zip ->
                zip.entries().toList().filter { it.name.startsWith("lib/") && it.name.endsWith(".so") }
                    .map { InfoItem(it.name.removePrefix("lib/"), it.size) }
            }
        }.getOrDefault(emptyList())
    }
}
