package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.vallenix.fileexplorer.feature.activity.AceContentSelectActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.Unit;

// 选择文件夹的面板 (对话框): 标题栏有上一级和书签按钮, 中间是当前文件夹的子文件夹, 可选的文件名/编码两栏;
// 确定时 path 是选中的文件夹
public final class ContentSelectPanel {

    public final Context context;

    // the select activity that owns this panel (null when another screen opened it)
    public final AceContentSelectActivity owner;

    public final Object filter;

    public final boolean foldersOnly;

    public final boolean multiSelect;

    public final MaterialDialog dialog;

    public final LinearLayout contentLayout;

    public final TextView titleView;

    public final ImageView iconView;

    public final View upButton;

    public final View bookmarkButton;

    // the folder path typed or picked
    public final EditText pathView;

    public final ListView listView;

    public final LinearLayout nameRow;

    public final EditText nameEdit;

    public final TextView encodingView;

    public final ArrayList<String> folderNames = new ArrayList<>();

    public final ArrayList<String> extraPaths = new ArrayList<>();

    public String currentPath;

    // the entry to scroll to once a page has loaded, and the list that shows it (DelegatingHandler's TabListener role)
    public String pendingName;
    public BrowserPanel browser;

    // the confirmed folder
    public String path;

    public Object currentFile;

    public Object callback;

    public Object confirmAction;

    public boolean hiddenFilesAdded;

    public boolean confirmRequired;

    public DialogInterface.OnDismissListener dismissListener;

    // the file-list browser role (ItemBridge.onPathChanged): its path listener, sort and list
    public PathHandler pathListener;

    public FileComparator sorter;

    public FileListFragment fileList;

    // the page that takes the panel's result (none: the panel lists the folders itself)
    public ActivityResultSink resultSink;

    // the file page it browses in, and its page shown now (none: the panel lists the folders itself)
    public ActivityResultSink host;

    public ActivityResultSink currentPage;

    public ContentSelectPanel(Context context, String path, Object filter, int mode) {
        this(context, path, filter, true, false);
    }

