// Stand-in for the Trustlook cloud-scan SDK's periodic job service (com.trustlook.sdk.job.TlJobService),
// which ApkScanner.scheduleJob names; no job runs.
package com.trustlook.sdk.job;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class TlJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
