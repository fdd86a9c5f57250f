package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenix.fileexplorer.App;

import java.util.List;
import java.util.Map;

/**
 * Settings kept in the app's default preferences, and the saved servers: one preference file per
 * kind maps a server url to its display name ("prefs_server_list_smb", "prefs_server_list_ftp" for
 * ftp, ftps, sftp and webdav, "prefs_server_list_drive" for cloud drives); "prefs_server_list_status"
 * holds each server's flag. Once "key_psd_encode" is set, keys are PathUtils.encodeKey(url).
 */
public final class AppSettings {
    private static AppSettings instance;
    public final SharedPreferences prefs;

    private AppSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings(PrefsUtil.getPreferences(App.instance));
        }
        return instance;
    }

    private static SharedPreferences defaults() {
        return PrefsUtil.getPreferences(App.instance);
    }

    private static SharedPreferences file(String name) {
        return App.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String serverList(String path) {
        return PathUtils.isSmbPath(path) ? "prefs_server_list_smb"
                : PathUtils.isCloud(path) ? "prefs_server_list_drive" : "prefs_server_list_ftp";
    }

    private static String key(String url) {
        return isKeyEncodingEnabled() ? PathUtils.encodeKey(url) : url;
    }

    /** The value of the longest stored key that url's key starts with. */
    private static Object lookup(String name, String url) {
        if (url == null) {
            return null;
        }
        String key = key(url);
        Object value = null;
        int best = -1;
        for (Map.Entry<String, ?> entry : file(name).getAll().entrySet()) {
            if (key.startsWith(entry.getKey()) && entry.getKey().length() > best) {
                best = entry.getKey().length();
                value = entry.getValue();
            }
        }
        return value;
    }

    /** Saved server keys are encoded once the stored passwords are. */
    public static boolean isPasswordEncoded() {
        return defaults().getBoolean("key_psd_encode", false);
    }

    public static boolean isKeyEncodingEnabled() {
        return isPasswordEncoded();
    }

    public static boolean useEncodedKeys() {
        return isPasswordEncoded();
    }

    /** Empties one preference file (a server list or its settings). */
    public static void removeKey(String name) {
        file(name).edit().clear().apply();
    }

    /** Forgets the servers of the list that a LAN scan found (their status is true); the saved ones stay. */
    public static void clearServerList(String name) {
        for (String key : file(name).getAll().keySet()) {
            if (file("prefs_server_list_status").getBoolean(key, false)) {
                file(name).edit().remove(key).apply();
            }
        }
    }

    public static String getPreference(String name, String key) {
        Object value = file(name).getAll().get(key);
        return value == null ? null : String.valueOf(value);
    }

    /** The display name saved for a server or drive, null when it has none. */
    public static String getCustomName(String path) {
        return path == null ? null : file(serverList(path)).getString(key(path), null);
    }

    public final void addServer(String path, String name, boolean flag) {
        String key = key(path);
        file(serverList(path)).edit().putString(key, name).apply();
        file("prefs_server_list_status").edit().putBoolean(key, flag).apply();
    }

    public final void save(String path, String name, boolean flag) {
        addServer(path, name, flag);
    }

    /** Forgets a server; with purge also its encoding, anonymous and key settings. */
    public final void removeServer(String path, boolean purge) {
        String key = key(path);
        file(serverList(path)).edit().remove(key).apply();
        file("prefs_server_list_status").edit().remove(key).apply();
        if (purge) {
            for (String name : new String[]{"prefs_server_list_ftp_s", "prefs_server_list_ftp_t",
                    "prefs_server_list_ftp_p", "prefs_sftp_private", "prefs_sftp_passphrase"}) {
                file(name).edit().remove(key).apply();
            }
        }
    }

    public final boolean getServerFlag(String path) {
        return path != null && file("prefs_server_list_status").getBoolean(key(path), false);
    }

    public final void setFlag(String path, boolean flag) {
        file("prefs_server_list_status").edit().putBoolean(key(path), flag).apply();
    }

    /** Records a cloud path under its drive type ("mega"). */
    public final void markPath(String path, String type, boolean flag) {
        file("prefs_server_list_drive").edit().putString(key(path), type).apply();
        setFlag(path, flag);
    }

    public final void clearPath(String path, boolean purge) {
        removeServer(path, purge);
    }

    /** Adds an entry (a folder FileItem under its display name) for each saved server and drive. */
    public static void loadFiles(List list) {
        for (String name : new String[]{"prefs_server_list_smb", "prefs_server_list_ftp", "prefs_server_list_drive"}) {
            for (Map.Entry<String, ?> entry : file(name).getAll().entrySet()) {
                String path = isKeyEncodingEnabled() ? android.net.Uri.decode(entry.getKey()) : entry.getKey();
                FileEntry item = new FileEntry(PathUtils.appendSlash(path), -1L, 0L);
                item.type = FileAttributes.FOLDER;
                item.setName(String.valueOf(entry.getValue()));
                list.add(item);
            }
        }
    }

    /** A saved ftp server that needs a login (not anonymous). */
    public static boolean isPrivateDrive(String path) {
        return getCustomName(path) != null && !Boolean.TRUE.equals(lookup("prefs_server_list_ftp_s", path));
    }

    /** The control encoding saved for an ftp server (an index of CharsetDialog.CHARSETS), UTF-8 when none. */
    public static String getServerEncoding(String url) {
        Object index = lookup("prefs_server_list_ftp_t", url);
        return index instanceof Integer ? CharsetDialog.CHARSETS[(Integer) index] : "UTF-8";
    }

    public static boolean isPassiveMode(String url) {
        Object value = lookup("prefs_server_list_ftp_p", url);
        return value == null || Boolean.TRUE.equals(value);
    }

    /** The private key file of an sftp server. */
    public final void setFtpHome(String url, String keyPath) {
        file("prefs_sftp_private").edit().putString(key(url), keyPath).apply();
    }

    public final void setFtpKeyPassword(String url, String passphrase) {
        file("prefs_sftp_passphrase").edit().putString(key(url), passphrase).apply();
    }

    public static String getPrivateKeyPassphrase(String url) {
        Object value = lookup("prefs_sftp_passphrase", url);
        return value == null ? null : String.valueOf(value);
    }

    // ---- the ftp server of this device

    public static int getPort() {
        return defaults().getInt("key_ftp_svr_port", 2121);
    }

    public static int currentFtpConfig() {
        return getPort();
    }

    public static String getRootDir() {
        return defaults().getString("key_ftp_svr_root", null);
    }

    /** The ftp server password as stored (encoded once isPasswordEncoded). */
    public static String getFtpPassword() {
        return defaults().getString("key_ftp_svr_psd", null);
    }

    /** The ftp server password in plain text. */
    public static String getPassword() {
        String stored = getFtpPassword();
        return stored == null || !isPasswordEncoded() ? stored : CommonUtils.decryptString(stored);
    }

    public static void setFtpAccount(String user, String password) {
        defaults().edit().putString("key_ftp_svr_user", user).putString("key_ftp_svr_psd", password).apply();
    }

    // ---- passwords, root, paths

    /** The start (lock) password in plain text; it is stored encrypted once passwords are encoded (key_psd_encode). */
    public static String getLockPassword() {
        String stored = defaults().getString("key_start_psd", null);
        return stored == null || !isPasswordEncoded() ? stored : CommonUtils.decryptString(stored);
    }

    public static String getStartPassword() {
        return getLockPassword();
    }

    public static void setLockPassword(String password) {
        defaults().edit().putString("key_start_psd", password == null || !isPasswordEncoded() ? password : CommonUtils.encryptString(password)).apply();
    }

    /** The loopback port of the native helper tool (started as root with it as its argument). */
    public static int getNativeToolPort() {
        return defaults().getInt("key_native_tool_port", 22514);
    }

    public static void setRootMode(boolean on) {
        defaults().edit().putBoolean("su", on).apply();
    }

    public static void setEnabled(boolean on) {
        defaults().edit().putBoolean("key_root_enable", on).apply();
    }

    /** The id the app reports itself by, made once. */
    public static String getToken() {
        String token = defaults().getString("key_token", null);
        if (token == null) {
            token = java.util.UUID.randomUUID().toString();
            defaults().edit().putString("key_token", token).apply();
        }
        return token;
    }

    public static void clearRedPoint(int count) {
        defaults().edit().putInt("key_home_red_point", count).apply();
    }

    public static String getDownloadPath() {
        return defaults().getString("key_change_download_path", ClipboardLabel.getRootPath() + "/Download");
    }

    /** The start page of a first window: the last path recorded (setLastPath), else the home page. */
    public static String getHomePath() {
        return defaults().getString("key_last_path", "#home_page#");
    }

    public final void setLastPath(String path) {
        defaults().edit().putString("key_last_path", path).apply();
    }

    /** The comparator a new tab for the path starts with (its page kind's sorting). */
    public static FileComparator resolveTabPath(String path) {
        return forPath(path == null ? getHomePath() : PathUtils.resolvePath(path));
    }

    /** The Dropbox credentials the sign-in page saved under their access token. */
    public static com.dropbox.core.oauth.DbxCredential getCredential(String account) {
        String json = account == null ? null : defaults().getString(account, null);
        try {
            return json == null ? null : com.dropbox.core.oauth.DbxCredential.Reader.readFully(json);
        } catch (com.dropbox.core.json.JsonReadException e) {
            return null;
        }
    }

    public static boolean isRecycleEnabled(String path) {
        return defaults().getBoolean("key_enable_recycle", true) && PathUtils.isLocalPath(path);
    }

    // ---- sorting

    /** The folder's comparator from its view settings; sortOrder 0 is ascending. */
    public static FileComparator forPath(String path) {
        FolderViewSettings settings = FolderViewSettings.load(path);
        return FileComparator.create(settings.sortType, settings.sortOrder == 0 ? 1 : -1);
    }

    public static FileComparator getSorter(String path) {
        return forPath(path);
    }

    /** The comparator of a page that has no folder of its own: the settings shared by all folders. */
    public static FileComparator getComparator(PathInfo info) {
        return forPath(null);
    }

    public final boolean isSortShown() {
        return prefs.getBoolean("key_show_sort", true);
    }

    public final boolean isSortOrderShown() {
        return prefs.getBoolean("key_show_sort_order", true);
    }
}
