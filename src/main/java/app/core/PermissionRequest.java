/*
 * Carries the state of one permission request: the host activity, the request code, the permission
 * sets for each stage, and the explain-reason and forward-to-settings callbacks. Every getter goes
 * through getActivity, so activity must be assigned before any of them is called.
 * getInvisibleFragment reuses the fragment tagged InvisibleFragment in that activity or adds a new
 * one, so requests made from the same activity share one fragment.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.LinkedHashSet;

/**
 * Holds the state of a permission request and finds or adds its InvisibleFragment.
 */
public final class PermissionRequest {
    public FragmentActivity activity;
    public int requestCode;
    /**
     * LinkedHashSet keeps insertion order and drops duplicates, so each set holds a permission at
     * most once, in the order it was first added.
     */
    public LinkedHashSet normalPermissions;
    public LinkedHashSet specialPermissions;
    public LinkedHashSet pendingPermissions;
    public LinkedHashSet grantedPermissions;
    public LinkedHashSet deniedPermissions;
    public LinkedHashSet permanentlyDeniedPermissions;
    public LinkedHashSet explainedPermissions;
    public LinkedHashSet forwardPermissions;
    public LinkedHashSet rationalePermissions;
    public ExplainReasonCallback rationaleCallback;
    public ForwardToSettingsCallback forwardCallback;

    public final FragmentActivity getActivity() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            return activity;
        } else {
            // When activity is unset, this raises Kotlin's UninitializedPropertyAccessException
            // naming the property. The throw null that follows only satisfies the compiler and is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
    }

    public final FragmentManager getFragmentManager() {
        return this.getActivity().getSupportFragmentManager();
    }

    public final InvisibleFragment getInvisibleFragment() {//get/create invisible fragment to request permissions
        // The lookup by tag comes first, so a fragment left by an earlier request or restored by
        // the FragmentManager is reused instead of being added twice.
        Fragment existedFragment = this.getFragmentManager().findFragmentByTag("InvisibleFragment");
        if (existedFragment != null) {
            return (InvisibleFragment) existedFragment;
        } else {
            InvisibleFragment invisibleFragment = new InvisibleFragment();
            FragmentManager fragmentManager = this.getFragmentManager();
            // Added without a container view, and committed at once, allowing state loss.
            fragmentManager.beginTransaction().add(invisibleFragment, "InvisibleFragment").commitNowAllowingStateLoss();
            // The commit ran synchronously, so the returned fragment is already added to the
            // manager and can be used at once.
            return invisibleFragment;
        }
    }

    public final int getTargetSdkVersion() {
        // This is the app's declared target SDK level, read from the activity's ApplicationInfo,
        // not the device's API level.
        return this.getActivity().getApplicationInfo().targetSdkVersion;
    }
}
