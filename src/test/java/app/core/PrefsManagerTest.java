package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored premium state (prefs_runtime) and the pinned paths kept beside it. */
@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {

    private PrefsManager prefs;

    @Before
    public void setUp() {
        PrefsManager.instance = null;
        prefs = PrefsManager.getInstance();
    }

    @Test
    public void storedProductGivesPlanUntilEntitlementEnds() {
        prefs.putString("key_p_encrypt_st", "ex_vip_year_20260908");
        prefs.putString("key_p_encrypt_token", "token");
        assertTrue(prefs.isPremiumActive());
        assertEquals("year", prefs.prefs.getString("key_p_encrypt_type", null));
        prefs.putBoolean("key_p_entitlement_active_v2", false);
        assertFalse(prefs.isPremiumActive());
        assertTrue(prefs.hasPremiumCredentials());
    }

    @Test
    public void unreadableStoredProductClearsPremiumState() {
        prefs.putString("key_p_encrypt_st", "garbage");
        prefs.putString("key_p_encrypt_token", "token");
        prefs.putBoolean("key_p_entitlement_active_v2", true);
        assertNull(prefs.getPremiumKey());
        SharedPreferences stored = prefs.prefs;
        assertFalse(stored.contains("key_p_encrypt_st"));
        assertFalse(stored.contains("key_p_encrypt_token"));
        assertFalse(stored.contains("key_p_entitlement_active_v2"));
        assertFalse(prefs.isPremiumActive());
    }

    @Test
    public void pinnedPathsRoundTripAndBadJsonGivesEmptyList() {
        PrefsManager.savePinnedPaths(Arrays.asList("/sdcard/a", "/sdcard/b"));
        assertEquals(Arrays.asList("/sdcard/a", "/sdcard/b"), PrefsManager.getPinnedPaths());
        prefs.putString("key_pin_path", "[not json");
        assertTrue(PrefsManager.getPinnedPaths().isEmpty());
    }
}
