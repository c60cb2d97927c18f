/*
 * Builds a V2R3 RDP, a request for readings, from an on-demand reading request and places it into
 * the given HyTertiary through setRdp. The schema version is always set, while content type and
 * data actuality are set only when present. The request targets either plain device identifier
 * strings or full meter descriptions. Identifiers take precedence, and when both lists are empty
 * neither field is set.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.stream.util.ParsingUtils;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTelegramContentType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOnDemandReadingRequest;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OnDemandReadingRequestPackerV2R3 {

    private static final Logger LOG = LoggerFactory.getLogger(OnDemandReadingRequestPackerV2R3.class);

    private OnDemandReadingRequestPackerV2R3() {

    }

    /**
     * Methode to transform a IzarOnDemandReadingRequest into a V2R3 RDP and
     * set it into the HyTertiary object.
     */
    public static void packInto(HyTertiary hyTertiary, IzarOnDemandReadingRequest izarDataPackage) {

        DmRDP dataPackageV2R3 = new DmRDP();
        dataPackageV2R3.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());

        // If the conversion yields null, which is the given default, the content type stays unset.
        DmTelegramContentType contentType = ParsingUtils.convert(izarDataPackage.getContentType(), DmTelegramContentType.class, null);

        if (contentType != null) {
            dataPackageV2R3.setContentType(contentType);
        }

        if (izarDataPackage.getMinimumTimestamp() != null) {
            // The minimum timestamp becomes the data actuality. Without it, no actuality limit is
            // set.
            dataPackageV2R3.setDataActuality(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarDataPackage.getMinimumTimestamp()));
        }

        // If a request has both identifiers and meters, only the identifiers are written and the
        // meters are ignored.
        if (!izarDataPackage.getRequestedDeviceIdentifiers().isEmpty()) {
            // The identifiers are copied into a new list, sized to the source, before being handed
            // to the package.
            final List<String> ids = new ArrayList<>(izarDataPackage.getRequestedDeviceIdentifiers().size());
            for ( final String requestedDeviceIdentifier : izarDataPackage.getRequestedDeviceIdentifiers() ) {
                ids.add(requestedDeviceIdentifier);
            }
            dataPackageV2R3.setDeviceIds(ids);
        } else if (!izarDataPackage.getRequestedMeters().isEmpty()) {
            final List<DmMeter> metersV2R3 = new ArrayList<>(izarDataPackage.getRequestedMeters().size());

            for (IzarMeter izarMeter : izarDataPackage.getRequestedMeters()) {
                DmMeter meterV2R3 = new DmMeter();
                meterV2R3.setSerialNo(izarMeter.getSerialNo());
                meterV2R3.setMeterNumber(izarMeter.getMeterNumber());
                meterV2R3.setDeviceId(izarMeter.getDeviceId());
                meterV2R3.setDeviceKey(izarMeter.getDeviceKey());
                // A storage id that cannot be parsed as a long is logged as a warning. The meter
                // is still added, just without a storage id.
                try {
                    meterV2R3.setStorageId(Long.valueOf(izarMeter.getStorageId()));
                } catch( final NumberFormatException nfe ) {
                    LOG.warn("Could not convert storage id {} into a 2r3 compatible long.", izarMeter.getStorageId(), nfe);
                }

                metersV2R3.add(meterV2R3);
            }

            dataPackageV2R3.setMeters(metersV2R3);
        }

        // Set RDP into HyTertiary
        hyTertiary.setRdp(dataPackageV2R3);
    }
}
