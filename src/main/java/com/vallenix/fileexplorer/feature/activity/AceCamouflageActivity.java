package com.vallenix.fileexplorer.feature.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;

import app.core.ActivityBackPressedCallback;
import app.core.CamouflageAdapter;
import app.core.CamouflageClickListener;
import app.core.CamouflageItem;
import app.core.PathUtils;
import app.core.TaskRunnable4;
import app.core.AppExecutors;
import app.core.TaskRunner3;

/**
 * The disguised pictures or videos (path "cleaner_camouflage_picture://" or
 * "cleaner_camouflage_video://"): files kept in a hidden folder out of the gallery's sight; or the
 * no-media finder ("cleaner_no_media://"): the storage's folders that hold a .nomedia file. Editing
 * mode selects files or folders to restore; back leaves editing mode first.
 */
public class AceCamouflageActivity extends AceActionBackActivity {
    public static final int DEFAULT_RESULT_CODE = 0;
    public static final int DEFAULT_MODE = 0;
    public static int permListener = 0;
    public String currentPath;
    public CamouflageAdapter adapter;
    public TextView countView;
    public RecyclerView contentView;
    public TextView emptyView;
    public ProgressBar loadingView;
    public boolean editing;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, AceCamouflageActivity.class);
        intent.putExtra("path", path);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The hidden folder holding this screen's files. */
    public final File getVaultDir() {
        String kind = PathUtils.isCamouflageVideoPath(currentPath) ? "video" : "picture";
        return new File(Environment.getExternalStorageDirectory(), ".camouflage/" + kind);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentPath = getIntent().getStringExtra("path");
        if (currentPath == null) {
            currentPath = "cleaner_camouflage_picture://";
        }
        setTitle(PathUtils.isCleanNoMedia(currentPath) ? R.string.ac5 : PathUtils.isCamouflageVideoPath(currentPath) ? R.string.fq : R.string.fm);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        countView = new TextView(this);
        root.addView(countView);
        loadingView = new ProgressBar(this);
        root.addView(loadingView);
        Button restoreButton = new Button(this);
        restoreButton.setText(R.string.a7);
        restoreButton.setOnClickListener(new CamouflageClickListener(this));
        root.addView(restoreButton);
        emptyView = new TextView(this);
        emptyView.setText(R.string.aek);
        root.addView(emptyView);
        contentView = new RecyclerView(this);
        contentView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CamouflageAdapter();
        contentView.setAdapter(adapter);
        root.addView(contentView, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);
        getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 2));
        load();
    }

    /** Lists the hidden folder (or the no-media folders) off the main thread; TaskRunnable4 kind 5 shows the result. */
    public final void load() {
        setLoading(true);
        final File dir = getVaultDir();
        final boolean noMedia = PathUtils.isCleanNoMedia(currentPath);
        AppExecutors.execute(() -> {
            ArrayList items = new ArrayList();
            File[] files = noMedia ? null : dir.listFiles();
            if (noMedia) {
                findNoMediaFolders(Environment.getExternalStorageDirectory(), items);
            }
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && !file.getName().startsWith(".")) {
                        items.add(new CamouflageItem(file));
                    }
                }
            }
            runOnUiThread(() -> {
                setLoading(false);
                new TaskRunnable4(5, this, items).run();
            });
        });
    }

    /** Adds dir and each folder under it that holds a .nomedia file. */
    private static void findNoMediaFolders(File dir, ArrayList items) {
        if (new File(dir, ".nomedia").isFile()) {
            items.add(new CamouflageItem(dir));
        }
        File[] files = dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isDirectory()) {
                findNoMediaFolders(file, items);
            }
        }
    }

    public final void setEditing(boolean editing) {
        this.editing = editing;
        adapter.editing = editing;
        adapter.refresh();
    }

    public final void setHasItems(boolean hasItems) {
        emptyView.setVisibility(hasItems ? View.GONE : View.VISIBLE);
        contentView.setVisibility(hasItems ? View.VISIBLE : View.GONE);
    }

    public final void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The controller that CamouflageClickListener forwards clicks to: the screen itself. */
    public final AceCamouflageActivity getController() {
        return this;
    }

    /** A forwarded click on Restore: the first starts editing mode, the next restores the selected files. */
    public final void onClick() {
        if (!editing) {
            setEditing(true);
        } else {
            restoreSelected();
        }
    }

    /** Hands the selected files to the restore task (TaskRunner3 kind 0). */
    public final void restoreSelected() {
        ArrayList files = new ArrayList();
        for (CamouflageItem item : adapter.selection.values()) {
            files.add(item.file.getAbsolutePath());
        }
        if (!files.isEmpty()) {
            new TaskRunner3(0, this, files, new ArrayList(adapter.selection.values())).run();
        }
    }
}
