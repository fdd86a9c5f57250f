package app.core;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.vallenix.fileexplorer.billing.verification.PremiumVerificationWorker;

import java.util.concurrent.TimeUnit;

/** Schedules the premium verification with the billing server (PremiumVerificationWorker) once a network is up. */
public final class InitSequence {
    /** The unique work name of the premium verification. */
    public static final String WORK_NAME = "premium_verification";

    private InitSequence() {
    }

    public static void enqueue(Context context, ExistingWorkPolicy policy) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(PremiumVerificationWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request);
    }

    public static void cancel(Context context) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }
}
