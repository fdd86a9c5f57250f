/*
 * Base activity for the app. It applies a light or dark theme from AppSettings4.currentTheme
 * before super.onCreate and gates startup on storage permission by launching the permission
 * activity with request code 4127's sibling 4148. It hands activity results to registered
 * ResultRequest listeners and records the foreground activity in DisplayUtil.current.
 * permissionsReady becomes true only when onCreate finishes without a redirect. isPermissionReady
 * combines that flag with a live storage check. onResume recreates the activity if the theme
 * changed since it was created.
 */
package com.vallenix.fileexplorer.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.app.PermType;
import com.caldevia.file.manager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.ActivityResultListener;
import app.core.AnimatorAdapter;
import app.core.AppSettings4;
import app.core.BackgroundTask;
import app.core.BackgroundTask2;
import app.core.CallbackDispatcher;
import app.core.CompositeHelper;
import app.core.DynamicHolder;
import app.core.StringJoinUtils;
import app.core.HostContext;
import app.core.DisplayUtil;
import app.core.PathUtils;
import app.core.PermissionChecks;
import app.core.ResultRequest;
import app.core.StorageStateHolder;
import app.core.StringHelpers;

public abstract class BaseActivity extends AppCompatActivity implements HostContext {
    /**
     * Stays false when onCreate returns early to launch the permission screen, so
     * isPermissionReady reports false for the whole life of that instance.
     */
    public boolean permissionsReady = false;
    public static final int REQUEST_NONE = 0;

    public String currentThemeMode;
    /**
     * Entries must be ResultRequest objects, because onActivityResult casts each one to that type.
     */
    public final ArrayList activityResultListeners = new ArrayList();

