/*
 * Wraps one arbitrary object in the `target` field and exposes many unrelated callbacks and
 * helpers that each cast that object to the type they need, such as preferences, streams,
 * adapters, activities, menus, player screens and latches. A given instance must only be called
 * through the methods that match the object it was built with; any other method fails with a
 * ClassCastException. The int constructor picks the object by a kind code, and the other
 * constructors store what they are given. Two shared instances are created lazily. getInstance
 * holds the "prefs_ads" preferences, and getApplicationInstance holds a TypedDelegate carrying the
 * application context and content resolver.
 */
package app.core;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesCompat;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceAudioPlayerActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.internal.main.DialogLayout;
import com.google.common.collect.ImmutableList;
import com.nostra13.universalimageloader.core.assist.FlushedInputStream;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.caldevia.file.manager.R;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.LazyKt;
import kotlin.coroutines.Continuation;
import kotlin.Result;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import nz.mega.sdk.MegaApiJava;
import nz.mega.sdk.MegaError;
import nz.mega.sdk.MegaRequest;
import nz.mega.sdk.MegaRequestListenerInterface;

public class ItemBridge implements ItemObserver, DataReader, ItemBinder, MenuCallback, PlaybackListener, CursorConsumer, ItemValidator, ItemFactory, ImageLoadCallback, ItemGestureListener, StreamOpener, Callback, ProcessRunner, MegaRequestListenerInterface {
    /**
     * Shared preferences-backed instance created by getInstance; volatile so the double-checked
     * creation publishes a fully built object to other threads.
     */
    public static volatile ItemBridge instance;
    /**
     * Shared instance created under `lock` by getApplicationInstance; its target is a
     * TypedDelegate read back by isMediaControllerAllowed.
     */
    public static volatile ItemBridge appInstance;
    /**
     * Guards only the creation of appInstance; getInstance locks on the class object instead, so
     * the two singletons never block each other.
     */
    public static final Object lock = new Object();
    /** The hidden key PackageTokenSupplier reads; the build holds none (hidden values are not decoded). */
    public static byte[] keyData;
    public static final byte[] ENCODED_BYTES = {-127, -17, -26, 17, 21, 20, 15, 15, 29, 13, 88, 95};
    /**
     * The single wrapped object every method casts; queryProductDetails replaces it with an
     * immutable list, after which methods expecting the old type can no longer be used on this
     * instance.
     */
    public Object target;

    /**
     * Kind 2 holds a lazy value, 8 an AudioAttributes.Builder for buildAudioAttributes, and 11 a
     * LinkedHashMap for putIfAbsentByKey. Any other code, including the 0 passed by getInstance,
     * opens the private "prefs_ads" preferences used by saveLong, which needs App.context to be
     * set first.
     */
    public ItemBridge(int kind) {
        switch (kind) {
            case 2:
                this.target = LazyKt.lazy(new LazyInitializer(this, 1));
                return;
            case 8:
                this.target = new AudioAttributes.Builder();
                return;
            case 11:
                this.target = new LinkedHashMap<>();
                return;
            default:
                this.target = App.context.getSharedPreferences("prefs_ads", Context.MODE_PRIVATE);
                return;
        }
    }

    /**
     * Holds the activity used by authenticate and isBiometricReady.
     */
    public ItemBridge(FragmentActivity fragmentActivity) {
        this.target = fragmentActivity;
    }

    public ItemBridge(Object obj) {
        this.target = obj;
    }

    /**
     * The static edge helpers take their EdgeEffect as a parameter and do not read this target.
     */
    public ItemBridge(Context context) {
        this.target = new EdgeEffect(context);
    }

    /**
     * Leaves target null; getApplicationInstance fills it in after construction.
     */
    public ItemBridge() {
    }

