package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Stand-in for Firebase data transport's upload job service (no transport runs here): a started job
 * has nothing to upload and finishes at once; {@link #a} is its no-op completion callback.
 */
public class JobInfoSchedulerService extends JobService {
    public static final Runnable a = () -> { };

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
