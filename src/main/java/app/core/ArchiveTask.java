package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings archive job: exports the app's preferences and cloud configs into a password
 * protected archive at the path typed in pathInput, or imports them back (isExport false).
 * BackgroundTask2 case 22 does the work; the outcome comes back as a DecryptResult/ArchiveResult.
 */
public final class ArchiveTask extends FileTask {
    public boolean runInBackground;
    public final List sourceFiles = new ArrayList();
    public boolean isExport;
    public Object passwordInput;
    public Object pathInput;
    public Object context;

    public ArchiveTask(Object context, boolean isExport, Object pathInput, Object passwordInput) {
        this.context = context;
        this.isExport = isExport;
        this.pathInput = pathInput;
        this.passwordInput = passwordInput;
    }

    public void start(boolean async) {
        execute(async);
    }

    @Override
    protected int doWork() {
        new BackgroundTask2(this, 22).run();
        return 0;
    }
}
