/*
 * Groups app constants; AppInfo holds a version code and name.
 */
package com.github.solvolix.constant

import androidx.annotation.Keep

@Suppress("unused")
object AppConst {

    @Keep
    data class AppInfo(
        var versionCode: Long = 0L,
        var versionName: String = ""
    )
}
