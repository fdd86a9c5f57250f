/*
 * Lists files picked from the launch extras, lets the user select some and confirm a clean-up, and
 * in download or recycle mode offers a path bar for walking into sub-folders. onCreate chooses one
 * of four sources: the children of download folders, the children of a recycle folder, a given
 * path list, or a single folder, expanding folders through collectFiles up to three levels. The
 * download and recycle sources go through startScan, which clears the shared lists, shows a
 * progress dialog and hands the paths to a TaskRunnable4 thread; onScanFinished later closes the
 * dialog and refreshes the clean button. selectedFiles backs the list adapter, trashItems and
 * totalSize drive the clean button and its label, and deletedItems becomes the result returned on
 * back in download or recycle mode.
 */
package com.github.lorvono.space;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lorvono.base.AceSingleActivity;
import com.github.lorvono.common.ui.CleanerEmptyView;
import com.github.lorvono.trash.TrashType;
import com.github.lorvono.utils.OptimizerFile;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.ActivityBackPressedCallback;
import app.core.CheckBoxToggleListener;
import app.core.CommonUtils;
import app.core.ConfirmClickListener;
import app.core.ConfirmDialog;
import app.core.DialogListener;
import app.core.OptimizerFileEntry;
import app.core.PathClickListener;
import app.core.PathInfoDialog;
import app.core.PendingCallback;
import app.core.PermissionStep;
import app.core.PermissionUtils;
import app.core.ResultItemClickListener;
import app.core.TaskRunnable4;
import app.core.TextReader;
import app.core.TitleBar;
import app.core.TitleBarHelper;
import app.core.TrashResultInfoClickListener;
import app.core.TrashTypeListAdapter;
import app.core.WindowUtils;

