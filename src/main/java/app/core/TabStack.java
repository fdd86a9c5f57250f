package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.fileexplorer.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedList;

// 主窗口里当前窗口以外的打开着的窗口 (路径, MainActivity 每次显示页面时填), saveState 存在 cached_windows/key_windows, WindowList 读的那份
public final class TabStack {

    public static final LinkedList<String> tabs = new LinkedList<>();

    public final ArrayList<Runnable> listeners = new ArrayList<>();

    private static TabStack instance;

    private TabStack() {
    }

    public static synchronized TabStack getInstance() {
        if (instance == null) {
            instance = new TabStack();
        }
        return instance;
    }

    public void saveState() {
        JSONArray saved = new JSONArray();
        try {
            synchronized (tabs) {
                for (String path : tabs) {
                    saved.put(new JSONObject().put("key_window_path", path));
                }
            }
        } catch (Exception ignored) {
        }
        SharedPreferences prefs = App.appContext.getSharedPreferences("cached_windows", Context.MODE_PRIVATE);
        prefs.edit().putString("key_windows", saved.toString()).apply();
    }

    public void notifyChanged() {
        for (Runnable listener : new ArrayList<>(listeners)) {
            listener.run();
        }
    }
}
