package com.github.solvolix.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/** Hides the view and frees its room. */
fun View.hide() {
    visibility = View.GONE
}
