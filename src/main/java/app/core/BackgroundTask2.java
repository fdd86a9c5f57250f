/*
 * Runs one of many small jobs chosen by an integer task id, so a single Runnable type can carry
 * work for many screens and services. Each job casts the stored target to the type it expects and
 * touches only that object and a few shared singletons such as MainActivity.instance or
 * ListenerRegistry.instance. Several jobs do part of their work here and pass the rest on, through
 * AppExecutors.execute, runOnUiThread, a Handler post, or a new BackgroundTask3. Which thread runs
 * a job depends on the caller, so any job that touches views must be posted where the view allows
 * it.
 */
package app.core;

import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.base.BaseActivity;
import com.vallenix.fileexplorer.feature.activity.AceAnalyzeActivity;
import com.vallenix.fileexplorer.feature.activity.AceImageActivity;
import com.vallenix.fileexplorer.feature.activity.notifypages.AceResultPageActivity;
import com.vallenix.fileexplorer.ui.navigation.AceMultiWindowActivity;
import com.vallenix.fileexplorer.ui.notification.AceNotificationBindService;
import com.vallenix.fileprovider.impl.netfs.box.BoxChunkedUploadOutputStream;
import com.afollestad.materialdialogs.WhichButton;
import com.github.bravotix.AceStorageService;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.gson.Gson;
import com.caldevia.file.manager.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Request;

/**
 * Pairs a task id with one target object; run() switches on the id, and a target of the wrong type
 * for its id fails with ClassCastException at the cast.
 */
public final class BackgroundTask2 implements Runnable {
    /**
     * Selects the branch in run(); ids 0 to 28 have their own cases and any other value falls to
     * the default branch.
     */
    public final int taskId;

    /**
     * Object the chosen branch works on; its expected type differs per task id.
     */
    public final Object target;

    public BackgroundTask2(Object obj, int taskId) {
        this.taskId = taskId;
        this.target = obj;
    }

    /**
     * Always builds task 12, keeping only the ad load error as the target.
     */
    public BackgroundTask2(TextReader textReader, LoadAdError loadAdError) {
        this.taskId = 12;
        this.target = loadAdError;
    }

    /**
     * Always builds task 13, keeping only the ad data as the target.
     */
    public BackgroundTask2(AdLoadContext adLoadContext, ads_mobile_sdk.bu1 adData, TextReader textReader) {
        this.taskId = 13;
        this.target = adData;
    }

