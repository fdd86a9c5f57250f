package app.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * A long press on the FTP server's address (kind 0) copies it to the clipboard.
 */
public final class PathLongClickListener implements View.OnLongClickListener {
    public final FtpServerFragment fragment;
    public final int kind;

    public PathLongClickListener(FtpServerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = (Context) fragment.context;
        String address = fragment.addressView.getText().toString();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("ftp", address));
        Toast.makeText(context, address, Toast.LENGTH_SHORT).show();
        return true;
    }
}
