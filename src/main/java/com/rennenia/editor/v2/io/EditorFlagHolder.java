package com.rennenia.editor.v2.io;

/** The editor's flag holder that app.core.FlagSetter sets. */
public class EditorFlagHolder {
    public boolean flag;
}
