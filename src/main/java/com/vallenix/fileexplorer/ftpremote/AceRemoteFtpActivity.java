/*
 * Invisible activity that passes its intent's mode and adbControl extras to FtpServerConnector to
 * start the FTP server, then closes itself.
 */
package com.vallenix.fileexplorer.ftpremote;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.fileexplorer.base.InvisibleActivity;

import app.core.RemoteFtpStartTask;
import app.core.FtpServerConnector;

public class AceRemoteFtpActivity extends InvisibleActivity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int flags = intent.getIntExtra("mode", 1);
		boolean controlledByAdb = intent.getBooleanExtra("adbControl", false);
		try {
			FtpServerConnector remoteFtp = FtpServerConnector.getInstance();
			remoteFtp.connect(this, new RemoteFtpStartTask(this, flags, remoteFtp, controlledByAdb));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Reached even when connecting throws, because the exception is only printed, so the
		// activity never stays open.
		finish();
	}
}
