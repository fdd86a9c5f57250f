/*
 * Lays out and paints one embedded picture or shape inside a document page view. doLayout must run
 * first: it records the page attributes and sets isDrawable from the layout mode, the element's
 * wrap type and the header/footer offset bits. It then either takes the element's bounds as the
 * view's size or hands placement to WrapLayoutHelper. draw paints a non-PictureShape element at
 * the view's scaled position, and only when isDrawable is set. drawWithEffects also handles
 * PictureShape elements, centring them in the page's margin box. Both drawing methods are
 * synchronized and reuse drawRect.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zalratec.office.java.awt.Rectangle;

public final class DrawableElement extends ElementView {
    /**
     * Target rectangle in device pixels, overwritten by every draw call rather than reallocated.
     */
    public final Rect drawRect = new Rect();
    public ShapeElement element;
    /**
     * Page attributes from the last doLayout. drawWithEffects reads them to centre PictureShape
     * elements, so it needs a prior layout.
     */
    public PageAttributes pageLayout;
    /**
     * Set by doLayout. draw does nothing while it is false, and for non-PictureShape elements both
     * content size getters then report zero.
     */
    public boolean isDrawable;

    public DrawableElement(DisplayableText displayableText, DisplayableText displayableText2, ShapeElement elementObject) {
        super(displayableText, displayableText2);
        this.element = elementObject;
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.element = null;
    }

    @Override
    public final synchronized void draw(Canvas canvas, int offsetX, int offsetY, float scaleFraction) {
        if (this.isDrawable) {
            ReaderControl2 readerControl2 = getControl();

            // Each edge is scaled, offset and rounded separately. For example, x=10, width=50,
            // scale 2 and offsetX 5 give left 25 and right 125.
            int scaledLeft = Math.round(this.x * scaleFraction + offsetX);
            int scaledTop = Math.round(this.y * scaleFraction + offsetY);
            int scaledRight = Math.round(offsetX + this.x * scaleFraction + this.width * scaleFraction);
            int scaledBottom = Math.round(offsetY + this.y * scaleFraction + this.height * scaleFraction);
            this.drawRect.set(scaledLeft, scaledTop, scaledRight, scaledBottom);

            if (!(this.element instanceof PictureShape)) {
                int index = this.getPageIndex();
                ShapeElement current = this.element;
                // The frame is painted before the picture, so the picture ends up on top of it.
                ShapeFramePainter.paintFrame(canvas, readerControl2, index, ((ImageShape) current).picture, this.drawRect, scaleFraction);
                PictureRenderer.INSTANCE.drawPicture(
                    canvas,
                    readerControl2,
                    this.getPageIndex(),
                    ((ImageShape) this.element).picture.getPictureData(this.getControl()),
                    scaledLeft,
                    scaledTop,
                    scaleFraction,
                    this.width * scaleFraction,
                    this.height * scaleFraction,
                    ((ImageShape) this.element).picture.effect
                );
            }
        }
    }

    @Override
    public final short getViewType() {
        return 8;
    }

    @Override
    public final void modelToView(long offset, Rectangle layout, boolean visible) {
        // Shifts the caller's rectangle in place by this view's position instead of returning a
        // new one.
        Rectangle updatedRect = layout;
        updatedRect.x += this.x;
        updatedRect.y += this.y;
    }

    @Override
    public final long viewToModel(int x, int y, boolean showMarker) {
        // Every point inside the element maps to its single start offset, because the element
        // spans exactly one model position.
        return this.startOffset;
    }

    @Override
    public final int doLayout(LayoutContext header, PageAttributes layout, int availableWidth, int offset) {
        int width = 0;
        this.pageLayout = layout;
        boolean layoutAllowed = false;

        short arrangeType;
        // The element is drawable in layout mode 1, or in other modes when its wrap type is
        // neither 3 nor 6. Wrap types 3 and 6 in other modes take the wrapped-layout path below.
        if (header.mode == 1 || !((arrangeType = this.element.wrapType) == 3 || arrangeType == 6)) {
            layoutAllowed = true;
        }
        this.isDrawable = layoutAllowed;

        // PictureShape elements are never drawable here, whatever the mode. Header or footer
        // offsets make any other element drawable, even with wrap type 3 or 6.
        if (this.element instanceof PictureShape) {
            this.isDrawable = false;
        } else {
            // the top bits of the next offset mark header and footer content
            long offsetArea = (this.startOffset + 1L) & 0xF000000000000000L;
            // Only the top four bits are compared. For example, startOffset 0x1000000000000004
            // becomes 0x1000000000000005, which masks to the first value.
            if (offsetArea == 1152921504606846976L || offsetArea == 2305843009213693952L) {
                this.isDrawable = true;
            }
        }

        Rectangle dimensions = this.element.getBounds();
        // Only a drawable element takes its bounds as its own size. Otherwise width stays 0, which
        // makes the method return 0 below.
        if (this.isDrawable) {
            this.width = dimensions.width;
            width = dimensions.width;
            this.height = dimensions.height;
        } else if (!(this.element instanceof PictureShape)) {
            WrapLayoutHelper.layoutWrapped(this, this.element, layout);
        }

        // The element always consumes exactly one model offset.
        this.endOffset = this.startOffset + 1L;
        // Returns 1 only when offset's low bit is clear and the element is wider than
        // availableWidth. For example, width 300 in 200 gives 1 with offset 2 but 0 with offset 3.
        if ((offset & 1) == 1 || width <= availableWidth) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getContentHeight() {
        // Height comes from the picture's own size, not from the bounds used in layout.
        return !(this.element instanceof PictureShape) && this.isDrawable ? (int) ((ImageShape) this.element).picture.size.getHeight() : 0;
    }

    @Override
    public final float getContentWidth() {
        // A PictureShape reports its bounds width even when it is not drawable.
        if (this.element instanceof PictureShape) {
            Rectangle dimensions = this.element.getBounds();
            return dimensions.width;
        }
        if (!this.isDrawable) {
            return 0.0f;
        }
        return (int) ((ImageShape) this.element).picture.size.getWidth();
    }

    @Override
    public final void reset(DisplayableText displayableText, DisplayableText displayableText2) {
        this.model = displayableText;
        // A fresh paint with flag 1 (anti-aliasing) and text size 20 replaces the old one on every
        // reset.
        Paint paint = new Paint();
        this.paint = paint;
        paint.setFlags(1);
        this.paint.setTextSize(20.0f);
    }

    public final synchronized void drawWithEffects(Canvas canvas, int offsetX, int offsetY, float scaleFraction) {
        // Unlike draw, this sizes the element from its bounds rather than the view's width and
        // height, and it draws even when isDrawable is false.
        Rectangle imageSize = this.element.getBounds();
        ReaderControl2 readerControl2 = this.getControl();
        int scaledLeft = Math.round(this.x * scaleFraction + offsetX);
        int scaledTop = Math.round(this.y * scaleFraction + offsetY);
        // Right and bottom are computed in double and rounded. For example, x=10, offsetX=5, scale
        // 2 and a bounds width of 50 give 125.
        int scaledRight = (int) Math.round(imageSize.getWidth() * (double) scaleFraction + (double) (this.x * scaleFraction + offsetX));
        int scaledBottom = (int) Math.round(imageSize.getHeight() * (double) scaleFraction + (double) (this.y * scaleFraction + offsetY));
        this.drawRect.set(scaledLeft, scaledTop, scaledRight, scaledBottom);

        if (this.element instanceof PictureShape) {
            PageAttributes layout = this.pageLayout;
            // Example: page width 600 with margins of 50 each, scale 1, offset 0 and image width
            // 100 give an available width of 500, a centre at 300 and a left edge at 250.
            int availableWidth = layout.pageWidth - layout.leftMargin - layout.rightMargin;
            int availableHeight = layout.pageHeight - layout.topMargin - layout.bottomMargin;
            // center the picture inside the page margins
            int centeredLeft = Math.round(offsetX + ((float) layout.leftMargin + availableWidth / 2.0f) * scaleFraction - imageSize.width * scaleFraction / 2.0f);
            int centeredTop = Math.round(offsetY + ((float) layout.topMargin + availableHeight / 2.0f) * scaleFraction - imageSize.height * scaleFraction / 2.0f);

            PictureRenderer renderer = PictureRenderer.INSTANCE;
            int resourceOrId = this.getPageIndex();
            int imageIndex = ((PictureShape) this.element).pictureIndex;

            PictureEffect activeFilter = null;
            // Without a reader control the picture data is null, and it is passed on as null.
            PictureData pictureData = readerControl2 == null ? null : readerControl2.getDocument().getPictureManager().getPicture(imageIndex);
            int localLeft = centeredLeft;
            int localTop = centeredTop;
            float clipWidth = (float) Math.round(imageSize.getWidth() * (double) scaleFraction);
            float clipHeight = (float) Math.round(imageSize.getHeight() * (double) scaleFraction);

            PictureShape picture = (PictureShape) this.element;
            // In effect mode 1, a missing effect is created once from the alpha and brightness
            // ratios scaled by 255 and cached on the shape; alphaRatio 0.5 gives alpha 128. Other
            // modes pass no filter.
            if (picture.effectMode == 1) {
                if (picture.effect == null) {
                    PictureEffect newFilter = new PictureEffect();
                    picture.effect = newFilter;
                    newFilter.alpha = Math.round(255.0f * picture.alphaRatio);
                    picture.effect.brightness = Math.round(255.0f * picture.brightnessRatio);
                }
                activeFilter = picture.effect;
            }

            // The draw position is the centred one, while the clip size is the rounded scaled
            // bounds.
            renderer.drawPicture(canvas, readerControl2, resourceOrId, pictureData, localLeft, localTop, scaleFraction, clipWidth, clipHeight, activeFilter);
        } else {
            int rectId = this.getPageIndex();
            ShapeElement current = this.element;
            ShapeFramePainter.paintFrame(canvas, readerControl2, rectId, ((ImageShape) current).picture, this.drawRect, scaleFraction);
            PictureRenderer.INSTANCE.drawPicture(
                canvas,
                readerControl2,
                this.getPageIndex(),
                ((ImageShape) this.element).picture.getPictureData(this.getControl()),
                scaledLeft,
                scaledTop,
                scaleFraction,
                Math.round(imageSize.getWidth() * (double) scaleFraction),
                Math.round(imageSize.getHeight() * (double) scaleFraction),
                ((ImageShape) this.element).picture.effect
            );
        }
    }
}
