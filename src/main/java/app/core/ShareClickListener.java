package app.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares the FTP server's address as text.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final FtpServerFragment fragment;

    public ShareClickListener(FtpServerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Context context = (Context) fragment.context;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, fragment.addressView.getText().toString());
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
