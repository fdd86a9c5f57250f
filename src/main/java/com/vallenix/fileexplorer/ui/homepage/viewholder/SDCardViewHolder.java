/*
 * Hosts the home page's device area for a StorageDeviceManager passed in through
 * attachStorageMonitor, which makes this holder its listener and draws into the device layout.
 * Storage changes are passed on to MainActivity.refreshDevices, and bindData asks the manager to
 * refresh.
 */
package com.vallenix.fileexplorer.ui.homepage.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.fileexplorer.MainActivity;
import com.caldevia.file.manager.R;

import caldevia.StorageDeviceManager;

public class SDCardViewHolder extends HomeViewHolder implements StorageDeviceManager.Listener {
    private StorageDeviceManager storageMonitor;

    public SDCardViewHolder(Context context) {
        super(context, R.layout.gs);
    }

    @Override
    protected void initViews(View itemView) {

    }

    /**
     * attachStorageMonitor must run first, since storageMonitor starts null.
     */
    public void bindData(Object object) {
        storageMonitor.refresh();
    }


    @Override
    public void onStorageChanged(boolean storageMounted, StorageDeviceManager.Device entry) {
        refreshMainActivity();
    }

    private void refreshMainActivity() {
        // Outside a MainActivity a storage change is ignored.
        if (context instanceof MainActivity) {
            ((MainActivity) context).refreshDevices(true);
        }
    }

    /**
     * Registers this holder through setListener, then attaches the manager to the device layout.
     */
    public void attachStorageMonitor(StorageDeviceManager dev) {
        storageMonitor = dev;
        dev.setListener(this);
        LinearLayout deviceLayout = (LinearLayout) itemView.findViewById(R.id.device);
        storageMonitor.attach(deviceLayout);
    }
}
