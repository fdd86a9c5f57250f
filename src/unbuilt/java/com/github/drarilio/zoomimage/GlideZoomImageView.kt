/*
 * Asks the view's subsampling generators in order for an image source, then calls f with the image
 * on success or with null otherwise. Before the null call, a Debug message naming the model, the
 * drawable and the cause is logged, but only if the logger accepts that level.
 */
package com.github.drarilio.zoomimage

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.github.drarilio.zoomimage.util.Logger.Level
import app.core.AnimatedImageUnsupported
import app.core.AnimatedView
import app.core.SubsamplingImageResult
import app.core.SubsamplingImageSuccess

private suspend fun AnimatedView.resetImageSourceFallback(model: Any?, placeholderDrawable: Drawable?) {
    // The first generator that produces a result wins
    val imageSource: SubsamplingImageResult? = subsamplingImageGenerators.firstNotNullOfOrNull { factory ->
        factory.generate(context, Glide.get(context), model, placeholderDrawable)
    }
    if (imageSource is SubsamplingImageSuccess) {
        f(imageSource.subsamplingImage)
    } else {
        val logger = this.logger
        val level = Level.Debug
        if (logger.isLoggable(level)) {
            // Only an AnimatedImageUnsupported result gets a specific reason; a null or any other
            // result is reported as an unknown error.
            val reason = if (imageSource is AnimatedImageUnsupported) "Animated images do not support subsampling" else "unknown error"
            val message = "GlideZoomImageView. setSubsamplingImage failed. $reason. model='$model', drawable=$placeholderDrawable"
            logger.pipeline.log(level, logger.tag, message)
        }
        f(null)
    }
}
