package app.core;

import android.content.Context;
import android.text.format.Formatter;
import com.vallenix.fileexplorer.App;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Premium plan helpers: the stored product id names its plan type. Also the few app-wide values
 * and file helpers its callers reach through it (bookmark listeners, the app context, sizes).
 */
public class FileUtils {

    /** The plan families a product id may carry, as "ex_vip_" + type. */
    private static final String[] PLAN_TYPES = {"week", "month", "year", "lifetime"};

    /**
     * Reads the plan type ("week", "month", "year" or "lifetime") out of a stored product id such as
     * ex_vip_year_20260908; null when the value names no known plan.
     */
    public static String decrypt(String stored) {
        if (stored == null) {
            return null;
        }
        for (String type : PLAN_TYPES) {
            if (stored.contains("ex_vip_" + type)) {
                return type;
            }
        }
        return null;
    }

    public static boolean isWeekPlan(String productId) {
        return "week".equals(decrypt(productId));
    }

    public static boolean isMonthPlan(String productId) {
        return "month".equals(decrypt(productId));
    }

    public static boolean isYearPlan(String productId) {
        return "year".equals(decrypt(productId));
    }

    public static boolean isLifetimePlan(String productId) {
        return "lifetime".equals(decrypt(productId));
    }

    /** Plan kinds by value: 1 week, 2 month, 3 year, 4 lifetime. */
    public static boolean isKind1(String productId) {
        return isWeekPlan(productId);
    }

    public static boolean isKind2(String productId) {
        return isMonthPlan(productId);
    }

    public static boolean isKind3(String productId) {
        return isYearPlan(productId);
    }

    public static boolean isKind4(String productId) {
        return isLifetimePlan(productId);
    }

    /** The application context (App sets it before any screen runs). */
    public static Context appContext = App.appContext;

    /** Runnables run when files or bookmarks change (the drawer's refresher). */
    public static final List listeners = new CopyOnWriteArrayList();

    public static void notifyListeners() {
        for (Object listener : listeners) {
            ((Runnable) listener).run();
        }
    }

    /** The ad provider; the ad stand-in gives none. */
    public static Object adProvider;

    /** True while the audio player plays. */
    public static volatile boolean playbackActive;

    public static void onPlaybackStarted() {
        playbackActive = true;
    }

    public static void onPlaybackStopped() {
        playbackActive = false;
    }

    /** Called once the FTP server has stopped: the player state is no longer pinned by it. */
    public static void cleanup() {
        playbackActive = false;
    }

    public static String formatFileSize(long size) {
        return Formatter.formatFileSize(App.appContext, size);
    }

    public static void loadList(String folder, LinkedList bookmarks) {
        BookmarkManager.loadBookmarks(folder, bookmarks);
    }

    /** True when the app may open path directly, without the storage access framework. */
    public static boolean isAccessible(String path) {
        return StorageUtils.canAccessWithoutSaf(path);
    }

    /** True when authenticators (a BiometricManager.Authenticators mask) allows the device PIN, pattern or password. */
    public static boolean isDeviceCredentialAllowed(int authenticators) {
        return (authenticators & 32768) != 0;
    }
}
