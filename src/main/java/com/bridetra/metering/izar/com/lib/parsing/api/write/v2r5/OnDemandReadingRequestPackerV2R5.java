/*
 * Builds the 2r5 read-request node (RDP) from an on-demand reading request and sets it on the
 * given tertiary bean through setRdp. Content type and minimum timestamp are copied only when
 * present. Targets are given either as plain device identifiers or, only when that list is empty,
 * as meter descriptions, never both.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmRDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTelegramContentType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class packs on demand reading requests into TI2 XML beans according to v2 schemas.
 *
 */
public final class OnDemandReadingRequestPackerV2R5 {

    /**
     * This class logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(OnDemandReadingRequestPackerV2R5.class);

    /**
     * This class can't be constructed.
     */
    private OnDemandReadingRequestPackerV2R5() {
        // This class should never be constructed.
    }

    /**
     * Inserts an API bean into a XML TI2 V2 bean (usually a sub node)
     *
     * @param hyTer The XML bean
     * @param izarDataPackage The API bean.
     */
    public static void packInto(HyTertiary hyTer, IzarOnDemandReadingRequest izarDataPackage) {
        final DmRDP dmRDP = new DmRDP();

        dmRDP.setVersion(EnumTi2Schema.VERSION_2R5.getVersion());

        // Null is passed as the default result; a null result leaves the RDP content type unset.
        final DmTelegramContentType contentType = ParsingUtils.convert(izarDataPackage.getContentType(),
                DmTelegramContentType.class, null);
        if (contentType != null) {
            dmRDP.setContentType(contentType);
        }

        // The optional minimum timestamp becomes dataActuality in TI2 seconds.
        if (izarDataPackage.getMinimumTimestamp() != null) {
            dmRDP.setDataActuality(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarDataPackage.getMinimumTimestamp()));
        }

        // Both request lists must be non-null, because isEmpty() is called on them. Identifiers
        // take precedence, so when both are filled the requested meters are ignored.
        if (!izarDataPackage.getRequestedDeviceIdentifiers().isEmpty()) {
            // The identifiers are copied into a new list, so the RDP holds a list separate from
            // the one the request returns.
            final List<String> ids = new ArrayList<>(izarDataPackage.getRequestedDeviceIdentifiers().size());
            for (final String requestedDeviceIdentifier : izarDataPackage.getRequestedDeviceIdentifiers()) {
                ids.add(requestedDeviceIdentifier);
            }
            dmRDP.setDeviceIds(ids);
        } else {
            if (!izarDataPackage.getRequestedMeters().isEmpty()) {
                final List<DmMeter> dmMeters = new ArrayList<>(izarDataPackage.getRequestedMeters().size());
                for (final IzarMeter meter : izarDataPackage.getRequestedMeters()) {
                    final DmMeter dmMeter = new DmMeter();
                    dmMeter.setSerialNo(meter.getSerialNo());
                    dmMeter.setMeterNumber(meter.getMeterNumber());
                    dmMeter.setDeviceId(meter.getDeviceId());
                    dmMeter.setDeviceKey(meter.getDeviceKey());
                    // A storage id that fails number conversion is logged as a warning; the meter
                    // is still added with its other fields.
                    try {
                        dmMeter.setStorageId(meter.getStorageId());
                    } catch (final NumberFormatException nfe) {
                        LOG.warn("Could not convert storage id {} into a 2r3 compatible long.", meter.getStorageId(), nfe);
                    }
                    dmMeters.add(dmMeter);
                }
                dmRDP.setMeters(dmMeters);
            }
        }
        // The RDP is set even when both lists are empty, which gives a request with no targets.
        hyTer.setRdp(dmRDP);
    }

}
