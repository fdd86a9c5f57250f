package app.core;

import com.vallenix.fileexplorer.App;

import java.io.File;
import java.util.ArrayList;

/** Files opened during this session, listed in a session file that is removed at exit. */
public final class SessionFiles {
    public static final Object lock = new Object();
    public static final ArrayList<String> entries = new ArrayList<>();
    public static final String sessionFilePath = new File(App.context == null ? new File("/tmp")
            : App.context.getCacheDir(), "session_files").getPath();
}
