/*
 * Maps each SourceType constant's ordinal to a fixed case number from 1 to 13, so code can branch
 * on an ad source by a stable number. The array is sized from SourceType.values() when the class
 * loads. Each assignment sits in its own try, so a constant missing at run time raises
 * NoSuchFieldError only for that entry and the rest are still filled.
 */
package app.core;

import com.misadex.ads.source.SourceType;

public abstract class AdSourceSwitchMap
{
    /**
     * Indexed by ordinal(). The numbers follow the order of the assignments below, not the enum
     * order: the slot at PANGLE.ordinal() holds 4 wherever PANGLE sits in the enum, and slots
     * never assigned stay 0.
     */
    public static final int[] $SwitchMap$com$misadex$ads$source$SourceType = new int[SourceType.values().length];

    static
    {
        // The catch is left empty on purpose: a missing constant leaves its slot at 0, a number
        // that no listed constant uses.
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.ADMOB.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.ADMOB1.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.ADMOB2.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.PANGLE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.PANGLE1.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.PANGLE2.ordinal()] = 6;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.APPLOVIN.ordinal()] = 7;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.APPLOVIN1.ordinal()] = 8;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.APPLOVIN2.ordinal()] = 9;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.YANDEX.ordinal()] = 10;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.YANDEX1.ordinal()] = 11;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.YANDEX2.ordinal()] = 12;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$com$misadex$ads$source$SourceType[SourceType.OBRIVIK.ordinal()] = 13;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
