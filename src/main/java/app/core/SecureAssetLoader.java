/*
 * Holds an executor, a ProfileInstaller diagnostics callback, an asset file name and a File. The
 * constructor picks a byte array from KeyMaterial by API level: levels 24 to 34 map onto five
 * arrays, and any other level leaves keyBytes null. The AssetManager passed in is not kept.
 * openAssetStream opens a named asset through its file descriptor, and dispatch hands a code and
 * payload to the executor inside a RetryRunnable.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

import androidx.profileinstaller.ProfileInstaller;

public final class SecureAssetLoader {
    public final Executor executor;
    public final ProfileInstaller.DiagnosticsCallback callback;
    public final String fileName;
    public final File file;
    public final byte[] keyBytes;
    public Extractor[] extractors;
    public byte[] buffer;
    public boolean loaded = false;

    public SecureAssetLoader(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback callback, String fileName, File file) {
        this.executor = executor;
        this.callback = callback;
        this.fileName = fileName;
        this.file = file;

        int sdkVersion = Build.VERSION.SDK_INT;
        byte[] materialBytes = null;
        // For example, API 29 takes KEY_28_30, while API 23 or 35 matches no case and keyBytes
        // stays null.
        if (sdkVersion <= 34) {
            switch (sdkVersion) {
                case 24:
                case 25:
                    materialBytes = KeyMaterial.KEY_24_25;
                    break;
                case 26:
                    materialBytes = KeyMaterial.KEY_26;
                    break;
                case 27:
                    materialBytes = KeyMaterial.KEY_27;
                    break;
                case 28:
                case 29:
                case 30:
                    materialBytes = KeyMaterial.KEY_28_30;
                    break;
                case 31:
                case 32:
                case 33:
                case 34:
                    materialBytes = KeyMaterial.KEY_31_34;
                    break;
            }
        }
        this.keyBytes = materialBytes;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String fileName) throws IOException {
        try {
            // openFd works only for assets stored uncompressed; a FileNotFoundException, which a
            // compressed asset raises, makes the method return null instead of throwing.
            return assetManager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null) {
                message.contains("compressed");
            }
            return null;
        }
    }

    public final void dispatch(int code, Serializable req) {
        // The RetryRunnable receives this loader, the payload and the code, and runs on the
        // supplied executor.
        RetryRunnable runnable = new RetryRunnable(this, req, code, 5);
        Executor executor = this.executor;
        executor.execute(runnable);
    }
}
