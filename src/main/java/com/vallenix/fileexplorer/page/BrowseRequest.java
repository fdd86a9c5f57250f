/*
 * Holds the page, target item, value map and device options needed to continue a browse, so they
 * can be passed on once a permission answer comes in.
 */
package com.vallenix.fileexplorer.page;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import caldevia.UsbDeviceManager;
import app.core.FileItem;

public final class BrowseRequest {

    public final UsbGridViewPage page;
    public final FileItem target;
    public final TypeValueMap values;
    public final UsbDeviceManager.Device options;

    public BrowseRequest(UsbGridViewPage pages, FileItem fileItem, TypeValueMap valueMap, UsbDeviceManager.Device options) {
        this.page = pages;
        this.target = fileItem;
        this.values = valueMap;
        this.options = options;
    }

    /**
     * Passes everything held here plus the allowed flag to BrowserToKt.onPermissionResult; granted
     * and denied answers both go through.
     */
    public final void browseTo(boolean allowed) {
        TypeValueMap valueMap = this.values;
        UsbDeviceManager.Device browseOptions = this.options;
        BrowserToKt.onPermissionResult(this.page, this.target, valueMap, browseOptions, allowed);
    }
}
