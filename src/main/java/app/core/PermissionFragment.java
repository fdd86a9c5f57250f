package app.core;

import androidx.fragment.app.Fragment;

/** A view-less fragment that asks for runtime permissions and tells its callback whether all were granted. */
public final class PermissionFragment extends Fragment {
    public AccessibilityHolder callback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == 0;
        }
        if (callback != null) {
            callback.notifyResult(granted);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