    public ContentSelectPanel(Context context, String path, Object filter, boolean foldersOnly, boolean multiSelect) {
        this.context = context;
        this.owner = context instanceof AceContentSelectActivity ? (AceContentSelectActivity) context : null;
        this.filter = filter;
        this.foldersOnly = foldersOnly;
        this.multiSelect = multiSelect;
        this.currentPath = path == null ? "/" : path;
        this.path = this.currentPath;
        int padding = DisplayUtil.dpToPx(context, 8);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        ImageButton up = new ImageButton(context);
        up.setImageResource(android.R.drawable.ic_menu_revert);
        upButton = up;
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_menu_agenda);
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        ImageButton bookmark = new ImageButton(context);
        bookmark.setImageResource(android.R.drawable.btn_star);
        bookmarkButton = bookmark;
        header.addView(upButton);
        header.addView(iconView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1.0f));
        header.addView(bookmarkButton);
        contentLayout.addView(header);
        pathView = new EditText(context);
        pathView.setSingleLine(true);
        contentLayout.addView(pathView);
        listView = new ListView(context);
        contentLayout.addView(listView, new LinearLayout.LayoutParams(-1, DisplayUtil.dpToPx(context, 280)));
        nameRow = new LinearLayout(context);
        nameEdit = new EditText(context);
        nameEdit.setSingleLine(true);
        nameRow.addView(nameEdit, new LinearLayout.LayoutParams(-1, -2));
        nameRow.setVisibility(View.GONE);
        contentLayout.addView(nameRow);
        encodingView = new TextView(context);
        encodingView.setPadding(padding, padding, padding, padding);
        encodingView.setVisibility(View.GONE);
        contentLayout.addView(encodingView);
        dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(dialog, null, contentLayout, false, false, false, true);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, folderNames));
        listView.setOnItemClickListener((parent, view, position, id) -> open(new File(currentPath, folderNames.get(position)).getPath()));
        upButton.setOnClickListener(v -> {
            File parent = new File(currentPath).getParentFile();
            if (parent != null) {
                open(parent.getPath());
            }
        });
        bookmarkButton.setOnClickListener(v -> open(ClipboardLabel.getExternalStoragePath()));
    }

    // Shows a folder: its title, the typed path and its sub-folders (hidden ones only when asked for)
    public void open(String folder) {
        currentPath = folder;
        path = folder;
        String name = new File(folder).getName();
        titleView.setText(name.isEmpty() ? folder : name);
        pathView.setText(folder);
        folderNames.clear();
        File[] children = new File(folder).listFiles();
        if (children != null) {
            for (File child : children) {
                if ((child.isDirectory() || !foldersOnly) && (hiddenFilesAdded || !child.getName().startsWith("."))) {
                    folderNames.add(child.getName());
                }
            }
        }
        Collections.sort(folderNames, String.CASE_INSENSITIVE_ORDER);
        ((ArrayAdapter) listView.getAdapter()).notifyDataSetChanged();
        upButton.setEnabled(new File(folder).getParentFile() != null);
    }

    // The current folder's entries as file items (ItemListProvider lists them)
    public final ArrayList items = new ArrayList();

    public void prepareItems() {
        items.clear();
        for (String name : folderNames) {
            items.add(new FileItemImpl(new File(currentPath, name)));
        }
    }

    public void prepare() {
        open(currentPath);
    }

    public void setupViews() {
        open(currentPath);
    }

    // An extra folder offered besides the current one (e.g. the clipboard's)
    public void addPath(String extra) {
        if (extra != null && !extraPaths.contains(extra)) {
            extraPaths.add(extra);
        }
    }

    public Object findFile(String filePath) {
        File file = new File(filePath);
        return file.exists() ? file : null;
    }

    public void setTitle(String title) {
        dialog.title(null, title);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        dialog.positiveButton(null, text, d -> {
            path = pathView.getText().toString();
            if (listener != null) {
                listener.onClick(d, DialogInterface.BUTTON_POSITIVE);
            }
            return Unit.INSTANCE;
        });
    }

    // A positive button that keeps the panel open (the listener decides when to dismiss)
    public void setPositiveButton(String text, View.OnClickListener listener) {
        dialog.noAutoDismiss();
        dialog.positiveButton(null, text, d -> {
            path = pathView.getText().toString();
            listener.onClick(contentLayout);
            return Unit.INSTANCE;
        });
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        dialog.negativeButton(null, text, d -> {
            d.dismiss();
            if (listener != null) {
                listener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
            }
            return Unit.INSTANCE;
        });
    }

    // The button that ends the panel: the typed path is taken, then the listener and the confirm action run
    public void setConfirmButton(String text, DialogInterface.OnClickListener listener) {
        dialog.positiveButton(null, text, d -> {
            path = pathView.getText().toString();
            if (listener != null) {
                listener.onClick(d, DialogInterface.BUTTON_POSITIVE);
            }
            if (confirmAction instanceof Runnable) {
                ((Runnable) confirmAction).run();
            }
            return Unit.INSTANCE;
        });
    }

    public void setExtraButton(String text, View.OnClickListener listener) {
        dialog.neutralButton(null, text, d -> {
            path = pathView.getText().toString();
            listener.onClick(contentLayout);
            return Unit.INSTANCE;
        });
    }

    public void show(boolean cancelable) {
        open(currentPath);
        dialog.cancelable(cancelable);
        if (dismissListener != null) {
            dialog.setOnDismissListener(dismissListener);
        } else if (owner != null) {
            // A picker screen only hosts the panel: closing it (Cancel) ends the screen too
            dialog.setOnDismissListener(new DismissListener(this, 8));
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void close() {
        dialog.dismiss();
    }
}
