/*
 * Attaches the command transaction result of a two-way job to the tour response. The conversion
 * itself is done by CTRHandler.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.twoway.CTRHandler;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;

public class TwoWayIntentionHandler implements HyTertiaryJobIntentionHandler {

    @Override
    public void processFromHyTertiary(final DmJobResponse hyResponse, final IzarTourJobResponse response, final IzarDataPackageInfo dataPackageInfo) {
        // Generic results win; the wM-Bus list is only consulted when the generic list is null or
        // empty. If both are absent, the response's result is left untouched.
        if (hyResponse.getCtrGeneric() != null && !hyResponse.getCtrGeneric().isEmpty()) {
            response.setCommandTransactionResult(CTRHandler.convertGenericCtr(hyResponse.getCtrGeneric()));
        } else if (hyResponse.getCtrWMBus() != null) {
            // An empty wM-Bus list makes convertWMbusCtr return null, and that null is set on the
            // response.
            response.setCommandTransactionResult(CTRHandler.convertWMbusCtr(hyResponse.getCtrWMBus()));
        }
    }

}
