package caldevia;

import java.util.List;

import app.core.FileItem;
import app.core.AppExecutors;
import com.vallenix.fileexplorer.base.BaseActivity;

/** File operations started from a screen (the analysis result lists): they run off the main thread. */
public final class FileOperationHelper {
    private FileOperationHelper() {
    }

    public static FileTask deleteFiles(BaseActivity activity, List<FileItem> files, TaskListener listener) {
        FileTask task = new FileTask(files, listener);
        AppExecutors.execute(task);
        return task;
    }
}
