package com.rennenia.editor.v2.io;

/** The editor's flag holder that app.core.FlagSetter sets. */
public class FlagHolder {
    public boolean flag;
}
