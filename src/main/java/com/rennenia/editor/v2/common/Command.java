package com.rennenia.editor.v2.common;

/** A note-editor command, as its tabs receive it (DynamicHolder carries one). */
public final class Command {
    private Command() {
    }

    /** The note editor's commands. */
    public enum CommandEnum {
        NONE,
        BACK,
        FORWARD,
        UNDO,
        REDO,
        FIND,
        GOTO_TOP,
        GOTO_END,
        GOTO_LINE,
        DOC_INFO,
        OPEN,
        SAVE,
        SAVE_AS,
        THEME,
        CHANGE_MODE,
        ENABLE_HIGHLIGHT,
        READONLY_MODE,
        CONVERT_WRAP_CHAR,
        HIDE_SOFT_INPUT,
        RELOAD_WITH_ENCODING
    }
}
