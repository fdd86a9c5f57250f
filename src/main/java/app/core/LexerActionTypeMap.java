/*
 * Builds a table from each ANTLR LexerActionType ordinal to a fixed case number from 1 to 8, so
 * switch code can branch on a small stable integer instead of the ordinal. The table is filled
 * once when the class initializes and is only read afterwards.
 */
package app.core;

import org.antlr.v4.runtime.atn.LexerActionType;

public abstract class LexerActionTypeMap {
    /**
     * Sized from the runtime enum's values(), so every ordinal indexes in range. Slots left unset
     * stay 0, which matches no case.
     */
    public static final int[] $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType = new int[LexerActionType.values().length];

    static {
        try {
            // Each assignment has its own try. If the loaded runtime lacks one constant,
            // NoSuchFieldError leaves only that slot at 0 and the other mappings still load.
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.CUSTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.MODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.MORE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.POP_MODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.PUSH_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.SKIP.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$org$antlr$v4$runtime$atn$LexerActionType[LexerActionType.TYPE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
