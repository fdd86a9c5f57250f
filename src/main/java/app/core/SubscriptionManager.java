/*
 * Keeps the app's subscription ownership state in one lazily built instance and turns each
 * ownership check into stored preferences, scheduled work and a screen result. processOwnership
 * snapshots the purchase lists, both states and any pending restore request under stateLock. It
 * picks an outcome from those states and the stored premium key, then clears its in-progress flag
 * and posts a result code to a waiting screen. scheduleRestore enqueues or cancels InitSequence
 * work from the stored ownership state. Listeners sit in a set guarded by itself and are notified
 * from a copy.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.work.ExistingWorkPolicy;

import com.vallenix.fileexplorer.App;
import com.vallenix.fileexplorer.feature.activity.AceSubscriptionActivity;
import com.vallenix.fileexplorer.feature.activity.RestoreResultRunnable;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionManager implements LifecycleStateListener {

    public final boolean ENABLED;
    public final boolean IS_READY;
    /**
     * Volatile, so the double-checked getInstance never hands another thread a partly built
     * object.
     */
    public static volatile SubscriptionManager instance;
    /**
     * Set and cleared under stateLock by processOwnership; while true, any other check returns at
     * once.
     */
    public boolean refreshing;

    /**
     * restorePurchases sets it to the restore value. processOwnership reads it and resets it to
     * verified, so one check consumes a restore request.
     */
    public String verificationState;

    public final Limiter primaryLimiter;
    public final Limiter secondaryLimiter;
    public volatile Settings2 stateCache;


    /**
     * The screen waiting for a check result. processOwnership takes it and nulls it, so the result
     * is posted once.
     */
    public AccessibilityHolder activityRef;

    /**
     * Both start as the shared immutable empty list, so they can be replaced but not added to;
     * processOwnership copies them before use.
     */
    public List ownedPurchases;
    public List pendingPurchases;
    /**
     * Guarded by synchronizing on the set itself; a listener added twice is held once.
     */
    public final HashSet listeners;

    public final HashSet activeItems;
    public final HashSet restoredItems;

    public final Object stateLock;

    public AesCmacKeyHandler connection;

    /** The subscription screen's purchase listener while it is open; the purchase flow reports to it. */
    public Object purchaseListener;

    /**
     * In processOwnership, 1 stops the check before it starts and 4 counts as a failed query;
     * queryState uses the same two values.
     */
    public int connectionState;

    public int queryState;

    public SubscriptionManager() {
        this.ENABLED = false;
        this.IS_READY = false;
        this.primaryLimiter = new Limiter(new ExecutorFactory(4));
        this.secondaryLimiter = new Limiter(new ExecutorFactory(4));
        this.connectionState = 0;
        this.listeners = new HashSet();
        this.activeItems = new HashSet();
        this.restoredItems = new HashSet();
        this.stateLock = new Object();
        List emptyList = Collections.EMPTY_LIST;
        this.ownedPurchases = emptyList;
        this.pendingPurchases = emptyList;
        this.refreshing = false;
        this.queryState = 0;
        this.verificationState = "verified";
    }

    public static SubscriptionManager getInstance() {
        if (instance == null) {
            synchronized (SubscriptionManager.class) {
                if (instance == null) {
                    instance = new SubscriptionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Kinds are tested from 4 down to 1 and the first match wins, so an id matching several kinds
     * gets the highest; 0 when none match.
     */
    public static int classifyStatus(String productId) {
        if (FileUtils.isKind4(productId)) return 4;
        if (FileUtils.isKind3(productId)) return 3;
        if (FileUtils.isKind2(productId)) return 2;
        if (FileUtils.isKind1(productId)) return 1;
        return 0;
    }

    public static void scheduleRestore(PrefsManager prefsManager, String verifyState) {
        // The previous state is read, unknown when never set, and then overwritten with empty
        // before the decision.
        String premiumState = prefsManager.prefs.getString("key_p_play_ownership_state_v2", "unknown");
        prefsManager.putString("key_p_play_ownership_state_v2", "empty");
        boolean isRestored = "google_play_restored".equals(verifyState);
        boolean isActive = prefsManager.isPremiumActive();
        Set inactiveStatuses = StatusSets.INACTIVE_STATUSES;

        // Example: two calls in a row with premium active and no restore request. The first reads,
        // say, query_failed and enqueues work. The second reads empty and cancels it.
        if (isRestored || (isActive && !kotlin.jvm.internal.Intrinsics.areEqual(premiumState, "empty"))) {
            App app = App.instance;
            // No verification server configured
            if (kotlin.text.StringsKt.isBlank("https://api.acemobileapps.net")) {
                return;
            }
            // REPLACE drops any pending InitSequence work in favour of this request.
            InitSequence.enqueue(app, ExistingWorkPolicy.REPLACE);
            AnalyticsTracker.track("scheduled_urgent");
            return;
        }
        App app2 = App.instance;
        InitSequence.cancel(app2);
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner owner, Lifecycle.Event event) {
        Lifecycle.Event resumeEvent = Lifecycle.Event.ON_RESUME;
    }

    // Process ownership result from purchase query
    public final void processOwnership() {
        int flagA;
        int flagB;
        int resultCode;
        ArrayList owned;
        ArrayList pending;
        AccessibilityHolder checkRef;
        String verifyState;
        // Returns at once while connecting, while a query runs or while another check is in
        // progress. Otherwise it marks the check as running and copies what it needs, so the rest
        // works without the lock.
        synchronized (stateLock) {
            int cs = this.connectionState;
            if (cs == 1) return;
            if (queryState == 1 || refreshing) {
                return;
            }
            refreshing = true;
            owned = new ArrayList(ownedPurchases);
            pending = new ArrayList(pendingPurchases);
            int qs = connectionState;
            // Stays 4 when neither failure nor the lifetime key applies; 5 marks a failed query
            // and 3 a lifetime purchase not found.
            resultCode = 4;
            flagA = qs == 4 ? 1 : 0;
            flagB = queryState == 4 ? 1 : 0;
            checkRef = activityRef;
            verifyState = verificationState;
            activityRef = null;
            verificationState = "verified";
        }

        PrefsManager prefsManager = PrefsManager.getInstance();
        List allPurchases = new ArrayList();
        allPurchases.addAll(owned);
        allPurchases.addAll(pending);

        Iterator iter = allPurchases.iterator();
        if (iter.hasNext()) {
            Purchase purchase = (Purchase) iter.next();
            throw null;
        }

        // Either state at 4 counts as failure. Example: connectionState 4 and queryState 0 give
        // flagA 1, so query_failed is stored and result 5 is sent.
        if (flagA != 0 || flagB != 0) {
            // Query failed
            prefsManager.putString("key_p_play_ownership_state_v2", "query_failed");
            if (prefsManager.hasPremiumCredentials()) {
                if (prefsManager.isPremiumActive()) {
                    prefsManager.setPremiumVerifyState("query_failed");
                }
                App app = App.instance;
                InitSequence.cancel(app);
            }
            resultCode = 5;
        } else if ("lifetime".equals(prefsManager.getPremiumKey())) {
            // Lifetime not found → not_found path
            if (prefsManager.hasPremiumCredentials()) {
                if (prefsManager.isPremiumActive()) {
                    prefsManager.setPremiumVerifyState("not_found_current_account");
                }
                scheduleRestore(prefsManager, verifyState);
            }
            resultCode = 3;
        } else {
            // No purchase result
            handleQueryResult(null, verifyState);
        }

        // The check is over: the next restore or refresh may run.
        synchronized (stateLock) {
            refreshing = false;
        }
        // Only a screen that asked gets a result, posted on its UI thread; the reference must hold
        // a subscription activity or the cast fails.
        if (checkRef != null) {
            AceSubscriptionActivity activity = (AceSubscriptionActivity) checkRef.activity;
            int requestCode = AceSubscriptionActivity.DEFAULT_MODE;
            activity.runOnUiThread(new RestoreResultRunnable(activity, resultCode));
        }
    }

    // Notify all listeners
    public final void notifyListeners() {
        ArrayList snapshot;
        // Copied under the lock, so listeners can be added or removed while the notification runs.
        synchronized (listeners) {
            snapshot = new ArrayList(listeners);
        }
        AppExecutors.execute(new ActivityRunnable(this, 26, snapshot, false));
    }

    // Handle query result
    public final void handleQueryResult(PurchaseResult result, String verifyState) {
        PrefsManager prefsManager = PrefsManager.getInstance();
        // The active flag and stored state are read before any update and compared afterwards.
        boolean wasActive = prefsManager.isPremiumActive();
        String oldState = prefsManager.prefs.getString("key_p_encrypt_st", null);
        prefsManager.getPremiumToken();

        if (result != null) {
            boolean isRestored = "google_play_restored".equals(verifyState);
            boolean stateChanged = !TextUtils.equals(oldState, result.state);
            if (stateChanged) {
                throw null;
            }
            throw null;
        } else {
            // No results = not found
            if (prefsManager.hasPremiumCredentials()) {
                if (prefsManager.isPremiumActive()) {
                    prefsManager.setPremiumVerifyState("retry_pending");
                }
                scheduleRestore(prefsManager, verifyState);
            }
            boolean stillActive = prefsManager.isPremiumActive();
            String newState = prefsManager.prefs.getString("key_p_encrypt_st", null);
            // Example: premium active before and after and the stored state unchanged gives no
            // notification; a change in either one notifies.
            if (wasActive != stillActive || !TextUtils.equals(oldState, newState)) {
                notifyListeners();
            }
        }
    }

    public final void addListener(SubscriptionListener s) {
        synchronized (this.listeners) {
            this.listeners.add(s);
        }
    }

    public final void retryDisplay(AccessibilityHolder activityRef, int i) {
        // Attempts below 5 are posted again after 1000 ms through RetryRunnable. From 5 on, the
        // screen gets result 5, the failed-query code.
        if (i < 5) {
            AppExecutors.postBackground(new RetryRunnable(this, activityRef, i, 9), 1000L);
            return;
        }
        AceSubscriptionActivity activity = (AceSubscriptionActivity) activityRef.activity;
        int requestCode = AceSubscriptionActivity.DEFAULT_MODE;
        activity.runOnUiThread(new RestoreResultRunnable(activity, 5));
    }

    public final void removeListener(SubscriptionListener s) {
        synchronized (this.listeners) {
            this.listeners.remove(s);
        }
    }

    /**
     * The purchase page's monthly and yearly plans (product id to store details), handed to the
     * callback on the main thread. Billing is a stand-in that knows no product, so the map stays
     * empty and the page keeps its layout text.
     */
    public final void queryProductDetails(Function1<Map<String, com.android.billingclient.api.ProductDetails>, Unit> callback) {
        deliverProductDetails(callback);
    }

    /** The purchase page's lifetime product, answered as queryProductDetails answers (none here). */
    public final void queryLifetimeProductDetails(Function1<Map<String, com.android.billingclient.api.ProductDetails>, Unit> callback) {
        deliverProductDetails(callback);
    }

    private void deliverProductDetails(Function1<Map<String, com.android.billingclient.api.ProductDetails>, Unit> callback) {
        // A fresh map for each call, handed to the callback through AppExecutors.post.
        Map<String, com.android.billingclient.api.ProductDetails> details = new HashMap<>();
        AppExecutors.post(() -> callback.invoke(details));
    }

    /**
     * The purchase page's restore: checks ownership again as a restore (the stand-in finds no
     * purchase). With the subscription screen open, its own restore runs, which shows the progress
     * and the result.
     */
    public final void restorePurchases() {
        Object listener = purchaseListener;
        if (listener instanceof PurchaseListener) {
            ((PurchaseListener) listener).activity.restorePurchases();
            return;
        }
        // The restore value is set before the check is queued. If a check is already running, the
        // queued one returns at once and the value waits for the next check.
        synchronized (stateLock) {
            verificationState = "google_play_restored";
        }
        AppExecutors.execute(this::processOwnership);
    }

    /**
     * Starts the store's purchase sheet for the picked plan, credited to source; the billing
     * stand-in buys nothing, so the app stays unpaid.
     */
    public final void launchBillingFlow(Activity activity, com.android.billingclient.api.ProductDetails productDetails, String offerToken, String source) {
        AnalyticsTracker.logEvent("purchase_click", source);
        PurchaseHook.run();
    }
}
