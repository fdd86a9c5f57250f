package app.core

/** One row of the app_label_cache table: an application's label under its package name. */
class AppLabelEntity(val packageName: String, val label: String)
