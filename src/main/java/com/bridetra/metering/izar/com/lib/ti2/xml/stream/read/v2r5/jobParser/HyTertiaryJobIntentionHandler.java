/*
 * Common entry point of the read, exchange, two-way and unsupported job handlers, each of which
 * writes its outcome into the given IzarTourJobResponse instead of returning it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;

public interface HyTertiaryJobIntentionHandler {

    void processFromHyTertiary(final DmJobResponse hyResponse, final IzarTourJobResponse response, final IzarDataPackageInfo dataPackageInfo);

}
