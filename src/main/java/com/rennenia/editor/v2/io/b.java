package com.rennenia.editor.v2.io;

/** The editor's flag holder that app.core.FlagSetter sets (named there only as b, with field f). */
public class b {
    public boolean f;
}