    /**
     * EdgeEffect.getDistance exists only from API 31 (S); on older releases no stretch distance is
     * tracked, so 0 is reported.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.getDistance();
        }
        return 0.0F;
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ItemBridge getInstance() {
        if (instance == null) {
            synchronized (ItemBridge.class) {
                if (instance == null) {
                    instance = new ItemBridge(0);
                }
            }
        }
        return instance;
    }

    /**
     * The first caller's context decides the instance, but only its application context is kept,
     * so no activity is retained. The delegate's slot holds the context and extra holds the
     * content resolver, in that layout.
     */
    public static ItemBridge getApplicationInstance(Context context) {
        ItemBridge itemBridge;
        synchronized (lock) {
            if (appInstance == null) {
                Context applicationContext = context.getApplicationContext();
                ItemBridge newBridge = new ItemBridge();
                TypedDelegate typedDelegate = new TypedDelegate(15, false);
                typedDelegate.slot = applicationContext;
                typedDelegate.extra = applicationContext.getContentResolver();
                newBridge.target = typedDelegate;
                appInstance = newBridge;
            }
            itemBridge = appInstance;
        }
        return itemBridge;
    }

    /**
     * From API 31 onPullDistance returns how much of the pull was consumed, which can differ from
     * the delta. Older releases just apply onPull and report the whole delta as consumed, so a
     * delta of 0.2 returns 0.2.
     */
    public static float pullEdgeDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Writes key=value pairs with both sides passed through the ELUtils encoder and joined by its
     * separator, with none before the first pair or after the last. Entries a→1, b→2 give "a=1",
     * the separator, then "b=2"; an empty iterator writes nothing.
     */
    public void appendEntries(StringBuilder builder, Iterator it) throws IOException {
        ELUtils eLUtils = (ELUtils) this.target;
        if (!it.hasNext()) {
            return;
        }
        Map.Entry next = (Map.Entry) it.next();
        builder.append(eLUtils.encode(next.getKey()));
        builder.append("=".toString());
        builder.append(eLUtils.encode(next.getValue()));
        while (it.hasNext()) {
            builder.append(eLUtils.separator);
            Map.Entry following = (Map.Entry) it.next();
            builder.append(eLUtils.encode(following.getKey()));
            builder.append("=".toString());
            builder.append(eLUtils.encode(following.getValue()));
        }
    }

    /**
     * Delegates the actual open to the wrapped StreamOpener. Only HTTP and HTTPS streams, judged
     * from the uri's scheme, are wrapped in FlushedInputStream; every other scheme returns the
     * delegate's stream unchanged.
     */
    @Override
    public InputStream openStream(Object obj, String uri) {
        InputStream openStream = ((StreamOpener) this.target).openStream(obj, uri);
        switch (ImageDownloader.Scheme.ofUri(uri)) {
            case HTTP:
            case HTTPS:
                return new FlushedInputStream(openStream);
            default:
                return openStream;
        }
    }

