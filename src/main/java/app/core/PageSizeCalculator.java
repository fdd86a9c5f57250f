/*
 * Scales PDF page sizes to a view under a fit policy. The constructor fits the widest and tallest
 * pages to the view and stores those fitted sizes in the two SizeF fields. For width or height
 * fitting it keeps a single scale ratio, which calculate then applies to any page. Only the ratio
 * matching the policy is set; the other, and both under BOTH, stay 0.
 */
package app.core;

import android.util.SizeF;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.util.Size;

/** Calculates page sizes for a fit policy. */
public final class PageSizeCalculator {

    public final FitPolicy fitPolicy;

    public final Size viewSize;

    public final SizeF originalMaxWidthPageSize;

    public final SizeF originalMaxHeightPageSize;

    public final float widthRatio;

    public final float heightRatio;

    public PageSizeCalculator(FitPolicy pageFitPolicy, Size originalMaxWidthPageSize,
                              Size originalMaxHeightPageSize, Size viewSize) {
        this.fitPolicy = pageFitPolicy;
        this.viewSize = viewSize;
        switch (pageFitPolicy) {
        case HEIGHT:
            this.originalMaxHeightPageSize =
                    fitHeight(originalMaxHeightPageSize, viewSize.getHeight());
            this.heightRatio =
                    this.originalMaxHeightPageSize.getHeight() / originalMaxHeightPageSize.getHeight();
            this.originalMaxWidthPageSize =
                    fitHeight(originalMaxWidthPageSize, this.heightRatio * originalMaxWidthPageSize.getHeight());
            this.widthRatio = 0F;
            return;
        case BOTH:
            this.originalMaxWidthPageSize = fitBoth(originalMaxWidthPageSize, viewSize.getWidth(), viewSize.getHeight());
            this.originalMaxHeightPageSize = fitBoth(originalMaxHeightPageSize, viewSize.getWidth(), viewSize.getHeight());
            this.widthRatio = 0F;
            this.heightRatio = 0F;
            return;
        default:
            // With a view 1080 wide and a widest page of 600x800, widthRatio is 1080 / 600 = 1.8,
            // and a 300x400 page is later fitted to 540 wide.
            this.originalMaxWidthPageSize =
                    fitWidth(originalMaxWidthPageSize, viewSize.getWidth());
            this.widthRatio =
                    this.originalMaxWidthPageSize.getWidth() / originalMaxWidthPageSize.getWidth();
            this.originalMaxHeightPageSize = fitWidth(originalMaxHeightPageSize,
                    this.widthRatio * originalMaxHeightPageSize.getWidth());
            this.heightRatio = 0F;
            break;
        }
    }

    /**
     * Width follows from the aspect ratio and is floored: a 600x800 page fitted to height 1000
     * gets width floor(1000 / 1.333) = 750.
     */
    public static SizeF fitHeight(Size size, float fitHeight) {
        float ratio = size.getHeight() / (size.getWidth() * 1.0F);
        float height = fitHeight;
        float width = (float) Math.floor(height / ratio);
        return new SizeF(width, height);
    }

    /**
     * Height is floored: a 600x800 page fitted to width 1080 gets height floor(1080 / 0.75) =
     * 1440.
     */
    public static SizeF fitWidth(Size size, float fitWidth) {
        float ratio = size.getWidth() / (size.getHeight() * 1.0F);
        float width = fitWidth;
        float height = (float) Math.floor(width / ratio);
        return new SizeF(width, height);
    }

    public static SizeF fitBoth(Size size, float fitWidth, float fitHeight) {
        float maxWidthPageRatio = size.getWidth() / (float) size.getHeight();
        float maxHeightPageRatio = fitWidth / fitHeight;
        float ratio;
        // The page is scaled by width when it is relatively wider than the view, else by height,
        // so it always fits inside both. A 600x800 page in a 1080x1920 view has ratio 0.75 against
        // 0.5625, so it scales by 1.8 to 1080x1440.
        if (maxWidthPageRatio >= maxHeightPageRatio) {
            ratio = fitWidth / size.getWidth();
        } else {
            ratio = fitHeight / size.getHeight();
        }
        float width = size.getWidth() * ratio;
        float height = size.getHeight() * ratio;

        return new SizeF(width, height);
    }

    public final SizeF calculate(Size size) {
        // A zero or negative dimension gives 0x0 and avoids dividing by zero in the fit methods.
        if (size.getWidth() <= 0 || size.getHeight() <= 0) {
            return new SizeF(0, 0);
        }
        switch (fitPolicy) {
        case HEIGHT:
            // Uses the constructor's shared ratio, so pages keep their relative sizes instead of
            // each filling the view.
            return fitHeight(size, heightRatio * size.getHeight());
        case BOTH:
            return fitBoth(size, viewSize.getWidth(), viewSize.getHeight());
        default:
            return fitWidth(size, widthRatio * size.getWidth());
        }
    }
}
