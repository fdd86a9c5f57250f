package app.core;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.permissionx.guolindev.request.InvisibleFragment;

import java.util.LinkedHashSet;

/**
 * Holds the state of a permission request and finds or adds its InvisibleFragment.
 */
public final class PermissionRequest {
    public FragmentActivity activity;
    public int requestCode;
    public LinkedHashSet normalPermissions;
    public LinkedHashSet specialPermissions;
    public LinkedHashSet pendingPermissions;
    public LinkedHashSet grantedPermissions;
    public LinkedHashSet deniedPermissions;
    public LinkedHashSet permanentlyDeniedPermissions;
    public LinkedHashSet explainedPermissions;
    public LinkedHashSet forwardPermissions;
    public LinkedHashSet rationalePermissions;
    public RequestCallback rationaleCallback;
    public RequestCallback forwardCallback;

    /**
     * Throws if activity was never assigned.
     */
    public final FragmentActivity getActivity() {
        FragmentActivity activity = this.activity;
        if (activity != null) {
            return activity;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            // Never reached, because the call above always throws. It only lets the method end
            // without a return value.
            throw null;
        }
    }

    public final FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
        return fragmentManager;
    }

    public final InvisibleFragment getInvisibleFragment() {//get/create invisible fragment to request permissions
        // The tag must match the one used when adding below; this lookup keeps one such fragment
        // per activity.
        Fragment existedFragment = this.getFragmentManager().findFragmentByTag("InvisibleFragment");
        if (existedFragment != null) {
            return (InvisibleFragment) existedFragment;
        } else {
            InvisibleFragment invisibleFragment = new InvisibleFragment();
            FragmentManager fragmentManager = this.getFragmentManager();
            BackStackRecord transaction = new BackStackRecord(fragmentManager);
            // Container id 0 adds the fragment without attaching it to a view.
            transaction.doAddOp(0, invisibleFragment, "InvisibleFragment", 1);
            // Commits the add at once, allowing state loss
            if (!transaction.mAddToBackStack) {
                // An immediate commit may not join the back stack, so this is closed first.
                transaction.mAllowAddToBackStack = false;
                transaction.mManager.execSingleAction(transaction, true);
                return invisibleFragment;
            }
            // Reached only when the transaction was already marked for the back stack.
            Failures.illegalState("This transaction is already being added to the back stack");
            return null;
        }
    }

    /**
     * Read from the activity's application info, so activity must be set.
     */
    public final int getTargetSdkVersion() {
        return this.getActivity().getApplicationInfo().targetSdkVersion;
    }
}
