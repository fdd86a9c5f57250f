/*
 * Runs as a WorkManager job that re-checks the stored premium purchase with a billing server and
 * stores the verdict locally. doWork reads the product key and purchase token from preferences,
 * posts them with a fresh request id and a persisted installation id, and folds every outcome into
 * a VerificationFailure or VerificationSuccess. Failures either hand off to scheduleRetry or set
 * the next check seven days out. Successes go to applyVerificationResponse, which writes the
 * entitlement, clears or arms the recall prompts and reports analytics. Both the token and the
 * request id are compared again after the network call, so a response for a purchase that has
 * since changed is dropped rather than stored.
 */
package com.vallenix.fileexplorer.billing.verification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.work.ListenableWorker.Result.Retry;
import androidx.work.ListenableWorker.Result.Success;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.util.UUID;

import app.core.AnalyticsTracker;
import app.core.FileUtils;
import app.core.PrefsManager;
import app.core.PremiumRecallStateStore;
import app.core.PremiumStatus;
import app.core.PremiumRepository;
import app.core.StatusSets;
import app.core.SubscriptionManager;
import app.core.Unreachable;
import app.core.VerificationFailure;
import app.core.VerificationResponse;
import app.core.VerificationSuccess;
import app.core.VerifyClient;
import app.core.VerifyRequest;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class PremiumVerificationWorker extends Worker {

    public PremiumVerificationWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Each early return of Success ends the job without a WorkManager retry. Only scheduleRetry
     * can return Retry.
     */
    @Override
    public final Result doWork() {
        if (StringsKt.isBlank("https://api.billing.example")) {
            return new Success();
        }

        PrefsManager prefs = PrefsManager.getInstance();
        SharedPreferences preferences = prefs.prefs;
        String productKey = preferences.getString("key_p_encrypt_st", null);
        String purchaseToken = prefs.getPremiumToken();
        // With no stored product key or token there is nothing to verify, so the job finishes
        // quietly.
        if (productKey == null || productKey.isEmpty() || purchaseToken == null || purchaseToken.isEmpty()) {
            return new Success();
        }

        String packageName;
        // The plan kind is sent as "INAPP" for lifetime keys and "SUBS" otherwise. A subscription
        // key that FileUtils.decrypt cannot turn into a non-null value is skipped without
        // contacting the server.
        if (FileUtils.isLifetimePlan(productKey)) {
            packageName = "INAPP";
        } else {
            if (FileUtils.decrypt(productKey) == null) {
                return new Success();
            }
            packageName = "SUBS";
        }

        AnalyticsTracker.track("started");
        // The request id travels in the request, and applyVerificationResponse requires the server
        // to echo it back before it stores anything.
        String requestId = UUID.randomUUID().toString();
        // The state is marked retry_pending before the call. In this file only an accepted GRANT
        // or REVOKE replaces it with server_verified.
        prefs.setPremiumVerifyState("retry_pending");

        VerifyClient client = new VerifyClient();
        String installationId = preferences.getString("key_p_installation_id_v2", null);
        // The installation id is created once and persisted, so every later verification from this
        // install sends the same value.
        if (TextUtils.isEmpty(installationId)) {
            installationId = UUID.randomUUID().toString();
            prefs.putString("key_p_installation_id_v2", installationId);
        }
        VerifyRequest request = new VerifyRequest(
                requestId,
                installationId,
                packageName,
                productKey,
                purchaseToken);
        Gson json = client.json;
        String baseUrl = client.baseUrl;

        Object result;
        // A blank base URL is a non-retryable configuration failure, so it ends up setting the
        // next check seven days out.
        if (StringsKt.isBlank(baseUrl)) {
            result = new VerificationFailure(false, PremiumVerificationFailureSource.CONFIGURATION);
        } else {
            try {
                String requestJson = json.toJson(request);
                RequestBody requestBody = RequestBody.create(requestJson, VerifyClient.JSON_MEDIA_TYPE);
                Request.Builder builder = new Request.Builder();
                builder.url(StringsKt.trimEnd(baseUrl, '/') + "/v1/google-play/purchases:verify");
                builder.method("POST", requestBody);
                builder.header("Accept", "application/json");
                Request httpRequest = builder.build();
                OkHttpClient httpClient = client.httpClient;
                // execute() blocks, which is acceptable because Worker.doWork runs off the main
                // thread. An IOException thrown here or while reading the body reaches the NETWORK
                // catch below.
                Response httpResponse = httpClient.newCall(httpRequest).execute();
                try {
                    // For non-2xx codes, a 400 or 403 gives a non-retryable SERVER failure, while
                    // 404, 408, 429 and any 5xx can be retried.
                    if (!httpResponse.isSuccessful()) {
                        int code = httpResponse.code();
                        // Not found, timeouts, rate limiting and server errors are worth retrying
                        boolean retryable = code == 404 || code == 408 || code == 429 || code >= 500;
                        result = new VerificationFailure(retryable, PremiumVerificationFailureSource.SERVER);
                    } else {
                        ResponseBody body = httpResponse.body();
                        if (body != null) {
                            // The body's reader, in the charset its content type names (UTF-8
                            // when it names none).
                            Reader reader = body.charStream();
                            // Gson returns null for an empty body. Both that case and a missing
                            // body count as retryable server failures.
                            VerificationResponse verification = json.fromJson(reader, VerificationResponse.class);
                            if (verification == null) {
                                result = new VerificationFailure(true, PremiumVerificationFailureSource.SERVER);
                            } else {
                                result = new VerificationSuccess(verification);
                            }
                        } else {
                            result = new VerificationFailure(true, PremiumVerificationFailureSource.SERVER);
                        }
                    }
                } catch (Throwable t) {
                    // This mirrors Kotlin's use(): the response is closed with the pending
                    // throwable attached, then rethrown so the outer catches can classify it. The
                    // normal path closes it on the following line.
                    kotlin.io.CloseableKt.closeFinally(httpResponse, t);
                    throw t;
                }
                httpResponse.close();
            } catch (IOException e) {
                // Network errors are retryable, and malformed JSON from Gson is treated as a
                // retryable server fault.
                result = new VerificationFailure(true, PremiumVerificationFailureSource.NETWORK);
            } catch (JsonParseException e) {
                result = new VerificationFailure(true, PremiumVerificationFailureSource.SERVER);
            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException, such as OkHttp rejecting a malformed URL, is
                // treated as a configuration error and is not retried.
                result = new VerificationFailure(false, PremiumVerificationFailureSource.CONFIGURATION);
            }
        }

        // If the token changed while the request was in flight, for example after a new purchase,
        // the result describes the old purchase and is dropped without touching state.
        if (!TextUtils.equals(purchaseToken, prefs.getPremiumToken())) {
            AnalyticsTracker.track("stale_ignored");
            return new Success();
        }

        boolean retry;
        if (result instanceof VerificationFailure) {
            VerificationFailure failure = (VerificationFailure) result;
            PremiumVerificationFailureSource source = failure.source;
            retry = failure.retry;
            // The analytics label is retry_network or retry_server only for retryable failures.
            // Every non-retryable failure is logged as request_failed.
            AnalyticsTracker.track(retry && source == PremiumVerificationFailureSource.NETWORK ? "retry_network"
                    : retry && source == PremiumVerificationFailureSource.SERVER ? "retry_server" : "request_failed");
            if (retry) {
                // Failure retries pass no server delay, so once attempts run out scheduleRetry
                // falls back to its three-day minimum.
                return scheduleRetry(prefs, null);
            }
            // 604800000 ms is 7 × 24 × 3600 × 1000, which puts the next check one week out.
            prefs.putLong("key_p_next_verification_time_v2", System.currentTimeMillis() + 604800000L);
            return new Success();
        }

        if (!(result instanceof VerificationSuccess)) {
            Unreachable.fail();
            return null;
        }

        VerificationResponse response = ((VerificationSuccess) result).response;
        // applyVerificationResponse reports true only for transient KEEP_CURRENT answers. In that
        // case the server's retryAfter value feeds the retry schedule.
        retry = applyVerificationResponse(prefs, preferences, requestId, purchaseToken, response);
        return retry
                ? scheduleRetry(prefs, response.getRetryAfter())
                : new Success();
    }

    /**
     * Stores the server verdict and returns whether the verification should be retried.
     */
    private static boolean applyVerificationResponse(
            PrefsManager prefs,
            SharedPreferences preferences,
            String requestId,
            String purchaseToken,
            VerificationResponse response
    ) {
        // The response is stored only if it echoes this run's request id and the token is still
        // current. If only the request id mismatched (the token is unchanged), the next check is
        // still pushed out a week.
        String currentToken = prefs.getPremiumToken();
        if (!requestId.equals(response.getRequestId())
                || !purchaseToken.equals(currentToken)) {
            AnalyticsTracker.track("stale_ignored");
            if (purchaseToken.equals(prefs.getPremiumToken())) {
                prefs.putLong("key_p_next_verification_time_v2", System.currentTimeMillis() + 604800000L);
            }
            return false;
        }

        // This stores the check time as a long. The GRANT and REVOKE editors below rewrite the
        // same key as a string.
        prefs.putLong("key_p_server_checked_time_v2", System.currentTimeMillis());
        boolean wasActive = prefs.isPremiumActive();
        String verdict = response.getVerdict();

        if (Intrinsics.areEqual(verdict, "GRANT")) {
            String productKey = response.getSku();
            // A GRANT counts only if the returned sku contains one of the four known product
            // names, matched case-sensitively. Any other sku, or a null one, is handled like an
            // unknown keep.
            if (productKey != null && (StringsKt.contains(productKey, "ex_vip_week", false)
                        || StringsKt.contains(productKey, "ex_vip_month", false)
                        || StringsKt.contains(productKey, "ex_vip_year", false)
                        || StringsKt.contains(productKey, "ex_vip_lifetime", false))) {
                String lifecycle = response.getLifecycle();
                if (lifecycle == null) {
                    lifecycle = "UNKNOWN";
                }
                String expiresAt = response.getExpiresAt();
                String serverVerifiedAt = response.getServerVerifiedAt();
                String productType = FileUtils.decrypt(productKey);
                // The entitlement is written in one apply() batch, and only when the sku decrypts
                // to a non-empty type and a token still exists. It also removes the scheduled next
                // check and any inactive markers.
                if (!TextUtils.isEmpty(productType) && !TextUtils.isEmpty(prefs.getPremiumToken())) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("key_p_encrypt_st", productKey);
                    editor.putString("key_p_encrypt_type", productType);
                    editor.putBoolean("key_p_entitlement_active_v2", true);
                    editor.putBoolean("key_p_ever_purchased_v2", true);
                    editor.putString("key_p_lifecycle_v2", lifecycle);
                    editor.putString("key_p_expires_at_v2", expiresAt);
                    editor.putString("key_p_server_verified_at_v2", serverVerifiedAt);
                    editor.putString("key_p_server_checked_time_v2", "" + System.currentTimeMillis());
                    editor.remove("key_p_next_verification_time_v2");
                    editor.putString("key_p_encrypt_verify_state", "server_verified");
                    editor.remove("key_p_inactive_reason_v2");
                    editor.remove("key_p_inactive_time_v2");
                    editor.apply();
                }
                // Premium is active again, so any pending recall state is cleared
                synchronized (PremiumRecallStateStore.INSTANCE) {
                    PrefsManager recallPrefs = PrefsManager.getInstance();
                    Iterable<String> recallKeys = (Iterable<String>) CollectionsKt.listOf(new String[]{
                            "key_p_recall_browse_eligible_at_v2",
                            "key_p_recall_browse_next_at_v2", "key_p_recall_browse_show_count_v2",
                            "key_p_recall_lapsed_eligible_at_v2", "key_p_recall_lapsed_first_shown_at_v2",
                            "key_p_recall_lapsed_next_at_v2", "key_p_recall_lapsed_show_count_v2",
                            "key_p_recall_lapsed_rotation_index_v2", "key_p_recall_lapsed_interacted_v2",
                            "key_p_recall_cancel_pending_product_v2", "key_p_recall_cancel_pending_time_v2",
                            "key_p_recall_cancel_last_shown_at_v2", "key_p_recall_active_offer_v2"});
                    for (String key : recallKeys) {
                        recallPrefs.remove(key);
                    }
                    PrefsManager attemptPrefs = PrefsManager.getInstance();
                    attemptPrefs.remove("key_p_recall_attempt_product_v2");
                    attemptPrefs.remove("key_p_recall_attempt_source_v2");
                    attemptPrefs.remove("key_p_recall_attempt_time_v2");
                }
                AnalyticsTracker.track("grant");
            } else {
                prefs.setPremiumVerifyState("retry_pending");
                AnalyticsTracker.track("keep_unknown");
            }
        } else if (Intrinsics.areEqual(verdict, "REVOKE")) {
            // A REVOKE is applied only when its lifecycle is in INACTIVE_STATUSES and its reason
            // is in VERIFIED_STATUSES. Otherwise it is downgraded to keep_unknown and left
            // retry_pending.
            if (!Intrinsics.areEqual(response.getVerdict(), "REVOKE")
                    || !StatusSets.INACTIVE_STATUSES.contains(response.getLifecycle())
                    || !StatusSets.VERIFIED_STATUSES.contains(response.getReason())) {
                prefs.setPremiumVerifyState("retry_pending");
                AnalyticsTracker.track("keep_unknown");
            } else {
                String lifecycle = response.getLifecycle();
                if (lifecycle == null) {
                    lifecycle = "UNKNOWN";
                }
                String reason = response.getReason();
                if (reason == null) {
                    reason = "UNKNOWN";
                }
                String expiresAt = response.getExpiresAt();
                String serverVerifiedAt = response.getServerVerifiedAt();
                // The inactive state is written only if a premium key is still stored. The
                // lifecycle and reason fall back to "UNKNOWN" when the server omitted them.
                if (!TextUtils.isEmpty(prefs.getPremiumKey())) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("key_p_entitlement_active_v2", false);
                    editor.putBoolean("key_p_ever_purchased_v2", true);
                    editor.putString("key_p_lifecycle_v2", lifecycle);
                    editor.putString("key_p_expires_at_v2", expiresAt);
                    editor.putString("key_p_server_verified_at_v2", serverVerifiedAt);
                    editor.putString("key_p_server_checked_time_v2", "" + System.currentTimeMillis());
                    editor.remove("key_p_next_verification_time_v2");
                    editor.putString("key_p_inactive_reason_v2", reason);
                    editor.putString("key_p_inactive_time_v2", "" + System.currentTimeMillis());
                    editor.putString("key_p_encrypt_verify_state", "server_verified");
                    editor.apply();
                }
                String revokedLifecycle = response.getLifecycle();
                PremiumStatus state = PremiumRepository.currentStatus();
                PremiumPlanType plan = state.planType;
                // The lapsed recall is armed only for an EXPIRED or REVOKED lifecycle on a week,
                // month or year plan whose current status is LAPSED with an EXPIRED or REVOKED
                // lifecycle state. Lifetime plans never qualify.
                if (ArraysKt.asList(new String[]{"EXPIRED", "REVOKED"})
                        .contains(revokedLifecycle)) {
                    PremiumPlanType[] recallPlans = new PremiumPlanType[3];
                    PremiumPlanType week = recallPlans[0] = PremiumPlanType.WEEK;
                    PremiumPlanType month = recallPlans[1] = PremiumPlanType.MONTH;
                    PremiumPlanType year = recallPlans[2] = PremiumPlanType.YEAR;
                    if (ArraysKt.asList(recallPlans).contains(plan) && (state.historyState == PremiumHistoryState.LAPSED
                            && ArraysKt.asList(new PremiumLifecycleState[]{PremiumLifecycleState.EXPIRED,
                            PremiumLifecycleState.REVOKED}).contains(state.lifecycleState))) {
                        if (ArraysKt.asList(new PremiumPlanType[]{week, month, year}).contains(plan)) {
                            // The configured maximum show count, default 3, is clamped to 0–10. A
                            // value of 0 or less turns the lapsed recall off.
                            if (Math.max(0,
                                    Math.min(PrefsManager.getInstance().prefs
                                    .getInt("key_premium_recall_lapsed_max_show_count_v2", 3), 10))
                                    > 0) {
                                PrefsManager recallPrefs = PrefsManager.getInstance();
                                // An existing eligible-at value is kept, so repeated REVOKE
                                // responses do not push the prompt further out.
                                if (recallPrefs.getLong("key_p_recall_lapsed_eligible_at_v2", Long.valueOf(0L))
                                        == 0L) {
                                    // The delay is read in minutes, defaulting to 60, and negative
                                    // values become 0. With 60, eligibleAt becomes now + 3,600,000
                                    // ms.
                                    long delayMinutes = Math.max(0L,
                                            PrefsManager.getInstance()
                                            .getLong("key_premium_recall_lapsed_delay_v2", Long.valueOf(60L)));
                                    long eligibleAt = System.currentTimeMillis();
                                    if (delayMinutes > 0L) {
                                        // Minutes to millis and the sum are both clamped to avoid overflow
                                        long delayMillis;
                                        if (delayMinutes > 0L) {
                                            // 153722867280912 is Long.MAX_VALUE / 60000 rounded
                                            // down, the largest minute count whose millisecond
                                            // value still fits in a long.
                                            if (delayMinutes > 153722867280912L) {
                                                delayMillis = Long.MAX_VALUE;
                                            } else {
                                                delayMillis = delayMinutes * 60000L;
                                            }
                                        } else {
                                            delayMillis = 0L;
                                        }
                                        if (delayMillis > 0L) {
                                            if (eligibleAt > Long.MAX_VALUE - delayMillis) {
                                                eligibleAt = Long.MAX_VALUE;
                                            } else {
                                                eligibleAt += delayMillis;
                                            }
                                        }
                                    }
                                    recallPrefs.putLong("key_p_recall_lapsed_eligible_at_v2", eligibleAt);
                                    AnalyticsTracker.logEvent("premium_recall_flow", "lapsed_eligible");
                                }
                            }
                        }
                    }
                }
                // ON_HOLD and PAUSED can still reach this label even though they skip the recall
                // step above.
                AnalyticsTracker.track("EXPIRED".equals(revokedLifecycle)
                        ? "revoke_expired"
                        : "ON_HOLD".equals(revokedLifecycle)
                        ? "revoke_hold"
                        : "PAUSED".equals(revokedLifecycle)
                        ? "revoke_paused"
                        : "revoke_other");
            }
        } else {
            // Any other verdict, including KEEP_CURRENT, leaves the entitlement as it is, marks
            // the check pending, and labels analytics by the server's reason.
            prefs.setPremiumVerifyState("retry_pending");
            String reason = response.getReason();
            AnalyticsTracker.track(Intrinsics.areEqual(reason, "GOOGLE_TRANSIENT")
                    ? "keep_transient"
                    : Intrinsics.areEqual(reason, "NOT_FOUND_PENDING")
                    ? "keep_not_found"
                    : "keep_unknown");
        }

        // A retry is requested only for KEEP_CURRENT with GOOGLE_TRANSIENT or NOT_FOUND_PENDING. A
        // null reason does not match either.
        boolean shouldRetry = Intrinsics.areEqual(response.getVerdict(), "KEEP_CURRENT")
                && ArraysKt.asList(new String[]{"GOOGLE_TRANSIENT", "NOT_FOUND_PENDING"})
                .contains(response.getReason());
        // Every other outcome still marked retry_pending gets a next check one week out, so it is
        // not left without a schedule.
        if (!shouldRetry && Intrinsics.areEqual(preferences.getString("key_p_encrypt_verify_state", null), "retry_pending")) {
            prefs.putLong("key_p_next_verification_time_v2", System.currentTimeMillis() + 604800000L);
        }
        // Listeners hear only about a real change in the active flag, compared with its value
        // before any writes in this method.
        if (wasActive != prefs.isPremiumActive()) {
            SubscriptionManager.getInstance().notifyListeners();
        }
        return shouldRetry;
    }

    /**
     * While attempts remain, the method returns Retry and leaves WorkManager's backoff to set the
     * delay, ignoring retryAfterSeconds. Once they are spent, it stores its own next-check time
     * and ends with Success.
     */
    public final Result scheduleRetry(PrefsManager prefs, Long retryAfterSeconds) {
        // The run attempt count starts at 0, so attempts 0 through 10 return Retry and the twelfth
        // run, attempt 11, falls through.
        if (getRunAttemptCount() + 1 < 12) {
            return new Retry();
        }
        long now = System.currentTimeMillis();
        long retryAfterMillis = 0L;
        if (retryAfterSeconds != null) {
            long seconds = retryAfterSeconds;
            // Negative values count as 0. Clamping to 2592000 s (30 days) before the ×1000 keeps
            // the multiplication from overflowing. For example, 3600 s becomes 3,600,000 ms.
            if (seconds >= 0L) {
                retryAfterMillis = seconds;
            }
            if (retryAfterMillis > 2592000L) {
                retryAfterMillis = 2592000L;
            }
            retryAfterMillis *= 1000L;
        }
        // Next check in at least three days and at most thirty days
        long delay = Math.max(259200000L, retryAfterMillis);
        // The clamp bounds the delay to 259,200,000–2,592,000,000 ms. A 3,600,000 ms hint is
        // therefore raised to the three-day minimum.
        prefs.putLong("key_p_next_verification_time_v2", now + (delay > 2592000000L ? 2592000000L : delay));
        AnalyticsTracker.track("retry_exhausted");
        return new Success();
    }
}
