package com.vallenix.fileexplorer.utils.entity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One bookmark or home shortcut, written to and read from the bookmark folder by BookmarkManager.
 * Virtual entries (add, download, web search) carry their kind in the "virtualKey" attribute.
 */
public class BookmarkData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String shortcutName;
    public String targetLocation;
    public boolean deleteAble;
    public HashMap<String, String> attributes = new HashMap<>();

    public String getAttribute(String key) {
        return attributes.get(key);
    }

    public void putAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
