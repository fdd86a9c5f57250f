package com.rennenia.editor.v2.io;

import java.io.Serializable;

/** Where the editor stood in a file (line, offset, scroll) and its encoding, saved per path. */
public class PageInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public int line;
    public int offset;
    public int scroll;
    public String encoding;
}
