package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;

/** The add button of a net disk page: signs in another account of the page's net disk. */
public final class NetDiskAddListener implements View.OnClickListener {
    public final ActivityResultSink page;

    public NetDiskAddListener(ActivityResultSink page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        context.startActivity(new Intent(context, AceNewDriveAuthActivity.class).putExtra("nettype", PathUtils.getProtocol(page.currentPath)));
    }
}
