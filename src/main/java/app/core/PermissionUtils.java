/*
 * Static permission helpers for activities. requestPermissionsCompat checks the names, drops
 * POST_NOTIFICATIONS below API 33 and requests the rest. requestPermission branches on whether
 * storage access is held. shouldShowRationale reports whether to show a rationale, using the
 * activity method on every API level except 31.
 */
package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionUtils extends WindowUtils {
    public static void requestPermissionsCompat(Activity activity, String[] strArr, int requestCode) {
        // Collects the indices of entries to drop from the request.
        HashSet hashSet = new HashSet();
        for (int index = 0; index < strArr.length; index++) {
            // A single null or empty name reports an error and aborts the whole request, so none
            // of the other permissions are asked for either.
            if (TextUtils.isEmpty(strArr[index])) {
                StringBuilder message = new StringBuilder("Permission request for permissions ");
                ErrorLogger.report(StringHelper.appendAndGet(Arrays.toString(strArr), " must not contain null or empty values", message));
                return;
            }
            // POST_NOTIFICATIONS is only requested from API 33 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals(strArr[index], "android.permission.POST_NOTIFICATIONS")) {
                hashSet.add(Integer.valueOf(index));
            }
        }
        int size = hashSet.size();
        // Example on API 32: ["CAMERA", "POST_NOTIFICATIONS"] gives size 1, so a one-slot array is
        // filled with "CAMERA". On API 33 and above the set is empty and the caller's array is
        // passed through as is.
        String[] requested = size > 0 ? new String[strArr.length - size] : strArr;
        if (size > 0) {
            // When every entry was dropped, requestPermissions is never called, so this call
            // produces no result callback.
            if (size == strArr.length) {
                return;
            }
            int target = 0;
            for (int source = 0; source < strArr.length; source++) {
                if (!hashSet.contains(Integer.valueOf(source))) {
                    requested[target] = strArr[source];
                    target++;
                }
            }
        }
        activity.requestPermissions(requested, requestCode);
    }

    /** Runs onGranted when storage access is held; otherwise runs request, which asks for it. */
    public static void requestPermission(Activity activity, Runnable request, Runnable onGranted) {
        if (PermissionChecks.isStorageGranted(activity)) {
            onGranted.run();
        } else {
            request.run();
        }
    }

    public static boolean shouldShowRationale(FragmentActivity activity, String str) {
        Method method;
        // Below API 33 the notification permission is not requested at all, so no rationale is
        // shown for it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
            return false;
        }
        // API 32 and above, and everything below 31 in the next check, use the activity method
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.S) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
        // On API 31 the check goes through PackageManager by reflection
        try {
            method = PackageManager.class.getMethod("shouldShowRequestPermissionRationale", new Class[]{String.class});
            return ((Boolean) method.invoke(activity.getApplication().getPackageManager(), str)).booleanValue();
        } catch (NoSuchMethodException e) {
            return activity.shouldShowRequestPermissionRationale(str);
        } catch (InvocationTargetException e) {
            return activity.shouldShowRequestPermissionRationale(str);
        } catch (IllegalAccessException e) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
    }
}
