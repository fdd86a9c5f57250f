package app.core;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The note editor's settings ("editor_settings"): prefs is the store, cache (= values) the values
 * in use with their defaults, listeners the objects told of changes (key -> PRESENT).
 */
public final class NoteEditorSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final Object PRESENT = new Object();
    public static NoteEditorSettings instance;
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final Map<String, Object> cache = new HashMap<>();
    public final Map<String, Object> values = cache;
    public final WeakHashMap<Object, Object> listeners = new WeakHashMap<>();
    /** Ids (decimal strings) of the menu entries shown on the toolbar; null = the default set. */
    public volatile Set<String> menuShortcuts;

    private NoteEditorSettings(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences("editor_settings", Context.MODE_PRIVATE);
        this.preferences = prefs;
        cache.put("pref_current_theme", prefs.getInt("pref_current_theme", 0));
        cache.put("pref_remember_last_opened_files", prefs.getBoolean("pref_remember_last_opened_files", true));
        cache.put("last_tab", prefs.getInt("last_tab", 0));
        cache.put("readonly_mode", prefs.getBoolean("readonly_mode", false));
        cache.put("pref_enable_highlight", prefs.getBoolean("pref_enable_highlight", true));
        cache.put("pref_screen_orientation", prefs.getString("pref_screen_orientation", "auto"));
        cache.put("pref_fullscreen", prefs.getBoolean("pref_fullscreen", false));
        menuShortcuts = prefs.getStringSet("pref_menu_shortcuts", null);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    public static synchronized NoteEditorSettings getInstance(Context context) {
        if (instance == null) {
            instance = new NoteEditorSettings(context);
        }
        return instance;
    }

    public static NoteEditorSettings from(Context context) {
        return getInstance(context);
    }

    public boolean isReadOnly() {
        return Boolean.TRUE.equals(cache.get("readonly_mode"));
    }

    public boolean isClipboardEmpty() {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard == null || !clipboard.hasPrimaryClip();
    }

    /** A stored value changed: the cache follows and the listeners are told. */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Object value = key == null ? null : sharedPreferences.getAll().get(key);
        if (value != null) {
            cache.put(key, value);
        } else if (key != null) {
            resetToDefault(key);
        } else {
            for (String k : cache.keySet().toArray(new String[0])) {
                resetToDefault(k);
            }
        }
        if (key == null || "pref_menu_shortcuts".equals(key)) {
            menuShortcuts = sharedPreferences.getStringSet("pref_menu_shortcuts", null);
        }
        Object[] targets;
        synchronized (this) {
            targets = listeners.keySet().toArray();
        }
        for (Object target : targets) {
            if (target instanceof SharedPreferences.OnSharedPreferenceChangeListener) {
                ((SharedPreferences.OnSharedPreferenceChangeListener) target).onSharedPreferenceChanged(sharedPreferences, key);
            }
        }
    }

    private void resetToDefault(String key) {
        Object fallback = defaultValue(key);
        if (fallback != null) {
            cache.put(key, fallback);
        } else {
            cache.remove(key);
        }
    }

    private static Object defaultValue(String key) {
        switch (key) {
            case "pref_current_theme":
            case "last_tab":
                return 0;
            case "pref_remember_last_opened_files":
            case "pref_enable_highlight":
                return true;
            case "readonly_mode":
            case "pref_fullscreen":
                return false;
            case "pref_screen_orientation":
                return "auto";
            default:
                return null;
        }
    }
}
