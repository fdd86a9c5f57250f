/*
 * Shows the MD5, SHA-1 and SHA-256 checksums of one file in a dialog. show creates the page, sets
 * filePath, opens the dialog and then starts the calculation. CalculateKt.launchCalculate receives
 * the whole page, so the text views and the result, flag and error fields are state shared with
 * that code. The job it returns is kept in calculation.
 */
package com.vallenix.fileexplorer.page;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import app.core.ChecksumDigest;
import kotlinx.coroutines.Job;

public final class FileChecksumViewPage extends BasePage {

    public String filePath;
    public TextView md5View;
    public TextView sha1View;
    public TextView sha256View;
    public String md5;
    public String sha1;
    public String sha256;
    public Job calculation;
    public boolean calculating;
    public IOException ioError;

    /**
     * Returns null instead of throwing when the platform has no digest for the algorithm name, so
     * callers must handle a missing digest; getClass only rejects a null page.
     */
    public static final ChecksumDigest createDigest(FileChecksumViewPage page, String algorithm) {
        page.getClass();
        try {
            return new ChecksumDigest(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ek;
    }

    /**
     * Runs the calculation on the main thread under a new parent job (the hashing itself moves to
     * the IO dispatcher) and keeps its handle in calculation.
     */
    public final void calculateChecksum() {
        this.calculation = CalculateKt.launchCalculate(this);
    }

    /**
     * The three lookups use this.view, which the BasePage constructor must already have set.
     */
    public FileChecksumViewPage(Context context, ViewGroup container, boolean addView) {
        super(context, container, addView);
        this.md5View = this.view.findViewById(R.id.checksum_md5);
        this.sha1View = this.view.findViewById(R.id.checksum_sha1);
        this.sha256View = this.view.findViewById(R.id.checksum_sha256);
    }

    /** The checksums of the file at path in a dialog; closing it stops the calculation (ActionDispatcher 19). */
    public static FileChecksumViewPage show(Context context, String path) {
        FileChecksumViewPage page = new FileChecksumViewPage(context, new android.widget.FrameLayout(context), false);
        page.filePath = path;
        com.afollestad.materialdialogs.MaterialDialog dialog = new com.afollestad.materialdialogs.MaterialDialog(context, com.afollestad.materialdialogs.MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        // The dialog title is the last segment of the path, not the full path.
        dialog.title(null, new java.io.File(path).getName());
        com.afollestad.materialdialogs.customview.DialogCustomViewExtKt.customView(dialog, null, page.view, true, false, false, false);
        dialog.negativeButton(android.R.string.cancel, null, (kotlin.jvm.functions.Function1) new app.core.ActionDispatcher(page, 19));
        dialog.show();
        // The calculation starts only after dialog.show, so the page's views are already in the
        // visible dialog.
        page.calculateChecksum();
        return page;
    }
}