public class AceTrashResultByTypeActivity extends AceSingleActivity
        implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * 列表中展示的文件实体信息
     */
    public final ArrayList<OptimizerFileEntry> selectedFiles = new ArrayList<OptimizerFileEntry>();
    /**
     * 选中的文件列表
     */
    public final ArrayList<OptimizerFileEntry> trashItems = new ArrayList<OptimizerFileEntry>();
    /**
     * Absolute paths of the download folders' direct entries, kept so navigateTo can rescan the
     * download root.
     */
    public ArrayList<String> downloadPaths = null;
    /**
     * Absolute paths of the recycle folder's direct entries, rescanned when navigateTo returns to
     * the root.
     */
    public ArrayList<String> recyclePaths = null;
    // 清理的文件总大小
    public long totalSize;
    // 对话框
    public ProgressDialog progressDialog;
    //界面列表
    public ListView listView;
    //应用名称
    public String appName;
    //标题名称
    public String titleText;
    //文件夹
    public String filePath;
    //是否显示标题按钮
    public boolean showNavButton;
    //预估清理大小-可能为-1
    public long expectedSize = -1;
    //清理按钮
    public TextView cleanButton;
    //文件列表为空的时候显示的样式
    public CleanerEmptyView emptyView;
    //选中的确认对话框
    public ConfirmDialog confirmDialog;
    public PathInfoDialog pathInfoDialog;
    public long sizeCounter;
    //列表适配器
    public TrashTypeListAdapter listAdapter;
    //路径容器
    public LinearLayout pathContainer;
    public static final int defaultFlag = 0;
    public DialogListener dialogListener;
    /**
     * Label of the root entry in the path bar ("download", or the recycle folder's name), and the
     * folder name at which addParentPaths stops climbing.
     */
    public String rootName;
    //是否从下载入口调用
    public boolean isDownload;
    //是否从回收站入口调用
    public boolean isRecycle;
    /** Paths of the files deleted here, and (failedItems) their sizes: back returns both. */
    public final ArrayList<String> pendingItems = new ArrayList<String>();
    public final ArrayList<Long> failedItems = new ArrayList<Long>();

    /* 作为返回值返回给调用者的已经删除的项 */
    public final ArrayList<OptimizerFileEntry> deletedItems = new ArrayList<OptimizerFileEntry>();

    public PendingCallback pendingTask;
    public CheckBox checkBox = null;

    /**
     * The clean button is hidden when the list has no files. When it has some, the button shows
     * and is enabled only while trashItems holds at least one entry.
     */
    public final void updateCleanButton() {
        if (selectedFiles.size() > 0) {
            cleanButton.setVisibility(View.VISIBLE);
            if (trashItems.size() > 0) {
                cleanButton.setEnabled(true);
            } else {
                cleanButton.setEnabled(false);
            }
        } else {
            cleanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void navigateBack() {
        // Only download and recycle mode return a result: the paths and sizes of deletedItems,
        // with RESULT_OK. Other entries go through onBackPressed and so through the back callback
        // registered in onCreate.
        if (isDownload || isRecycle) {
            Intent intent = buildResultIntent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            onBackPressed();
        }
    }

    public final Intent buildResultIntent() {
        Intent intent = new Intent();
        ArrayList<OptimizerFileEntry> trashItems = this.deletedItems;
        // Builds two parallel arrays in which index i of each describes the same deleted entry,
        // e.g. two deletions give paths [p0, p1] and sizes [s0, s1]. With nothing deleted the
        // intent carries no extras at all.
        int size = trashItems.size();
        if (size > 0) {
            final String[] deletedPaths = new String[size];
            final long[] deletedSizes = new long[size];
            for (int i = 0; i < size; i++) {
                OptimizerFileEntry info = trashItems.get(i);
                deletedPaths[i] = info.file.getAbsolutePath();
                deletedSizes[i] = info.size;
            }
            final Bundle localBundle = new Bundle();
            localBundle.putStringArray("download_delete", deletedPaths);
            localBundle.putLongArray("download_delete_size", deletedSizes);
            intent.putExtras(localBundle);
        }
        return intent;
    }

    public final void updateSizeLabel() {
        // A size text is shown only when something is selected and totalSize is not negative.
        // Otherwise the plain ako label and the fh background are restored.
        if (totalSize >= 0 && trashItems.size() > 0) {
            String size = Formatter.formatShortFileSize(this, totalSize);
            String tips = this.getString(R.string.akp, size);
            cleanButton.setText(Html.fromHtml(tips));
            cleanButton.setBackgroundDrawable(this.getResources().getDrawable(
                    R.drawable.db));
        } else {
            cleanButton.setText(R.string.ako);
            cleanButton.setBackgroundDrawable(this.getResources().getDrawable(
                    R.drawable.fh));
        }
    }

    /**
     * 添加路径，
     *
     * @param fp 具体路径名称或者路径名称
     * @param index 插入位置，小于0时添加到末尾
     * @param isName 是否是路径名称
     * @param isRootPath 是否根路径
     */
    public final void addPathView(String fp, int index, boolean isName, boolean isRootPath) {
        // Nothing is added without a path bar, which is the case before setContentView, or with an
        // empty path.
        if (pathContainer == null || TextUtils.isEmpty(fp)) {
            return;
        }
        final LinearLayout pathView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.c2, null);
        final TextView tvPath = (TextView) (pathView.findViewById(R.id.tv_path));
        final ImageView ivArrow = (ImageView) (pathView.findViewById(R.id.iv_arrow));

        int normalTextColorId = CommonUtils.resolveResourceId(this, R.attr.ar);
        tvPath.setTextColor(getResources().getColor(normalTextColorId));
        int arrowTintColor = CommonUtils.resolveResourceId(this, android.R.attr.textColorTertiary);
        Drawable arrowDrawable = CommonUtils.getTintedDrawable(R.drawable.se_arrow_address, arrowTintColor);
        ivArrow.setImageDrawable(arrowDrawable);
        // With isName, fp is shown as given, which is how the root label appears. Otherwise only
        // the last path segment is shown, e.g. "/sdcard/Download/a" shows "a".
        if (isName) {
            tvPath.setText(fp);
        } else {
            tvPath.setText(new File(fp).getName());
        }
        // Unlike the text, the tag keeps fp whole, and navigateTo treats a value equal to rootName
        // as the root.
        pathView.setTag(R.id.trash_clean_down_path, fp);
        pathView.setOnClickListener(new PathClickListener(this));
        // Inserting at an index is how addParentPaths prepends ancestors, and there the arrow is
        // hidden only for the root. When appending, the arrow is hidden if the new entry is the
        // container's only child.
        if (index >= 0) {
            pathContainer.addView(pathView, index);
            if (isRootPath) {
                ivArrow.setVisibility(View.GONE);
            }
        } else {
            pathContainer.addView(pathView);
            if (pathContainer.getChildCount() <= 1) {
                ivArrow.setVisibility(View.GONE);
            }
        }
    }

    public final void addParentPaths(File file) {
        // A file with no parent is never added, so the climb ends silently at the filesystem root
        // when rootName is not met on the way.
        File parent = file.getParentFile();
        if (parent == null) {
            return;
        } else {
            // Each step inserts at index 0, so ancestors end up before descendants, and the name
            // match ignores case. Example with rootName "download" and /sdcard/download/a/b: b
            // goes in, then a before it, then download as root without arrow, giving download, a,
            // b.
            if (file.getName().equalsIgnoreCase(rootName)) {
                // 到达根目录时停止
                addPathView(file.getAbsolutePath(), 0, false, true);
                return;
            } else {
                addPathView(file.getAbsolutePath(), 0, false, false);
            }
        }
        addParentPaths(parent);
    }

    /**
     * 文件夹子递归时生成文件列表
     * @param him 文件或文件夹
     * @param place 剩余递归深度
     */
    public final void collectFiles(OptimizerFile him, int place) {
        // place counts the directory levels still allowed. From collectFiles(dir, 3), files in
        // dir, dir/x and dir/x/y are added, while dir/x/y/z is entered with place 0 and returns at
        // once, so deeper files are left out. A missing path adds nothing.
        if (place <= 0 || !him.exists()) {
            return;
        }
        final boolean fileType = him.isDirectory();
        // 如果是文件直接添加到列表中
        if (!fileType) {
            // A plain file passed in directly becomes a single entry with its name and length.
            selectedFiles.add(new OptimizerFileEntry(him, him.getName(), him.length()));
            return;
        }
        String [] purse = him.list();
        // list returns null for an unreadable folder, which then contributes nothing.
        if (purse == null) {
            return;
        }
        // 如果是文件夹，递归判断并添加到列表中
        for (String name : purse) {
            final OptimizerFile cash = new OptimizerFile(him, name);
            // Entries that are neither files nor folders according to isFile and isDirectory are
            // skipped.
            if (cash.isFile()) {
                selectedFiles.add(new OptimizerFileEntry(cash, cash.getName(), cash.length()));
            } else if (cash.isDirectory()) {
                collectFiles(cash, place - 1);
            }
        }
    }

    /**
     * 垃圾清理提取需要清理的文件列表
     * @param code 需要扫描的路径列表
     */
    public final void startScan(ArrayList<String> code) {
        if (code == null) {
            return;
        }
        // Both lists and totalSize are reset before the thread starts, so each scan begins from an
        // empty selection.
        selectedFiles.clear();
        if (trashItems != null) {
            trashItems.clear();
        }
        // startScan runs from onCreate before setContentView, when cleanButton is still null, so
        // the button is updated only once it exists.
        if (cleanButton != null) {
            updateCleanButton();
        }
        totalSize = 0;
        // The dialog is created once and reused by later scans. Back and outside touches can't
        // cancel it; onScanFinished and onDestroy are the places here that dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(WindowUtils.getString(this, R.string.adk));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The scan runs off the UI thread; TaskRunnable4 receives this activity and the path list.
        new Thread(new TaskRunnable4(15, this, code)).start();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

    public final void navigateTo(String fp) {
        // The path bar is rebuilt from scratch on every navigation.
        pathContainer.removeAllViews();
        // The root entry is tagged with rootName itself, so this comparison detects a move back to
        // the root. That rescans the recycle or the download root list.
        if (rootName.equals(fp)) {
            // 跳转到根目录
            addPathView(rootName, -1, true, false);
            startScan(isRecycle ? recyclePaths : downloadPaths);
        } else {
            File file = new File(fp);
            File[] listFiles = file.listFiles();
            // An empty or unlistable folder starts no scan and leaves the path bar empty.
            if (listFiles != null && listFiles.length > 0) {
                ArrayList<String> fl = new ArrayList<String>();
                for (File temp : listFiles) {
                    fl.add(temp.getAbsolutePath());
                }
                // 显示导航路径
                addParentPaths(file);
                startScan(fl);
            }
        }
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        updateCleanButton();
        updateSizeLabel();
    }

    public void onClick(View v) {
        // Nothing happens until at least one entry is selected.
        if (trashItems.size() > 0) {
            final SharedPreferences localSharedPreferences = getApplicationContext()
                    .getSharedPreferences("ye_trash", Context.MODE_PRIVATE);

            // With the "trnd" flag set in the ye_trash preferences, the click goes to the
            // PermissionUtils flow with PermissionStep steps 0 and 1, and no confirmation dialog
            // is shown.
            boolean go = localSharedPreferences.getBoolean("trnd",
                            false);
            if (go) {
                PermissionStep permission;
                PermissionStep callback;
                permission = new PermissionStep(this, 0);
                callback = new PermissionStep(this, 1);

                PermissionUtils.requestPermission(this, permission, callback);
                return;
            }
            String size = Formatter.formatShortFileSize(this, totalSize);
            // The dialog, its checkbox row and its positive button are built once and reused. The
            // checkbox is kept in the field so each later click can reset it.
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle(R.string.aic);
                CharSequence msg = confirmDialog.context.getText(R.string.ic);
                View v2 = confirmDialog.findViewById(R.id.checkbox_parent);
                CheckBox checkBox = (CheckBox) v2.findViewById(R.id.checkbox);
                checkBox.setChecked(false);
                TextView textview = (TextView) v2.findViewById(R.id.checkbox_message);
                textview.setText(msg);
                v2.setVisibility(View.VISIBLE);
                v2.setOnClickListener(new CheckBoxToggleListener(checkBox));
                this.checkBox = checkBox;

                // 设置提示
                confirmDialog.setView(null, null);
                confirmDialog.setPositiveButton(R.string.ako,
                        new ConfirmClickListener(this));
            }
            // The checkbox starts unticked every time the dialog opens.
            if (checkBox != null) {
                checkBox.setChecked(false);
            }
            // The message depends on the entry: download uses akq with the size, a missing appName
            // uses aks, and otherwise akr names the size, appName and titleText.
            if (isDownload) {
                confirmDialog.setMessage(Html.fromHtml(getString(
                        R.string.akq, size)));
            } else if (appName == null) {
                confirmDialog.setMessage(Html.fromHtml(getString(
                        R.string.aks, size)));
            } else {
                confirmDialog.setMessage(Html.fromHtml(getString(
                        R.string.akr,
                        new Object[] { size, appName, titleText})));
            }
            confirmDialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appName comes from "tr_ft" and titleText from "tr_app"; the screen needs at least one of
        // them.
        appName = getIntent().getStringExtra("tr_ft");
        titleText = getIntent().getStringExtra("tr_app");
        getIntent().getBooleanExtra("extra_is_deep", false);
        TrashType trashType = (TrashType) getIntent().getSerializableExtra("extra_trash_type");
        filePath = getIntent().getStringExtra("tr_fp");
        showNavButton = getIntent().getBooleanExtra("tr_is_show", false);
        expectedSize = getIntent().getLongExtra("extra_size", -1);
        // 是否从下载入口调用
        isDownload = getIntent().getBooleanExtra("down_load", false);
        // 是否从回收站入口调用
        isRecycle = getIntent().getBooleanExtra("is_recycle", false);
        // 回收站文件Id
        getIntent().getLongExtra("id", -1);
        if (appName == null && titleText == null) {
            finish();
            return;
        } else if (isDownload) {
            // Download mode needs a non-empty "down_list". Only folders in it contribute, each
            // adding its direct entries, so a plain file listed there is dropped.
            List<String> paths = getIntent().getStringArrayListExtra("down_list");
            if (paths == null || paths.isEmpty()) {
                finish();
                return;
            } else {
                downloadPaths = new ArrayList<String>();
                for (String path : paths) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    OptimizerFile list = new OptimizerFile(path);
                    if (list.isDirectory()) {
                        File[] files = list.listFiles();
                        if (files == null) {
                            continue;
                        }
                        for (File file : files) {
                            downloadPaths.add(file.getAbsolutePath());
                        }
                    }
                }
                rootName = "download";
                startScan(downloadPaths);
            }
        } else if (isRecycle) {
            // Recycle mode needs "recycle_folder". Its direct entries become the root list, and
            // the folder's own name labels the root entry.
            String recycleFolder = getIntent().getStringExtra("recycle_folder");
            if (TextUtils.isEmpty(recycleFolder)) {
                finish();
                return;
            } else {
                recyclePaths = new ArrayList<String>();
                OptimizerFile of = new OptimizerFile(recycleFolder);
                if (of.isDirectory()) {
                    File[] files = of.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            recyclePaths.add(file.getAbsolutePath());
                        }
                    }
                }
                rootName = of.getName();
                startScan(recyclePaths);
            }
        } else if (getIntent().getBooleanExtra("tr_is_file_list", false)) {
            // 正常调用
            ArrayList<String> localList = getIntent()
                    .getStringArrayListExtra("tr_files");
            // In a path list, missing paths are skipped, files become entries directly, and
            // folders are expanded three levels deep by collectFiles.
            if (null != localList) {
                for (String fp : localList) {
                    OptimizerFile file = new OptimizerFile(fp);
                    if (file.exists()) {
                        if (file.isFile()) {
                            OptimizerFileEntry fileEntry = new OptimizerFileEntry(file, file.getName(), file.length());
                            selectedFiles.add(fileEntry);
                        } else {
                            // 文件夹递归
                            collectFiles(file, 3);
                        }
                    }
                }
            }
        } else {
            // The single-folder entry needs both filePath and titleText.
            if (filePath == null || titleText == null) {
                finish();
                return;
            }
            // 执行文件夹递归规则
            collectFiles(new OptimizerFile(filePath), 3);
        }
        listAdapter = new TrashTypeListAdapter(this, this, selectedFiles);

        setContentView(R.layout.c3);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TextReader.applyWindowInsets(findViewById(R.id.whole_layout));
        }
        TitleBar titleBar = TitleBarHelper.setupTitleBar(this,
                appName == null ? titleText : appName, this);

        // The settings button with the ff icon appears only when "tr_is_show" was set.
        if (showNavButton) {
            TrashResultInfoClickListener titleClickListener = new TrashResultInfoClickListener(this);
            ImageButton clearImage = (ImageButton) titleBar.settingsButton;
            clearImage.setImageResource(R.drawable.ff);
            clearImage.setVisibility(View.VISIBLE);
            titleBar.clickListener = titleClickListener;
        }
        pathContainer = (LinearLayout) findViewById(R.id.trash_lin_dir);
        int color = CommonUtils.resolveColorAttr(this, R.attr.aq);
        pathContainer.setBackgroundColor(color);

        emptyView = (CleanerEmptyView) this.findViewById(R.id.empty_view);
        emptyView.setTips(R.string.ajr);

        listView = (ListView) findViewById(R.id.trash_result_view_lv);
        listView.setEmptyView(emptyView);
        listView.setAdapter(listAdapter);
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setFadingEdgeLength((int) this.getResources().getDimension(
                R.dimen.bg));
        listView.setOnItemClickListener(new ResultItemClickListener(this, 1));

        // The clean button starts disabled with the ako label; updateCleanButton enables it once
        // trashItems has entries.
        cleanButton = (TextView) findViewById(R.id.trash_result_do_clean);
        cleanButton.setText(R.string.ako);
        cleanButton.setOnClickListener(this);
        cleanButton.setEnabled(false);
        cleanButton.setBackgroundDrawable(this.getResources().getDrawable(
                R.drawable.db));
        // Outside download mode an empty list hides the button with INVISIBLE, which keeps its
        // layout space. Download mode shows it with its size label.
        if (selectedFiles.size() == 0 && !isDownload) {
            cleanButton.setVisibility(View.INVISIBLE);
        } else {
            if (isDownload) {
                cleanButton.setVisibility(View.VISIBLE);
                // 显示清理的垃圾大小
                updateSizeLabel();
            }
        }

        // 添加路径
        if (isDownload || isRecycle) {
            // Only the download and recycle entries get a root entry.
            addPathView(rootName, -1, true, false);
        }

        // The back callback is registered only while the activity is not finishing.
        if (!isFinishing()) {
            getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 10));
        }
    }

    /**
     * The background scan of this folder ended (TaskRunnable4 case 15), also when it failed
     * part-way: the progress dialog goes and the list (or its empty view) shows what was found.
     */
    public final void onScanFinished(boolean failed) {
        // The scan may end after the screen has closed; then no view or dialog is touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        updateCleanButton();
        updateSizeLabel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A progress dialog still showing when the activity is destroyed is dismissed so its
        // window does not outlive the activity. One already dismissed is left in the field.
        Dialog pd = progressDialog;
        if (pd == null || !pd.isShowing()) {
            return;
        }
        pd.dismiss();
        progressDialog = null;
    }
}
