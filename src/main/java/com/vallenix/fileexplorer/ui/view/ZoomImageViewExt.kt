/*
 * Provides a suspending helper that hands a rotation value directly to the view's zoomable engine.
 */
package com.vallenix.fileexplorer.ui.view

import kotlinx.coroutines.coroutineScope
import app.core.AnimatedView

object ZoomImageViewExt {
    suspend fun rotateTo(view: AnimatedView, rotation: Int) {
        coroutineScope {
            view.zoomable.engine.rotate(rotation)
        }
    }
}
