/*
 * Passes a StateCollector built from this view and 2 to the collect call on zoomable.Q.
 */
package com.github.drarilio.zoomimage

import app.core.StateCollector

private suspend fun ZoomImageView.collectZoomable() {
    zoomable.Q.collect(StateCollector(this, 2))
}
