package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.vallenix.fileexplorer.AceOpenFileProvider;
import com.vallenix.fileexplorer.feature.activity.AceFileTransferActivity;

import java.io.File;

// 收到的一个文件 (别的应用分享或打开): first 启动意图, second 载入后的文件, fourth 它的 uri; 载入后显示名字, 大小和图标
public final class FileTransferPresenter {

    public final AceFileTransferActivity activity;

    public final Intent first;

    public DataBuffer second;

    public Object third;

    public Uri fourth;

    public FileTransferPresenter(AceFileTransferActivity activity, Intent intent) {
        this.activity = activity;
        this.first = intent;
    }

    // Loads the file off the main thread: a readable local path, else the content uri itself
    public Runnable loadTask(String resolvedPath) {
        return () -> {
            DataBuffer file = resolvedPath != null && new File(resolvedPath).isFile() ? new DataBuffer(resolvedPath) : new ContentUriFile(activity, fourth);
            activity.runOnUiThread(() -> {
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                second = file;
                activity.setActionButtonsEnabled(true);
                activity.fileName.setText(file.name != null ? file.name : file.getPath());
                activity.fileSizeView.setText(file.size >= 0 ? FileSizeFormatter.format(file.size) : "");
                activity.thumbnailImage.setImageDrawable(IconResolver.getIcon(file));
                activity.thumbnailImage.setVisibility(View.VISIBLE);
            });
        };
    }

    // Opens the received file in an app that views its type
    public void openFileTransfer(AceFileTransferActivity activity) {
        Uri uri = fourth;
        if (second != null && !(second instanceof ContentUriFile)) {
            uri = AceOpenFileProvider.getUriForPath(new File(second.getPath()).getAbsolutePath());
        }
        if (uri == null) {
            return;
        }
        String type = activity.getContentResolver().getType(uri);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type != null ? type : (first != null ? first.getType() : null)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(Intent.createChooser(view, null));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
