package caldevia;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells the screens that follow files (registered listeners) that files were removed elsewhere. */
public final class FileChangeNotifier {
    private static final FileChangeNotifier instance = new FileChangeNotifier();

    public interface Listener {
        default void onFilesRemoved(List files) {
        }
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    public static FileChangeNotifier getInstance() {
        return instance;
    }

    /** Every listener but source (the screen that removed them) hears of the files. */
    public void notifyFilesRemoved(List files, Listener source) {
        for (Listener listener : listeners) {
            if (listener != source) {
                listener.onFilesRemoved(files);
            }
        }
    }
}
