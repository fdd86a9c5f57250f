/*
 * Animation listener that scrolls the owner's PDF view along one axis on each frame, taking the
 * new offset from the animator and keeping the other axis at its current offset.
 */
package app.core;

import android.animation.ValueAnimator;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfOffsetListener implements ValueAnimator.AnimatorUpdateListener
{
    public final int mode;
    public final TabPagerController owner;

    public PdfOffsetListener(final TabPagerController owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    // Mode 0 animates the horizontal offset, any other mode the vertical one
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                // The animator must produce Float values for this cast; the view is read from
                // owner again on every frame.
                final float offset = (float)valueAnimator.getAnimatedValue();
                final PDFView pdfView = (PDFView)this.owner.pdfView;
                // Passing true also moves the view's scroll handle along with the content.
                pdfView.moveTo(offset, pdfView.getCurrentYOffset(), true);
                break;
            }
            default: {
                final float offset = (float)valueAnimator.getAnimatedValue();
                final PDFView pdfView = (PDFView)this.owner.pdfView;
                pdfView.moveTo(pdfView.getCurrentXOffset(), offset, true);
                break;
            }
        }
    }
}
