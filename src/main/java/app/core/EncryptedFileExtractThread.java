/*
 * Decrypts a hidden or encrypted file on a background thread and reports the result. run picks a
 * route by path: a path that StorageUtils.isOtherAppDataPath accepts is converted and wrapped in a
 * DecryptResult without calling the decoder, and any other path goes through EncryptedFileDecoder.
 * On error a task is posted to the UI thread, so context must be an Activity. On success a temp
 * entry may be deleted and the listener told.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.github.dalvavel.ExtractCallback;

import java.io.File;
import java.io.IOException;

/**
 * 专门给加密/隐藏文件提取设计的线程；
 */
public final class EncryptedFileExtractThread extends Thread {

    public final Context context;
    public final String secret;
    public final ExtractListener listener;
    public final ExtractCallback callback;
    /**
     * Taken at construction. After a successful run it names the entry tmpPath/startTime, which is
     * deleted.
     */
    public final long startTime;
    public String filePath;

    public EncryptedFileExtractThread(Context context, String filePath, String secret, boolean zipped, ExtractCallback callback, ExtractListener listener) {
        super("ExtractFileNameEncryptThread");
        startTime = System.currentTimeMillis();
        this.context = context;
        this.filePath = filePath;
        this.secret = secret;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        String outputFilePath;
        try {
            boolean otherAppData = StorageUtils.isOtherAppDataPath(this.filePath);
            String originalPath = this.filePath;
            DecryptResult decryptResult;
            if (otherAppData) {
                // filePath is replaced here, so the tmpPath check after success tests the
                // converted path.
                outputFilePath = this.filePath = PathUtils.convertPath(originalPath);
                decryptResult = new DecryptResult(outputFilePath, secret);
            } else {
                decryptResult = EncryptedFileDecoder.decryptFile(originalPath, secret);
            }

            if (decryptResult.hasError) {
                Object object = this.context;
                ((Activity) object).runOnUiThread(new TaskRunnable2(14, this, decryptResult));
            } else {
                if (this.filePath.startsWith(AppPaths.tmpPath)) {
                    File file = new File(AppPaths.tmpPath + "/" + this.startTime);
                    FileSizeFormatter.delete(file);
                }
                ExtractListener finishListener = this.listener;
                if (finishListener != null) {
                    finishListener.onExtractFinished();
                }
            }
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
