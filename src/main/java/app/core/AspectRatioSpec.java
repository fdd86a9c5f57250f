/*
 * Immutable pair of an SVG preserve-aspect-ratio alignment and scale, with two shared constants:
 * NONE, which has no scale, and CENTER_MEET, which is centred with meet scaling.
 */
package app.core;

import com.caverock.androidsvg.PreserveAspectRatio;

public final class AspectRatioSpec {

    public final PreserveAspectRatio.Alignment alignment;
    public final PreserveAspectRatio.Scale scale;
    /**
     * NONE leaves scale null, so code that reads scale must allow for null.
     */
    public static final AspectRatioSpec NONE = new AspectRatioSpec(PreserveAspectRatio.Alignment.none, null);
    public static final AspectRatioSpec CENTER_MEET = new AspectRatioSpec(PreserveAspectRatio.Alignment.xMidYMid, PreserveAspectRatio.Scale.meet);

    static {
        PreserveAspectRatio.Alignment none = PreserveAspectRatio.Alignment.none;
        PreserveAspectRatio.Alignment none1 = PreserveAspectRatio.Alignment.none;
        PreserveAspectRatio.Alignment none2 = PreserveAspectRatio.Alignment.none;
        PreserveAspectRatio.Alignment none3 = PreserveAspectRatio.Alignment.none;
        PreserveAspectRatio.Scale meet = PreserveAspectRatio.Scale.meet;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(other == null) return false;
        // Requires the exact same class, then compares both fields by reference, so two specs with
        // the same alignment and null scales are equal.
        if(AspectRatioSpec.class != other.getClass()) return false;
        if(this.alignment != ((AspectRatioSpec)other).alignment) return false;
        if(this.scale != ((AspectRatioSpec)other).scale) return false;
        return true;
    }

    public AspectRatioSpec(PreserveAspectRatio.Alignment alignment, PreserveAspectRatio.Scale scale) {
        this.alignment = alignment;
        this.scale = scale;
    }

    @Override
    public final String toString() {
        // Joins alignment and scale with a space; NONE's null scale appears as null.
        return this.alignment + " " + this.scale;
    }
}