    /**
     * Called from onCreate before super.onCreate, so the style is in place before any view is
     * inflated. Subclasses override it to pick their own style pair.
     */
    public void applyTheme() {
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e6);
        } else {
            setTheme(R.style.e5);
        }
    }

    public Activity asActivity() {
        return this;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An IllegalStateException during key dispatch is swallowed, and the event is reported as
        // handled.
        try {
            return super.dispatchKeyEvent(event);
        } catch (java.lang.IllegalStateException unused) {
            return true;
        }
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    public void listenOnActivityResult(ActivityResultListener listener) {
        this.activityResultListeners.add(listener);
    }

    /**
     * Both parts must hold: the permission is granted now, and onCreate completed its gate.
     */
    public final boolean isPermissionReady() {
        return PermissionChecks.isStorageGranted(this) && this.permissionsReady;
    }

    public void onReady() {
    }

    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 4148 is the request code onCreate uses for the permission screen. A successful return
        // recreates the activity so onCreate runs its gate again with the new grant.
        if (resultCode == RESULT_OK && requestCode == 4148) {
            recreate();
            return;
        }
        // Every listener is removed after any result, whatever the request code. Each request is
        // therefore one-shot, and a result with a code other than 4127 discards the pending
        // callbacks without calling them.
        Iterator it = activityResultListeners.iterator();

        while (it.hasNext()) {
            ResultRequest request = (ResultRequest) (ActivityResultListener) it.next();

            if (requestCode == 4127) {
                if (resultCode == RESULT_OK) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String joined = StringJoinUtils.joinPath(request.basePath, "/", stringBuilder);
                    // Type 1 or 2 touches the Android/data or Android/obb directory itself. Type 4
                    // or 5 touches the entry named request.name inside it, by both its raw path
                    // and its PathUtils-resolved path. Other types touch nothing, yet their
                    // callback still receives the URI.
                    int type = request.type;

                    // 刷新 Android/data 或 Android/obb 目录的修改时间
                    if (type != 1 && type != 2) {
                        if (type == 4 || type == 5) {
                            String filePath = type == 4 ? joined.concat("Android/data") : joined.concat("Android/obb");
                            String filePath2 = StringHelpers.appendSeparator(filePath, "/")
                                    .append(request.name)
                                    .toString();

                            File file = new File(filePath2);
                            if (file.exists()) {
                                file.setLastModified(System.currentTimeMillis());
                            }

                            String resolvedPath = PathUtils.resolvePath(filePath2);
                            File resolvedFile = new File(resolvedPath);
                            if (resolvedFile.exists()) {
                                resolvedFile.setLastModified(System.currentTimeMillis());
                            }
                        }
                    } else {
                        String filePath3 = PathUtils.resolvePath(type == 1 ? joined.concat("Android/data") : joined.concat("Android/obb"));
                        File dir = new File(filePath3);
                        if (dir.exists()) {
                            dir.setLastModified(System.currentTimeMillis());
                        }
                    }

                    // On success the returned URI string is recorded in App.instance.pendingUris
                    // before the callback receives the URI.
                    App.instance.pendingUris.add(intent.getData().toString());
                    request.callback.onReceiveUri(intent.getData());
                } else {
                    // A cancelled or failed result gives the callback null.
                    request.callback.onReceiveUri(null);
                }
            }

            it.remove();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Remembered so onResume can detect a theme switch made while this activity was in the
        // background.
        this.currentThemeMode = AppSettings4.currentTheme;
        this.applyTheme();   // 向Activity传递一个主题样式
        final Window window = this.getWindow();
        if (window != null) {
            window.getDecorView().post(new BackgroundTask2(this,23));
        }
        try {
            // onReady runs before super.onCreate. Any Throwable it throws is printed and swallowed
            // so creation continues.
            this.onReady();
            this.getWindow().getDecorView();
        } catch (final Throwable t) {
            t.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // Launches the in-package permission activity for result 4148 and skips setting
        // permissionsReady. This happens when AnimatorAdapter mode is off and storage is not
        // granted, or, below, when the mode is on but not allowed.
        if (!AnimatorAdapter.enabled && !PermissionChecks.isStorageGranted(this)) {
            final Intent intent = new Intent("com.action.permission.ace.need");
            intent.setPackage(getPackageName());
            intent.putExtra("key_from", "key_permission");
            startActivityForResult(intent, 4148);
            return;
        }
        if (AnimatorAdapter.enabled && !AnimatorAdapter.allowed) {
            final Intent intent2 = new Intent("com.action.permission.ace.need");
            intent2.setPackage(getPackageName());
            intent2.putExtra("key_from", "key_permission");
            startActivityForResult(intent2, 4148);
            return;
        }

        // In AnimatorAdapter mode, any activity other than MainActivity that lacks storage
        // installs a DynamicHolder. It then checks storage access, computing it once and caching
        // it in StorageStateHolder.cachedStorageAccess, and shows the permission dialog if access
        // is missing. Creation still completes and sets permissionsReady.
        if (AnimatorAdapter.enabled) {
            AnimatorAdapter.helper.getClass();
            if (!(this instanceof MainActivity) && !PermissionChecks.isStorageGranted(this)) {
                AnimatorAdapter.helper.getClass();
                StorageStateHolder.currentHolder = new DynamicHolder(this, new CallbackDispatcher(this));

                AnimatorAdapter.helper.getClass();
                Boolean bool = StorageStateHolder.cachedStorageAccess;
                boolean hasAccess;
                if (bool != null) {
                    hasAccess = bool.booleanValue();
                } else {
                    hasAccess = StorageStateHolder.checkStorageAccess(this);
                    StorageStateHolder.cachedStorageAccess = hasAccess;
                }
                if (!hasAccess) { //没有授权
                    new CompositeHelper(PermType.STORAGE).showPermissionDialog(this, new BackgroundTask(16), new BackgroundTask(17));
                }
            }
        }

        permissionsReady  = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityResultListeners.clear();
        // Cleared only when it still points here, so a newer activity that already took the slot
        // keeps it.
        if (DisplayUtil.current == this) {
            DisplayUtil.current = null;
        }
    }

    @Override
    public void onResume() {
        try {
            // An IllegalArgumentException from super.onResume is swallowed.
            super.onResume();
        } catch (final IllegalArgumentException ex) {}
        DisplayUtil.current = this;
        // The theme changed while paused, so the activity is recreated and applyTheme runs again
        // with the new value.
        if (!TextUtils.equals(this.currentThemeMode, AppSettings4.currentTheme)) {
            this.recreate();
            return;
        }
        this.isPermissionReady();
    }
}
