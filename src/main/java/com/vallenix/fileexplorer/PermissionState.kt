package com.vallenix.fileexplorer

/**
 * Whether the app-wide package receiver lets go when the observed lifecycle stops. Off unless set,
 * so the receiver stays registered past onStop until onDestroy.
 */
object PermissionState {
    @JvmField
    var unregisterOnStop = false

    @JvmStatic
    fun shouldUnregisterOnStop(): Boolean = unregisterOnStop
}
