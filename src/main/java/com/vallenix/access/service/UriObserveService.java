/*
 * JobService run when a content URI triggers the job. onStartJob stores the JobParameters and
 * posts scheduledCheck on the handler to run ten seconds later, keeping the job open. onStopJob
 * removes that pending check and declines a reschedule.
 */
package com.vallenix.access.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.net.Uri;
import android.os.Handler;

import java.util.Objects;

import app.core.TaskRunnable7;

@TargetApi(21)
public class UriObserveService extends JobService {
    public static final Uri MEDIA_URI = Uri.parse("content://media/");
    public final Handler handler = new android.os.Handler();
    public JobParameters jobParams;
    public final TaskRunnable7 scheduledCheck = new TaskRunnable7(this, 10);

    @Override // android.app.job.JobService
    public final boolean onStartJob(JobParameters jobParameters) {
        this.jobParams = jobParameters;
        // getTriggeredContentAuthorities returns null when the job was not started by a content
        // change, so both loops are skipped then.
        if (jobParameters.getTriggeredContentAuthorities() != null) {
            boolean first = true;
            for (String str : jobParameters.getTriggeredContentAuthorities()) {
                if (first) {
                    first = false;
                }
            }
            if (jobParameters.getTriggeredContentUris() != null) {
                Uri[] triggeredContentUris = jobParameters.getTriggeredContentUris();
                int length = triggeredContentUris.length;
                for (int i = 0; i < length; i++) {
                    Objects.toString(triggeredContentUris[i]);
                }
            }
        }
        // 10000 ms means scheduledCheck runs ten seconds after the job starts, unless onStopJob
        // removes it first.
        this.handler.postDelayed(this.scheduledCheck, 10000L);
        // Returning true tells the system that work continues after this method returns.
        return true;
    }

    @Override // android.app.job.JobService
    public final boolean onStopJob(JobParameters jobParameters) {
        this.handler.removeCallbacks(this.scheduledCheck);
        // Returning false asks the system not to reschedule the stopped job.
        return false;
    }
}
