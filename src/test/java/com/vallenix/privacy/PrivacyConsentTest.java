package com.vallenix.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.caldevia.file.manager.R;
import com.vallenix.fileexplorer.MainActivity;
import com.vallenix.fileexplorer.feature.activity.AceFirstActivity;

import java.time.Duration;

import app.core.PermissionState;
import app.core.PolicyHost;
import app.core.PrefsManager;
import app.core.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The first run asks for the privacy consent before the start goes on; the third launch asks for a rating. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyConsentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void firstRun() {
        PermissionState.getInstance().state = 0;
        ShadowEnvironment.addExternalDir("emulated");
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        PrefsManager.getInstance().prefs.edit().putInt("key_main_launch_times", 0).commit();
    }

    private AceFirstActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, AceFirstActivity.class);
        return Robolectric.buildActivity(AceFirstActivity.class, launcher).setup().get();
    }

    private static Intent started(AceFirstActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void consentGatesTheFirstStart() {
        AceFirstActivity splash = launch();
        PolicyHost consent = (PolicyHost) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertEquals(app.getString(R.string.ad2), consent.titleView.getText().toString());
        assertTrue(consent.msgView.getText().toString().contains(app.getString(R.string.acy)));
        assertNull(started(splash));

        consent.rightView.performClick();
        assertFalse(consent.isShowing());
        assertTrue(app.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).getBoolean("key_agree_privacy", false));
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());

        PermissionState.getInstance().state = 0;
        AceFirstActivity again = launch();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PolicyHost && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
    }

    @Test
    public void disagreeLeaves() {
        AceFirstActivity splash = launch();
        ((PolicyHost) ShadowDialog.getLatestDialog()).leftView.performClick();
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void thirdLaunchAsksForRating() {
        app.getSharedPreferences("privacy_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_agree_privacy", true).commit();
        for (int launch = 1; launch <= 4; launch++) {
            ShadowDialog.reset();
            Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            assertEquals("launch " + launch, launch == 3, shown instanceof RateDialog && shown.isShowing());
        }
    }
}
