package app.core;

import android.content.Context;

import com.vallenix.fileexplorer.App;

import java.io.File;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The cloud drivers by storage type (VariantHolder.CLOUD_TYPE_NAMES) and the media handlers by path
 * scheme. A driver registers here once it is set up; the pages look it up for account names,
 * probes and config imports. A type nobody registered answers null (or false for a probe).
 */
public final class MediaInfoReader {
    private static final Map<String, CloudDriver> PROVIDERS = new ConcurrentHashMap<>();
    private static final Map<String, MediaHandler> HANDLERS = new ConcurrentHashMap<>();

    static {
        register("dropbox", new DbxConfig());
        register("yandex", new YandexDrive());
        register("onedrive", new OneDriveProvider());
        register("pcs", new com.vallenix.fileprovider.impl.netfs.pcs.PcsFileSystem());
        com.vallenix.fileprovider.impl.netfs.mega.MegaFileSystem mega = new com.vallenix.fileprovider.impl.netfs.mega.MegaFileSystem();
        new MegaTask(mega, 1).run();
        register("mega", mega);
    }

    private MediaInfoReader() {
    }

    /** The driver answers for its type from now on, its accounts and cache kept in the app's "drives" folder. */
    public static void register(String cloudType, CloudDriver driver) {
        if (App.instance != null) {
            File dir = new File(App.instance.getFilesDir(), "drives");
            dir.mkdirs();
            driver.init(dir.getPath(), dir.getPath());
        }
        PROVIDERS.put(cloudType, driver);
    }

    public static void registerHandler(String scheme, MediaHandler handler) {
        HANDLERS.put(scheme, handler);
    }

    /** The driver registered for the cloud type, null if none. */
    public static CloudDriver findProvider(String cloudType) {
        return cloudType == null ? null : PROVIDERS.get(cloudType);
    }

    /** The account lookup of the drive type: its driver when that driver resolves tokens to accounts. */
    public static GetToken forType(String netType) {
        CloudDriver driver = findProvider(netType);
        return driver instanceof GetToken ? (GetToken) driver : null;
    }

    /** The media handler of a path scheme ("mega://" ...), null if none. */
    public static MediaHandler findHandler(String scheme) {
        return scheme == null ? null : HANDLERS.get(scheme);
    }

    /** Whether the cloud folder at path answers: its driver can list it. */
    public static boolean probe(String path) throws Exception {
        CloudDriver driver = findProvider(PathUtils.getCloudType(path));
        if (driver == null) {
            return false;
        }
        return driver.listFiles(PathUtils.getCloudAccountName(path), null, PathUtils.getRemotePath(path), null, null) != null;
    }

    /** The info of the OTG (USB) volume that holds path (its name and size), null when none is mounted there. */
    public static UsbVolume readInfo(Context context, String path) {
        return OtgEndpointRegistry.find(path);
    }

    /**
     * The quota of the cloud account at location. The drivers report free space only (no total or
     * used size), so there is no quota to show and the answer is null.
     */
    public static StorageInfo getStorageInfo(Context context, String location) {
        return null;
    }
}
