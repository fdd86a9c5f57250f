// Stand-in for scheduling the premium verification with the billing server (PremiumVerificationWorker,
// which calls that server, stays out of the build: the server cannot be had). Nothing is ever
// scheduled, so no purchase is confirmed and the app stays unpaid; cancel drops any such work.
package app.core;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;

public final class InitSequence {
    /** The unique work name of the premium verification. */
    public static final String WORK_NAME = "premium_verification";

    private InitSequence() {
    }

    /** Would schedule the verification with the given policy; the stand-in schedules none. */
    public static void enqueue(Context context, ExistingWorkPolicy policy) {
    }

    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }
}
