/*
 * Serializable record of a file's path, size and modification time, copied from a DataBuffer, plus
 * temp and local-cache bookkeeping fields.
 */
package com.vallenix.fileexplorer.utils.entity;

import java.io.Serializable;

import app.core.DataBuffer;

public class RemoteFile implements Serializable {
    private static final long serialVersionUID = -1026136086149303164L;

    public RemoteFile(DataBuffer item) {
        path = item.getPath();
        size = item.length();
        lastModified = item.lastModified();
    }

    /**
     * Field initializers run before the constructor body, so the copied values survive; the other
     * fields stay null or -1 until assigned.
     */
    public String path = null;
    public long size = -1;
    public long lastModified = -1;
    public String tmpPath = null;
    public String cachePath = null;  //本地缓存的路径
    public long localFileLastModified = -1;
}
