/*
 * Copies every sensor-data entry of a job response into the tour response as meter data. Each
 * entry is converted by MeterDataService after being wrapped with the data package's source uid.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser;

import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R5Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;

import java.util.List;

public final class ReadJobHandler implements HyTertiaryJobIntentionHandler {

    @Override
    public void processFromHyTertiary(final DmJobResponse hyResponse, final IzarTourJobResponse response, final IzarDataPackageInfo dataPackageInfo) {
        // One sensor entry can expand into several IzarMeterData. All of them are appended in list
        // order, so the response accumulates data across entries rather than replacing it.
        for (DmSensorData sd : hyResponse.getSd()) {
            List<IzarMeterData> izarMeterData = MeterDataService.INSTANCE.handleSensorData(V2R5Wrappers.of(sd, dataPackageInfo.getSourceUid()));
            for (IzarMeterData izarMeterDatum : izarMeterData) {
                response.addData(izarMeterDatum);
            }
        }
    }

}
