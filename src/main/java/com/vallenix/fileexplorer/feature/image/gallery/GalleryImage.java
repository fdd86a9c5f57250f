package com.vallenix.fileexplorer.feature.image.gallery;

import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.core.FileItem;
import app.core.GalleryItem;

import java.util.Locale;

/**
 * A picture of the gallery known only by what Glide loads it from (source: a url or a content
 * uri), not by a file on this device. Its size is unknown (-1) until its details are read.
 */
public class GalleryImage implements GalleryItem {
    public final Object source;
    public final String name;
    public long size = -1L;
    public int rotation;

    public GalleryImage(Object source, String name) {
        this.source = source;
        this.name = name;
    }

    @Override
    public String getPath() {
        return String.valueOf(this.source);
    }

    @Override
    public Uri getUri() {
        return this.source instanceof Uri ? (Uri) this.source : Uri.parse(getPath());
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getMimeType() {
        int dot = this.name == null ? -1 : this.name.lastIndexOf('.');
        String type = dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : "image/*";
    }

    @Override
    public boolean isLocalFile() {
        return false;
    }

    @Override
    public FileItem getFile() {
        return null;
    }

    @Override
    public long getSize() {
        return this.size;
    }

    @Override
    public void rotate() {
        this.rotation = (this.rotation + 90) % 360;
    }
}
