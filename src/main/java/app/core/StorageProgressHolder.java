package app.core;

import android.widget.TextView;

import com.vallenix.fileexplorer.ui.view.AceSdcardProgressView;

/**
 * A storage entry's usage row: its text and byte counts, kept even while no views are bound, and
 * whether its device (an OTG drive) still lacks permission.
 */
public class StorageProgressHolder {
    public String description;
    public long usedBytes;
    public long totalBytes;
    public boolean permissionMissing;
    public TextView descriptionView;
    public AceSdcardProgressView progressView;
}
