/*
 * Deserializes a device-status element at the reader's current position into a DmDSP, maps it into
 * an IzarMobileDeviceStatus and hands the result to the device data parser that the stream
 * callback supplies for the package. The callback chooses the parser, the parser derives its own
 * context, and that context goes back to the parser together with the mapped status. Two private
 * helpers convert the position and each tour entry. Any exception, including one from those
 * conversions, is rethrown wrapped in an IOException. The class holds only static final fields,
 * one of them the shared INSTANCE.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.v2rx.handlers;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmDSP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTourInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.DeviceDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDataStreamCallback;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.EnumIzarTourStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarMobileDeviceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.mobile.IzarTourInfo;

import java.io.IOException;
import java.util.List;

import javax.xml.stream.XMLStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceStatusPackageHandler {

    private static final Logger LOG = LoggerFactory.getLogger(DeviceStatusPackageHandler.class.getSimpleName());
    
    public static final DeviceStatusPackageHandler INSTANCE = new DeviceStatusPackageHandler();

    /**
     * Reads a {@link DmDSP} Object from the stream and forwards it to the {@link DeviceDataParser}.
     * 
     * @param ctx context
     * @param xmlsr xml stream reader
     * @param streamcallback callback
     * @param dataPackageInfo package info
     * @throws IOException on error
     */
    public <T extends IzarDataContext> void readDsp(T ctx, XMLStreamReader xmlsr, IDataStreamCallback<T> streamcallback, IzarDataPackageInfo dataPackageInfo) throws IOException {
        try {
            LOG.debug("Parse DSP starting");
            // Get DSP from stream
            DmDSP dsp = DefaultSerializerDeserializer.DESERIALIZER_NOVALID.read(DmDSP.class, xmlsr, false);

            // Get parser and forward package
            final DeviceDataParser<T> parser = streamcallback.getDeviceDataParser(ctx, dataPackageInfo);
            // The parser context is created before the null check, so parser lookup and context
            // creation run even when no DSP was read.
            final T parserCtx = parser.getParserSpecificContext(ctx, dataPackageInfo);
            if (dsp != null) {
                // The status bean gets its own new, empty package info, separate from the
                // dataPackageInfo that is passed to the callback below.
                final IzarDataPackageInfo devicestatusInfo = new IzarDataPackageInfo();
                final IzarMobileDeviceStatus deviceStatus = new IzarMobileDeviceStatus(devicestatusInfo);
                deviceStatus.setSoftwareVersion(dsp.getSoftwareVersion());
                deviceStatus.setSoftwareBuildNumber(dsp.getSoftwareBuildNumber());
                // convertPosition maps an absent position to null, so the status then carries no
                // position.
                deviceStatus.setPosition(convertPosition(dsp.getPosition()));

                final List<DmTourInfo> tours = dsp.getTourStatus();
                // A null tour list leaves the status without tour entries; otherwise each entry is
                // converted and added in list order.
                if (tours != null) {
                    for (DmTourInfo next : tours) {
                        final IzarTourInfo bean = convertTourInfo(next);
                        deviceStatus.addTourInfo(bean);
                    }
                }
                // Called at most once per DSP, with the parser-specific context rather than the
                // caller's ctx.
                parser.onHytertiaryDeviceStatus(parserCtx, dataPackageInfo, deviceStatus);
            }
            LOG.debug("Parse DSP finished");
        } catch (Exception e) {
            // Forward stream handling
            throw new IOException(e);
        }
    }

    /**
     * Copies elevation, latitude and longitude one-to-one into a new Wgs84Position; null input
     * gives null output.
     */
    private Wgs84Position convertPosition(DmPositionWgs84 dmPositionWgs84) {
        if (dmPositionWgs84 == null) {
            return null;
        } else {
            final Wgs84Position position = new Wgs84Position();
            position.setElevation(dmPositionWgs84.getElevation());
            position.setLatitude(dmPositionWgs84.getLatitude());
            position.setLongitude(dmPositionWgs84.getLongitude());
            return position;
        }
    }

    private IzarTourInfo convertTourInfo(DmTourInfo dmTourInfo) {
        final IzarTourInfo hyTertiaryTourInfo = new IzarTourInfo();
        hyTertiaryTourInfo.setAlarmCount(dmTourInfo.getAlarmCount());

        hyTertiaryTourInfo.setReadCount(dmTourInfo.getReadCount());
        // The status is matched by constant name, so a name with no counterpart in
        // EnumIzarTourStatus throws IllegalArgumentException and a null status throws
        // NullPointerException; readDsp wraps either in an IOException.
        hyTertiaryTourInfo.setStatus(EnumIzarTourStatus.valueOf(dmTourInfo.getStatus().name()));
        hyTertiaryTourInfo.setStorageId(dmTourInfo.getStorageId());
        hyTertiaryTourInfo.setTotalCount(dmTourInfo.getTotalCount());
        hyTertiaryTourInfo.setTourName(dmTourInfo.getTourName());
        return hyTertiaryTourInfo;
    }

}
