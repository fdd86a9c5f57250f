package app.core;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import com.vallenix.access.service.UriObserveService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kotlin.Lazy;
import kotlin.LazyKt;

// Runs storage scans one at a time on their own thread; a running scan can be cancelled through its Future
public final class ScanScheduler {

    public static final Lazy holder = LazyKt.lazy(() -> Executors.newSingleThreadExecutor(new NamedThreadFactory("StorageScan")));

    public static Map runningTasks;

    private ScanScheduler() {
    }

    public static synchronized void ensureInitialized() {
        if (runningTasks == null) {
            runningTasks = new HashMap();
        }
    }

    public static synchronized void submit(ScanTask task) {
        ensureInitialized();
        Future future = ((ExecutorService) holder.getValue()).submit(() -> {
            try {
                task.run();
            } finally {
                synchronized (ScanScheduler.class) {
                    runningTasks.remove(task);
                }
            }
        });
        runningTasks.put(task, future);
    }

    // From API 26 the media change job (UriObserveService, job 2) watches content://media/, as its own run (TaskRunnable7 case 10) renews it
    public static void schedule() {
        Context context = AppContextHolder.getContext();
        JobInfo.Builder builder = new JobInfo.Builder(2, new ComponentName(context, UriObserveService.class));
        builder.addTriggerContentUri(new JobInfo.TriggerContentUri(UriObserveService.MEDIA_URI, 1));
        context.getSystemService(JobScheduler.class).schedule(builder.build());
    }
}
