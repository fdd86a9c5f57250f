package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The permission request the gate makes. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    @Test
    public void requestsAllPermissionsOnApi33Up() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS"};
        PermissionUtils.requestPermissionsCompat(activity, permissions, 105);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(105, request.requestCode);
        assertArrayEquals(permissions, request.requestedPermissions);
    }

    @Test
    public void emptyEntryAbortsTheRequest() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        try {
            PermissionUtils.requestPermissionsCompat(activity, new String[]{"android.permission.CAMERA", ""}, 7);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Permission request for permissions [android.permission.CAMERA, ] must not contain null or empty values", e.getMessage());
        }
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
