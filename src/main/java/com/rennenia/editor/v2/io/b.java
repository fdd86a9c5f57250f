package com.rennenia.editor.v2.io;

/** The editor's flag holder that app.core.FlagSetter sets (the first commit names it only as b, with field f). */
public class b {
    public boolean f;
}
