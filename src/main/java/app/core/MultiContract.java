/*
 * A single ActivityResultContract whose behaviour is chosen by contractType. Type 0 requests
 * several runtime permissions, 1 requests one permission, 2 launches a given Intent, 3 and 4
 * launch an IntentSenderRequest, and any other value opens a settings screen. createIntent builds
 * the launch Intent, getSynchronousResult lets permission requests skip launching when everything
 * is already granted, and parseResult turns the returned code and Intent into a permission map, a
 * Boolean or an ActivityResult. The same type number must pick matching branches in all three
 * methods.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentManager;

import com.vallenix.fileexplorer.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MultiContract extends ActivityResultContract {
    /**
     * Fixed at construction, and every method branches on it, so one instance always acts as one
     * kind of contract.
     */
    public final int contractType;

    public MultiContract(int type) {
        this.contractType = type;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        switch (contractType) {
            case 0: {
                String[] strArr = (String[]) input;
                // These action and extra names are the ones the AndroidX activity-result framework
                // uses for permission requests, so the launch shows the system permission dialog.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
            }
            case 1: {
                String permission = (String) input;
                // The single permission is wrapped in a one-element array so it travels in the
                // same extra as type 0.
                return new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", new String[]{permission});
            }
            case 2: {
                // The caller's Intent is launched unchanged.
                return (Intent) input;
            }
            case 3: {
                IntentSenderRequest request = (IntentSenderRequest) input;
                return new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
            }
            case 4: {
                IntentSenderRequest request = (IntentSenderRequest) input;
                // Moves the activity-options bundle out of the fill-in Intent and onto the outer
                // Intent. Removing it after the copy leaves the bundle only on the outer Intent.
                Intent putExtra4 = new Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST");
                Intent fillInIntent = request.getFillInIntent();
                if (fillInIntent != null) {
                    Bundle bundleExtra = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                    if (bundleExtra != null) {
                        putExtra4.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", bundleExtra);
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE");
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            IntentSender intentSender = request.getIntentSender();
                            // When the fragment flag is set, the request is rebuilt with a null
                            // fill-in Intent, keeping its IntentSender, flags mask and flag
                            // values.
                            request = new IntentSenderRequest(intentSender, null, request.getFlagsMask(), request.getFlagsValues());
                        }
                    }
                }
                Intent putExtra5 = putExtra4.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request);
                if (FragmentManager.isLoggingEnabled(2)) {
                    putExtra5.toString();
                }
                return putExtra5;
            }
            default: {
                // 0 and 1 open the all-files access screens, anything else the app details screen
                int settingsType = ((Number) input).intValue();
                // The package URI points the app-specific settings screens at this app's own entry.
                Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
                String action;
                if (settingsType == 0) {
                    action = "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION";
                } else if (settingsType == 1) {
                    action = "android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION";
                } else {
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS";
                }
                // Type 1 opens the global all-files screen, which takes no data URI. Every other
                // value passes the package URI so the screen opens on this app. For example, 5
                // gives APPLICATION_DETAILS_SETTINGS with the package URI.
                return settingsType == 1 ? new Intent(action) : new Intent(action, packageUri);
            }
        }
    }

    @Override
    public ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object input) {
        boolean allGranted;
        // Only types 0 and 1 can answer without launching. A null result tells the framework to
        // launch the Intent.
        int i = contractType;

        if (i != 0) {
            if (i != 1) {
                // All other types defer to the base implementation.
                return super.getSynchronousResult(context, input);
            }
            String permission = (String) input;
            if (PermissionUtils.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return new ActivityResultContract.SynchronousResult(Boolean.TRUE);
            }
            // A permission that is not granted returns null, so the request dialog is launched.
            return null;
        }
        String[] strArr2 = (String[]) input;
        // An empty array skips the check and returns an empty map at once, without launching.
        if (strArr2.length != 0) {
            int length = strArr2.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    allGranted = true;
                    break;
                }
                // Stops at the first permission not granted; one missing
                // permission means the request is launched.
                if (PermissionUtils.checkSelfPermission(context, strArr2[i2]) != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
                i2++;
            }

            if (allGranted) {
                // The map is sized with mapCapacity, with a floor of 16, and filled in array order
                // with every permission mapped to TRUE. For example, [A, B] gives {A=true,
                // B=true}.
                int capacity = MapsKt.mapCapacity(strArr2.length);
                if (capacity < 16) {
                    capacity = 16;
                }
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                for (String str : strArr2) {
                    Pair pair = new Pair(str, Boolean.TRUE);
                    linkedHashMap.put(pair.getFirst(), pair.getSecond());
                }

                return new ActivityResultContract.SynchronousResult(linkedHashMap);
            }
        } else {
            return new ActivityResultContract.SynchronousResult(MapsKt.emptyMap());
        }
        // Reached only when some permission in a non-empty array is not granted, so the request is
        // launched.
        return null;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        int i = contractType;

        if (i == 0) {
            Map results;
            // Any code other than RESULT_OK, a null intent or a missing extra all give an empty
            // map.
            if (resultCode != Activity.RESULT_OK) {
                results = MapsKt.emptyMap();
            } else if (intent == null) {
                results = MapsKt.emptyMap();
            } else {
                String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
                int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                if (intArrayExtra == null || stringArrayExtra == null) {
                    results = MapsKt.emptyMap();
                } else {
                    // Each grant code becomes a Boolean: 0 (PERMISSION_GRANTED) maps to true and
                    // any other code to false.
                    ArrayList arrayList = new ArrayList(intArrayExtra.length);
                    for (int i3 : intArrayExtra) {
                        arrayList.add(Boolean.valueOf(i3 == 0));
                    }

                    ArrayList permissions = new ArrayList(Arrays.asList(stringArrayExtra));
                    Iterator it = permissions.iterator();
                    Iterator it2 = arrayList.iterator();
                    // Names and results are paired in order and pairing stops at the shorter list,
                    // so any unmatched name or result is dropped. For example, names [A, B, C]
                    // with results [0, -1] give {A=true, B=false}.
                    ArrayList arrayList2 = new ArrayList(Math.min(permissions.size(), arrayList.size()));
                    while (it.hasNext() && it2.hasNext()) {
                        Object next = it.next();
                        Object next2 = it2.next();
                        arrayList2.add(new Pair(next, next2));
                    }

                    // If a permission name repeats, toMap keeps the value from its last pair.
                    results = MapsKt.toMap(arrayList2);
                }
            }

            return results;
        } else if (i == 1) {
            // Counts as granted if any grant result is PERMISSION_GRANTED; a cancelled request or an empty results
            // array means not granted.
            boolean granted = false;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
                if (intArrayExtra != null) {
                    for (int grantResult : intArrayExtra) {
                        if (grantResult == PackageManager.PERMISSION_GRANTED) {
                            granted = true;
                            break;
                        }
                    }
                }
            }
            return Boolean.valueOf(granted);
        } else if (i != 2 && i != 3 && i != 4) {
            // The storage permission is rechecked through PermissionChecks using the App instance,
            // and resultCode and intent are ignored.
            return PermissionChecks.isStorageGranted(App.instance);
        }
        // Types 2, 3 and 4 return the raw code and Intent wrapped in an ActivityResult.
        return new ActivityResult(resultCode, intent);
    }
}