    /**
     * On API 28 and later the activity's main executor is used, and older releases get a
     * MainThreadExecutor over the main looper. Each validation failure is reported through
     * ErrorLogger and returns without showing any prompt.
     */
    public void authenticate(BiometricPrompt.AuthenticationCallback callback) {
        FragmentActivity fragmentActivity = (FragmentActivity) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        Executor executor;
        if (sdkInt >= Build.VERSION_CODES.P) {
            executor = fragmentActivity.getMainExecutor();
        } else {
            executor = new MainThreadExecutor(fragmentActivity.getMainLooper(), new Handler(fragmentActivity.getMainLooper()));
        }
        if (executor == null) {
            ErrorLogger.reportError("Executor must not be null.");
            return;
        }
        String title = fragmentActivity.getString(R.string.alg);
        String subtitle = fragmentActivity.getString(R.string.ez);
        String negativeButtonText = fragmentActivity.getString(R.string.ii);
        if (TextUtils.isEmpty(title)) {
            ErrorLogger.reportError("Title must be set and non-empty.");
            return;
        }
        // With the androidx constants BIOMETRIC_WEAK (0x00FF) and DEVICE_CREDENTIAL (0x8000) the
        // AND is 0, so credentialAllowed is false. Of the two negative-text checks below, only the
        // empty-text one can fire.
        boolean credentialAllowed = (BiometricManager.Authenticators.BIOMETRIC_WEAK & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
        if (TextUtils.isEmpty(negativeButtonText) && !credentialAllowed) {
            ErrorLogger.reportError("Negative text must be set and non-empty.");
            return;
        }
        if (!TextUtils.isEmpty(negativeButtonText) && credentialAllowed) {
            ErrorLogger.reportError("Negative text must not be set if device credential authentication is allowed.");
            return;
        }
        // The builder receives a negative button text because device credential is not among the
        // allowed authenticators.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
                .setNegativeButtonText(negativeButtonText).build();
        new BiometricPrompt(fragmentActivity, executor, callback).authenticate(promptInfo);
    }

    /**
     * Player events map to action codes: started and resumed send 0, paused 1, stopped 2, error 3,
     * and service destroyed 4 with -1 as the value.
     */
    @Override
    public void onStarted(int value) {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(0, value);
    }

    /**
     * The wrapped builder comes from kind 8; each call builds a fresh AudioAttributes, and the
     * compat wrapper's implementation object is returned.
     */
    public AudioAttributesImpl buildAudioAttributes() {
        return AudioAttributesCompat.wrap(((AudioAttributes.Builder) this.target).build()).mImpl;
    }

    /**
     * Only BIOMETRIC_SUCCESS (0) returns true. Unsupported (-2) and hardware unavailable (1) toast
     * o0, unknown (-1) toasts jf, none enrolled (11) and security update required (15) toast o3,
     * and no hardware (12) toasts o1. Other codes return false silently, and toasts appear only
     * when showMessage is set.
     */
    public boolean isBiometricReady(boolean showMessage) {
        Context applicationContext = ((FragmentActivity) this.target).getApplicationContext();
        int status = BiometricManager.from(applicationContext).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        if (status != -2) {
            if (status != -1) {
                if (status == 0) {
                    return true;
                }
                if (status != 1) {
                    if (status != 11) {
                        if (status == 12) {
                            if (showMessage) {
                                DisplayUtil.showToast(R.string.o1);
                            }
                            return false;
                        }
                        // Codes other than 11 and 15 end here with no message; those two fall
                        // through to the o3 toast.
                        if (status != 15) {
                            return false;
                        }
                    }
                    if (showMessage) {
                        DisplayUtil.showToast(R.string.o3);
                    }
                } else if (showMessage) {
                    DisplayUtil.showToast(R.string.o0);
                }
            } else if (showMessage) {
                DisplayUtil.showToast(R.string.jf);
            }
        } else if (showMessage) {
            DisplayUtil.showToast(R.string.o0);
        }
        return false;
    }

    /**
     * Checks run in order and the first pass returns true. The first is MEDIA_CONTENT_CONTROL
     * checked by pid and uid, then the package must exist. After that come the status bar or media
     * control permission through the delegate, the system uid, and this process's own uid. Last,
     * the caller's package must appear among the enabled notification listeners.
     */
    public boolean isMediaControllerAllowed(ControllerInfo controllerInfo) {
        TypedDelegate typedDelegate = (TypedDelegate) this.target;
        RemoteUser remoteUser = controllerInfo.userInfo;
        Context context = (Context) typedDelegate.slot;
        int pid = remoteUser.pid;
        String packageName = remoteUser.packageName;
        int uid = remoteUser.uid;
        // This check is by pid and uid, before the package lookup.
        if (context.checkPermission("android.permission.MEDIA_CONTENT_CONTROL", pid, uid) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException unused) {
            Logger3.warn("Package " + packageName + " doesn't exist");
            return false;
        }
        if (applicationInfo == null) {
            return false;
        }
        androidx.media.MediaSessionManager.RemoteUserInfo userInfo = new androidx.media.MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
        // Uid 1000 is the Android system uid, and myUid matches callers running in this app's own
        // process.
        if (typedDelegate.hasPermission(userInfo, "android.permission.STATUS_BAR_SERVICE") || typedDelegate.hasPermission(userInfo, "android.permission.MEDIA_CONTENT_CONTROL") || uid == 1000 || uid == android.os.Process.myUid()) {
            return true;
        }
        ContentResolver contentResolver = (ContentResolver) typedDelegate.extra;
        // The setting is a colon-separated list of flattened component names. A null setting
        // returns false, and entries that do not parse give null and are skipped.
        String string = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
        if (string != null) {
            String[] split = string.split(":");
            for (int i = 0; i < split.length; i++) {
                ComponentName componentName = ComponentName.unflattenFromString(split[i]);
                if (componentName != null && componentName.getPackageName().equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the number as its decimal string rather than a long, so readers must parse it back; a
     * null value is stored as "null". apply writes to disk asynchronously.
     */
    public void saveLong(String key, Long value) {
        String text = value + "";
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, text);
        edit.apply();
    }

    /**
     * Entries of type play_pass_subs are left out of the type check, so they can mix with one
     * other type. For example, [subs, play_pass_subs, subs] gives the set {subs} of size 1 and is
     * accepted, but [inapp, subs] gives size 2, is rejected and leaves target unchanged.
     */
    public void queryProductDetails(ArrayList productList) {
        if (productList.isEmpty()) {
            ErrorLogger.reportError("Product list cannot be empty.");
            return;
        }
        HashSet productTypes = new HashSet();
        Iterator it = productList.iterator();
        while (it.hasNext()) {
            ProductEntry product = (ProductEntry) it.next();
            if (!"play_pass_subs".equals(product.productType)) {
                productTypes.add(product.productType);
            }
        }
        if (productTypes.size() > 1) {
            ErrorLogger.reportError("All products should be of the same product type.");
        } else {
            this.target = ImmutableList.copyOf(productList);
        }
    }

    /**
     * Does nothing off an unmetered network. Everything else runs under the discovery monitor, and
     * a missing BSSID key or an empty target list stops any scan. A scan already running for the
     * same targets is left alone, while different targets restart it. Before starting, the method
     * clears results, records the BSSID, persists the targets through the listener and shows a
     * notifier.
     */
    public void startDiscovery(ArrayList targets) {
        if (!CommonAppUtils.isUnmeteredNetwork()) {
            return;
        }
        Discovery discovery = Discovery.getInstance();
        String wifiBssidKey = CommonAppUtils.getWifiBssidKey();
        ServerListPersister serverListPersister = (ServerListPersister) this.target;
        synchronized (discovery) {
            if (wifiBssidKey == null || targets == null || targets.size() == 0) {
                discovery.stop();
                return;
            }
            // The scanner is created once per Discovery, and configure runs only when no earlier
            // lookup has failed.
            if (discovery.scanner == null) {
                InetAddress address;
                InetAddress netmask;
                try {
                    address = InetAddress.getByName(CommonAppUtils.getLocalIpAddress());
                    netmask = InetAddress.getByName("255.255.255.0");
                } catch (UnknownHostException e) {
                    // The failed flag is set and no toast shows on this call. Later calls skip
                    // configuration, because the scanner is still null and failed is true, and
                    // reach the toast further down.
                    discovery.failed = true;
                    return;
                }
                if (!discovery.failed) {
                    discovery.configure(address, netmask);
                    (discovery.scanner = new ScanTask(discovery)).addObserver(discovery);
                }
            }
            discovery.listener = serverListPersister;
            boolean running;
            // A scan counts as running if Discovery reports scanning or its current ScanTask is
            // running.
            if (discovery.scanning) {
                running = true;
            } else {
                ScanTask scanner = discovery.scanner;
                running = scanner != null ? scanner.running : false;
            }
            if (running) {
                // Already scanning for the same targets
                if (discovery.hasSameTargets(targets)) {
                    return;
                }
                discovery.stop();
                (discovery.scanner = new ScanTask(discovery)).addObserver(discovery);
            }
            if (discovery.failed) {
                DisplayUtil.showToastIn(R.string.sw, discovery.context, 1);
                return;
            }
            // The monitor is re-entrant, so re-locking discovery is harmless; results are cleared
            // while resultLock is also held.
            synchronized (discovery) {
                synchronized (discovery.resultLock) {
                    discovery.results.clear();
                }
            }
            discovery.bssidKey = wifiBssidKey;
            ServerListPersister listener = discovery.listener;
            if (listener != null) {
                listener.updateServerPrefs(targets, null);
            }
            discovery.targets.clear();
            discovery.targets.addAll(targets);
            // Ensures a scanner exists before start() whichever branch above ran.
            if (discovery.scanner == null) {
                (discovery.scanner = new ScanTask(discovery)).addObserver(discovery);
            }
            discovery.start();
            (discovery.notifier = new Notifier(1)).setMessage(discovery.context.getString(R.string.sx));
            discovery.notifier.show(true);
        }
    }

    /**
     * Forwards the observed range change to the wrapped adapter; the removed, changed and moved
     * callbacks do the same with their own notify calls.
     */
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * A closing submenu is resolved to its root menu's panel. That panel gets a panel-closed
     * callback with the root menu and is closed with true; a root menu closes with the given flag.
     * Only the first matching panel is handled, and no match does nothing.
     */
    @Override
    public void onMenuClosed(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        CompatDelegateImpl compatDelegate = (CompatDelegateImpl) this.target;
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        boolean isSubMenu = rootMenu != menuBuilder;
        if (isSubMenu) {
            menuBuilder = rootMenu;
        }
        CompatDelegateImpl.PanelState[] menuPanels = compatDelegate.panels;
        int length = menuPanels != null ? menuPanels.length : 0;
        for (int i = 0; i < length; i++) {
            CompatDelegateImpl.PanelState menuPanel = menuPanels[i];
            if (menuPanel != null && menuPanel.menu == menuBuilder) {
                if (isSubMenu) {
                    compatDelegate.callOnPanelClosed(menuPanel.featureId, menuPanel, rootMenu);
                    compatDelegate.closePanel(menuPanel, true);
                    return;
                } else {
                    compatDelegate.closePanel(menuPanel, allMenusAreClosing);
                    return;
                }
            }
        }
    }

    // Big-endian: the first byte read is the high byte
    @Override
    public int readUnsignedShort() throws IOException {
        // Bytes 0x12 then 0x34 give 0x1200 | 0x34 = 0x1234 (4660); storing the high byte first
        // fixes the read order.
        int high = readUnsignedByte() << 8;
        return readUnsignedByte() | high;
    }

    /**
     * Gaining focus refreshes the host's state, and losing it hands focus back to the host's input
     * view.
     */
    @Override
    public void onFocusChanged(boolean hasFocus, boolean fromUser) {
        ItemBinderHost itemBinderHost = (ItemBinderHost) this.target;
        if (hasFocus) {
            itemBinderHost.refreshState();
        } else {
            itemBinderHost.inputView.requestFocus();
        }
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * On a local-file page each FileEntry is wrapped in a LocalFileRef carrying the storage root
     * of the current directory, and other items pass through as they are. Other pages forward the
     * list unchanged, and with no current page nothing is updated.
     */
    @Override
    public void onItemsSelected(List list) {
        MainActivity mainActivity = (MainActivity) this.target;
        PageType page = mainActivity.getCurrentPage();
        if (page == null) {
            return;
        }
        int pageIndex = page.getPageIndex();
        if (page instanceof LocalFileFragment) {
            String rootPath = PathUtils.getRootPath(((LocalFileFragment) page).currentPath);
            ArrayList selected = new ArrayList(list.size());
            Iterator it = list.iterator();
            while (it.hasNext()) {
                FileItem fileItem = (FileItem) it.next();
                if (fileItem instanceof FileEntry) {
                    FileEntry localFileItem = (FileEntry) fileItem;
                    LocalFileRef localFileRef = new LocalFileRef();
                    localFileRef.item = localFileItem;
                    localFileRef.rootPath = rootPath;
                    selected.add(localFileRef);
                } else {
                    selected.add(fileItem);
                }
            }
            mainActivity.updateSelection(pageIndex, selected);
            return;
        }
        mainActivity.updateSelection(pageIndex, list);
    }

    /**
     * Reads column 0 of the current row as a long and appends it, so the cursor's first column
     * must hold a numeric id.
     */
    @Override
    public void consume(Cursor cursor) {
        ((LinkedList) this.target).add(Long.valueOf(cursor.getLong(0)));
    }

    /**
     * Builds a DecodeJob from the ColorFactory's payload, used as its host, and extra, used as its
     * pool.
     */
    @Override
    public Object createEngine() {
        ColorFactory colorFactory = (ColorFactory) this.target;
        return new DecodeJob((LoaderHost) colorFactory.payload, (androidx.core.util.Pools.Pool) colorFactory.extra);
    }

    @Override
    public void onStopped(int value) {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(2, value);
    }

    @Override
    public void onServiceDestroyed() {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(4, -1);
    }

    @Override
    public void onResumed(int value) {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(0, value);
    }

    /**
     * Loops until length bytes are read or the stream ends. For length 10 on a 4-byte stream it
     * reads 4, gets -1 and returns 4, while an empty stream throws EOFException. With length 0 the
     * loop never runs, read stays 0, and 0 is returned.
     */
    @Override
    public int readFully(int length, byte[] buffer) throws IOException {
        try {
            int total = 0;
            int read = 0;
            while (total < length && (read = ((InputStream) this.target).read(buffer, total, length - total)) != -1) {
                total += read;
            }
            if (total != 0 || read != -1) {
                return total;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            // rethrow passes any IOException up unchanged instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Blocks its calling thread for one second, so calling it on the main thread would freeze the
     * UI for that time.
     */
    @Override
    public void onPreparing(int index) {
        AceAudioPlayerActivity aceAudioPlayerActivity = (AceAudioPlayerActivity) this.target;
        try {
            // Blocks the calling thread for one second before sampling the player. A current index
            // of -1 stops playback; an index that differs from the argument is posted to the UI
            // handler as message 2 with the index in arg1.
            Thread.sleep(1000L);
        } catch (Exception ignored) {
            // an interrupted wait still checks the player state
        }
        if (aceAudioPlayerActivity.audioPlayer != null && aceAudioPlayerActivity.audioPlayer.isPrepared()) {
            int currentIndex = aceAudioPlayerActivity.audioPlayer.getCurrentIndex();
            if (currentIndex == -1) {
                aceAudioPlayerActivity.audioPlayer.stopPlayback();
                return;
            }
            if (currentIndex != index) {
                Handler handler = aceAudioPlayerActivity.uiHandler;
                Message message = handler.obtainMessage(2);
                message.arg1 = currentIndex;
                // Any pending index update is dropped before the new message is queued, so only
                // the latest index is delivered, 100 ms later; the new message is not yet queued
                // and so is not removed.
                handler.removeMessages(2);
                handler.sendMessageDelayed(message, 100L);
            }
        }
    }

    /**
     * An error is reported to the player screen as action code 3 with the error value.
     */
    @Override
    public void onError(int value) {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(3, value);
    }

    @Override
    public void onPathChanged(String path, boolean changed) {
        boolean topLevel = "storage://".equals(path) || PathUtils.getStorageRoots().contains(path);
        ContentSelectPanel contentSelectPanel = (ContentSelectPanel) this.target;
        MaterialDialog alertDialogWrapper = contentSelectPanel.dialog;
        if (topLevel) {
            DialogLayout internalLayout = alertDialogWrapper.getView();
            // Orientation 1 is portrait. There the tips are made INVISIBLE and keep their
            // space; otherwise they are made GONE. Below the top level they are VISIBLE.
            if (internalLayout.getResources().getConfiguration().orientation == 1) {
                internalLayout.getButtonsLayout().getCheckBoxPrompt().setVisibility(View.INVISIBLE);
            } else {
                internalLayout.getButtonsLayout().getCheckBoxPrompt().setVisibility(View.GONE);
            }
        } else {
            alertDialogWrapper.getView().getButtonsLayout().getCheckBoxPrompt().setVisibility(View.VISIBLE);
        }
        PathHandler pathHandler = contentSelectPanel.pathListener;
        if (pathHandler != null) {
            pathHandler.onPathChanged(path);
        }
        if ("storage://".equals(path)) {
            contentSelectPanel.titleView.setText("");
            View view = contentSelectPanel.upButton;
            if (view != null) {
                view.setEnabled(false);
                contentSelectPanel.upButton.setVisibility(View.INVISIBLE);
            }
            if (contentSelectPanel.confirmRequired) {
                DisplayUtil.getActionButton(alertDialogWrapper, WhichButton.POSITIVE).setEnabled(false);
            }
            DisplayUtil.setActionButtonEnabled(alertDialogWrapper, WhichButton.NEUTRAL, false);
            View view2 = contentSelectPanel.bookmarkButton;
            if (view2 != null) {
                view2.setEnabled(false);
                contentSelectPanel.bookmarkButton.setVisibility(View.INVISIBLE);
            }
            FileListFragment fileList = contentSelectPanel.fileList;
            if (fileList.multiSelect) {
                fileList.setMultiSelectEnabled(false);
            }
            contentSelectPanel.currentFile = null;
            return;
        }
        // The current file is looked up only once after leaving the root; if findFile returns null
        // it stays unset and no icon is set.
        if (contentSelectPanel.currentFile == null) {
            FileItem found = (FileItem) contentSelectPanel.findFile(path);
            if (found != null) {
                contentSelectPanel.currentFile = found;
            }
        }
        FileItem currentFile = (FileItem) contentSelectPanel.currentFile;
        if (currentFile != null) {
            contentSelectPanel.iconView.setImageDrawable(IconResolver.getIcon(currentFile));
        }
        // The comparator is reset only when the path type changes or the list has no items yet, so
        // browsing within one type keeps the current order. A preset sorter overrides the per-path
        // default.
        if (PathUtils.getPathType(contentSelectPanel.currentPath) != PathUtils.getPathType(path) || contentSelectPanel.fileList.items == null) {
            AppSettings appSettings = AppSettings.getInstance();
            FileComparator sorter = contentSelectPanel.sorter;
            FileListFragment listFragment = contentSelectPanel.fileList;
            if (sorter == null) {
                appSettings.getClass();
                listFragment.setComparator(AppSettings.forPath(path));
            } else {
                listFragment.setComparator(sorter);
            }
        }
        // Must follow the path-type comparison above, which needs the previous path.
        contentSelectPanel.currentPath = path;
        contentSelectPanel.titleView.setText(PathUtils.getDisplayName(path));
        View view3 = contentSelectPanel.upButton;
        if (view3 != null) {
            view3.setEnabled(true);
            contentSelectPanel.upButton.setVisibility(View.VISIBLE);
        }
        DisplayUtil.getActionButton(alertDialogWrapper, WhichButton.POSITIVE).setEnabled(true);
        DisplayUtil.setActionButtonEnabled(alertDialogWrapper, WhichButton.NEUTRAL, true);
        if (contentSelectPanel.bookmarkButton != null) {
            // The bookmark button is hidden inside the bookmark listing itself and shown
            // everywhere else.
            if (("bookmark://".equals(path))) {
                contentSelectPanel.bookmarkButton.setEnabled(false);
                contentSelectPanel.bookmarkButton.setVisibility(View.INVISIBLE);
            } else {
                contentSelectPanel.bookmarkButton.setEnabled(true);
                contentSelectPanel.bookmarkButton.setVisibility(View.VISIBLE);
            }
        }
        // Multi-select is turned back on whenever the list's multiSelect flag is set.
        FileListFragment fileList = contentSelectPanel.fileList;
        if (fileList.multiSelect) {
            fileList.setMultiSelectEnabled(true);
        }
    }

    /**
     * Returns the byte as 0–255 in a short, and end of stream throws EOFException instead of
     * returning -1.
     */
    @Override
    public short readUnsignedByte() throws IOException {
        try {
            int read = ((InputStream) this.target).read();
            if (read != -1) {
                return (short) read;
            }
            throw new EOFException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onReset() {
    }

    /**
     * A negative count skips nothing and returns 0. If skip makes no progress, single bytes are
     * read instead, so skip(100) still advances on streams whose skip returns 0. The result is
     * below count only when the stream ends first.
     */
    @Override
    public long skip(long count) {
        try {
            InputStream inputStream = (InputStream) this.target;
            if (count < 0) {
                return 0L;
            }
            long remaining = count;
            while (remaining > 0) {
                long skipped = inputStream.skip(remaining);
                if (skipped <= 0) {
                    // skip() made no progress; consume a single byte instead
                    if (inputStream.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                remaining -= skipped;
            }
            return count - remaining;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * For a root menu with an action bar, a window callback and a live delegate, the open is
     * forwarded with feature id 108, AppCompat's support action bar feature. True is returned in
     * every case.
     */
    @Override
    public boolean onMenuOpened(MenuBuilder menuBuilder) {
        Window.Callback callback;
        CompatDelegateImpl compatDelegate = (CompatDelegateImpl) this.target;
        if (menuBuilder == menuBuilder.getRootMenu() && compatDelegate.hasActionBar && (callback = compatDelegate.window.getCallback()) != null && !compatDelegate.destroyed) {
            callback.onMenuOpened(108, menuBuilder);
            return true;
        }
        return true;
    }

    /**
     * The view's tag must be a FileItem. Its type icon is shown as a placeholder, then the
     * optional Runnable target runs; views without a tag are ignored.
     */
    @Override
    public void onImageLoading(ImageView imageView) {
        if (imageView != null && imageView.getTag() != null) {
            Object tag = imageView.getTag();
            imageView.setImageDrawable(IconResolver.getIcon((FileItem) tag));
            Runnable runnable = (Runnable) this.target;
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Unlike onImageLoading, this does not run the target Runnable.
     */
    @Override
    public void onImageReady(ImageView imageView) {
        if (imageView != null && imageView.getTag() != null) {
            Object tag = imageView.getTag();
            imageView.setImageDrawable(IconResolver.getIcon((FileItem) tag));
        }
    }

    /**
     * Cancels pending work that onMenuModeChanged posted with this menu as its token.
     */
    @Override
    public void onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        ((MenuHolder) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Clears all pending callbacks, finds the menu's position in entries and schedules an
     * ItemChangeTask 200 ms later with the menu as its token. With entries [A, B, C], menu B
     * passes C as the next entry and menu C passes null; a menu not in the list posts nothing.
     */
    @Override
    public void onMenuModeChanged(MenuBuilder menuBuilder, MenuItemImpl menuActionView) {
        MenuHolder menuHolder = (MenuHolder) this.target;
        Handler handler = menuHolder.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList list = menuHolder.entries;
        Iterator it = list.iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (menuBuilder == ((MenuHolder.Entry) it.next()).menu) {
                break;
            } else {
                index++;
            }
        }
        if (index != -1) {
            int nextIndex = index + 1;
            MenuHolder.Entry menuEntry = null;
            if (nextIndex < list.size()) {
                menuEntry = (MenuHolder.Entry) list.get(nextIndex);
            }
            handler.postAtTime(new ItemChangeTask(1, this, menuEntry, menuActionView, menuBuilder, false), menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * Keys entries by their first id. An entry with no ids is skipped, and a later entry with an
     * existing key never replaces the first one kept.
     */
    public void putIfAbsentByKey(MediaEntry mediaEntry) {
        Map map = (LinkedHashMap) this.target;
        long[] ids = mediaEntry.ids;
        if (ids.length > 0 && !map.containsKey(Long.valueOf(ids[0]))) {
            map.put(Long.valueOf(mediaEntry.ids[0]), mediaEntry);
        }
    }

    /**
     * getResponseCode sends the request if it has not been sent yet. Only 200 and 201 pass, so for
     * example 204 throws IllegalStateException.
     */
    @Override
    public void run() throws IOException {
        int responseCode = ((HttpURLConnection) this.target).getResponseCode();
        if (responseCode != 201 && responseCode != 200) {
            throw new IllegalStateException("ResponseCode =" + responseCode);
        }
    }

    /**
     * Counts the latch down without adding a result, so the waiting thread wakes on failure as
     * well as success.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        ((CountDownLatch) ((BookCache) this.target).latch).countDown();
    }

    @Override
    public void onRequestFinish(MegaApiJava api, MegaRequest request, MegaError error) {
        int errorCode = error.getErrorCode();
        Continuation continuation = (Continuation) this.target;
        // API_OK resumes with true and any other code with false. The continuation is never
        // resumed with an exception.
        if (errorCode == MegaError.API_OK) {
            continuation.resumeWith(Boolean.TRUE);
        } else {
            continuation.resumeWith(Boolean.FALSE);
        }
    }

    @Override
    public void onRequestStart(MegaApiJava api, MegaRequest request) {
    }

    @Override
    public void onRequestTemporaryError(MegaApiJava api, MegaRequest request, MegaError error) {
    }

    @Override
    public void onRequestUpdate(MegaApiJava api, MegaRequest request) {
    }

    /**
     * Records the request URL only for 2xx responses (okhttp's isSuccessful), but always closes
     * the response and counts the latch down.
     */
    @Override
    public void onResponse(Call call, Response response) {
        BookCache bookCache = (BookCache) this.target;
        Uri parse = Uri.parse(response.request().url().toString());
        Objects.toString(parse);
        if (response.isSuccessful()) {
            ((ArrayList) bookCache.results).add(parse);
        }
        response.close();
        ((CountDownLatch) bookCache.latch).countDown();
    }

    /**
     * A pause is reported to the player screen as action code 1 with the given value.
     */
    @Override
    public void onPaused(int value) {
        ((AceAudioPlayerActivity) this.target).handlePlayerAction(1, value);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        ((RecyclerView.Adapter) this.target).notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition) {
        ((RecyclerView.Adapter) this.target).notifyItemMoved(fromPosition, toPosition);
    }

    // Rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type T is inferred as an unchecked type at each call site, so checked exceptions escape
        // without a throws clause. The declared return type lets callers write `throw rethrow(t)`
        // so the compiler sees that path end, but the method never returns a value.
        throw (T) thrown;
    }
}
