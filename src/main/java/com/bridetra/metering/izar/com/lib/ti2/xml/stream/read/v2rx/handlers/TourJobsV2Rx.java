/*
 * Converts a DmTask into the matching IzarTourJob subtype. The task's action picks the job class,
 * and the storage id, target and validity window are then copied onto that job. The class has only
 * static methods and a private constructor.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTask;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarConfigJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarExchangeJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarInstallJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarNoneJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarReadJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.IzarUnsupportedJob;

public class TourJobsV2Rx {

    private TourJobsV2Rx() {
        // Utility class
    }

    /**
     * Convert a DmTask to an IzarTourJob.
     *
     * @param task the V2.x task
     * @return the generic job instance
     */
    public static IzarTourJob from(DmTask task) {
        // The subtype has to be created first, because the setters below operate on whichever job
        // the action selected.
        final IzarTourJob job = getBaseJob(task);

        // String.valueOf stores the storage id as text.
        job.setStorageId(String.valueOf(task.getStorageId()));
        // The target is matched by constant name, so a name with no counterpart in JobTarget
        // throws IllegalArgumentException and a null target throws NullPointerException.
        job.setJobTarget(IzarTourJob.JobTarget.valueOf(task.getTarget().name()));
        // Both validity bounds go through the same Ti2TimeConverter call, so from and until are
        // converted in the same way.
        job.setValidFrom(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(task.getFrom()));
        job.setValidUntil(Ti2TimeConverter.getMillisecondsFromTi2TimeSecondsNullSafe(task.getTo()));

        return job;
    }

    private static IzarTourJob getBaseJob(DmTask task) {
        final IzarTourJob result;

        // Switching on a null action throws NullPointerException; any action not listed below gets
        // an IzarUnsupportedJob instead of an error.
        switch (task.getAction()) {
            case READ:
                result = new IzarReadJob();
                break;
            case EXCHANGE:
                result = new IzarExchangeJob();
                break;
            case CONFIG:
                result = new IzarConfigJob();
                break;
            case INSTALL:
                result = new IzarInstallJob();
                break;
            case NONE:
                result = new IzarNoneJob();
                break;

            default:
                result = new IzarUnsupportedJob();
                break;
        }

        return result;
    }

}
