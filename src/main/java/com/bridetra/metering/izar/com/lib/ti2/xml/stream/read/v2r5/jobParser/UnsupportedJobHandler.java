/*
 * Fallback handler that reads nothing from the job response. It logs a warning and marks the tour
 * response as failed with a fixed failure detail.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UnsupportedJobHandler implements HyTertiaryJobIntentionHandler {
    private static final Logger LOG = LoggerFactory.getLogger(UnsupportedJobHandler.class);

    @Override
    public void processFromHyTertiary(final DmJobResponse hyResponse, final IzarTourJobResponse response, final IzarDataPackageInfo dataPackageInfo) {
        LOG.warn("Unsupported Job Intention.");
        // The state and the detail are set together, so a failed response always carries the same
        // explanatory text.
        response.setResultState(IzarTourJobResponse.ResultState.FAIL);
        response.setFailureDetails("Unsupported Job Intention.");
    }

}
