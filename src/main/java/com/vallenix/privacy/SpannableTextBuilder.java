/*
 * Builds styled text into builder one segment at a time, using a deferred flush. The caller sets
 * segmentType, text and the style fields, and the next appendSegment call writes that pending
 * segment and then calls reset. COLOR_NULL marks an unset colour field, and -1 or -1f marks other
 * unset fields; an unset field adds no span. Setting disabled stops all later appends, including
 * their resets.
 */
package com.vallenix.privacy;

import android.graphics.BlurMaskFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;

import app.core.BoldSpan;
import app.core.DimColorSpan;
import app.core.HighlightColorSpan;
import app.core.PlaceholderSpan;
import app.core.SkewXSpan;
import app.core.UnderlineColorSpan;

public final class SpannableTextBuilder {

    static {
        System.getProperty("line.separator");
    }

    /**
     * EXCLUSIVE_EXCLUSIVE means text inserted later at either boundary of a span is not covered by
     * it.
     */
    private final static int SPAN_FLAG_DEFAULT = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

    public SpanUtils$SerializableSpannableStringBuilder builder;

    private static final int SEG_TEXT = 0;
    private static final int SEG_IMAGE = 1;
    private static final int SEG_SPACE = 2;

    public boolean disabled;

    /**
     * Sentinel for an unset colour field. A caller cannot apply this exact ARGB value, because it
     * reads as unset.
     */
    private final static int COLOR_NULL = 0xFEFFFFFF;
    public int segmentType;
    public CharSequence text;

    public int flags;
    public int foregroundColor;
    public int backgroundColor;
    public int underlineColor;
    public int dimColor;
    public int leadingMargin;
    public int highlightColor;
    public int absoluteTextSize;
    public float relativeTextSize;
    public float textScaleX;
    public int bold;
    public ClickableSpan clickableSpan;
    public float blurRadius;
    public float skewX;
    public int imageResId;
    public int spaceWidth;


    /**
     * Returns every style field to its unset sentinel, clears the clickable span and restores the
     * default flags. It leaves text, segmentType, builder and disabled unchanged.
     */
    public final void reset() {
        flags = SPAN_FLAG_DEFAULT;
        foregroundColor = COLOR_NULL;
        backgroundColor = COLOR_NULL;
        underlineColor = -1;
        dimColor = COLOR_NULL;
        leadingMargin = -1;
        highlightColor = COLOR_NULL;
        absoluteTextSize = -1;
        relativeTextSize = -1f;
        textScaleX = -1f;
        bold = -1;
        clickableSpan = null;
        blurRadius = -1f;
        skewX = -1f;
        imageResId = -1;
        spaceWidth = -1;
    }

