/*
 * Lookup table from a Lottie text justification's ordinal to a switch case number: LEFT_ALIGN maps
 * to 1, RIGHT_ALIGN to 2, CENTER to 3, and any other constant to 0.
 */
package app.core;

import com.airbnb.lottie.model.DocumentData;

public abstract class JustificationSwitchMap {
    public static final int[] $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification = new int[DocumentData.Justification.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time leaves its slot at 0
        // instead of breaking class initialization.
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.LEFT_ALIGN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.RIGHT_ALIGN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$airbnb$lottie$model$DocumentData$Justification[DocumentData.Justification.CENTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
