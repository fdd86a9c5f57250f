/*
 * Builds three lookup tables that turn the ordinal of an androidsvg line join, line cap or
 * aspect-ratio alignment constant into a fixed small number starting at 1. Each table is sized
 * from its enum's values() when the class initializes.
 */
package app.core;

import com.caverock.androidsvg.PreserveAspectRatio$Alignment;
import com.caverock.androidsvg.SVG$Style$LineCap;
import com.caverock.androidsvg.SVG$Style$LineJoin;

abstract public class SvgSwitchMaps {
    /**
     * Sized by values().length so every ordinal is a valid index; constants that get no number
     * read as 0.
     */
    public static final int[] $SwitchMap$com$caverock$androidsvg$SVG$Style$LineJoin = new int[SVG$Style$LineJoin.values().length];
    public static final int[] $SwitchMap$com$caverock$androidsvg$SVG$Style$LineCap;
    public static final int[] $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment;

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // a NoSuchFieldError that leaves only its own slot at 0 while the others are still filled.
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineJoin[SVG$Style$LineJoin.Miter.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineJoin[SVG$Style$LineJoin.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineJoin[SVG$Style$LineJoin.Bevel.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The numbers follow the listed order, not the ordinals: Butt maps to 1, Round to 2 and
        // Square to 3, whatever positions they hold in the enum.
        $SwitchMap$com$caverock$androidsvg$SVG$Style$LineCap = new int[SVG$Style$LineCap.values().length];
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineCap[SVG$Style$LineCap.Butt.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineCap[SVG$Style$LineCap.Round.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$SVG$Style$LineCap[SVG$Style$LineCap.Square.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Only the eight listed alignments get numbers 1 to 8, from xMidYMin first to xMinYMax
        // last; any other constant of this enum stays 0.
        $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment = new int[PreserveAspectRatio$Alignment.values().length];
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMidYMin.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMidYMid.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMidYMax.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMaxYMin.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMaxYMid.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMaxYMax.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMinYMid.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$caverock$androidsvg$PreserveAspectRatio$Alignment[PreserveAspectRatio$Alignment.xMinYMax.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
