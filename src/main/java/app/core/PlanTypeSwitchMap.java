/*
 * Maps each PremiumPlanType ordinal to a number: WEEK to 1, MONTH to 2, YEAR to 3 and LIFETIME to
 * 4. A constant missing at run time raises NoSuchFieldError, which is caught, so that slot keeps
 * 0. Any further constant also stays at 0.
 */
package app.core;

import com.vallenix.fileexplorer.billing.verification.PremiumPlanType;

public abstract class PlanTypeSwitchMap {
    public static final int[] $SwitchMap$com$ace$fileexplorer$billing$verification$PremiumPlanType;

    static {
        int[] map = new int[PremiumPlanType.values().length];
        try {
            map[PremiumPlanType.WEEK.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            map[PremiumPlanType.MONTH.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            map[PremiumPlanType.YEAR.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            map[PremiumPlanType.LIFETIME.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$ace$fileexplorer$billing$verification$PremiumPlanType = map;
    }
}
