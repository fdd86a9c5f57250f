package com.vallenix.fileexplorer.page;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldevia.file.manager.R;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import app.core.ChecksumDigest;
import kotlinx.coroutines.Job;

/**
 * Page that computes and shows the MD5, SHA-1 and SHA-256 of filePath.
 */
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
     * Returns null when the platform lacks the algorithm, so callers must handle a null digest. A
     * null page throws NullPointerException first.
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

    public FileChecksumViewPage(Context context, ViewGroup container, boolean addView) {
        super(context, container, addView);
    }
}
