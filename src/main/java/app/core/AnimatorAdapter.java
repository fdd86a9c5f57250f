package app.core;

import android.util.Log;

import com.github.ads.AdUnits;
import com.github.ads.LoadStatus;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

import java.io.Closeable;
import java.util.Locale;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * App-wide switches read at start-up and by the screens, and the event log. Events go to the
 * system log; no analytics service is connected.
 */
public class AnimatorAdapter {
    public static final String TAG = "AceEvent";

    /** Set when a consent gate runs before the permission flow (see startupGate). */
    public static boolean enabled;
    /** With enabled set: storage access was allowed through the gate. */
    public static boolean allowed;
    public static boolean active;
    public static boolean premium;
    public static boolean hidePremiumHeader;
    public static boolean pendingCheck;
    public static boolean keepAlive;
    public static boolean skipStoreCheck;
    public static boolean storagePermissionRequired;
    public static boolean startupGateEnabled = true;
    /** The consent gate the splash asks first when startupGateEnabled is set: the privacy consent. */
    public static StartupGate startupGate = com.vallenix.privacy.PrivacyPolicyHelper.instance;
    public static final AnimatorAdapter helper = new AnimatorAdapter();

    /** Shows the consent screen; returns true when it intercepts, calling back once agreed. */
    public interface StartupGate {
        /** Shows the consent dialog unless agreed; true when agreed already. */
        boolean showPrivacyDialog(AceFirstActivity activity, StartupCallback callback);

        default boolean intercept(AceFirstActivity activity, StartupCallback callback) {
            return !showPrivacyDialog(activity, callback);
        }
    }

    /**
     * The hidden-constant function the ad SDK's stream cipher (ColorFactory kind 1) calls. Its
     * values are the code's own hidden constants and are not decoded here: it refuses. The ad
     * stand-in never builds that cipher.
     */
    public static int mix(int a, int b, int c, int d) {
        throw new UnsupportedOperationException("hidden constant: not decoded");
    }

    public static void logEvent(String name, String value) {
        Log.i(TAG, name + "=" + value);
    }

    public static void report(String name, String value) {
        logEvent(name, value);
    }

    public static void putProperty(String name, String value) {
        Log.i(TAG, "property " + name + "=" + value);
    }

    public static void reportLoadStatus(AdUnits unit, LoadStatus status) {
        logEvent("ad_status_" + unit.name().toLowerCase(Locale.ROOT), String.valueOf(status));
    }

    public static void reportLoadResult(AdUnits unit, LoadStatus status) {
        reportLoadStatus(unit, status);
    }

    public static void logAdStatus(AdUnits unit, LoadStatus status) {
        reportLoadStatus(unit, status);
    }

    /** Key under which names that differ only in case meet. */
    public static String normalize(String name) {
        return name.toLowerCase(Locale.ROOT);
    }

    /** Errors a caller must not swallow are thrown on; others return. */
    public static void rethrowIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            rethrowIfFatal(e);
        }
    }

    /** Checks a suspend lambda's arity before it is invoked with that many arguments. */
    public static void checkArity(int arity, Object block) {
        if (!(block instanceof Function2) || (block instanceof kotlin.jvm.internal.FunctionBase
                && ((kotlin.jvm.internal.FunctionBase) block).getArity() != arity)) {
            throw new ClassCastException(block + " cannot be cast to a function of arity " + arity);
        }
    }

    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    /** A message dialog with an OK button; closing it in any way hands the dialog to onDismiss. */
    public static void showMessage(android.app.Activity activity, String title, String message, kotlin.jvm.functions.Function1 onDismiss) {
        new androidx.appcompat.app.AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).setOnDismissListener(onDismiss::invoke).show();
    }
}
