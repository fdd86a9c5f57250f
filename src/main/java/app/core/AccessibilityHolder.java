package app.core;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.Set;

import cn.hutool.core.lang.Editor;

import com.github.ads.LoadStatus;
import com.github.lorvono.space.AceTrashCleanActivity;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

// 按 kind 分派的小回调: 0 应用栏顶部让出状态栏, 1/5 广告加载结果 (启动页/清理页), 7 只保留给定属性名, 8 蓝牙权限结果, 其余持有页面引用
public final class AccessibilityHolder implements OnApplyWindowInsetsListener, Editor<String>, AdCallback {

    public final int kind;

    public final Object activity;

    public final Object content;

    public Object target;

    public AccessibilityHolder(Object activity, int kind) {
        this.activity = activity;
        this.content = null;
        this.kind = kind;
    }

    public AccessibilityHolder(Object activity, Object content, int kind) {
        this.activity = activity;
        this.content = content;
        this.kind = kind;
    }

    // kind 0: the app bar gets the status bar's height as top padding
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        View appBar = (View) this.activity;
        int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
        appBar.setPadding(appBar.getPaddingLeft(), top, appBar.getPaddingRight(), appBar.getPaddingBottom());
        return insets;
    }

    // kind 7: a property name outside the given set is dropped (null)
    @Override
    public String edit(String name) {
        return ((Set) this.activity).contains(name) ? name : null;
    }

    // kind 8: the Bluetooth permissions were granted (or not)
    public void notifyResult(boolean granted) {
        if (granted) {
            ((BluetoothFtpManager) this.activity).enableBluetooth();
        }
    }

    // kinds 1 and 5: the interstitial did not load; the page records why and goes on without it
    @Override
    public void onLoadFailed(LoadStatus status) {
        if (this.activity instanceof AceFirstActivity) {
            AceFirstActivity first = (AceFirstActivity) this.activity;
            first.loadStatus = status;
            first.adLoaded = false;
        } else if (this.activity instanceof AceTrashCleanActivity) {
            ((AceTrashCleanActivity) this.activity).loadStatus = status;
        }
    }
}
