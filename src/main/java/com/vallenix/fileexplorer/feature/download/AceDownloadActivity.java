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
 * file's folder in the main window; back first closes an open selection menu.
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
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 3));
    }
}