    public final void appendText() {

        final SpannableStringBuilder sb = builder;

        // text must be non-null. Empty text appends nothing and adds no spans, even when styles
        // are set.
        final int textLength = text.length();
        if (textLength == 0) {
            return;
        }

        int spanBegin = sb.length();

        // the first segment is preceded by a zero-size line
        if (spanBegin == 0 && this.underlineColor != -1) {
            // The prefix is two characters, a char 2 and a newline, so spans start at index 2. The
            // zero-size span covers only the prefix, indices 0 to 2. This happens only when the
            // builder is empty and an underline colour is set.
            spanBegin = 2;
            final SpannableStringBuilder sb2 = sb.append(Character.toString((char) 2)).append("\n");
            final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(0);
            sb2.setSpan(sizeSpan, 0, spanBegin, SPAN_FLAG_DEFAULT);
        }

        sb.append(text);

        // Each span covers only this segment's characters, from spanBegin to spanEnd. For example,
        // a builder of length 10 plus text of length 5 gives spans from 10 to 15.
        final int spanEnd = sb.length();
        // Any value other than -1 enables bold; the value itself is not used.
        if (bold != -1) {
            final int spanFlags = flags;

            final BoldSpan effectSpan = new BoldSpan();
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }


        if (foregroundColor != COLOR_NULL) {
            final int color = foregroundColor;
            final int spanFlags = flags;

            final ForegroundColorSpan effectSpan = new ForegroundColorSpan(color);
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }

        if (backgroundColor != COLOR_NULL) {
            final int color = backgroundColor;
            final int spanFlags = flags;

            final BackgroundColorSpan effectSpan = new BackgroundColorSpan(color);
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }


        if (leadingMargin != -1) {
            final int margin = leadingMargin;
            final int spanFlags = flags;

            // Indents only the first line of each paragraph by margin pixels; the remaining lines
            // get 0.
            final LeadingMarginSpan spanLeadingMargin = new LeadingMarginSpan.Standard(margin, 0);
            sb.setSpan(spanLeadingMargin, spanBegin, spanEnd, spanFlags);
        }

        if (dimColor != COLOR_NULL) {
            final int color = dimColor;
            final int spanFlags = flags;

            final DimColorSpan cs = new DimColorSpan(color);
            sb.setSpan(cs, spanBegin, spanEnd, spanFlags);
        }

        if (highlightColor != COLOR_NULL) {
            final int color = highlightColor;
            final int spanFlags = flags;

            final HighlightColorSpan cs = new HighlightColorSpan(color);
            sb.setSpan(cs, spanBegin, spanEnd, spanFlags);
        }

        if (absoluteTextSize != -1) {
            final int absSize = absoluteTextSize;
            final int spanFlags = flags;

            // false makes the size pixels rather than device-independent units.
            final AbsoluteSizeSpan effectSpan = new AbsoluteSizeSpan(absSize, false);
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }

        if (relativeTextSize != -1f) {
            final float relSize = relativeTextSize;
            final int spanFlags = flags;

            final RelativeSizeSpan effectSpan = new RelativeSizeSpan(relSize);
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }

        if (textScaleX != -1f) {
            final float scaleX = textScaleX;
            final int spanFlags = flags;

            final ScaleXSpan effectSpan = new ScaleXSpan(scaleX);
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }

        if (underlineColor != -1) {
            final int color = underlineColor;
            final int spanFlags = flags;

            final UnderlineColorSpan underlineSpan = new UnderlineColorSpan(color);
            sb.setSpan(underlineSpan, spanBegin, spanEnd, spanFlags);
        }

        if (clickableSpan != null) {
            final int spanFlags = flags;

            // The caller's ClickableSpan instance is attached as-is with the current flags.
            sb.setSpan(clickableSpan, spanBegin, spanEnd, spanFlags);
        }

        if (blurRadius != -1f) {
            final float radius = blurRadius;
            final int spanFlags = flags;

            // NORMAL blurs both inside and outside the glyph edges by radius.
            final BlurMaskFilter blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            final MaskFilterSpan effectSpan = new MaskFilterSpan(blurMaskFilter);

            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }

        if (skewX != -1f) {
            final float skewX = this.skewX;
            final int spanFlags = flags;

            final SkewXSpan effectSpan = new SkewXSpan();
            effectSpan.skewX = skewX;
            sb.setSpan(effectSpan, spanBegin, spanEnd, spanFlags);
        }
    }


    public final void appendSegment() {

        // When disabled, the method returns before reset, so the pending fields stay as they are.
        if (disabled) {
            return;
        }

        switch (segmentType) {
            case SEG_TEXT:
                appendText();
                break;
            case SEG_IMAGE: {
                int spanBegin = builder.length();
                // The literal placeholder text receives the current styles through appendText. The
                // image span is then laid over it only when a resource id is set.
                text = "<img>";
                appendText();
                int spanEnd = builder.length();
                if (imageResId != -1) {
                    final PlaceholderSpan imageSpan = new PlaceholderSpan();
                    imageSpan.value = imageResId;
                    builder.setSpan(imageSpan, spanBegin, spanEnd, flags);
                }
            }
            break;
            case SEG_SPACE: {
                int spanBegin = builder.length();
                text = "< >";
                appendText();
                int spanEnd = builder.length();
                // Unlike the image case, the placeholder span is always added, even when
                // spaceWidth is still -1.
                final PlaceholderSpan sizeSpan = new PlaceholderSpan(spaceWidth);
                builder.setSpan(sizeSpan, spanBegin, spanEnd, flags);
            }
            break;
        }
        // Runs for every segment type, including types that match no case, so each call starts the
        // next segment from clean styles.
        reset();
    }
}
