package com.vallenix.fileexplorer.feature.activity;

import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.base.BaseDialogActivity;
import com.vallenix.fileexplorer.ftpremote.RemoteFtpService;

import app.core.DismissListener;
import kotlin.Unit;

/**
 * The dialog window that a notification opens: for the running FTP server ("stop_ftp_server") it
 * asks whether to stop the server. It finishes when its dialog goes away.
 */
public final class AceDialogActivity extends BaseDialogActivity {
    public static final int DEFAULT_RESULT_CODE = 0;
    /** How many times the window was opened since the process started. */
    public static int launchCount;
    /** The id of the pending request this window answers, if one opened it. */
    public long requestId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        launchCount++;
        Intent intent = getIntent();
        this.requestId = intent.getLongExtra("request_id", 0L);
        if (!intent.getBooleanExtra("stop_ftp_server", false)) {
            finish();
            return;
        }
        MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.a0l, null);
        dialog.positiveButton(R.string.ow, null, d -> {
            stopService(new Intent(this, RemoteFtpService.class));
            return Unit.INSTANCE;
        });
        dialog.negativeButton(R.string.ii, null, null);
        dialog.setOnDismissListener(new DismissListener(this, 0));
        dialog.show();
    }
}
