/*
 * Immutable value pairing a header mode with an optional integer plan label, with equality,
 * hashing and text built from both fields.
 */
package app.core;

import com.vallenix.fileexplorer.ui.navigation.PremiumHeaderUiState$Mode;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumHeaderState {
    public final PremiumHeaderUiState$Mode mode;
    public final Integer planLabel;
    public PremiumHeaderState(final PremiumHeaderUiState$Mode mode, final Integer planLabel) {
        this.mode = mode;
        this.planLabel = planLabel;
    }

    @Override
    public final boolean equals(final Object other) {
        if(this == other) return true;
        if(!(other instanceof PremiumHeaderState)) return false;
        // Modes are compared by reference, and labels go through Intrinsics.areEqual.
        if(this.mode != ((PremiumHeaderState)other).mode) return false;
        if(!Intrinsics.areEqual((Object)this.planLabel, (Object)((PremiumHeaderState)other).planLabel)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int modeHash = this.mode.hashCode();
        Integer label = this.planLabel;
        // A null label hashes as 0, so label 3 gives modeHash * 31 + 3 and no label gives modeHash
        // * 31.
        if(label == null) {
            label = 0;
        }
        return modeHash * 0x1F + label.hashCode();
    }

    @Override
    public final String toString() {
        // The text names PremiumHeaderUiState, not this class.
        return "PremiumHeaderUiState(mode=" + this.mode + ", planLabel=" + this.planLabel + ")";
    }
}
