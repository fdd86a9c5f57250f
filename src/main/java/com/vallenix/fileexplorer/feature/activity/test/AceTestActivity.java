/*
 * Test screen that applies a theme from a settings string, shows a layout whose switch mirrors a
 * stored preference, and turns clicks into background notification tasks or notification previews
 * chosen by view id. A static helper fills temp.log under a directory in external storage with
 * random printable characters and rethrows any failure unchecked.
 */
package com.vallenix.fileexplorer.feature.activity.test;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.lifecycle.Lifecycle;

import com.vallenix.fileexplorer.ui.base.AceActionBackActivity;
import com.caldevia.file.manager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.logging.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.ranges.CharRange;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

import app.core.AppSettings4;
import app.core.FileNotifyPreview;
import app.core.LifecycleDispatcher;
import app.core.NotifyPreview;
import app.core.NotifyTestTask;
import app.core.PrefsManager;
import app.core.ScanRegistrar;
import app.core.AppExecutors;
import app.core.ViewClickHandler;

public final class AceTestActivity extends AceActionBackActivity implements View.OnClickListener {
    public static final int STABILITY = 0;

    public Switch testSwitch;

    @Override
    public final void applyTheme() {
        // Calling equals on the literal is null-safe, so a null theme string takes the else
        // branch.
        if ("Dark".equals(AppSettings4.currentTheme)) {
            setTheme(R.style.e7);
        } else {
            setTheme(R.style.e9);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.a);
        setContentView(R.layout.ai);

        LinearLayout vip2 = findViewById(R.id.ll_test_vip);
        // Kept in a field so other code can read the switch state; it starts from the stored
        // preference.
        this.testSwitch = findViewById(R.id.sw);
        // A missing key reads as false, so the switch starts off on a fresh install.
        this.testSwitch.setChecked(PrefsManager.getInstance().prefs.getBoolean("key_test_p_encrypt_st", false));
        vip2.setOnClickListener(new ViewClickHandler(this, 1));
    }


    @Override
    public void onClick(View view) {
        final int id = view.getId();

        // Rows either run a NotifyTestTask (codes 0 to 4) on AppExecutors or show a preview. Any
        // other view id is ignored.
        if (id == R.id.ll_show_uninstall_notify_c) {
            AppExecutors.execute(new NotifyTestTask(this, 0));
        } else if (id == R.id.ll_show_uninstall_notify_a) {
            AppExecutors.execute(new NotifyTestTask(this, 1));
        } else if (id == R.id.ll_show_install_notify) {
            AppExecutors.execute(new NotifyTestTask(this, 2));
        } else if (id == R.id.ll_show_cleaner_notify) {
            AppExecutors.execute(new NotifyTestTask(this, 3));
        } else if (id == R.id.ll_show_recyclebin_notify) {
            NotifyPreview preview = new NotifyPreview(this, 1);
            preview.listener = new ScanRegistrar(this);
            // Every preview branch uses the same order: attach a ScanRegistrar listener, dispatch
            // ON_STOP for this activity, then show; only the preview class and its integer code
            // differ.
            LifecycleDispatcher.getInstance().dispatch(this, Lifecycle.Event.ON_STOP);
            preview.show(null);
        } else if (id == R.id.ll_show_apk_notify) {
            NotifyPreview preview = new NotifyPreview(this, 2);
            preview.listener = new ScanRegistrar(this);
            LifecycleDispatcher.getInstance().dispatch(this, Lifecycle.Event.ON_STOP);
            preview.show(null);
        } else if (id == R.id.ll_show_storage_low_notify) {
            NotifyPreview preview = new NotifyPreview(this, 3);
            preview.listener = new ScanRegistrar(this);
            LifecycleDispatcher.getInstance().dispatch(this, Lifecycle.Event.ON_STOP);
            preview.show(null);
        } else if (id == R.id.ll_show_new_files_notify) {
            FileNotifyPreview preview = new FileNotifyPreview(this, 1);
            preview.listener = new ScanRegistrar(this);
            LifecycleDispatcher.getInstance().dispatch(this, Lifecycle.Event.ON_STOP);
            preview.show(null);
        } else if (id == R.id.ll_show_big_files_notify) {
            FileNotifyPreview preview = new FileNotifyPreview(this, 2);
            preview.listener = new ScanRegistrar(this);
            LifecycleDispatcher.getInstance().dispatch(this, Lifecycle.Event.ON_STOP);
            preview.show(null);
        } else if (id == R.id.ll_show_app_cache_notify) {
            AppExecutors.execute(new NotifyTestTask(this, 4));
        }
    }

    // 向 temp.log 写入 10000 个随机可打印字符
    public static void writeRandomTestLog(String filePath) {
        try {
            // filePath is resolved relative to the external storage root, and the mkdirs and
            // createNewFile results are not checked, so a directory that cannot be created only
            // shows up as an exception when the file is opened.
            File baseDir = new File(Environment.getExternalStorageDirectory(), filePath);
            if (!baseDir.exists()) {
                baseDir.mkdirs();
            }
            File outFile2 = new File(baseDir, "temp.log");
            if (!outFile2.exists()) {
                outFile2.createNewFile();
            }

            Logger logger = Logger.getLogger("okio.Okio");
            // Opening with append false truncates the file, so each call replaces the old content
            // instead of adding to it.
            FileOutputStream fio = new FileOutputStream(outFile2, false);
            Sink fio2 = Okio.sink(fio);

            // Closing the buffered sink at the end of the block flushes the buffered text and
            // closes the file stream beneath it.
            try (BufferedSink sink = Okio.buffer(fio2)) {
            // The range is inclusive, space (32) through tilde (126), which gives 95 printable
            // ASCII characters.
            List<Character> urlcharlist = CollectionsKt.toList(new CharRange(' ', '~'));

            StringBuilder url = new StringBuilder(10000);
            for (int j2 = 0; j2 < 10000; j2++) {
                // nextInt(95) returns 0 to 94, so each of the 10000 positions is an independent
                // uniform pick from the list.
                url.append(urlcharlist.get(Random.Default.nextInt(urlcharlist.size())));
            }

            // Every character is ASCII, so the UTF-8 output is exactly 10000 bytes.
            sink.writeUtf8(url.toString());
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword is here only so the compiler
            // treats this as the end of the catch block.
            throw sneakyThrow(thrown);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // Throwable propagates unchanged, checked exceptions such as IOException included.
        throw (T) thrown;
    }

}
