package com.vallenix.fileexplorer.billing.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;

import java.util.List;

import app.core.InitSequence;
import app.core.PrefsManager;
import app.core.PrefsUtil;
import app.core.SubscriptionManager;
import billing.VerificationServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** A purchase restore has the billing server verify the purchase the app holds; its verdicts. */
@RunWith(RobolectricTestRunner.class)
public class PremiumVerificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private VerificationServer server;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        ShadowEnvironment.addExternalDir("emulated");
        server = new VerificationServer();
        PrefsUtil.getPreferences(app).edit().putString("api_host:api.billing.example", server.baseUrl()).commit();
        PrefsManager.instance = null;
        SubscriptionManager.instance = null;
        prefs = PrefsManager.getInstance().prefs;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A purchase the app holds; the billing stand-in never hands one out, so the test stores it. */
    private void holds(String sku, String token) {
        prefs.edit().putString("key_p_encrypt_st", sku).putString("key_p_encrypt_token", token).commit();
    }

    private ListenableWorker.Result verify(int attempt) {
        return TestListenableWorkerBuilder.from(app, PremiumVerificationWorker.class).setRunAttemptCount(attempt).build().doWork();
    }

    @Test
    public void restoreVerifiesHeldPurchase() throws Exception {
        holds("ex_vip_year_20260908", "t1");
        server.purchases.put("t1", new VerificationServer.StorePurchase("ex_vip_year_20260908", "ACTIVE", null));
        Robolectric.buildActivity(AceSubscriptionActivity.class).setup();
        SubscriptionManager.getInstance().restorePurchases();
        List<WorkInfo> work = List.of();
        for (int i = 0; i < 300 && work.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(InitSequence.WORK_NAME).get();
        }
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.get(0).getId());
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfoById(work.get(0).getId()).get().getState());
        assertTrue(prefs.getBoolean("key_p_entitlement_active_v2", false));
        assertEquals("server_verified", prefs.getString("key_p_encrypt_verify_state", null));
        assertEquals("ACTIVE", prefs.getString("key_p_lifecycle_v2", null));
    }

    @Test
    public void unknownPurchaseIsRevoked() {
        holds("ex_vip_month_20260908", "forged");
        assertEquals(ListenableWorker.Result.success(), verify(0));
        assertFalse(prefs.getBoolean("key_p_entitlement_active_v2", true));
        assertFalse(PrefsManager.getInstance().isPremiumActive());
        assertEquals("NOT_FOUND_CONFIRMED", prefs.getString("key_p_inactive_reason_v2", null));
    }

    @Test
    public void pendingPurchaseRetriesThenWaitsDays() {
        holds("ex_vip_year_20260908", "t2");
        server.purchases.put("t2", new VerificationServer.StorePurchase("ex_vip_year_20260908", "PENDING", null));
        assertEquals(ListenableWorker.Result.retry(), verify(0));
        assertEquals("retry_pending", prefs.getString("key_p_encrypt_verify_state", null));
        long before = System.currentTimeMillis();
        assertEquals(ListenableWorker.Result.success(), verify(11));
        assertTrue(PrefsManager.getInstance().getLong("key_p_next_verification_time_v2", 0L) >= before + 259200000L);
    }

    @Test
    public void nothingHeldNothingSent() {
        // Any request would now fail and be retried.
        PrefsUtil.getPreferences(app).edit().putString("api_host:api.billing.example", "http://127.0.0.1:1").commit();
        assertEquals(ListenableWorker.Result.success(), verify(0));
        assertNull(prefs.getString("key_p_encrypt_verify_state", null));
    }
}
