/*
 * Table indexed by PremiumHeaderUiState$Mode ordinal that yields switch case number 1 for MEMBER,
 * 2 for LAPSED and 0 for any other constant. Each store has its own try, so a constant missing at
 * run time leaves its slot at 0 instead of failing class setup.
 */
package app.core;

import com.vallenix.fileexplorer.ui.navigation.PremiumHeaderUiState$Mode;

public abstract class PremiumModeSwitchMap {
    public static final int[] $SwitchMap$com$ace$fileexplorer$ui$navigation$PremiumHeaderUiState$Mode = new int[PremiumHeaderUiState$Mode.values().length];

    static {
        try {
            $SwitchMap$com$ace$fileexplorer$ui$navigation$PremiumHeaderUiState$Mode[PremiumHeaderUiState$Mode.MEMBER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$ace$fileexplorer$ui$navigation$PremiumHeaderUiState$Mode[PremiumHeaderUiState$Mode.LAPSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
