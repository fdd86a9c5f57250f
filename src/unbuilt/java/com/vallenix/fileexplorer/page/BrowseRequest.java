package com.vallenix.fileexplorer.page;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import app.core.BrowseOptions;
import app.core.FileItem;

/**
 * Holds the arguments of a browse so it can go on once the permission answer arrives.
 */
public final class BrowseRequest {

    public final UsbGridViewPage page;
    public final FileItem target;
    public final TypeValueMap values;
    public final BrowseOptions options;

    public BrowseRequest(UsbGridViewPage pages, FileItem fileItem, TypeValueMap valueMap, BrowseOptions options) {
        this.page = pages;
        this.target = fileItem;
        this.values = valueMap;
        this.options = options;
    }

    /**
     * Passes the permission answer along with the held page, target, values and options.
     */
    public final void browseTo(boolean allowed) {
        TypeValueMap valueMap = this.values;
        BrowseOptions browseOptions = this.options;
        UsbGridViewPage$browserTo$1.onPermissionResult(this.page, this.target, valueMap, browseOptions, allowed);
    }
}