    /**
     * Dispatches on taskId and returns after one branch; no branch falls through into another.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Loop index used only by the export branch of task 22 when walking the cloud config file
        // list.
        int i = 0;
        switch (this.taskId) {
            // Reports the range from the worker's stored position, with the adapter's current
            // count as the item count.
            case 0:
                MediaScanWorker mediaScanWorker = (MediaScanWorker) this.target;
                mediaScanWorker.listener.onRangeChanged(mediaScanWorker.position, mediaScanWorker.adapter.getCount());
                return;
            case 1:
                // Rebinds every item of the host's RecyclerView with a null payload, which makes
                // each row refresh fully rather than partially.
                RecyclerView.Adapter adapter = ((RecyclerHost) ((ClickHandler) this.target).host).recyclerView.getAdapter();
                int itemCount = adapter.getItemCount();
                adapter.notifyItemRangeChanged(0, itemCount, null);
                return;
            case 2:
                ((Refresher) this.target).refresh();
                return;
            case 3:
                AceAnalyzeActivity aceAnalyzeActivity = (AceAnalyzeActivity) this.target;
                // Drops the first eight characters of the path and keeps the text before the first
                // colon; for a path whose ninth character starts "com.example.app:1", the package
                // name is "com.example.app".
                String packageName = aceAnalyzeActivity.currentPath.substring(8).split(":")[0];
                try {
                    PackageInfo packageInfo = aceAnalyzeActivity.getPackageManager().getPackageInfo(packageName, 0);
                    // Only a package that is found hands its info on to the UI thread; an unknown
                    // package ends the task silently.
                    aceAnalyzeActivity.runOnUiThread(new TaskRunnable4(1, aceAnalyzeActivity, packageInfo));
                    return;
                } catch (PackageManager.NameNotFoundException ignored) {
                    return;
                }
            case 4:
                MenuItemClickListener menuItemClickListener = (MenuItemClickListener) this.target;
                // The receiver must hold a String path; the looked-up item, which may be whatever
                // findItem returns, is passed on as task 3 of TaskRunnable4.
                FileItem fileItem = FileSystem.getInstance().findItem((String) menuItemClickListener.receiver, true, true);
                AppExecutors.execute(new TaskRunnable4(3, menuItemClickListener, fileItem));
                return;
            case 5:
                AceImageActivity aceImageActivity = ((ImageActivityCallback) ((BackgroundTask3) this.target).context).activity;
                int count = aceImageActivity.imageAdapter.getCount();
                // With no images left the activity closes; pendingLoad is cleared on both exits so
                // a later load is not blocked.
                if (count == 0) {
                    aceImageActivity.finish();
                    aceImageActivity.pendingLoad = false;
                    return;
                } else {
                    // Clamps the index after items were removed; with currentIndex 5 and 3 images
                    // left, it becomes 2.
                    if (aceImageActivity.currentIndex >= count) {
                        aceImageActivity.currentIndex = count - 1;
                    }
                    aceImageActivity.pageAdapter.clearCache();
                    aceImageActivity.pageAdapter.notifyDataChanged();
                    ThumbnailAdapter thumbnailState = aceImageActivity.thumbnailAdapter;
                    int index = aceImageActivity.currentIndex;
                    // The thumbnail strip recounts from its own source adapter and clamps the
                    // selection into 0..count-1, so index 4 with 3 thumbnails selects 2, and an
                    // empty strip selects 0.
                    int thumbnailCount = thumbnailState.sourceAdapter.getCount();
                    thumbnailState.itemCount = thumbnailCount;
                    if (thumbnailCount <= 0) {
                        thumbnailState.selectedPosition = 0;
                    } else {
                        thumbnailState.selectedPosition = Math.max(0, Math.min(index, thumbnailCount - 1));
                    }
                    thumbnailState.notifyDataSetChanged();
                    aceImageActivity.viewPager.setCurrentItem(aceImageActivity.currentIndex, false);
                    aceImageActivity.updatePageInfo(aceImageActivity.currentIndex);
                    aceImageActivity.prepareCastMedia();
                    MainActivity mainActivity = MainActivity.instance;
                    if (mainActivity != null) {
                        PageType currentPage = mainActivity.currentPage();
                        // Only a HomePage is flagged to refresh, so it picks up the change the
                        // next time it is shown.
                        if (currentPage instanceof HomePage) {
                            currentPage.pendingRefresh = true;
                            currentPage.refreshRequested = true;
                        }
                    }
                    aceImageActivity.pendingLoad = false;
                    return;
                }
            case 6:
                ((AceMultiWindowActivity) ((ItemBridge) this.target).target).windowAdapter.notifyChanged();
                return;
            case 7:
                AceNotificationBindService aceNotificationBindService = (AceNotificationBindService) this.target;
                // The check and the stop run under the lock on activeIds, so an id added by
                // another thread holding that lock is either seen here or added after the stop.
                synchronized (aceNotificationBindService.activeIds) {
                    if (aceNotificationBindService.activeIds.isEmpty()) {
                        aceNotificationBindService.stopForegroundAndService();
                    }
                }
                return;
            case 8:
                TitleHolder trashInfo = (TitleHolder) this.target;
                // Reads the stored cleaned size and formats it into a nested string resource
                // before handing the text to TaskRunnable4 task 10.
                long trashSize = CoroutineRunner.getPrefs(AppUtils2.app).getLong("trash_cleaed_size_quick", 0L);
                if (trashSize == 0) {
                    trashSize = ((int) ((Math.random() * 1201.0d) + 300.0d)) * 1048576;
                }
                AppExecutors.execute(new TaskRunnable4(10, trashInfo, Html.fromHtml(App.p.getString(R.string.afm, new Object[]{App.p.getString(R.string.afr, new Object[]{FileSizeFormatter.format(trashSize)})}))));
                return;
            case 9:
                AceResultPageActivity aceResultPageActivity = (AceResultPageActivity) this.target;
                // A destroyed or finishing activity is left alone, since its views may no longer
                // be usable.
                if (aceResultPageActivity.isDestroyed() || aceResultPageActivity.isFinishing()) {
                    return;
                }
                View view = aceResultPageActivity.animContent;
                // Disabling first stops clicks during the
                // 300 ms fade.
                if (view.getVisibility() == View.VISIBLE) {
                    view.setEnabled(false);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation.setDuration(300L);
                    view.startAnimation(alphaAnimation);
                    // The view is set to GONE right after the animation starts; the fade still
                    // draws because the animation is attached to the view.
                    view.setVisibility(View.GONE);
                }
                aceResultPageActivity.toolbar.setVisibility(View.VISIBLE);
                aceResultPageActivity.cardContent.setVisibility(View.VISIBLE);
                return;
            case 10:
                AceStorageService aceStorageService = (AceStorageService) this.target;
                // A destroyed service schedules no further work.
                if (aceStorageService.destroyed) {
                    return;
                }
                AppExecutors.execute(new TaskRunnable4(12, aceStorageService, TaskFactory.create()));
                return;
            case 11:
                Activity activity = (Activity) this.target;
                if (activity.isFinishing()) {
                    return;
                }
                Handler handler = RecreateHelper.handler;
                Method method = RecreateHelper.method;
                int sdkInt = Build.VERSION.SDK_INT;
                // Takes the reflective path only below API 28; on API 26 and 27 it also needs the
                // reflected method, so API 27 with a null method goes straight to plain
                // recreate().
                if (sdkInt < 28 && ((sdkInt != 26 && sdkInt != 27) || method != null)) {
                    if (RecreateHelper.flagA != null || RecreateHelper.flagB != null) {
                        try {
                            // Both reflected values must be non-null; if either is null, or any
                            // step throws, control falls through to the plain recreate() below.
                            Object activityValue = RecreateHelper.activityField.get(activity);
                            if (activityValue != null) {
                                Object recordValue = RecreateHelper.recordField.get(activity);
                                if (recordValue != null) {
                                    Application application = activity.getApplication();
                                    // The lifecycle callbacks are registered before the recreate
                                    // and a cleanup task is posted in finally, so the posted
                                    // cleanup is queued whether the recreate succeeds or throws.
                                    LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks(activity);
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                    handler.post(new AlbumArtLoader(lifecycleCallbacks, 9, activityValue, false));
                                    try {
                                        if (sdkInt == 26 || sdkInt == 27) {
                                            // API 26 and 27 invoke the reflected method on the
                                            // record value with this fixed argument list; other
                                            // versions below 28 call recreate() inside the same
                                            // guarded block.
                                            method.invoke(recordValue, activityValue, null, null, 0, Boolean.FALSE, null, null, false, false);
                                        } else {
                                            activity.recreate();
                                        }
                                        return;
                                    } finally {
                                        handler.post(new AlbumArtLoader(application, 10, lifecycleCallbacks, false));
                                    }
                                }
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
                activity.recreate();
                return;
            case 12:
                Objects.toString(((LoadAdError) this.target).getMessage());
                throw null;
            case 13:
                throw null;
            case 14:
                AnalyzeResultLoader analyzeResultLoader = (AnalyzeResultLoader) this.target;
                AnalyzeTask resultTask = analyzeResultLoader.currentTask;
                // No current task, or a task with an empty path, leaves the loader untouched.
                if (resultTask != null) {
                    String str = analyzeResultLoader.activity.analysisFrom;
                    // A task with an empty path starts nothing.
                    if (!TextUtils.isEmpty(resultTask.path)) {
                        ListenerRegistry listenerRegistry = ListenerRegistry.instance;
                        AnalyzeCallback resultListener = resultTask.callback;
                        CopyOnWriteArrayList copyOnWriteArrayList = listenerRegistry.listeners;
                        // The contains check keeps the same callback from being registered twice
                        // in the copy-on-write list.
                        if (resultListener != null && !copyOnWriteArrayList.contains(resultListener)) {
                            copyOnWriteArrayList.add(resultListener);
                        }
                        // The analysis starts as BackgroundTask3 job 3 on its own thread, tagged
                        // with the activity's analysisFrom value.
                        new BackgroundTask3(3, resultTask, str).start();
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ((ThumbnailManager) this.target).cache.evictAll();
                MainActivity mainActivity2 = MainActivity.instance;
                // Skips the reload when there is no main activity, or it is finishing or stopped.
                if (mainActivity2 == null || mainActivity2.isFinishing() || mainActivity2.stopped) {
                    return;
                }
                mainActivity2.reload(true);
                return;
            case 16:
                RenameDialog renameDialog = (RenameDialog) this.target;
                // The positive button is enabled only once the name is valid, and pending is
                // cleared at the same time.
                if (renameDialog.isValid()) {
                    renameDialog.pending = false;
                    ToastUtils.setButtonEnabled(renameDialog.dialog, WhichButton.POSITIVE, true);
                    return;
                }
                return;
            case 17:
                ((PlayerHolder) ((WrapperHolder) this.target).inner).controller.release();
                return;
            case 18:
                ReferenceCounter referenceCounter = (ReferenceCounter) this.target;
                // Decrements the count under the lock and ignores the call once released; from 1
                // it reaches 0 and notifyDone runs, from 0 it reaches -1 and an
                // IllegalStateException is stored as the error.
                synchronized (referenceCounter.lock) {
                    if (!referenceCounter.released) {
                        long remaining = referenceCounter.count - 1;
                        referenceCounter.count = remaining;
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                // Re-entering the same lock is allowed because Java monitors are
                                // reentrant.
                                synchronized (referenceCounter.lock) {
                                    referenceCounter.error = illegalStateException;
                                }
                            } else {
                                referenceCounter.notifyDone();
                            }
                        }
                    }
                }
                return;
            case 19:
                ServiceBinding serviceBinding = (ServiceBinding) this.target;
                // The player state changes only while the binding's flags say it is active.
                if (serviceBinding.flags.active) {
                    serviceBinding.host.player.setState(3, false);
                    return;
                }
                return;
            case 20:
                ((Refresher2) this.target).refresh();
                return;
            case 21:
                ThreadGuard threadGuard = (ThreadGuard) this.target;
                // Dispatches only when called on the guard's own thread; from any other thread
                // nothing happens.
                if (Thread.currentThread() == ((Thread) threadGuard.thread)) {
                    threadGuard.dispatch(-1, new Action(null, 13));
                    return;
                }
                return;
            case 22:
                ArchiveTask archiveTask = (ArchiveTask) this.target;
                VariantHolder variantHolder = new VariantHolder(1);
                boolean isExport = archiveTask.isExport;
                EditText passwordInput = (EditText) archiveTask.passwordInput;
                EditText pathInput = (EditText) archiveTask.pathInput;
                Context context = (Context) archiveTask.context;
                // Export branch: writes each preference set and existing cloud config file into
                // the temp directory and packs them into one password-protected archive; the
                // result code is posted through ArchiveResult.
                if (isExport) {
                    String exportPath = pathInput.getText().toString();
                    String exportUserPassword = passwordInput.getText().toString();
                    File exportTempDir = (File) variantHolder.tempDir;
                    try {
                        String exportPassword = "ARCHIVE_PASSWORD_PREFIX";
                        // An empty user password leaves just the fixed prefix; otherwise the user
                        // text is appended to it, and import builds its password the same way so
                        // both sides match.
                        if (!TextUtils.isEmpty(exportUserPassword)) {
                            exportPassword = "ARCHIVE_PASSWORD_PREFIX" + exportUserPassword;
                        }
                        ArrayList files = new ArrayList();
                        File exportDir = new File(exportPath);
                        // A target directory that neither exists nor can be created ends the
                        // export with -1 before anything is written.
                        if (!exportDir.exists() && !exportDir.mkdirs()) {
                            AppExecutors.execute(new ArchiveResult(-1));
                            return;
                        }
                        // A temp directory left over from an earlier run is emptied of config
                        // files, so stale entries do not end up in the archive.
                        if (!exportTempDir.exists()) {
                            exportTempDir.mkdirs();
                        } else {
                            variantHolder.deleteConfigFiles();
                        }
                        for (String prefName : VariantHolder.PREF_NAMES) {
                            SharedPreferences preferences = prefName.endsWith("default") ? PrefsUtil.getDefaultPreferences(context) : context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
                            File prefFile = new File(exportTempDir, prefName);
                            Map<String, ?> all = preferences.getAll();
                            HashMap hashMap = new HashMap();
                            // Each value is stored with its simple class name, for example a
                            // Boolean becomes ["Boolean", true], so import can restore the right
                            // type; null values are skipped.
                            for (Map.Entry<String, ?> entry : all.entrySet()) {
                                Object value = entry.getValue();
                                if (value != null) {
                                    hashMap.put(entry.getKey(), new Object[]{value.getClass().getSimpleName(), value});
                                }
                            }
                            Gson jsonHelper = new Gson();
                            // An empty preference set writes no file and adds nothing to the
                            // archive list.
                            if (!hashMap.isEmpty()) {
                                OutputStream outputStream = FileSystemHelper.openOutputStream(prefFile.getAbsolutePath(), true, false);
                                outputStream.write(jsonHelper.toJson(hashMap).getBytes());
                                outputStream.close();
                                files.add(prefFile.getAbsolutePath());
                            }
                        }
                        String[] cloudConfigFiles = VariantHolder.CLOUD_CONFIG_FILES;
                        int length = cloudConfigFiles.length;
                        // Cloud config files from the data directory are added only if they exist;
                        // missing ones are skipped without error.
                        while (i < length) {
                            File cloudFile = new File((File) variantHolder.dataDir, cloudConfigFiles[i]);
                            if (cloudFile.exists()) {
                                files.add(cloudFile.getAbsolutePath());
                            }
                            i++;
                        }
                        // Any exception from writing or archiving is caught below and reported as
                        // -1.
                        int result = exportPath != null ? VariantHolder.createEncryptedConfigArchive(exportPath, exportPassword, files) : -1;
                        AppExecutors.execute(new ArchiveResult(result));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppExecutors.execute(new ArchiveResult(-1));
                        return;
                    }
                }
                // Import branch: unpacks with the same password scheme, restores preference sets
                // and cloud configs from the temp directory, then cleans up and reports through
                // DecryptResult.
                String importPath = pathInput.getText().toString();
                String importUserPassword = passwordInput.getText().toString();
                File importTempDir = (File) variantHolder.tempDir;
                try {
                    String importPassword = "ARCHIVE_PASSWORD_PREFIX";
                    if (!TextUtils.isEmpty(importUserPassword)) {
                        importPassword = "ARCHIVE_PASSWORD_PREFIX" + importUserPassword;
                    }
                    if (importPath != null) {
                        // Runs with the archive path and composed password before any preference
                        // file is read, because the reads below expect the files in the temp
                        // directory.
                        variantHolder.writeFileContent(importPath, importPassword);
                    }
                    for (String prefName : VariantHolder.PREF_NAMES) {
                        // Unlike export, only a name exactly equal to "default" maps to the
                        // default preferences here.
                        SharedPreferences sharedPreferences = prefName.equals("default") ? PrefsUtil.getDefaultPreferences(context) : context.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
                        File prefFile = new File(importTempDir, prefName);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        String absolutePath = prefFile.getAbsolutePath();
                        // A file that is missing or cannot be read leaves this preference set untouched
                        String content;
                        try (InputStream inputStream = FileSystemHelper.openInputStream(context, absolutePath, true)) {
                            if (inputStream != null) {
                                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                                // Reads the file in 512 KiB chunks until read returns zero or
                                // less, then decodes the buffer as one string.
                                byte[] chunk = new byte[524288];
                                while (true) {
                                    int read = inputStream.read(chunk);
                                    if (read <= 0) {
                                        break;
                                    }
                                    buffer.write(chunk, 0, read);
                                }
                                content = buffer.toString();
                            } else {
                                content = null;
                            }
                        } catch (Exception readError) {
                            content = null;
                        }
                        if (content != null) {
                            Type type = new MapTypeToken().getType();
                            // Each entry is restored only if it holds exactly a type name and a
                            // value; the Number casts accept whichever numeric type the JSON parse
                            // produces.
                            for (Map.Entry entry2 : ((Map<?, ?>) new Gson().fromJson(content, type)).entrySet()) {
                                String key = (String) entry2.getKey();
                                Object[] typedValue = (Object[]) entry2.getValue();
                                if (typedValue.length == 2) {
                                    String typeName = (String) typedValue[0];
                                    Object value = typedValue[1];
                                    switch (typeName) {
                                        case "String":
                                            edit.putString(key, (String) value);
                                            break;
                                        case "Integer":
                                            edit.putInt(key, ((Number) value).intValue());
                                            break;
                                        case "Long":
                                            edit.putLong(key, ((Number) value).longValue());
                                            break;
                                        case "Float":
                                            edit.putFloat(key, ((Number) value).floatValue());
                                            break;
                                        case "Boolean":
                                            edit.putBoolean(key, ((Boolean) value).booleanValue());
                                            break;
                                        // Type names other than the five handled are skipped, so
                                        // those values are not restored.
                                        default:
                                            break;
                                    }
                                }
                            }
                            // commit writes synchronously, so each set is stored before the next
                            // one is read.
                            edit.commit();
                        }
                    }
                    for (String cloudType : VariantHolder.CLOUD_TYPE_NAMES) {
                        // Every cloud type except "mega" is given the temp directory to import its
                        // own config; a type with no provider is skipped.
                        if (!"mega".equals(cloudType)) {
                            CloudDriver cloudProvider = MediaInfoReader.findProvider(cloudType);
                            if (cloudProvider != null) {
                                cloudProvider.importConfig(importTempDir.getAbsolutePath());
                            }
                        }
                    }
                    // Cleanup failures are ignored, so an import that restored everything still
                    // reports success.
                    try {
                        variantHolder.deleteConfigFiles();
                        importTempDir.delete();
                    } catch (Exception ignored) {
                    }
                    AppExecutors.execute(new DecryptResult(0, archiveTask));
                    return;
                } catch (Exception e2) {
                    // An IOException whose message is exactly "WRONG PASSWORD" maps to -3; every
                    // other failure maps to -1, and success reports 0.
                    int errorCode = ((e2 instanceof IOException) && "WRONG PASSWORD".equals(e2.getMessage())) ? -3 : -1;
                    AppExecutors.execute(new DecryptResult(errorCode, archiveTask));
                    return;
                }
            case 23:
                Activity activity2 = (BaseActivity) this.target;
                int requestCode = BaseActivity.REQUEST_NONE;
                Window window = activity2.getWindow();
                ViewHelper viewHelper = new ViewHelper(activity2.getWindow().getDecorView());
                int sdkVersion = Build.VERSION.SDK_INT;
                // Status bar icons are set dark on every theme except "Dark", so they stay
                // readable on a light bar.
                WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(!"Dark".equals(AppSettings4.currentTheme));
                return;
            case 24:
                BoxChunkedUploadOutputStream boxProvider = (BoxChunkedUploadOutputStream) this.target;
                // Sends a DELETE to the upload's abort URL and closes the response; any failure is
                // ignored.
                Request.Builder requestBuilder = boxProvider.newRequest(boxProvider.abortUrl);
                requestBuilder.delete();
                Request request = requestBuilder.build();
                try {
                    boxProvider.client.newCall(request).execute().close();
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 25:
                Stopwatch stopwatch = (Stopwatch) this.target;
                try {
                    // Waits one second before clearing the running flag; an interrupt only prints
                    // the trace, and the flag is still cleared.
                    Thread.sleep(1000L);
                } catch (InterruptedException e3) {
                    e3.printStackTrace();
                }
                stopwatch.running = false;
                return;
            case 26:
                ((CarouselLayoutManager) this.target).notifyItemSizeChanged();
                return;
            case 27:
                ((CountDownLatch) this.target).countDown();
                return;
            case 28:
                ObjectHolder objectHolder = (ObjectHolder) this.target;
                DynamicHolder dynamicHolder = new DynamicHolder((Context) objectHolder.secondary);
                ArrayList storageFiles = new ArrayList();
                AppSettings.getInstance().getClass();
                AppSettings.loadFiles(storageFiles);
                Iterator<FileItem> it = storageFiles.iterator();
                while (it.hasNext()) {
                    // If any stored file path has the "mega" storage type, a toast is shown and
                    // the dialog is not opened.
                    if (TextUtils.equals("mega", PathUtils.getStorageType(it.next().getPath()))) {
                        Context context2 = (Context) dynamicHolder.primary;
                        Toast.makeText(context2, context2.getString(R.string.w6), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                ((MaterialDialog) dynamicHolder.secondary).show();
                return;
            default:
                ((SwitchTarget) this.target).setActive(true);
                return;
        }
    }
}
