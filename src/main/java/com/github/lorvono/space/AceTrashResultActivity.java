/*
 * Shows a one-level file list built from the launch extras, with a strip of up to four path labels
 * above it. The list holds either the files named in a path list or the entries of one file or
 * folder. onCreate loads that first list into a FileListAdapter, tags the first label with the
 * starting folder and keeps the other three hidden. Clicking a label other than the last can
 * re-list the folder held in its tag through showFilesFor, and it hides the visible labels after
 * it. The adapter's files list and comparator are shared state, which showFilesFor clears and
 * refills on each reload.
 */
package com.github.lorvono.space;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lorvono.base.AceSingleActivity;
import com.github.lorvono.common.ui.CleanerEmptyView;
import com.github.lorvono.utils.OptimizerFile;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.core.ActivityBackPressedCallback;
import app.core.CommonUtils;
import app.core.DisplayUtils;
import app.core.FileListAdapter;
import app.core.IoUtils;
import app.core.PendingCallback;
import app.core.ResultItemClickListener;
import app.core.SortComparator;
import app.core.TextReader;
import app.core.TitleBar;
import app.core.TitleBarHelper;
import app.core.TrashResultBackListener;

public class AceTrashResultActivity extends AceSingleActivity implements
        View.OnClickListener {
    /**
     * 显示路径的View列表
     */
    public final ArrayList<TextView> pathViews = new ArrayList<TextView>();

    /**
     * 显示文件列表所用的Adapter
     */
    public FileListAdapter adapter;

    /**
     * 文件夹
     */
    public String filePath;

    /**
     * 当前所在路径，初始化时用于定位列表项
     */
    public String currentPath;

    /**
     * 自定义File文件比较器
     */
    public static final SortComparator FILE_SORTER = new SortComparator(11);

    /**
     * 文件列表组件
     */
    public ListView listView;

    /**
     * 文件列表为空时的提示view
     */
    public CleanerEmptyView emptyView;

    /**
     * Size from the "extra_size" extra; it stays -1 when the launching intent carries none.
     */
    public long extraSize = -1L;
    public String processName;
    public PendingCallback pendingCallback;

    /**
     * Back from the title bar just closes the screen without setting a result.
     */
    @Override
    public final void navigateBack() {
        finish();
    }

    /**
     * 设置展示结果文件列表数据
     *
     * @param textView 路径view
     * @param needUpNode 是否显示上级目录
     */
    public final void showFilesFor(TextView textView,
                              boolean needUpNode) {
        // The clicked label carries the folder it stands for as a File tag. A label with no tag
        // does nothing and leaves the list as it is.
        File file = (File) textView.getTag();

        if (file != null) {
            // With needUpNode the parent of the tagged folder is listed instead. At a filesystem
            // root getParentFile returns null, and the method returns before touching the adapter,
            // so the old list stays.
            if (needUpNode) {
                file = file.getParentFile();
                if (file == null)
                    return;
            }

            // Notification is switched off before clearing. The notifyDataSetChanged calls on each
            // branch below refresh the view once the list has been rebuilt.
            adapter.setNotifyOnChange(false);
            adapter.clear();

            // listFiles returns null when the path is not a readable folder; the list is then left
            // empty and only refreshed.
            File[] listFiles = file.listFiles();

            if (null != listFiles) {
                // 如果不是点击上级目录、并且点击的是该pathView、则只显示文件列表、不显示文件夹列表
                if (!needUpNode
                        && textView == IoUtils.getElementAt(1, pathViews)) {
                    // For the label that IoUtils.getElementAt picks at position 1 of pathViews,
                    // sub-folders are filtered out. For example, a folder holding a.txt, b.log and
                    // sub/ shows just a.txt and b.log, sorted by the adapter's comparator.
                    ArrayList<File> listFilesTemp = new ArrayList<File>();
                    for (File f : listFiles) {
                        if (!f.isDirectory()) {
                            listFilesTemp.add(f);
                        }
                    }
                    //将列表转换为数组
                    File[] localFs = listFilesTemp.toArray(new File[listFilesTemp.size()]);

                    //判断localFs[0]是否为空 造成null错误数据异常
                    if (localFs.length > 0 && null != localFs[0]) {
                        // When no plain files remain, sorting and appending are skipped, so the
                        // list shows empty and the ListView's empty view takes over.
                        FileListAdapter showAdapter = adapter;
                        Arrays.sort(localFs, showAdapter.comparator);
                        Collections.addAll(showAdapter.files, localFs);
                        showAdapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    FileListAdapter showAdapter = adapter;
                    // Every other case shows folders and files together, sorted in place with the
                    // adapter's comparator before being appended to its files list.
                    Arrays.sort(listFiles, showAdapter.comparator);
                    Collections.addAll(showAdapter.files, listFiles);
                    showAdapter.notifyDataSetChanged();
                }

            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void onClick(View view) {
        // Only labels before the last are checked, because each match looks at the label after it.
        // A click on the last label matches nothing and changes nothing.
        int size = pathViews.size();

        for (int i = 0; i < size - 1; ++i) {
            TextView v = pathViews.get(i);

            if (v == view) {
                // The list is reloaded only when a deeper label is showing; clicking the deepest
                // visible label keeps the current list.
                if (pathViews.get(i + 1).getVisibility() != View.GONE) {
                    showFilesFor(v, false);
                }

                // Hides the labels after the clicked one up to the first one already hidden.
                // Example with labels 0 to 2 visible and 3 hidden: clicking label 0 reloads its
                // folder, hides 1 and 2, then stops at 3.
                for (int j = i + 1; j < size; ++j) {
                    if (pathViews.get(j).getVisibility() == View.GONE) {
                        break;
                    }
                    pathViews.get(j).setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without "tr_fp" there is nothing to list, so the screen closes at once.
        filePath = getIntent().getStringExtra("tr_fp");

        if (filePath == null) {
            finish();
            return;
        }

        ArrayList<File> localFs = new ArrayList<File>();
        String title = getIntent().getStringExtra("tr_ft");
        processName = getIntent().getStringExtra("tr_pro");
        extraSize = getIntent().getLongExtra("extra_size", -1L);
        String showTitle;
        String filePath = this.filePath;
        // The first label shows the last path segment: "/sdcard/Download/cache" gives "cache", a
        // path with no separator is used whole, and one ending in a separator gives an empty text.
        int sIndex = filePath.lastIndexOf(File.separator);
        if (sIndex < 0) {
            showTitle = filePath;
        } else {
            showTitle = this.filePath.substring(sIndex + 1, this.filePath.length());
        }
        // 判断是否以文件列表的形式展示
        if (getIntent().getBooleanExtra("tr_is_file_list", false)) {
            // 初始化变量
            ArrayList<String> selectFilesPath = getIntent().getStringArrayListExtra("tr_files");

            // Empty or no longer existing paths are skipped silently, so the list may be shorter
            // than the extra.
            if (null != selectFilesPath) {
                for (String path : selectFilesPath) {
                    if (TextUtils.isEmpty(path)) {
                        continue;
                    }
                    File newFile = new OptimizerFile(path);
                    if (!newFile.exists()) {
                        continue;
                    }
                    localFs.add(newFile);
                }
            }

        } else {
            File fp = new File(this.filePath);
            // A plain file is listed alone, and a folder lists only its direct entries. An
            // unreadable folder or a missing path leaves the list empty.
            if (fp.isFile()) {
                localFs.add(fp);
            } else if (fp.isDirectory()) {
                final File[] files = fp.listFiles();

                if (files != null) {
                    for (File f : files) {
                        localFs.add(f);
                    }
                }
            }
        }
        // currentPath is handed to the adapter and is also used below to scroll the list to that
        // entry.
        currentPath = getIntent().getStringExtra("tr_current_fp");
        final ArrayList<File> fileList = new ArrayList<File>();
        // The same fileList instance goes to the constructor and to adapter1.files, and
        // showFilesFor later sorts into and refills that files list. onCreate itself adds localFs
        // in the order found, without sorting it.
        this.adapter = new FileListAdapter(this, R.layout.c5, fileList);

        final FileListAdapter adapter1 = this.adapter;
        adapter1.inflater = LayoutInflater.from(this);
        adapter1.resource = R.layout.c5;
        adapter1.comparator = FILE_SORTER;
        adapter1.files = fileList;
        adapter1.currentPath = this.currentPath;
        adapter1.addAll(localFs);
        // The views below are looked up only after the layout is set, since findViewById finds
        // nothing before it.
        setContentView(R.layout.c4);
        TitleBar titleBar = TitleBarHelper.setupTitleBar(this, title, this);
        TrashResultBackListener titleClickListener = new TrashResultBackListener(this);
        ImageButton clearImage = (ImageButton) titleBar.settingsButton;
        clearImage.setImageResource(R.drawable.ff);
        clearImage.setVisibility(View.VISIBLE);
        titleBar.clickListener = titleClickListener;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            TextReader.applyWindowInsets(findViewById(R.id.whole_layout));
        }
        emptyView = (CleanerEmptyView) this.findViewById(R.id.empty_view);
        emptyView.setTips(R.string.ajr);
        // 初始化组合控件

        Drawable arrow = CommonUtils.getTintedDrawable(R.drawable.se_arrow_address,
                CommonUtils.resolveResourceId(this, android.R.attr.textColorTertiary));

        TextView tv_frist = (TextView) findViewById(R.id.trash_result_view_tv_frist);
        tv_frist.setVisibility(View.VISIBLE);
        tv_frist.setOnClickListener(this);
        tv_frist.setText(showTitle);
        // The starting folder becomes this label's tag, which showFilesFor reads back when the
        // label is clicked. Its three siblings begin hidden.
        tv_frist.setTag(new File(filePath));
        tv_frist.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        tv_frist.setCompoundDrawablePadding(DisplayUtils.dpToPx(5.0F));
        pathViews.add(tv_frist);

        TextView tv_second = (TextView) findViewById(R.id.trash_result_view_tv_second);
        tv_second.setVisibility(View.GONE);
        tv_second.setOnClickListener(this);
        tv_second.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        tv_second.setCompoundDrawablePadding(DisplayUtils.dpToPx(5.0F));
        pathViews.add(tv_second);

        TextView tv_third = (TextView) findViewById(R.id.trash_result_view_tv_third);
        tv_third.setVisibility(View.GONE);
        tv_third.setOnClickListener(this);
        tv_third.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null);
        tv_third.setCompoundDrawablePadding(DisplayUtils.dpToPx(5.0F));
        pathViews.add(tv_third);

        TextView tv_forth = (TextView) findViewById(R.id.trash_result_view_tv_forth);
        tv_forth.setVisibility(View.GONE);
        tv_forth.setOnClickListener(this);
        // The fourth label gets no arrow drawable, unlike the three before it.
        pathViews.add(tv_forth);

        listView = (ListView) findViewById(R.id.trash_result_view_lv);
        listView.setEmptyView(emptyView);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener(new ResultItemClickListener(this, 0));

        // 初始化时，选中列表中上次所在的路径
        final FileListAdapter localAdapter = adapter;
        if (null != localAdapter) {
            //记录上次所在路径和他在列表中的角标
            final ArrayList<File> fileList1 = localAdapter.files;
            final String beforePath = localAdapter.currentPath;
            int selectPosITem = -1;//用于记录当前选中的角标
            // Looks up currentPath among the listed entries by absolute path. With no currentPath
            // or no match, selectPosITem stays -1 and nothing is scrolled.
            if (null != beforePath && null != fileList1) {
                int len = fileList1.size();
                for (int i = 0; i < len; i++) {
                    String path = fileList1.get(i).getAbsolutePath();
                    if (beforePath.equals(path)) {
                        selectPosITem = i;
                        break;
                    }
                }
            }
            //对所在位置做选中处理
            if (selectPosITem > 0) {
                // Only a match past the first row moves the list.
                listView.setSelection(selectPosITem);
            }

        }
        View scrollView = findViewById(R.id.scrollView);
        int  color = CommonUtils.resolveColorAttr(this, R.attr.aq);
        scrollView.setBackgroundColor(color);

        // The back callback is registered only while the activity is not already finishing.
        if (!isFinishing()) {
            getOnBackPressedDispatcher().addCallback(this, new ActivityBackPressedCallback(this, 9));
        }
    }
}
