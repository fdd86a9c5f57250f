package app.core;

import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileprovider.error.FileProviderException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one folder of a file-list page: lists file through fileSystem, keeps what filter accepts,
 * sorts with comparator and leaves the list in result (LoadResult index 0) or the failure in
 * error. When it ends, finishCallback runs on the worker thread, then onSuccess or onFailure.
 */
public class FileLoadTask extends FileTask {
    public DataBuffer file;
    public Throwable error;
    public FileComparator comparator;
    public EntryFilter filter;
    public Boolean forceRefresh;
    public Runnable updateCallback;
    public Runnable finishCallback;
    public TypeValueMap extras;
    public long startTime = -1L;
    public FileSystem fileSystem;
    public LoadContext loadContext;
    public LoadResult result;
    private Object onSuccess;
    private Object onFailure;

    public void setOnSuccess(Object listener) {
        this.onSuccess = listener;
    }

    public void setOnFailure(Object listener) {
        this.onFailure = listener;
    }

    @Override
    protected int doWork() throws Exception {
        startTime = System.currentTimeMillis();
        try {
            EntryFilter keep = filter;
            List listed = fileSystem.listFiles(file, Boolean.TRUE.equals(forceRefresh), keep);
            if (listed == null) {
                throw new FileProviderException("Cannot list " + file.getPath());
            }
            List items = new ArrayList(listed);
            if (comparator != null) {
                Collections.sort(items, comparator);
            }
            if (isAborted()) {
                return -1;
            }
            result = new LoadResult(0, items);
            RecentFilesManager.getInstance().add(file, items.size());
            return 0;
        } catch (Exception e) {
            error = e;
            throw e;
        } finally {
            if (finishCallback != null) {
                finishCallback.run();
            }
            Object listener = error == null ? onSuccess : onFailure;
            if (!isAborted() && listener instanceof Runnable) {
                ((Runnable) listener).run();
            }
        }
    }
}
