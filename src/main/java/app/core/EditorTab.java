package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.caldevia.file.manager.R;
import com.rennenia.editor.v2.common.Command;
import com.rennenia.editor.v2.io.PageInfo;
import com.rennenia.editor.v2.ui.NoteEditorActivity;
import com.rennenia.editor.v2.widget.text.EditAreaView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * One open note of the editor: its file (null for a text page), title, encoding, cursor place and
 * its editing view (editArea, made when the tab is first shown). An edit in the view marks it
 * changed until it is saved; SAVE writes it to its file, SAVE_AS and DOC_INFO hand the page's text
 * to NoteFileAction (the save-as screen, the document info), FIND opens the find/replace bar, other
 * commands go to the editing view.
 */
public final class EditorTab implements LoadListener {
    /** Set while the editor closes its tabs on exit. */
    public static boolean exiting;
    public final Context context;
    public final File file;
    public String title;
    public FileEncoding fileEncoding;
    public EditAreaView editArea;
    public View panel;
    /** Set while a text selection's action mode (ActionModeCallback) runs on the page. */
    public EditState editState;
    public int line;
    public int offset;
    public int scroll;
    public CharSequence text;
    /** Edited since it was opened or saved. */
    public boolean changed;
    /** Set when the note's file could not be read; the empty page is then not written over it. */
    private boolean readFailed;

    public EditorTab(Context context, File file, int line, int offset, int scroll, String encoding) {
        this.context = context;
        this.file = file;
        this.title = file.getName();
        this.line = line;
        this.offset = offset;
        this.scroll = scroll;
        this.fileEncoding = new FileEncoding(encoding);
        this.fileEncoding.file = file;
        this.fileEncoding.tab = this;
    }

    public EditorTab(Context context, CharSequence text, String title) {
        this.context = context;
        this.file = null;
        this.text = text;
        this.title = title;
        this.fileEncoding = new FileEncoding(null);
    }

    public String getPath() {
        return file == null ? null : file.getAbsolutePath();
    }

    /** Makes the editing view and puts the note's text in it (read from the file the first time). */
    public View createView(ViewGroup container) {
        if (editArea == null) {
            editArea = new EditAreaView(context);
            panel = editArea;
            if (text == null && file != null) {
                try {
                    text = TextReader.readText(new FileInputStream(file), fileEncoding.name);
                } catch (Exception e) {
                    readFailed = true;
                    StorageUtils.showToast(context, String.valueOf(e));
                    text = "";
                }
            }
            editArea.setText(text == null ? "" : text);
            editArea.changeListener = () -> {
                if (!changed) {
                    changed = true;
                    refreshTabs();
                }
            };
        }
        return panel;
    }

    public void handleCommand(DynamicHolder info) {
        if (info.primary == Command.CommandEnum.SAVE) {
            save();
        } else if ((info.primary == Command.CommandEnum.SAVE_AS || info.primary == Command.CommandEnum.DOC_INFO) && editArea != null) {
            // Save as and the document info take the text the page holds now.
            NoteFileAction action = new NoteFileAction(this, info.primary == Command.CommandEnum.SAVE_AS ? 0 : 1);
            NativeCallRequest request = new NativeCallRequest();
            request.method = "getText";
            request.params = new HashMap<>();
            request.callback = answer -> {
                Object text = TypedConsumer.valueOf((String) answer, String.class);
                if (text != null) {
                    fileEncoding.lineCount = text.toString().split("\n", -1).length;
                }
                action.onReceiveValue((String) answer);
            };
            editArea.execute(request);
        } else if (info.primary == Command.CommandEnum.RELOAD_WITH_ENCODING && fileEncoding != null) {
            // The note is read again in the encoding named in tertiary.
            fileEncoding.reload(fileEncoding.file, (String) info.tertiary, -1);
        } else if (info.primary == Command.CommandEnum.FIND && editArea != null) {
            new caldevia.FindReplaceBar(context, this).show();
        } else if (editArea != null) {
            editArea.handleCommand(info);
        }
    }

    /** Runs a command sent to every tab; true stops it going on to the next tab. */
    public boolean process(DynamicHolder info) {
        handleCommand(info);
        return false;
    }

    /** After a mode change the title bar shows this tab again. */
    public void switchMode(Context activity) {
        if (activity instanceof NoteEditorActivity && ((NoteEditorActivity) activity).noteName != null) {
            ((NoteEditorActivity) activity).noteName.setText(title);
        }
    }

    public void close() {
        if (editArea != null) {
            editArea.destroy();
            editArea = null;
            panel = null;
        }
    }

    /**
     * Writes the edited text to the note's file in its encoding: the save task asks the editing
     * view for its text, writes it to a work file and puts that in place, then answers here.
     */
    public void save() {
        if (editArea == null || file == null || readFailed) {
            return;
        }
        BluetoothFtpManager saveTask = new BluetoothFtpManager();
        saveTask.permissionDialog = new WeakReference<>(context);
        saveTask.timer = new WeakReference<>(this);
        PageInfo pageInfo = new PageInfo();
        pageInfo.encoding = fileEncoding.name;
        saveTask.loadEditorContent(file, new File(context.getCacheDir(), file.getName() + ".save"), pageInfo, file.getPath(), this);
    }

    @Override
    public void onLoadCompleted(Object source, Object key, LoadResult result) {
        changed = false;
        refreshTabs();
    }

    @Override
    public void onLoadFailed(Object source, Object key, Exception error) {
        StorageUtils.showToast(context, context.getString(R.string.y));
    }

    /** The state an action mode reads: whether the page is read-only. */
    public static final class EditState {
        public boolean readOnly;
    }

    /** An action of the text selection's menu: uppercase, lowercase or duplicate the selection. */
    public static boolean handleAction(EditorTab tab, int id) {
        String to = id == R.id.je_m_convert_to_uppercase ? "upper" : id == R.id.je_m_convert_to_lowercase ? "lower"
                : id == R.id.je_m_duplication ? "twice" : null;
        if (to == null || tab.editArea == null) {
            return false;
        }
        NativeCallRequest request = new NativeCallRequest();
        request.method = "transform";
        request.params = new HashMap<>();
        request.params.put("to", to);
        tab.editArea.execute(request);
        return true;
    }

    private void refreshTabs() {
        if (context instanceof NoteEditorActivity && ((NoteEditorActivity) context).tabController != null) {
            ((NoteEditorActivity) context).tabController.refreshTabs();
        }
    }
}
