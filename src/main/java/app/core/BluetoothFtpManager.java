/*
 * Manages one shared Bluetooth FTP controller. It checks Bluetooth permissions, turns the adapter
 * on, requests discoverability, and starts or stops the FTP server service through the current
 * MainActivity. Control flows from start: when permissions are missing or Bluetooth is off, it
 * records pendingStart and goes to requestPermissions. Below Android 12 that step goes straight to
 * enableBluetooth. enableBluetooth either asks the system to turn Bluetooth on or, if it is
 * already on, calls startFtpService, which then requests discoverability. The running and starting
 * flags stop a second start while one is active or in progress. Most steps do nothing when
 * MainActivity.activity is null.
 */
package app.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.bt.AceBtFtpServerService;
import com.rennenia.editor.v2.io.FileLoader;
import com.rennenia.editor.v2.io.PageInfo;
import com.rennenia.editor.v2.widget.text.EditAreaView;
import com.caldevia.file.manager.R;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BluetoothFtpManager {

    /**
     * Filled lazily by ensureAdapter with the default adapter. It is held as an Object and cast to
     * BluetoothAdapter wherever it is used.
     */
    public Object adapter;
    /**
     * start casts this to PermissionTask, and loadEditorContent casts it to WeakReference, so what
     * was last stored here must match the path that reads it.
     */
    public Object permissionDialog;
    /**
     * getInstance sets this to a new Timer, and a failed service start cancels it and sets it to
     * null. loadEditorContent reads it as a WeakReference to the editor tab.
     */
    public Object timer;
    /**
     * Set once the service has been started (or by loadEditorContent) and cleared by
     * stopFtpService or a failed start. It gates setEnabledState, enableBluetooth and both service
     * methods.
     */
    public boolean running;
    /**
     * True only while startFtpService is inside its start attempt, so a reentrant call returns
     * early. The finally block always clears it.
     */
    public boolean starting;
    /**
     * The last value applied by setEnabledState; it starts false, so the first call with true
     * counts as a change.
     */
    private boolean enabledState;

    public static BluetoothFtpManager instance = null;

    public static boolean discoverable = false;
    public static boolean firstLaunch = true;
    /**
     * Set when start could not proceed because a permission was missing or Bluetooth was off.
     */
    public static boolean pendingStart = false;
    /**
     * Ensures the Bluetooth state receiver is registered once; it becomes true only after a
     * registration actually happened.
     */
    public static boolean receiverRegistered = false;

    /**
     * On the first call, creates the instance with a new Timer and all flags cleared; every later
     * call returns that same object.
     */
    public static BluetoothFtpManager getInstance() {
        if (instance == null) {
            BluetoothFtpManager instance = new BluetoothFtpManager();
            instance.running = false;
            instance.timer = new Timer();
            instance.adapter = null;
            instance.starting = false;
            BluetoothFtpManager.instance = instance;
        }
        return instance;
    }

    /**
     * Below Android 12 (API S) this returns true without checking. From S on, it tests the first
     * three entries of CommonUtils.bluetoothPermissions against App.context and returns false on
     * the first one not granted.
     */
    public static boolean hasBluetoothPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] perms = CommonUtils.bluetoothPermissions;
            for (int i = 0; i < 3; i++) {
                String p = perms[i];
                if (WindowUtils.checkSelfPermission(App.context, p) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Runs only when permissions are held and Bluetooth is enabled. With BluetoothHelper.useDialog
     * set, it shows a toast and a dialog built around whatever permissionDialog already holds.
     * Otherwise it builds a new PermissionTask with a title and PermissionAction(1), shows its
     * dialog, executes it with true, and clears firstLaunch.
     */
    public void start() {
        if (hasBluetoothPermissions() && isBluetoothEnabled()) {
            if (BluetoothHelper.useDialog) {
                ToastUtils.show(R.string.sx, App.context, Toast.LENGTH_LONG);
                final MainActivity mainActivity = MainActivity.activity;
                if (mainActivity != null) {
                    final PermissionDialog dialog = new PermissionDialog(mainActivity, App.context.getString(R.string.adk), (PermissionTask) permissionDialog);
                    ((MaterialDialog) dialog.dialog).show();
                }
            } else if (MainActivity.activity != null) {
                permissionDialog = new PermissionTask(0);
                ((PermissionTask) permissionDialog).setTitle(App.context.getString(R.string.am2));
                ((PermissionTask) permissionDialog).setAction(new PermissionAction(1));
                final PermissionDialog dialog = new PermissionDialog(MainActivity.activity, App.context.getString(R.string.adk), (PermissionTask) permissionDialog);
                ((MaterialDialog) dialog.dialog).show();
                ((PermissionTask) permissionDialog).execute(true);
                firstLaunch = false;
            }
        } else {
            // Marks the request so it can be picked up once permissions or the adapter are ready,
            // then starts the permission flow.
            pendingStart = true;
            requestPermissions();
        }
    }

    /**
     * Caches the default adapter after the first success. A device with no adapter gets a toast
     * and false, and the field stays null, so the next call looks it up again.
     */
    public boolean ensureAdapter() {
        if (adapter != null) {
            return true;
        }
        adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastUtils.show(R.string.f0, App.context, Toast.LENGTH_LONG);
            return false;
        }
        return true;
    }

    /**
     * Returns false only when Bluetooth is off, and the toast flag controls only that message. If
     * the scan mode is already connectable and discoverable, it shows a toast and skips the
     * request. Otherwise it asks the system for 300 seconds of discoverability with request code
     * 4106 and returns true whether or not the request could be launched.
     */
    public boolean requestDiscoverable(boolean toast) {
        if (!isBluetoothEnabled()) {
            if (toast) ToastUtils.show(R.string.fh, App.context, Toast.LENGTH_LONG);
            return false;
        }
        if (ensureAdapter() && AceBtFtpServerService.hasBluetoothPermission(App.instance)) {
            try {
                // Already connectable and discoverable, so no request is needed.
                if (((BluetoothAdapter) adapter).getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
                    ToastUtils.show(R.string.fg, App.context, Toast.LENGTH_LONG);
                    return true;
                }
            } catch (SecurityException e) {
                // Scan mode unreadable: ask for discoverability below.
            }
        }
        final MainActivity mainActivity = MainActivity.activity;
        if (mainActivity != null) {
            final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE");
            intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 300);
            intent.putExtra("android.bluetooth.adapter.extra.SCAN_MODE", 23);
            try {
                mainActivity.startActivityForResult(intent, 4106);
            } catch (final Exception e) {
                // A failed launch is only logged; the method still returns true.
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Checks the permission before ensureAdapter, so the no-adapter toast can appear only when the
     * permission is held. A missing permission, a missing adapter, or a SecurityException when
     * reading the state all give false.
     */
    public boolean isBluetoothEnabled() {
        if (AceBtFtpServerService.hasBluetoothPermission(App.instance) && ensureAdapter()) {
            try {
                return ((BluetoothAdapter) this.adapter).isEnabled();
            } catch (SecurityException ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * Enabling posts EnableTimerTask to the main thread, every other case DisableTimerTask.
     */
    public void updateTimer(final boolean state, final boolean enable) {
        // Handler on the main looper, so both timer tasks run on the UI thread whatever thread
        // calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        if (state && enable) {
            handler.post(new EnableTimerTask(this, state, enable));
        } else {
            // Each disable post gets its own AtomicBoolean, starting true.
            handler.post(new DisableTimerTask(this, new AtomicBoolean(true), state, enable));
        }
    }

    /**
     * Needs permissionDialog to hold a WeakReference to a Context and timer to hold one to an
     * EditorTab; if either has been cleared, it returns without doing anything. Otherwise it
     * builds a FileLoader whose BookCache callback carries the listener, binds it to the tab, and
     * sends a "getText" command with no parameters to the tab's edit area. The text arrives later
     * through TextCallback rather than as a return value.
     */
    public void loadEditorContent(final File file, final File workFile,
                           final PageInfo pageInfo, final String path,
                                                      final LoadListener listener) {
        final Reference context = (WeakReference) permissionDialog;
        final Reference tab = (WeakReference) timer;
        if (tab.get() == null || context.get() == null) {
            return;
        }
        running = true;
        final Context ctx = (Context) context.get();
        NoteEditorSettings.getInstance((Context) context.get());

        final FileLoader loader = new FileLoader(ctx, file, workFile, pageInfo, path);
        loader.callback = new BookCache(this, workFile, file, path, listener);
        final EditorTab editorTab = loader.tab = (EditorTab) tab.get();

        final TextCallback callback = new TextCallback(loader);
        final EditAreaView view = editorTab.editArea;
        final NativeCallRequest request = new NativeCallRequest();
        request.method = "getText";
        request.params = new HashMap<String, Object>();
        request.callback = callback;
        view.sendCommand(request);
    }

    /**
     * Acts only when the value changes, and forwards it to the timer only while running. For
     * example, while running, false to true posts EnableTimerTask, true to false posts
     * DisableTimerTask, and a repeated true does nothing.
     */
    public void setEnabledState(boolean enabled) {
        if (enabledState != enabled) {
            enabledState = enabled;
            if (running) {
                updateTimer(true, enabled);
            }
        }
    }

    /**
     * Returns when there is no activity, it is finishing or destroyed, or its fragment state is
     * saved, because a fragment transaction after state save throws IllegalStateException. From
     * Android 12 on, it checks every entry of bluetoothPermissions, not just the first three.
     */
    public void requestPermissions() {
        final MainActivity activity = MainActivity.activity;
        if (activity == null || activity.isFinishing() ||
                activity.destroyed ||
                activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String[] perms = CommonUtils.bluetoothPermissions;
            AccessibilityHolder callback = new AccessibilityHolder(this, 8);
            ArrayList missing = new ArrayList<String>();
            for (int i = 0; i < perms.length; i++) {
                String p = perms[i];
                if (WindowUtils.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            if (missing.isEmpty()) {
                // Nothing is missing, so the callback gets a granted result directly without
                // showing any prompt.
                callback.notifyResult(true);
            } else {
                FragmentManager fm = activity.getSupportFragmentManager();
                String tag = PermissionFragment.class.getSimpleName();
                // Removes any earlier PermissionFragment with the same tag, so only one of them is
                // attached to handle results.
                Fragment existing = fm.findFragmentByTag(tag);
                if (existing instanceof PermissionFragment) {
                    FragmentTransaction r = fm.beginTransaction();
                    r.remove(existing);
                    r.commit();
                }
                PermissionFragment frag = new PermissionFragment();
                FragmentTransaction tx = fm.beginTransaction();
                // Container id 0 adds the fragment without placing it in a view. commitNow
                // attaches it at once, so requestPermissions can be called on it in the next
                // lines.
                tx.add(0, frag, tag);
                tx.commitNow();
                // The callback is set before the request, so the result with code 3 can reach it.
                frag.callback = callback;
                frag.requestPermissions((String[]) missing.toArray(new String[0]), 3);
            }
        } else {
            enableBluetooth();
        }
    }

    /**
     * When Bluetooth is off, it registers BluetoothHelper.stateReceiver once on the activity and
     * launches the system enable request; any exception on this path shows a toast. When Bluetooth
     * is on and the service is not running, it starts the service.
     */
    public void enableBluetooth() {
        if (!isBluetoothEnabled()) {
            try {
                if (!receiverRegistered) {
                    final IntentFilter filter = new IntentFilter();
                    filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                    final Context context = MainActivity.activity;
                    if (context != null) {
                        context.registerReceiver(BluetoothHelper.stateReceiver, filter);
                        receiverRegistered = true;
                    }
                }
                if (MainActivity.activity != null) {
                    final Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                    MainActivity.activity.startActivity(intent);
                }
            } catch (final Exception ex) {
                ToastUtils.show(R.string.fh, App.context, Toast.LENGTH_LONG);
            }
        } else if (!running) {
            startFtpService();
        }
    }

    /**
     * Returns early when the service is already running, a start is already in progress, or
     * permissions are missing. The order here matters: it prepares the service, starts it by class
     * name, marks it running, enables the activity's result sink, and then requests
     * discoverability with toasts allowed.
     */
    public void startFtpService() {
        final MainActivity mainActivity = MainActivity.activity;
        if (running || starting || !hasBluetoothPermissions()) {
            return;
        }
        if (mainActivity != null && !mainActivity.isFinishing() && !mainActivity.destroyed) {
            starting = true;
            try {
                BluetoothHelper.prepareService(mainActivity);
                mainActivity.startService(new Intent().setClassName(mainActivity, AceBtFtpServerService.class.getName()));
                running = true;
                if (MainActivity.activity != null) {
                    final ActivityResultSink sink = MainActivity.activity.getResultSink();
                    if (sink != null) {
                        sink.setEnabled(true);
                    }
                }
                requestDiscoverable(true);
            } catch (final SecurityException securityEx) {
                mainActivity.stopService(new Intent(mainActivity, AceBtFtpServerService.class));
                running = false;
                starting = false;
                final Timer t = (Timer) timer;
                if (t != null) {
                    try {
                        t.cancel();
                        timer = null;
                    } catch (final IllegalStateException ex) {
                    }
                }
                ToastUtils.show(R.string.fh, App.context, Toast.LENGTH_LONG);
            } finally {
                starting = false;
            }
        }
    }

    /**
     * Does nothing unless running. Service cleanup and stopping happen only when an activity
     * exists, but running is cleared either way.
     */
    public void stopFtpService() {
        if (!running) {
            return;
        }
        final MainActivity mainActivity = MainActivity.activity;
        if (mainActivity != null) {
            BluetoothHelper.cleanupService(mainActivity);
            MainActivity.activity.stopService(new Intent().setClassName(MainActivity.activity, AceBtFtpServerService.class.getName()));
        }
        running = false;
    }
}
