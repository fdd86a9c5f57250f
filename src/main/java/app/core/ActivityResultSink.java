/*
 * Browses folders in a list, loading each folder in the background and turning the outcome into
 * either a filled list or an error shown to the user. openFolder saves the folder being left as a
 * history entry, along with its extras and scroll state. doLoad then builds a FileLoadTask and may
 * wait briefly for it. handleLoadResult receives the outcome: it maps a failure to a toast, a
 * dialog or a step back, or hands the loaded items to onListLoaded. The flags backNavigation,
 * skipHistory, pendingLoad, pendingNotify and errorShown carry state between navigation, loading
 * and resume, and UI refreshes are coalesced through scheduleUpdate.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.TransactionTooLargeException;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceNewDriveAuthActivity;
import com.vallenix.fileexplorer.feature.activity.AceSettingActivity;
import com.vallenix.fileexplorer.feature.activity.HiddenFileFilter;
import com.vallenix.fileexplorer.ui.layoutmanager.CatchGridLayoutManager;
import com.vallenix.fileexplorer.utils.entity.TypeValueMap;
import com.vallenix.fileexplorer.utils.execption.DriveException;
import com.vallenix.fileprovider.error.AbsException;
import com.vallenix.fileprovider.error.CommonException;
import com.vallenix.fileprovider.error.FileProviderException;
import com.vallenix.fileprovider.error.OtgException;
import com.vallenix.fileprovider.error.RestrictAuthException;
import jcifs.smb.SmbAuthException;
import jcifs.smb.SmbException;
import com.jcraft.jsch.JSchException;
import com.caldevia.file.manager.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityResultSink extends BaseListFragment {

    /** What a picker panel hands the page to take its result (ConfirmDialogClickListener's ActionCallback 3). */
    public Object callback;

    /**
     * Process-wide array shared by every instance; here only clearCache touches it, and it does so
     * while holding cacheLock.
     */
    public static CacheEntry[] sharedCache;
    /**
     * Monitor that guards sharedCache; code that reads or replaces the array should synchronize on
     * it, as clearCache does.
     */
    public static final Object cacheLock = new Object();
    // currentPath (the folder on screen; openFolder sets it together with currentFile, and doLoad
    // derives it again from currentFile before each load), currentFile and pathListener are the
    // page's (PageType).
    public FileViewModel viewModel;
    public View footerView;
    public EntryFilter fileFilter;
    /**
     * The most recent load task; onListLoaded ignores results from any other task, so replacing
     * this field makes the results of earlier tasks stale.
     */
    public FileLoadTask loader;
    /**
     * Shared by every task that doLoad creates; init builds it once, and its connectivity manager
     * is filled in on the first network-like error.
     */
    public LoadContext loadParams;
    public ClassifyHeaderAdapter gridAdapter;
    public GridState gridState;
    public String pendingPath = null;
    /**
     * Bound to the looper of the thread that constructs this object; it carries the debounced
     * refreshRunnable and the callbacks that doLoad may run early.
     */
    public final Handler mainHandler = new Handler();
    /**
     * Options for the current load. openFolder replaces them with the caller's bundle and adds
     * "back", and doLoad adds or removes "countChildren" and sets "accessFlag" before handing them
     * to the task.
     */
    public final TypeValueMap extras = new TypeValueMap();
    /**
     * Items currently listed. appendItems adds to it, doLoad empties it before each new load, and
     * handleLoadResult searches it for the folder to highlight.
     */
    public final LinkedList fileList = new LinkedList<>();
    /**
     * Folders to return to. openFolder pushes them and popHistory pops them, always inside
     * synchronized(history).
     */
    public final Stack history = new Stack<>();
    /**
     * Optional acceptance test applied by appendItems; when it is null, every loaded item is kept.
     */
    public EntryFilter itemFilter = null;
    /**
     * True from openFolder until showFileList runs; finishLoading and onResume use it to tell
     * whether a load is still outstanding.
     */
    public boolean pendingLoad = true;
    /**
     * Background task started for local folders. openFolder and onDestroy cancel it and always
     * null it in finally, even if cancel throws.
     */
    public PrefetchTask prefetchTask = null;
    /**
     * Remote folder objects keyed by their cacheKey, so navigateToPath can reuse the same instance
     * instead of building a new one from the path.
     */
    public final ConcurrentHashMap pathCache = new ConcurrentHashMap<>();
    /**
     * Consumed by onResume: a set visited triggers a plain reload there, and both this flag and
     * hasPendingUpdate are cleared afterwards.
     */
    public boolean visited = false;
    /**
     * Takes priority over visited in onResume and forces a full refresh instead of a reload.
     */
    public boolean hasPendingUpdate = false;
    /**
     * Passed as the force flag whenever reloadList starts a load.
     */
    public boolean refreshEnabled = false;
    /**
     * Set by popHistory so that openFolder does not push the folder being left back onto history;
     * doLoad clears it at the end of the load it triggers.
     */
    public boolean backNavigation = false;
    /**
     * Set once in onDestroy; finishLoading and isActive both check it.
     */
    public boolean destroyed = false;
    public boolean atRoot = false;
    public boolean pendingReload = false;
    public boolean pendingNotify = false;
    /**
     * When true, openFolder stores a null scroll state for the folder being left, so that folder
     * later reopens at the top; openFolder clears the flag again.
     */
    public boolean skipHistory = false;
    /**
     * Folder to reveal after the next successful load. It overrides the saved scroll position and
     * is always cleared near the end of handleLoadResult.
     */
    public String highlightPath = null;
    public String filterType = "all";
    /** The size limit of the library filter beside filterType; 0 for none. */
    public long filterSize = 0L;
    /** Set when a list click opened an item. */
    public boolean handledClick = false;
    /** Told of the list items that cannot be opened, as they were listed. */
    public ItemListener itemListener;
    /** The entries selected now. */
    public final ArrayList selectedFiles = new ArrayList();
    public long lastLoadTime = 0L;
    /**
     * True after a load error has been reported. While it is set, later errors skip the reporting
     * block, and a successful load clears it.
     */
    public boolean errorShown = false;
    /**
     * Set by popHistory so the list takes focus once onListLoaded has shown the items.
     */
    public boolean focusRequested = false;
    public boolean paused = false;
    public boolean lastVisit = false;
    /**
     * Saved layout-manager state for each folder path; a null value makes that folder scroll to
     * the top the next time it loads.
     */
    public final HashMap scrollStates = new HashMap<>();
    /**
     * Copies of extras saved for each history entry, keyed by the folder object pushed onto
     * history and removed when popHistory returns to it.
     */
    public final HashMap savedExtras = new HashMap<>();
    public final ReferenceHolder mediaListener = new ReferenceHolder(this);
    public final CallbackDispatcher fileOpCallback = new CallbackDispatcher(this);
    /**
     * -1 means not resolved yet; doLoad resolves it from the theme's secondary text color on first
     * use.
     */
    public int textColor = -1;
    public float initialTextSize = 0.0f;
    public float minTextSize = 0.0f;
    public float textSizeStep = 0.0f;
    public View pathIndicator = null;
    /**
     * A single shared instance, so that scheduleUpdate can remove a pending run before posting a
     * new one.
     */
    public final UpdateRunnable refreshRunnable = new UpdateRunnable(this, 0);
    /**
     * Always true here; it gates registering mediaListener with RecentFilesManager and removing it
     * again.
     */
    public final boolean observerEnabledFlag;
    public final FileSystem fileFactory;
    public final AppSettings fileManager;
    public final DateFormat dateFormat;
    public final SimpleDateFormat timeFormat;

    /**
     * The time pattern starts with a space and follows MainActivity.use24HourFormat. init runs
     * last, after every final field is assigned, and relies on the adapter that the superclass
     * provides.
     */
    public ActivityResultSink(Context context, FileComparator comparator, TabListener listener) {
        super(context, comparator, listener);
        this.observerEnabledFlag = true;
        this.fileFactory = FileSystem.getInstance();
        this.fileManager = AppSettings.getInstance();
        this.dateFormat = android.text.format.DateFormat.getDateFormat(App.app);
        if (MainActivity.use24HourFormat) {
            this.timeFormat = new SimpleDateFormat(" HH:mm");
        } else {
            this.timeFormat = new SimpleDateFormat(" hh:mm a");
        }
        init();
    }

    /**
     * Shrinks the TextView one pixel at a time until TextUtils.ellipsize hands back the very same
     * text object, and returns the size reached. For example, starting at 30 px where the text
     * first fits at 27 px, the view is set to 29, then 28, then 27, and 27 is returned. A
     * non-positive maxWidth returns the current size untouched, and if the size would drop below
     * zero the original size is returned.
     */
    public static float fitTextSize(ActivityResultSink fragment, TextView textView, float maxWidth, String text) {
        float size = textView.getTextSize();
        if (maxWidth <= 0.0f) {
            return size;
        }
        float textSize = size;
        // shrink one pixel at a time until the text is no longer ellipsized
        while (text != TextUtils.ellipsize(text, textView.getPaint(), maxWidth, TextUtils.TruncateAt.END)) {
            textSize -= 1.0f;
            if (textSize < 0.0f) {
                break;
            }
            // Pixels match what getTextSize returns, so each step is exactly one
            // pixel and the paint used by the next ellipsize test already reflects it.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        return textSize < 0.0f ? size : textSize;
    }

    /**
     * Handles a finished load. An error is reported at most once until a load succeeds, and the
     * fragment then either retries or steps back. A successful result in any mode but 5 is shown
     * and its scroll position restored or the highlight applied. Mode 5 moves to the parent or
     * only reveals the list. Except for the early returns, the tab listener, the last-path setting
     * and the thumbnail prefetch always run at the end.
     */
    public static void handleLoadResult(ActivityResultSink ctx, FileLoadTask loader, int mode, String path) {
        AppSettings settings = ctx.fileManager;
        LinkedList allItems = ctx.fileList;
        boolean updated = true;
        // Error path: the reporting block runs only while no error is currently shown, and
        // afterwards the fragment either retries once or goes back.
        if (loader.error != null) {
            if (!ctx.errorShown) {
                LoadContext loadContext = loader.loadContext;
                if (loadContext != null) {
                    CallbackDispatcher dispatcher = loadContext.dispatcher;
                    Context context = loadContext.context;
                    String str = loader.file.getPath();
                    Throwable ex = loader.error;
                    ex.printStackTrace();
                    String message = ex.getMessage();
                    if (message == null) {
                        message = "";
                    }
                    // Unwraps nested provider errors: while ex is an AbsException whose
                    // getException is non-null, it descends to that exception, so the checks below
                    // see the innermost cause.
                    if (ex instanceof FileProviderException) {
                        FileProviderException providerException = (FileProviderException) ex;
                        ex = providerException;
                        providerException.getCause();
                        while (ex instanceof AbsException) {
                            AbsException remoteExcept = (AbsException) ex;
                            if (remoteExcept.getException() == null) {
                                break;
                            }
                            ex = remoteExcept.getException();
                        }
                    }
                    // The labeled blocks decide errorShown. "break handled" means the error was
                    // dealt with and sets errorHandled to true. "break decided" leaves it false,
                    // so the next error is reported again. Falling off the end of handled shows a
                    // toast with the message.
                    boolean errorHandled;
                    decided:
                    {
                        handled:
                        {
                            if (!(ex instanceof IllegalArgumentException)) {
                                if (ex instanceof DriveException) {
                                    // An auth failure at the root path of either listed scheme
                                    // opens the re-authorization screen with the original path,
                                    // plus a toast, instead of the generic error.
                                    if (((DriveException) ex).error == DriveException.ERROR.ERR_AUTH_FAILED) {
                                        String innerPath = PathUtils.getInnerPath(str);
                                        String scheme = PathUtils.getProtocol(str);
                                        if (innerPath.equals("/") && ("dropbox".equals(scheme) || "yandex".equals(scheme))) {
                                            Intent intent = new Intent(context, AceNewDriveAuthActivity.class);
                                            intent.putExtra("nettype", scheme);
                                            intent.putExtra("editServer", true);
                                            intent.putExtra("originalPath", str);
                                            context.startActivity(intent);
                                            ToastUtils.show(context, context.getString(R.string.e6), Toast.LENGTH_LONG);
                                            break handled;
                                        }
                                    }
                                    // Network-like messages are reported as the a05 text only when
                                    // the device has no active connected network; otherwise they
                                    // fall through to the checks below.
                                    if (message.contains("UnknownHostException") || message.contains("timed out") || message.contains("ConnectException")) {
                                        // Fetched once and kept on the shared LoadContext, so
                                        // later errors reuse it.
                                        if (loadContext.connectivityManager == null) {
                                            loadContext.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                                        }
                                        ConnectivityManager connectivityManager = loadContext.connectivityManager;
                                        boolean connected;
                                        NetworkInfo activeNetworkInfo;
                                        if (connectivityManager != null && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
                                            connected = activeNetworkInfo.isConnected();
                                        } else {
                                            connected = false;
                                        }
                                        if (!connected) {
                                            ToastUtils.show(context, context.getString(R.string.a05), Toast.LENGTH_LONG);
                                            break handled;
                                        }
                                    }
                                    if (message.contains("Error: oauth_problem=timestamp_refused")) {
                                        ToastUtils.show(context, context.getString(R.string.aiy), Toast.LENGTH_LONG);
                                        break handled;
                                    }
                                    // Any other drive error shows the path title followed by the
                                    // a1b text and counts as handled.
                                    ToastUtils.show(context, PathUtils.getPathTitle(str) + "\n" + context.getString(R.string.a1b), Toast.LENGTH_LONG);
                                    break handled;
                                }
                                // Like the JSchException case below, this opens the ServiceHolder
                                // dialog for the server using the user's custom name when one
                                // exists, and adds an e5 toast when the path has a root path.
                                if (ex instanceof CommonException) {
                                    String customName = AppSettings.getCustomName(str);
                                    String displayName = customName == null ? PathUtils.getDisplayName(str) : customName;
                                    new ServiceHolder(context, str, displayName).show();
                                    if (PathUtils.getRootPath(str) != null) {
                                        ToastUtils.show(context, context.getString(R.string.e5), Toast.LENGTH_LONG);
                                    }
                                    break handled;
                                }
                                // Moves the current restrictDefault into restrictPending and
                                // clears restrictDefault, so the code after the blocks retries
                                // once. A second failure finds restrictPending false and steps
                                // back instead.
                                if (ex instanceof RestrictAuthException) {
                                    DisplayUtil.restrictPending = DisplayUtil.restrictDefault;
                                    DisplayUtil.restrictDefault = false;
                                    errorHandled = false;
                                    break decided;
                                }
                                if (ex instanceof JSchException) {
                                    String customName2 = AppSettings.getCustomName(str);
                                    String displayName2 = customName2 == null ? PathUtils.getDisplayName(str) : customName2;
                                    new ServiceHolder(context, str, displayName2).show();
                                    if (PathUtils.getRootPath(str) != null) {
                                        ToastUtils.show(context, context.getString(R.string.e5), Toast.LENGTH_LONG);
                                    }
                                    break handled;
                                }
                                // IO errors mostly rewrite message before the common toast at the
                                // end; the login branches show a dialog and skip the toast.
                                if (ex instanceof IOException) {
                                    ex.printStackTrace();
                                    if (message.contains("Invalid operation")) {
                                        message = "Invalid operation";
                                    } else if (String.valueOf(550).equals(message)) {
                                        message = context.getString(R.string.zj);
                                    } else if (ex instanceof SmbAuthException) {
                                        if (message.contains("Logon failure")) {
                                            SmbLoginDialog loginDialog = new SmbLoginDialog(context, str);
                                            loginDialog.callback = dispatcher;
                                            AppDialog dialog = loginDialog.dialog;
                                            if (dialog != null) {
                                                dialog.show();
                                            }
                                            break handled;
                                        }
                                        if (message.contains("Access is denied")) {
                                            message = context.getString(R.string.zj);
                                        }
                                    } else if (ex instanceof SmbException) {
                                        if (message.contains("Logon failure")) {
                                            SmbLoginDialog loginDialog = new SmbLoginDialog(context, str);
                                            loginDialog.callback = dispatcher;
                                            AppDialog dialog = loginDialog.dialog;
                                            if (dialog != null) {
                                                dialog.show();
                                            }
                                            break handled;
                                        }
                                        message = context.getString(R.string.ws);
                                    } else if (ex instanceof ConnectException || ex instanceof SocketException
                                            || ex instanceof SocketTimeoutException) {
                                        message = context.getString(R.string.ws);
                                    } else if (ex instanceof FileNotFoundException) {
                                        // Shows its own a0x toast but leaves errorHandled false,
                                        // so errorShown stays false and the next failure is still
                                        // reported.
                                        ToastUtils.show(context, String.format(context.getString(R.string.a0x), PathUtils.getPathTitle(str)), Toast.LENGTH_LONG);
                                        errorHandled = false;
                                        break decided;
                                    }
                                } else {
                                    if (ex instanceof OtgException) {
                                        CharSequence text = context.getText(R.string.a1_);
                                        OtgException.ERROR_TYE errorCode = ((OtgException) ex).errorCode;
                                        if (errorCode == OtgException.ERROR_TYE.USB_ERROR_TYPE_NOT_SUPPORTED) {
                                            text = context.getText(R.string.alf);
                                        } else if (errorCode == OtgException.ERROR_TYE.USB_ERROR_IO_ERROR) {
                                            text = context.getText(R.string.nm);
                                        }
                                        ToastUtils.show(context, text, Toast.LENGTH_LONG);
                                        break handled;
                                    }
                                    // Counted as handled without any toast.
                                    if (ex instanceof TransactionTooLargeException) {
                                        break handled;
                                    }
                                    // A blank message gets the ws text appended, so the toast
                                    // never shows empty text.
                                    if (CommonUtils.isBlank(message)) {
                                        message = FileUtils2.newBuilder(message).append(context.getString(R.string.ws)).toString();
                                    }
                                }
                            } else if (String.valueOf(530).equals(message)) {
                                if (AppSettings.isPrivateDrive(str)) {
                                    new ServiceHolder(context, str, AppSettings.getCustomName(str)).show();
                                    if (PathUtils.getRootPath(str) != null) {
                                        ToastUtils.show(context, context.getString(R.string.e5), Toast.LENGTH_LONG);
                                    }
                                    break handled;
                                }
                                message = context.getString(R.string.ag_, PathUtils.getDisplayName(str));
                            }
                            // Because && binds tighter than ||, the wr text is used for any
                            // UnknownHostException, or for a FileProviderException whose message
                            // starts with the "Not result in the file system for " prefix;
                            // otherwise the message built above is shown.
                            String shownMessage = ex instanceof UnknownHostException || ex instanceof FileProviderException
                                    && message != null && message.startsWith("Not result in the file system for ")
                                    ? context.getString(R.string.wr) : message;
                            // A failure to show the toast is caught and only logged, so
                            // errorHandled is still set to true.
                            try {
                                ToastUtils.show(context, shownMessage, Toast.LENGTH_LONG);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        errorHandled = true;
                    }
                    ctx.errorShown = errorHandled;
                }
            }
            // Retries a restricted-auth failure once with a forced reload on the same path,
            // returning before the listener and prefetch steps below.
            if (loader.error instanceof RestrictAuthException && DisplayUtil.restrictPending) {
                DisplayUtil.restrictPending = false;
                ctx.refreshList(true);
                return;
            }
            // In every other error case the fragment returns to the previous folder, or to the
            // parent of a home folder, and the tab is reported as not updated.
            ctx.popHistory(true);
            updated = false;
        } else {
            // Success clears errorShown, so the next failure is reported again.
            ctx.errorShown = false;
            LoadResult result = loader.result;
            // Any mode other than 5 shows the result. A result.index of 1 ends processing at once,
            // skipping the listener, last-path and thumbnail steps.
            if (mode != 5) {
                if (result.index == 1) {
                    return;
                }
                ctx.setViewModeFromPath(path);
                // "ALL_LOADED" means the items are already in place, so the list is only revealed
                // and sorted again. A List payload goes through onListLoaded, which ignores tasks
                // that are no longer current.
                if (CommonUtils.isEqualValue("ALL_LOADED", result.data)) {
                    ctx.showFileList();
                    ctx.setComparator(ctx.comparator);
                } else {
                    Object data = result.data;
                    if (data instanceof List) {
                        ctx.onListLoaded(loader, (List) data);
                    }
                }
                String loadedPath = loader.file.getPath();
                Parcelable scrollState = (Parcelable) ctx.scrollStates.get(loadedPath);
                // Scroll is restored only if the loaded folder is still the current one. A pending
                // highlight overrides the saved position, and a missing saved state scrolls to the
                // top.
                if (loadedPath.equals(ctx.currentPath)) {
                    if (scrollState != null && ctx.highlightPath == null) {
                        ctx.layoutManager.onRestoreInstanceState(scrollState);
                    } else {
                        ctx.recyclerView.scrollToPosition(0);
                    }
                }
                String targetPath = ctx.highlightPath;
                if (targetPath != null) {
                    LinkedList paths = PathUtils.pathList;
                    // Gallery bucket paths skip the search. Otherwise the first item whose parent
                    // folder matches highlightPath is scrolled to and rebound.
                    if (!targetPath.startsWith("gallery://local/buckets/")) {
                        int index = -1;
                        for (int i = 0; i < allItems.size(); i++) {
                            String itemFolder = PathUtils.getParentFolder(((DataBuffer) allItems.get(i)).getPath());
                            // paths match when they are equal apart from one trailing slash
                            boolean matches;
                            if (targetPath.equals(itemFolder)) {
                                matches = true;
                            } else if (itemFolder == null) {
                                matches = false;
                            } else {
                                int targetLength = targetPath.length();
                                int folderLength = itemFolder.length();
                                int diff = targetLength - folderLength;
                                // Example: highlightPath "/a/b/" against folder "/a/b" gives a
                                // diff of 1, the extra last character is '/', and "/a/b" equals
                                // the folder, so they match. "/a/bc" against "/a/b" also has a
                                // diff of 1 but fails the '/' test.
                                if (diff == 1) {
                                    matches = targetPath.charAt(targetLength - 1) == '/' && targetPath.substring(0, targetLength - 1).equals(itemFolder);
                                } else if (diff == -1) {
                                    matches = itemFolder.charAt(folderLength - 1) == '/' && itemFolder.substring(0, folderLength - 1).equals(targetPath);
                                } else {
                                    matches = false;
                                }
                            }
                            if (matches) {
                                index = i;
                                break;
                            }
                        }
                        if (index >= 0) {
                            ctx.layoutManager.scrollToPosition(index);
                            ctx.adapter.notifyItemChanged(index);
                        }
                    }
                }
            } else {
                // In mode 5, a result.index other than 1 moves to the parent, while index 1 only
                // reveals the list; either way the tab is told nothing was updated.
                if (result.index != 1) {
                    ctx.navigateUp();
                } else {
                    ctx.showFileList();
                }
                updated = false;
            }
        }
        if (ctx.pendingNotify) {
            ctx.pendingNotify = false;
        }
        // The listener hears about every outcome that reaches this point, with updated false after
        // an error or a mode-5 load.
        TabListener tabListener = ctx.listener;
        if (tabListener != null) {
            tabListener.onTabUpdated(ctx, updated);
        }
        // The requested path is stored as the last path only while the current folder is a home
        // folder with recycling enabled.
        if (PathUtils.isHomeFolder(ctx.currentPath)) {
            String current = ctx.currentPath;
            if (AppSettings.isRecycleEnabled(current)) {
                settings.setLastPath(path);
            }
        }
        ctx.highlightPath = null;
        ThumbnailManager thumbnails = ThumbnailManager.INSTANCE;
        String current = ctx.currentPath;
        // Thumbnail prefetch runs for the current folder over the whole item list after every
        // outcome that reaches here, errors included.
        thumbnails.prefetch(current, allItems, new ColorFactory(thumbnails, current));
    }

    /**
     * Resets the tab. If the fragment is still alive and a load is outstanding, it shows the adk
     * text in the empty view; otherwise it only sets pendingNotify for onResume to act on.
     */
    public static void finishLoading(ActivityResultSink activityResultSink) {
        TabListener tabListener2 = activityResultSink.listener;
        if (tabListener2 != null) {
            tabListener2.onTabReset();
        }
        if (activityResultSink.destroyed || !activityResultSink.pendingLoad) {
            activityResultSink.pendingNotify = true;
            return;
        }
        activityResultSink.showEmptyMessage(((Context) activityResultSink.context).getString(R.string.adk));
    }

    /**
     * Drops the shared array while holding the same lock that guards it.
     */
    public static void clearCache() {
        synchronized (cacheLock) {
            sharedCache = null;
        }
    }

    /**
     * Maps PathUtils path types to single-bit flags: 12 to 2, 13 and 25 to 4, 14 to 8, 16 to 16,
     * 17 to 32, and anything else to -1. For example, type 25 skips the switch and reaches the
     * return of 4, while 13 breaks out of the switch to the same return.
     */
    public static int toTypeFlag(String str) {
        int type = PathUtils.getPathType(str);
        if (type != 16) {
            if (type != 17) {
                if (type != 25) {
                    switch (type) {
                        case 12:
                            return 2;
                        case 13:
                            break;
                        case 14:
                            return 8;
                        default:
                            return -1;
                    }
                }
                return 4;
            }
            return 32;
        }
        return 16;
    }

    /**
     * Stores the comparator. A null comparator reloads the folder; otherwise the adapter's own
     * item list is sorted in place and a refresh is scheduled. Nothing else happens while the
     * adapter or its items are null.
     */
    public final void setComparator(FileComparator sortedItems) {
        this.comparator = sortedItems;
        BaseItemAdapter itemAdapter = this.adapter;
        if (itemAdapter != null) {
            if (sortedItems == null) {
                reloadList();
                return;
            }
            List adapterItems = itemAdapter.items;
            if (adapterItems != null) {
                sortList(adapterItems, sortedItems);
                scheduleUpdate();
                // For local folders, scrolls to the first item in fileList that has an entry, by
                // absolute path, in LocalFileFragment's presenter or config maps; with no match
                // the position is left alone.
                if (this instanceof LocalFileFragment) {
                    LocalFileFragment localFragment = (LocalFileFragment) this;
                    HashMap configs = LocalFileFragment.configMap;
                    HashMap presenters = LocalFileFragment.presenterMap;
                    LinkedList items = localFragment.fileList;
                    if (items != null && presenters != null && configs != null && localFragment.recyclerView != null) {
                        int position = 0;
                        while (true) {
                            if (position >= items.size()) {
                                position = -1;
                                break;
                            }
                            DataBuffer baseFile = (DataBuffer) items.get(position);
                            Presenter presenter = (Presenter) presenters.get(baseFile.getAbsolutePath());
                            ConfigHolder3 viewInfo = (ConfigHolder3) configs.get(baseFile.getAbsolutePath());
                            if (presenter != null || viewInfo != null) {
                                break;
                            }
                            position++;
                        }
                        if (position != -1) {
                            localFragment.recyclerView.scrollToPosition(position);
                        }
                        return;
                    }
                }
            }
        }
    }

    public void setScrollListener() {
        this.recyclerView.setOnScrollListener(new ScrollListener(this));
    }

    /**
     * The span count comes from computeColumns for the new mode. The two scheduleUpdate calls
     * collapse into one run 100 ms after the second, because each call removes the pending one.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        int computeColumns = computeColumns();
        this.layoutManager.setSpanCount(computeColumns);
        scheduleUpdate();
        updateAdapter();
        scheduleUpdate();
    }

    /**
     * Ignores results from any task other than the current loader, so a load replaced by a newer
     * navigation never touches the list. Items pass through appendItems, the empty state is chosen
     * by the kind of path, and afterwards focus, adapter and refresh are updated.
     */
    public void onListLoaded(FileLoadTask loadTask, List itemsToAdd) {
        if (CommonUtils.isEqualValue(this.loader, loadTask)) {
            showFileList();
            updateEmptyIcon();
            DataBuffer folder = this.currentFile;
            // atRoot reflects currentFile as it is when the result arrives.
            this.atRoot = PathUtils.isRootPath(folder != null ? folder.getPath() : null);
            appendItems(itemsToAdd);
            LinkedList items = this.fileList;
            if (items.size() == 0) {
                if (PathUtils.isRootPath(getCurrentPath())) {
                    if (PathUtils.isLocalRoot(getCurrentPath())) {
                        showDefaultEmpty();
                    } else if (PathUtils.isOtgPath(getCurrentPath())) {
                        if ("CN".equalsIgnoreCase(Locale.getDefault().getCountry())) {
                            showDefaultEmpty();
                        }
                    } else {
                        showDefaultEmpty();
                    }
                } else if (PathUtils.isDriveSpecialPath(getCurrentPath())) {
                    if (DefaultSettings.isDefaultEnabled()) {
                        hideEmptyView();
                        this.emptyView.setVisibility(View.VISIBLE);
                        this.emptyText.setText(R.string.aek);
                        this.recyclerView.setVisibility(View.GONE);
                    } else {
                        showDefaultEmpty();
                    }
                } else if (PathUtils.isAppFolder(getCurrentPath())) {
                    String appPath = getCurrentPath();
                    if (appPath == null ? false : appPath.equals("appfolder://")) {
                        showDefaultEmpty();
                    } else {
                        showDefaultEmpty();
                    }
                } else if (PathUtils.isCloudPath(getCurrentPath())) {
                    showDefaultEmpty();
                } else {
                    String finderPath = getCurrentPath();
                    if (finderPath == null ? false : finderPath.startsWith("finder://")) {
                        showDefaultEmpty();
                    } else if (!"mounted".equals(Environment.getExternalStorageState())) {
                        showDefaultEmpty();
                    } else {
                        showDefaultEmpty();
                    }
                }
                showListItems(items);
            } else {
                showListItems(items);
            }
            // Reading media info for OTG paths that are not shared folders is best effort; any
            // exception is swallowed so the list still shows.
            try {
                if (PathUtils.isOtgPath(this.currentPath) && !PathUtils.isSharedFolder(this.currentPath)) {
                    MediaInfoReader.readInfo((Context) this.context, this.currentPath);
                }
            } catch (Exception unused) {
            }
            // focusRequested, which popHistory sets, is consumed once here.
            if (this.focusRequested) {
                this.recyclerView.requestFocus();
                this.focusRequested = false;
            }
            this.recyclerView.post(new UpdateRunnable(this, 1));
            cacheCurrentPath();
            updateAdapter();
            scheduleUpdate();
        }
    }

    /** The number of rows the page's list shows. */
    public int getItemCount() {
        return this.adapter.getItemCount();
    }

    /**
     * Hides the empty container only if it has been inflated; the caller toggles emptyView
     * separately.
     */
    @Override
    public void hideEmptyView() {
        View container = this.emptyContainer;
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the adapter by the kind of path. Gallery paths use the regular adapter. Media URLs
     * switch to ClassifyHeaderAdapter with backgrounds from theme attributes once the list has
     * items. All other paths use the regular adapter with transparent backgrounds. Nothing changes
     * for a media URL while fileList is empty.
     */
    public final void updateAdapter() {
        Context context2 = (Context) this.context;
        if (PathUtils.isGalleryPath(this.currentPath)) {
            if (!(this.recyclerView.getAdapter() == this.adapter)) {
                this.recyclerView.setAdapter(this.adapter);
                return;
            }
        } else if (!MediaSessionHolder.isMediaUrl(this.currentPath)) {
            // Outside media views the grid state is deactivated, except on local paths.
            if (this.gridState != null && !PathUtils.isLocalPath(this.currentPath)) {
                this.gridState.active = false;
            }
            this.recyclerView.setBackground(new ColorDrawable(0));
            if (getPathIndicator() != null) {
                getPathIndicator().setBackground(new ColorDrawable(0));
            }
            if (!(this.recyclerView.getAdapter() == this.adapter)) {
                this.recyclerView.setAdapter(this.adapter);
                return;
            }
        } else {
            LinkedList items = this.fileList;
            if (items != null && items.size() != 0) {
                // The header adapter and its GridState are created once and then reused; the
                // layout manager shares that GridState, which holds the manager only through a
                // WeakReference.
                if (this.gridAdapter == null) {
                    this.gridAdapter = new ClassifyHeaderAdapter(context2, this.recyclerView, this.currentPath, this);
                    CatchGridLayoutManager manager = this.layoutManager;
                    GridState state = new GridState(6, false);
                    state.active = false;
                    state.layoutManagerRef = new WeakReference<>(manager);
                    this.gridState = state;
                    this.layoutManager.setSpanSizeLookup(state);
                }
                this.recyclerView.setBackground(new ColorDrawable(CommonUtils.resolveColorAttr(context2, R.attr.xi)));
                if (getPathIndicator() != null) {
                    getPathIndicator().setBackground(new ColorDrawable(CommonUtils.resolveColorAttr(context2, R.attr.fk)));
                }
                this.recyclerView.setAdapter(this.gridAdapter);
                this.gridState.active = true;
            }
        }
    }

    /**
     * A null comparator leaves the list as it is. An IllegalArgumentException carrying exactly the
     * inconsistent-comparator message is swallowed, leaving the list in whatever order the sort
     * had reached; any other IllegalArgumentException is rethrown.
     */
    public void sortList(List list, FileComparator fileComparator) {
        if (fileComparator != null) {
            try {
                Collections.sort(list, fileComparator);
            } catch (IllegalArgumentException e2) {
                if (!"Comparison method violates its general contract!".equals(e2.getMessage())) {
                    throw e2;
                }
            }
        }
    }

    /**
     * Picks the dark or light icon from the current theme, and only when both the empty container
     * and its icon exist.
     */
    @Override
    public void updateEmptyIcon() {
        if (this.emptyContainer != null && this.emptyIcon != null) {
            this.emptyIcon.setImageResource(CommonAppUtils.isDarkTheme() ? R.drawable.ic_none : R.drawable.ic_none_light);
        }
    }

    /**
     * Opens the parent of currentFile and returns it, or returns null at the recycle root or when
     * there is no parent. skipHistory is set first so openFolder saves a null scroll state for the
     * folder being left.
     */
    public DataBuffer navigateUp() {
        this.skipHistory = true;
        DataBuffer folder = this.currentFile;
        if (folder == null || !PathUtils.isRecycleRoot(folder.getAbsolutePath())) {
            DataBuffer current = this.currentFile;
            String parentPath = current == null ? null : PathUtils.getParentPath(current.getAbsolutePath());
            if (parentPath != null) {
                PathFile parent = new PathFile(parentPath);
                openFolder(parent, null);
                return parent;
            }
        }
        return null;
    }

    /**
     * The footer appears only when no load is running, the path supports loading more with the
     * current extras, and the last adapter item is visible; otherwise a visible footer is hidden.
     * The footer view is looked up once and then kept.
     */
    public final void updateFooter() {
        Context context2 = (Context) this.context;
        if (isLoading() || !PathUtils.canLoadMore(getCurrentPath(), this.extras) || this.layoutManager.findLastVisibleItemPosition() != this.adapter.getItemCount() - 1) {
            View view = this.footerView;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                this.footerView.setVisibility(View.GONE);
            }
            return;
        }
        if (this.footerView == null) {
            this.footerView = ((View) this.rootView).findViewById(R.id.grid_footer);
        }
        View view2 = this.footerView;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
            this.footerView.findViewById(R.id.grid_footer_progressbar).setVisibility(View.GONE);
            TextView textView = (TextView) this.footerView.findViewById(R.id.grid_footer_text);
            Spanned fromHtml = Html.fromHtml(context2.getString(R.string.je), Html.FROM_HTML_MODE_LEGACY);
            textView.setBackgroundColor(context2.getResources().getColor(R.color.cq));
            this.footerView.setBackgroundColor(0);
            textView.setText(fromHtml);
            // Width -1 is MATCH_PARENT, so the clickable text spans the whole footer.
            textView.getLayoutParams().width = -1;
            textView.setOnClickListener(new FooterClickListener(this));
        }
    }

    /**
     * Debounces refreshes: each call cancels the pending refreshRunnable and posts it again for
     * 100 ms later, so three calls within 100 ms lead to a single run.
     */
    @Override
    public void scheduleUpdate() {
        this.mainHandler.removeCallbacks(this.refreshRunnable);
        this.mainHandler.postDelayed(this.refreshRunnable, 100L);
    }

    /**
     * Shows the empty container only if it has been inflated.
     */
    @Override
    public void showEmptyView() {
        View container = this.emptyContainer;
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public void cacheCurrentPath() {
        if (getPathIndicator() != null && !PathUtils.isVisibleRoot(this.currentPath) && !PathUtils.isTrashPath(this.currentPath) && !PathUtils.isHiddenPath(this.currentPath)) {
            PathUtils.isRecentPath(this.currentPath);
        }
    }

    /**
     * Applies the view mode saved for the path (FolderViewSettings).
     */
    public void setViewModeFromPath(String targetPath) {
        setViewMode(FolderViewSettings.load(targetPath).viewMode);
    }

    /** The window's view that holds the page and its address bar, null before the page is shown. */
    public View getParentView() {
        return contentHolder == null ? null : contentHolder.getRootView();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            onShown();
        } else {
            onHidden();
        }
    }

    public void onShown() {
    }

    public void onHidden() {
    }

    /** Browses into item (a folder) with args. */
    public void onBrowse(DataBuffer item, TypeValueMap args) {
        navigateToPath(item.getPath(), args);
    }

    /** Back on the page: the folder before, null when the history has none. */
    public DataBuffer onBackPressed() {
        return goBack();
    }

    /**
     * Pops history without falling back to the parent folder, so it returns null when the history
     * is empty.
     */
    public DataBuffer goBack() {
        return popHistory(false);
    }

    /**
     * Pops the last folder, skipping one entry that is the same folder as currentPath; if that
     * leaves the stack empty, it returns null without navigating. With an empty history and
     * toParent set, a home folder goes to its parent. The chosen folder is reopened with the
     * extras saved when it was left.
     */
    public final DataBuffer popHistory(boolean toParent) {
        DataBuffer file;
        // Both flags are set even when null is returned; backNavigation keeps openFolder from
        // pushing the folder being left.
        this.skipHistory = true;
        this.backNavigation = true;
        synchronized (this.history) {
            if (!this.history.isEmpty()) {
                file = (DataBuffer) this.history.pop();
                if (PathUtils.isSameFolder(file.getPath(), this.currentPath)) {
                    if (this.history.isEmpty()) {
                        return null;
                    }
                    file = (DataBuffer) this.history.pop();
                }
            } else if (toParent && PathUtils.isHomeFolder(this.currentPath)) {
                file = FileSystem.fromPath(PathUtils.getParentPath(this.currentPath));
            } else {
                return null;
            }
        }
        this.focusRequested = true;
        openFolder(file, (TypeValueMap) this.savedExtras.remove(file));
        return file;
    }

    /**
     * Reads the stack under the same lock that openFolder and popHistory use.
     */
    public boolean isHistoryEmpty() {
        synchronized (this.history) {
            return this.history.isEmpty();
        }
    }

    /**
     * Reuses a cached remote folder object when the path is a key in pathCache; otherwise builds
     * one with FileSystem.fromPath.
     */
    public void navigateToPath(String path, TypeValueMap bundle) {
        DataBuffer baseFile = this.pathCache.containsKey(path) ? (DataBuffer) this.pathCache.get(path) : FileSystem.fromPath(path);
        openFolder(baseFile, bundle);
    }

    /**
     * Does nothing when targetFolder equals currentFile, unless the current folder is a temp
     * folder, which is always reopened. Otherwise it cancels the prefetch, records history, swaps
     * extras, saves the scroll state, sets the new current folder and starts a load.
     */
    public void openFolder(DataBuffer targetFolder, TypeValueMap bundle) {
        if (this.currentFile == null || !this.currentFile.equals(targetFolder) || PathUtils.isTempFolder(this.currentFile.getPath())) {
            try {
                Cancellable task = this.prefetchTask;
                if (task != null) {
                    task.cancel();
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
            } finally {
                this.prefetchTask = null;
            }
            // History is recorded only on forward navigation to browsable paths. Nothing is pushed
            // when the history is non-empty and the target is the same folder as the current one.
            if (!this.backNavigation && isBrowsable(targetFolder.getAbsolutePath())) {
                synchronized (this.history) {
                    if (this.currentPath != null && this.currentFile != null
                            && (this.history.isEmpty() || !PathUtils.isSameFolder(targetFolder.getAbsolutePath(), this.currentFile.getAbsolutePath()))) {
                        this.history.push(this.currentFile);
                        this.savedExtras.put(this.currentFile, new TypeValueMap(this.extras));
                    }
                }
            }
            this.extras.clear();
            if (bundle != null) {
                this.extras.putAll(bundle);
            }
            resetLoader();
            // On the first open currentPath is null, and the state is stored under the target
            // path. After skipHistory, a null is stored so the old folder reopens at the top.
            // Otherwise the old folder's position is kept.
            String str = this.currentPath;
            if (str == null) {
                this.scrollStates.put(targetFolder.getPath(), this.layoutManager.onSaveInstanceState());
            } else if (this.skipHistory) {
                this.scrollStates.put(str, null);
                this.skipHistory = false;
            } else {
                this.scrollStates.put(str, this.layoutManager.onSaveInstanceState());
            }
            this.currentFile = targetFolder;
            this.currentPath = targetFolder.getPath();
            // Remote folders are remembered by cacheKey for navigateToPath; an existing entry is
            // never replaced.
            if (targetFolder instanceof RemoteItem) {
                DataBuffer smbItem = targetFolder;
                String cacheKey = smbItem.cacheKey;
                LinkedList paths = PathUtils.pathList;
                if (!this.pathCache.containsKey(cacheKey)) {
                    this.pathCache.put(smbItem.cacheKey, targetFolder);
                }
            }
            if (PathUtils.isLocalPath(this.currentPath) && PathUtils.isRecycleFolder(this.currentPath) && targetFolder.getName().equals("se_recycle_content")) {
                this.currentFile = FileSystem.fromPath("recycle://");
                this.currentPath = "recycle://";
            }
            if (PathUtils.isLocalPath(this.currentFile.getAbsolutePath())) {
                this.prefetchTask = new PrefetchTask(this.currentFile.getAbsolutePath(), this);
                this.prefetchTask.start();
            }
            this.pendingLoad = true;
            // Records whether this open came from back navigation, before doLoad clears
            // backNavigation.
            this.extras.put("back", Boolean.valueOf(this.backNavigation));
            // The folder's own sort settings (FolderViewSettings, as the sort popup saves them).
            this.comparator = AppSettings.forPath(this.currentPath);
            TypeValueMap currentExtras = this.extras;
            // A "refresh" extra forces the load only on forward navigation; otherwise reloadList
            // loads with refreshEnabled as the force flag.
            if (currentExtras != null && currentExtras.getBoolean("refresh") && !this.backNavigation) {
                refreshList(true);
            } else {
                reloadList();
            }
        }
    }

    /**
     * Cancels the running task, shows the default empty state and schedules a refresh; the loader
     * field keeps the cancelled task until doLoad replaces it.
     */
    public final void resetLoader() {
        FileTask task = this.loader;
        if (task != null) {
            task.cancel();
        }
        showDefaultEmpty();
        scheduleUpdate();
    }

    public RequestSpec createLoader() {
        if (!PathUtils.isDriveSpecialPath(this.currentPath)) {
            String path = this.currentPath;
            if ((path == null ? true : !path.contains("/.expp/recycle/")) && !this.currentPath.startsWith("hiddenfiles://")) {
                // Hidden entries are listed only while the setting shows them.
                RequestSpec spec = new RequestSpec(this.fileFilter != null ? this.fileFilter : new HiddenFileFilter(AceSettingActivity.isHiddenFilesShown()));
                spec.add(new PathKey(this.currentPath, hashCode()));
                return spec;
            }
        }
        return new RequestSpec(null);
    }

    /**
     * For each removed path with the same path type as the current folder, drops every history
     * entry whose path starts with it; for example, removing "/a/b" drops "/a/b" and "/a/b/c".
     * Iterator.remove keeps the Stack iteration valid.
     */
    public final void removeFromHistory(List paths) {
        synchronized (this.history) {
            for (int i = 0; i < paths.size(); i++) {
                String path = (String) paths.get(i);
                if (PathUtils.getPathType(this.currentPath) == PathUtils.getPathType(path)) {
                    Iterator it = this.history.iterator();
                    while (it.hasNext()) {
                        if (((DataBuffer) it.next()).getPath().startsWith(path)) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Null or empty input adds nothing. With an itemFilter only accepted items are added, in their
     * original order.
     */
    public final void appendItems(List items) {
        if (items != null && !items.isEmpty()) {
            EntryFilter filter = this.itemFilter;
            if (filter != null) {
                for (int i = 0; i < items.size(); i++) {
                    if (this.itemFilter.accept((DataBuffer) items.get(i))) {
                        this.fileList.add((DataBuffer) items.get(i));
                    }
                }
                return;
            }
            this.fileList.addAll(items);
        }
    }

    public DataBuffer getCurrentFolder() {
        return this.currentFile;
    }

    public String getCurrentPath() {
        return this.currentPath;
    }

    /**
     * Looks the view up in rootView on first use and keeps it; it stays null if the layout has no
     * such view.
     */
    public final View getPathIndicator() {
        if (this.pathIndicator == null) {
            this.pathIndicator = ((View) this.rootView).findViewById(R.id.path_indicator);
        }
        return this.pathIndicator;
    }

    /**
     * Runs from the constructor. Builds the one LoadContext that every load task shares, leaving
     * its connectivity manager null until an error needs it. Also registers mediaListener with
     * RecentFilesManager, which onDestroy removes again.
     */
    public void init() {
        this.adapter.metadataBuilder = new MetadataBuilder(this);
        this.adapter.selectedItems = this.selectedFiles;
        this.tagDelegate = new TaggedDelegate(this, 2);
        Context ctx = (Context) this.context;
        LoadContext params = new LoadContext();
        params.connectivityManager = null;
        params.context = ctx;
        params.dispatcher = this.fileOpCallback;
        this.loadParams = params;
        setScrollListener();
        if (this.observerEnabledFlag) {
            RecentFilesManager recentFiles = RecentFilesManager.getInstance();
            recentFiles.listeners.add(this.mediaListener);
        }
    }

    /**
     * True only while the loader reports status 2 or 3; a null loader counts as idle.
     */
    public boolean isLoading() {
        FileTask task = this.loader;
        return task != null && (task.getStatus() == 2 || this.loader.getStatus() == 3);
    }

    /**
     * Paths of these kinds are never pushed onto history by openFolder.
     */
    public boolean isBrowsable(String str) {
        return !PathUtils.isSystemPath(str) && !PathUtils.isGalleryPath(str) && !PathUtils.isFinderPath(str) && !PathUtils.isRecentPath(str);
    }

    /**
     * Without a MainActivity instance only the destroyed flag matters; otherwise this must also be
     * the page currently shown.
     */
    public boolean isActive() {
        MainActivity current = MainActivity.instance;
        if (current == null) {
            return !this.destroyed;
        }
        return current.getCurrentPage() == this && !this.destroyed;
    }

    /**
     * Swaps the empty view for the list and clears pendingLoad. While refreshLayout's c flag is
     * set, it also posts UpdateRunnable mode 3 after 600 ms.
     */
    public final void showFileList() {
        this.listShown = true;
        this.emptyView.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.postDelayed(new UpdateRunnable(this, 3), 600L);
        }
        this.pendingLoad = false;
    }

    public boolean canRefresh() {
        return true;
    }

    /**
     * Re-runs the adapter choice only when the header adapter is attached and the path indicator
     * has already been looked up.
     */
    public void onConfigChanged(Configuration configuration) {
        RecyclerView list = this.recyclerView;
        if (list != null
                && this.pathIndicator != null
                && (list.getAdapter() instanceof ClassifyHeaderAdapter)) {
            updateAdapter();
            scheduleUpdate();
        }
    }

    /**
     * Cancels the loader before setting destroyed, removes mediaListener, then cancels the
     * prefetch. A ConcurrentModificationException from cancel is logged, and finally still clears
     * prefetchTask.
     */
    public void onDestroy() {
        FileTask task = this.loader;
        if (task != null) {
            task.cancel();
        }
        this.destroyed = true;
        if (this.observerEnabledFlag) {
            RecentFilesManager recentFiles = RecentFilesManager.getInstance();
            recentFiles.listeners.remove(this.mediaListener);
        }
        try {
            Cancellable prefetch = this.prefetchTask;
            if (prefetch != null) {
                prefetch.cancel();
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return;
        } finally {
            this.prefetchTask = null;
        }
    }

    public void reload() {
        setPaused(false);
    }

    public void setPaused(boolean z) {
        this.paused = true;
    }

    /**
     * A pending update forces a refresh, a visit alone triggers a reload, and both flags are then
     * cleared. If finishLoading deferred its work through pendingNotify and a load is still
     * pending, the empty view is shown instead of the list.
     */
    public void onResume() {
        if (this.visited || this.hasPendingUpdate) {
            if (this.hasPendingUpdate) {
                refreshList(true);
            } else {
                reloadList();
            }
            this.visited = false;
            this.hasPendingUpdate = false;
        }
        if (this.pendingNotify && this.pendingLoad) {
            hideEmptyView();
            this.emptyView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        }
        this.paused = false;
        // In front until onStop, as PageType's onResume would mark it
        this.foreground = true;
        try {
            // lastVisit turns true the first time the fragment resumes on a trash path and is not
            // reset here; errors from the check are only logged.
            if (PathUtils.isTrashCanPath(this.currentPath, true) && !this.lastVisit) {
                this.lastVisit = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Told that the Bluetooth FTP server runs (true) or stopped: while it runs, another device may
     * change the folder, so reloads force a fresh listing.
     */
    public void setEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /**
     * Does nothing while a load is running, so repeated calls never start overlapping loads.
     */
    public void reloadList() {
        if (!isLoading()) {
            refreshList(this.refreshEnabled);
        }
    }

    /**
     * Always loads without turning on the refresh spinner.
     */
    public void refreshList(boolean force) {
        loadOnUiThread(force, false);
    }

    /**
     * On the main thread this turns on the spinner if asked and runs doLoad at once. From any
     * other thread the same request goes to App.app.post as a LoadRunnable carrying both flags.
     */
    public final void loadOnUiThread(boolean forceRefresh, boolean showRefreshIndicator) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (showRefreshIndicator) {
                SwipeRefreshLayout swipeRefreshLayout = this.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
            doLoad(forceRefresh);
            return;
        }
        App.app.post(new LoadRunnable(this, showRefreshIndicator, forceRefresh));
    }

    /**
     * Needs currentFile; without it nothing happens. It prunes PathIndex entries, cancels the
     * previous task, builds a new task with its callbacks, clears the list, prepares extras and
     * decides whether to use the cache. A non-cached load on the page currently shown then waits
     * up to 800 ms for a quick result.
     */
    public final void doLoad(boolean forceRefresh) {
        if (this.currentFile != null) {
            String targetPath = this.currentPath;
            int hCode = hashCode();
            HashSet entries = PathIndex.entries;
            boolean useCache;
            // Removes this fragment's PathIndex entries for folders strictly below the target. If
            // normalize gives "/a/", an entry "/a/b/" (length 5, and 5-1=4 > 3) that starts with
            // "/a/" is removed, while "/a/" itself is kept.
            synchronized (entries) {
                int n = entries.size();
                // useCache starts true here, and only the checks further down turn it off.
                useCache = true;
                if (n != 0) {
                    String pathKey = PathIndex.normalize(targetPath);
                    ArrayList pathsToRemove = new ArrayList<>();
                    Iterator it = entries.iterator();
                    while (it.hasNext()) {
                        PathKey entry = (PathKey) it.next();
                        if (entry.ownerId == hCode && entry.path.length() - 1 > pathKey.length() && entry.path.startsWith(pathKey)) {
                            pathsToRemove.add(entry);
                        }
                    }
                    for (int i = 0; i < pathsToRemove.size(); i++) {
                        PathIndex.entries.remove(pathsToRemove.get(i));
                    }
                }
            }
            // currentPath is derived again from currentFile, so any other value it held is
            // overwritten.
            this.currentPath = this.currentFile.getPath();
            if (this.textColor == -1) {
                this.textColor = CommonUtils.resolveColorAttr((Context) this.context, android.R.attr.textColorSecondary);
            }
            // Cancels the previous task before the new one is created.
            resetLoader();
            PathChangeListener pathListener2 = this.pathListener;
            if (pathListener2 != null) {
                pathListener2.onPathChanged(this.currentFile.getPath(), true);
            }
            ManagerHub rCacheHub = new ManagerHub(22, false);
            rCacheHub.third = new ConditionVariable();
            FileSystem factory = this.fileFactory;
            LoadContext params = this.loadParams;
            FileLoadTask task = new FileLoadTask();
            task.error = null;
            task.comparator = null;
            task.filter = null;
            task.forceRefresh = null;
            task.updateCallback = null;
            task.finishCallback = null;
            task.extras = new TypeValueMap();
            task.startTime = -1L;
            task.fileSystem = factory;
            task.loadContext = params;
            // rCacheHub is handed to the finish and failure callbacks, and the wait below blocks
            // on its ConditionVariable; success goes to CompletionCallback.
            task.finishCallback = new LoadSignal(rCacheHub);
            task.setOnFailure(new CompletionCallback(this));
            task.setOnSuccess(new CompletionCallback(this));
            this.loader = task;
            RequestSpec loaderToUse = createLoader();
            if (this.footerView != null && this.footerView.getVisibility() == View.VISIBLE) {
                this.footerView.setVisibility(View.GONE);
            }
            // The old items are cleared and the adapter is told that n rows were removed before
            // the new load starts.
            if (canRefresh() && this.adapter != null) {
                int n = this.fileList.size();
                this.fileList.clear();
                this.adapter.notifyRemoved(0, n);
            }
            // Loads of temp folders are given a null comparator.
            boolean isPreload = PathUtils.isTempFolderPath(this.currentFile.getPath());
            int mode = this.viewMode;
            int defaultMode = FolderViewSettings.load(null).viewMode;
            // View modes 6, 7 and 8 set "countChildren"; any other mode removes it.
            if (mode != 6 && mode != 7 && mode != 8) {
                if (this.extras.containsKey("countChildren")) {
                    this.extras.remove("countChildren");
                }
            } else {
                this.extras.put("countChildren", Boolean.TRUE);
            }
            this.extras.put("accessFlag", Boolean.TRUE);
            FileLoadTask request = this.loader;
            // The task fields are filled from this array in order; null extras become
            // TypeValueMap.EMPTY.
            Object[] args = {this.currentFile, isPreload ? null : this.comparator, loaderToUse, forceRefresh, this.extras};
            request.error = null;
            request.file = (DataBuffer) args[0];
            request.comparator = (FileComparator) args[1];
            request.filter = (EntryFilter) args[2];
            request.forceRefresh = (Boolean) args[3];
            if (args[4] != null) {
                request.extras = new TypeValueMap((TypeValueMap) args[4]);
            } else {
                request.extras = TypeValueMap.EMPTY;
            }
            try {
                // The cache is used only when the load is not forced, RecentFilesManager holds a
                // valid entry for the path, and the path is not locked; any exception disables it.
                RecentEntry entry = RecentFilesManager.getInstance().get(request.file.getPath());
                if (request.forceRefresh || entry == null || !entry.valid
                        || !RecentFilesManager.getInstance().contains(request.file.getPath())
                        || PathUtils.isLockedPath(request.file.getPath())) {
                    useCache = false;
                }
            } catch (Exception unused) {
                useCache = false;
            }
            request.execute(!useCache);
            Context ctx = (Context) this.context;
            ActivityResultSink current = ctx instanceof MainActivity ? ((MainActivity) ctx).getCurrentPage() : null;
            // Only a non-cached, non-temp load on the page currently shown waits for a quick
            // result.
            if (!useCache && !isPreload && current == this) {
                // wait briefly so a fast load can be shown without flashing the empty view
                boolean finished = ((ConditionVariable) rCacheHub.third).block(800L);
                // block returns true when the condition was opened within 800 ms; the condition is
                // then closed again.
                if (finished) {
                    ((ConditionVariable) rCacheHub.third).close();
                }
                // A timeout shows the adk text. On success pendingLoad is cleared and, if a
                // FinishCallback was stored, the queued runnables run now: first, then each of
                // second, then fourth. Each is removed from mainHandler before it runs, so a
                // posted copy does not run again later.
                if (!finished) {
                    showEmptyMessage(((Context) this.context).getString(R.string.adk));
                } else {
                    this.pendingLoad = false;
                    if (((FinishCallback) rCacheHub.fourth) != null) {
                        this.mainHandler.removeCallbacks(((MultiItemCallback) rCacheHub.first));
                        this.mainHandler.removeCallbacks(((FinishCallback) rCacheHub.fourth));
                        ((MultiItemCallback) rCacheHub.first).run();
                        if (((ArrayList) rCacheHub.second) != null) {
                            for (int i2 = 0; i2 < ((ArrayList) rCacheHub.second).size(); i2++) {
                                this.mainHandler.removeCallbacks((Runnable) ((ArrayList) rCacheHub.second).get(i2));
                                ((Runnable) ((ArrayList) rCacheHub.second).get(i2)).run();
                            }
                        }
                        ((FinishCallback) rCacheHub.fourth).run();
                    }
                }
            }
            // Ends a back navigation started by popHistory, so the next openFolder records history
            // again.
            if (this.backNavigation) {
                this.backNavigation = false;
            }
        }
    }

    public void onBindHeader(RecyclerView.ViewHolder holder, int position) {
    }

    public boolean hasSelection() {
        return !this.selectedFiles.isEmpty();
    }

    public void clearSelection() {
        this.selectedFiles.clear();
        this.adapter.notifyDataSetChanged();
    }

    public ArrayList getSelectedFiles() {
        return new ArrayList(this.selectedFiles);
    }

    /** A folder opens in this page, a local archive's inside (archive://<file>/) in its archive page; a package file opens the install screen; a file opens with its viewer. */
    public void open(DataBuffer item, TypeValueMap extras) {
        if (item.isDirectory()) {
            openFolder(item, extras);
        } else if (PathUtils.isInstallable(item.getPath()) && this.context instanceof MainActivity) {
            ((MainActivity) this.context).installPackage(item.getPath(), null);
        } else if (PathUtils.isLocalPath(item.getPath()) && ArchiveSource.canRead(item.getPath()) && this.context instanceof MainActivity) {
            ((MainActivity) this.context).openPath("archive://" + PathUtils.unwrapPath(item.getPath()) + "/");
        } else if (PathUtils.isLocalPath(item.getPath()) && ArchiveSource.canRead(item.getPath())) {
            openFolder(FileSystem.fromPath("archive://" + PathUtils.unwrapPath(item.getPath()) + "/"), extras);
        } else {
            FileOpener.openFile((Activity) this.context, item.getPath(), item instanceof FileItem ? ((FileItem) item).getMimeType() : null, extras);
        }
    }

    /** A result another screen left for this page: a folder or path to show, else the list reloads. */
    public void onResult(Object result, Object extra) {
        TypeValueMap extras = extra instanceof TypeValueMap ? (TypeValueMap) extra : null;
        if (result instanceof DataBuffer) {
            openFolder((DataBuffer) result, extras);
        } else if (result instanceof String) {
            navigateToPath((String) result, extras);
        } else {
            refreshList(true);
        }
    }

    /**
     * Positions without an item are skipped. Otherwise the row is dimmed to 60% alpha and its
     * taps go, with the position, to the page's click handler (tagDelegate).
     */
    public final void attachItemClick(RecyclerView.ViewHolder holder, int position) {
        DataBuffer file = (DataBuffer) getItem(position);
        if (file != null) {
            View view = holder.itemView;
            if (view != null) {
                view.setAlpha(0.6f);
                holder.itemView.setOnClickListener(v -> this.tagDelegate.onItemClick(v, position));
            }
        }
    }
}
