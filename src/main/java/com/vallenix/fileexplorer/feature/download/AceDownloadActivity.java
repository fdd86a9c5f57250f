package com.vallenix.fileexplorer.feature.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import app.core.ActivityBackPressedCallback;
import app.core.SelectionController;

/**
 * The downloads screen: the files of the shared Download folder, newest first. A tap opens the
 * file's folder in the main window; back first closes an open selection menu. Opened with an
 * address (a web page's download), it first fetches that file into the folder.
 */
public class AceDownloadActivity extends BaseActivity {
    public static final int REQUEST_CODE = 4160;

    public final SelectionController selectionController = new SelectionController();
    public final ArrayList<File> files = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, AceDownloadActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        showFiles(list);
        android.net.Uri address = getIntent().getData();
        if (savedInstanceState == null && address != null && address.getScheme() != null && address.getScheme().startsWith("http")) {
            app.core.AppExecutors.execute(() -> {
                String name = address.getLastPathSegment() == null ? "" : new File(address.getLastPathSegment()).getName();
                File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name);
                target.getParentFile().mkdirs();
                try (java.io.InputStream in = new java.net.URL(address.toString()).openStream();
                     java.io.OutputStream out = new java.io.FileOutputStream(target)) {
                    byte[] buffer = new byte[65536];
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                    }
                } catch (java.io.IOException e) {
                    target.delete();
                    e.printStackTrace();
                }
                runOnUiThread(() -> showFiles(list));
            });
        }
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 3));
    }

    /** Lists the Download folder's files in list, newest first. */
    private void showFiles(ListView list) {
        files.clear();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File[] found = dir.listFiles();
        ArrayList<String> names = new ArrayList<>();
        if (found != null) {
            java.util.Arrays.sort(found, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : found) {
                files.add(file);
                names.add(file.getName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            File file = files.get(position);
            startActivity(new Intent(Intent.ACTION_VIEW).setClass(this, MainActivity.class)
                    .setDataAndType(android.net.Uri.fromFile(file.isDirectory() ? file : file.getParentFile()), "resource/folder"));
        });
    }
}
