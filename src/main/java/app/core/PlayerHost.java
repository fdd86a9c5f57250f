package app.core;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;

import java.io.File;
import java.util.HashMap;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

/**
 * The page inside an archive (archive://<archive file>/<folder>/). A tapped entry is extracted to a
 * temporary folder by extractDialog and opened; an encrypted one first asks for the password
 * (AlbumArtLoader kind 25). "New" (toolbar action 21) adds a folder to a zip, the options dialog
 * (action 23) acts on the archive (currentItem). openedInNewTab marks an archive another app handed
 * in as a temporary file: back at its root closes its tab.
 */
public class PlayerHost extends LocalFileFragment {
    public Object currentItem;
    public boolean openedInNewTab;
    public File archive;
    public ArchiveOptions options;
    public String password;
    public final HashMap extractedFiles = new HashMap();
    public ExtractDialog extractDialog;
    // The folder a tap entered, the window that shows the path, and the password prompt (DelegatingHandler kind 8)
    public File currentDir;
    public final MainActivity navigator;
    public SessionTracker passwordPrompt;

    public PlayerHost(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        this.navigator = context instanceof MainActivity ? (MainActivity) context : null;
    }

    @Override
    public void navigateToPath(String path, TypeValueMap bundle) {
        if (this.archive == null && PathUtils.isArchivePath(path)) {
            this.archive = ArchiveSource.archiveOf(path);
            this.currentItem = this.archive == null ? null : FileSystem.fromPath(this.archive.getPath());
        }
        // The archive's root as its entries name it ("archive://<file>/").
        super.navigateToPath(this.archive != null && path.equals("archive://" + this.archive.getPath()) ? path + "/" : path, bundle);
    }

    /** An entry's name inside the archive. */
    public String entryName(String path) {
        return path.substring(("archive://" + this.archive.getPath() + "/").length());
    }

    /** A folder opens in this page; a file opens from its extracted copy, extracted first (with the password an encrypted one needs). */
    @Override
    public void open(DataBuffer item, TypeValueMap extras) {
        if (item.isDirectory() || this.archive == null) {
            super.open(item, extras);
            return;
        }
        String path = item.getPath();
        File extracted = (File) this.extractedFiles.get(path);
        if (extracted != null) {
            openExtracted(extracted.getAbsolutePath());
            return;
        }
        this.pendingPath = path;
        if (this.extractDialog == null) {
            this.extractDialog = new ExtractDialog(this, (Context) this.context, this.archive, this.options, null);
            this.extractDialog.callback = new TaskDispatcher2(this, 4);
        }
        this.extractDialog.file = item;
        if (this.password != null) {
            this.extractDialog.password = this.password;
            this.extractDialog.show();
        } else if (isEncrypted(path)) {
            new AlbumArtLoader(25, this, null).run();
        } else {
            this.extractDialog.show();
        }
    }

    /** Whether the entry at path is encrypted (a zip entry with a password). */
    public boolean isEncrypted(String path) {
        try {
            FileHeader header = new ZipFile(this.archive).getFileHeader(entryName(path));
            return header != null && header.isEncrypted();
        } catch (Exception e) {
            return false;
        }
    }

    /** The password prompt's OK: the pending entry is extracted with it. */
    public void onPassword(String password) {
        this.password = password;
        this.extractDialog.password = password;
        this.extractDialog.show();
    }

    public void openExtracted(String path) {
        FileOpener.openFile((Activity) this.context, path, null, null);
    }

    /** Back at the archive's root shows the folder that holds it, unless it is a temporary copy, whose tab closes instead. */
    @Override
    public DataBuffer goBack() {
        DataBuffer back = super.goBack();
        if (back == null && this.archive != null && !PathUtils.isTempPath(this.archive.getPath()) && this.context instanceof MainActivity) {
            back = FileSystem.fromPath(this.archive.getParent());
            ((MainActivity) this.context).openPath(back.getPath());
        }
        return back;
    }

    /** "New" in a zip: a folder of the typed name is added where the page is. */
    public void showAddDialog() {
        Context context = (Context) this.context;
        if (this.archive == null || !this.archive.getName().toLowerCase().endsWith(".zip")) {
            ToastUtils.showText(context, context.getString(R.string.j0), Toast.LENGTH_SHORT);
            return;
        }
        SessionTracker prompt = new SessionTracker(context, false, false);
        prompt.dialog.title(R.string.h1, null);
        prompt.setButton(-2, context.getString(R.string.ii), null);
        prompt.setButton(-1, context.getString(R.string.in), dialog -> {
            String name = prompt.editText.getText().toString().trim();
            if (!name.isEmpty()) {
                try {
                    net.lingala.zip4j.model.ZipParameters parameters = new net.lingala.zip4j.model.ZipParameters();
                    parameters.setFileNameInZip(entryName(PathUtils.appendSlash(this.currentPath)) + name + "/");
                    new ZipFile(this.archive).addStream(new java.io.ByteArrayInputStream(new byte[0]), parameters);
                } catch (Exception e) {
                    ToastUtils.showText(context, e.getMessage(), Toast.LENGTH_SHORT);
                }
                refresh();
            }
            return kotlin.Unit.INSTANCE;
        });
        prompt.dialog.show();
    }

    /** The options of the archive: extract it into a folder of its name beside it. */
    public CharSequence[] getItemOptions(Object item) {
        return item == null ? null : new CharSequence[]{((Context) this.context).getString(R.string.aii)};
    }

    public void onItemOption(Object item, int which) {
        String name = RenameDialog.getBaseName(this.archive.getName());
        new ExtractTask(this.context, new UrlState(this.archive.getPath()), new UrlState(this.archive.getParent()), name).execute(true);
    }
}
