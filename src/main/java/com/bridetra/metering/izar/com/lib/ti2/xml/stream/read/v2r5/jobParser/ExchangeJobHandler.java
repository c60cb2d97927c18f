/*
 * Turns the exchange section of a job response into one IzarExchangeData and stores it on the tour
 * response. There are three outcomes. A reported replacement failure gives a failure result. If
 * either device is absent, the result is an INVALID_DATA failure. Otherwise the result is a
 * success carrying both devices' identities and their converted sensor readings. Each device's
 * readings pass through parseSensorData, which hands every sensor entry to MeterDataService tagged
 * with the data package's source uid.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2r5.jobParser;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.meterdata.MeterDataService;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper.V2R5Wrappers;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmExchangeData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmExchangeDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmJobResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReplacementFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarExchangeData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;

import java.util.ArrayList;
import java.util.List;

public final class ExchangeJobHandler implements HyTertiaryJobIntentionHandler {

    @Override
    public void processFromHyTertiary(final DmJobResponse hyResponse, final IzarTourJobResponse response, final IzarDataPackageInfo dataPackageInfo) {

        final DmExchangeData ed = hyResponse.getEd();
        // The replace timestamp arrives in Ti2 seconds and is converted to milliseconds; the same
        // value is used by all three outcomes.
        final Long time = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(ed.getReplaceTS());
        IzarExchangeData exchangeData;
        // A reported failure takes precedence: even when both devices are present, a failure entry
        // produces the failure outcome and no sensor data is parsed.
        if (ed.getReplacementFailure() != null) {
            DmReplacementFailedReason reason = ed.getReplacementFailure().getReason();
            String message = ed.getReplacementFailure().getFurtherDescription();
            // A failure without a reason is treated as OTHER, so the name lookup below always gets
            // a constant.
            if (reason == null) {
                reason = DmReplacementFailedReason.OTHER;
            }
            // The reason is mapped by constant name; valueOf throws IllegalArgumentException if
            // IzarExchangeData.ReplacementFailedReason has no constant of the same name.
            exchangeData = new IzarExchangeData(time, IzarExchangeData.ReplacementFailedReason.valueOf(reason.name()), message);
        } else if (ed.getUnmountedDevice() == null || ed.getMountedDevice() == null) {
            // Both devices are needed to build a success, so one missing device turns the whole
            // exchange into a failure with a fixed message.
            exchangeData = new IzarExchangeData(time, IzarExchangeData.ReplacementFailedReason.INVALID_DATA, "Missing device in data.");
        } else {
            // The unmounted device is converted first; its storage id becomes a string through
            // String.valueOf.
            List<IzarMeterData> uDatas = parseSensorData(dataPackageInfo, ed.getUnmountedDevice());
            IzarExchangeData.ExchangeInfo unmountedInfo = new IzarExchangeData.ExchangeInfo(
                    String.valueOf(ed.getUnmountedDevice().getStorageId()),
                    ed.getUnmountedDevice().getDeviceId(),
                    ed.getUnmountedDevice().getSerialNo(),
                    uDatas);
            List<IzarMeterData> mDatas = parseSensorData(dataPackageInfo, ed.getMountedDevice());
            IzarExchangeData.ExchangeInfo mountedInfo = new IzarExchangeData.ExchangeInfo(
                    String.valueOf(ed.getMountedDevice().getStorageId()),
                    ed.getMountedDevice().getDeviceId(),
                    ed.getMountedDevice().getSerialNo(),
                    mDatas);
            // The success constructor takes no failure reason or message, only the two device
            // records.
            exchangeData = new IzarExchangeData(time, unmountedInfo, mountedInfo);
        }
        response.setExchangeData(exchangeData);

    }

    /**
     * Collects the meter data of one device. Each sensor entry may yield several IzarMeterData,
     * and they are concatenated in the order of the device's sensor list. A device with an empty
     * sensor list gives an empty list.
     */
    private List<IzarMeterData> parseSensorData(final IzarDataPackageInfo dataPackageInfo, final DmExchangeDevice device) {
        List<IzarMeterData> meterData = new ArrayList<>();
        for (DmSensorData sd : device.getSd()) {
            List<IzarMeterData> izarMeterData = MeterDataService.INSTANCE.handleSensorData(V2R5Wrappers.of(sd, dataPackageInfo.getSourceUid()));
            meterData.addAll(izarMeterData);
        }
        return meterData;
    }
}
