package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import com.afollestad.materialdialogs.MaterialDialog;
import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.App;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import org.json.JSONObject;

/**
 * Backs the app's settings up to, or restores them from, settings.json in the app's data folder
 * (AppPaths.dataDir). dialog asks first; OK does the copy and tells the result.
 */
public final class SettingsBackupDialog {
    public final Context context;
    public final boolean backup;
    public final MaterialDialog dialog;

    public SettingsBackupDialog(Context context, boolean backup) {
        this.context = context;
        this.backup = backup;
        MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        materialDialog.title(backup ? R.string.folder_backups : R.string.a7, null);
        materialDialog.message(null, backupFile().getPath(), null);
        materialDialog.positiveButton(android.R.string.ok, null, d -> {
            boolean done = backup ? save() : restore();
            ToastUtils.show(done ? android.R.string.ok : R.string.aem, context, android.widget.Toast.LENGTH_SHORT);
            return Unit.INSTANCE;
        });
        materialDialog.negativeButton(android.R.string.cancel, null, null);
        this.dialog = materialDialog;
    }

    private static File backupFile() {
        return new File(AppPaths.dataDir, "settings.json");
    }

    private static SharedPreferences prefs() {
        return PrefsUtil.getPreferences(App.instance);
    }

    private static boolean save() {
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
                Object value = entry.getValue();
                JSONObject typed = new JSONObject();
                typed.put("type", value.getClass().getSimpleName());
                typed.put("value", value instanceof java.util.Set ? new org.json.JSONArray((java.util.Set) value) : value);
                json.put(entry.getKey(), typed);
            }
            File file = backupFile();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean restore() {
        File file = backupFile();
        if (!file.isFile()) {
            return false;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            SharedPreferences.Editor editor = prefs().edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                JSONObject typed = json.getJSONObject(key);
                String type = typed.getString("type");
                switch (type) {
                    case "Boolean":
                        editor.putBoolean(key, typed.getBoolean("value"));
                        break;
                    case "Integer":
                        editor.putInt(key, typed.getInt("value"));
                        break;
                    case "Long":
                        editor.putLong(key, typed.getLong("value"));
                        break;
                    case "Float":
                        editor.putFloat(key, (float) typed.getDouble("value"));
                        break;
                    case "String":
                        editor.putString(key, typed.getString("value"));
                        break;
                    default: {
                        org.json.JSONArray array = typed.getJSONArray("value");
                        java.util.HashSet<String> set = new java.util.HashSet<>();
                        for (int i = 0; i < array.length(); i++) {
                            set.add(array.getString(i));
                        }
                        editor.putStringSet(key, set);
                    }
                }
            }
            editor.apply();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
