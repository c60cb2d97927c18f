/*
 * Turns a FlowIQ 31xx type number and configuration number into the list of DIB/VIB combinations
 * its frames carry. The communication module number is read from the type number. Module 46 is
 * replaced by a dedicated DN100 module when the type number carries the DN100 code. The chosen
 * module and the configuration number then go to the inherited extraction.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.CommunicationModule;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlowIq3100 extends KamstrupWaterMeter {

    public static final String METER_NAME = "FLOWIQ 31XX";
    public static final byte VERSION = 0x1D;

    /**
     * Matches frames that carry the Kamstrup manufacturer code, version 0x1D and medium 0x16.
     */
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER = new IMBusDevicePluginSPI.DeviceFilterMBus(
            new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE),
            new HexString(new byte[]{ VERSION}),
            new HexString(new byte[]{(byte) 0x16}));
    private static final Logger LOG = LoggerFactory.getLogger(FlowIq3100.class);

    @Override
    public List<KamstrupDibVibCombination> getFormatFrameDescription(final String typeNumber, final String configNumberStr) throws KamstrupDevicePluginException {
        CommunicationModule communicationModule;

        int communicationModuleNumber = KamstrupWaterMeter.extractCommunicationModuleNumber(typeNumber);

        // Because of the short-circuit, the DN segment is read only for module 46, and any
        // exception from that read reaches the caller.
        if (communicationModuleNumber == 46 && isDn100(typeNumber)) {
            communicationModule = CommunicationModule.getModule46DN100();
        } else {
            communicationModule = CommunicationModule.getByModuleNumber(communicationModuleNumber);
        }

        // A null from either lookup is logged and raised as a checked exception instead of being
        // passed on to the extraction.
        if (communicationModule == null) {
            final String errorMsg = "There is no communication module defined for the passed communication module number: " + communicationModuleNumber;
            LOG.error(errorMsg);
            throw new KamstrupDevicePluginException(errorMsg);
        }
        return super.extractKamstrupDibVibCombinations(communicationModule, configNumberStr);
    }


    private boolean isDn100(String typeNumber) throws KamstrupDevicePluginException {
        String dnAsString = super.extractFromTypeNumber(typeNumber, 6, 8);
        // DN100 is recognised when the segment for indices 6 to 8 equals "2E" ignoring case, so
        // "2e" also matches.
        return "2E".equalsIgnoreCase(dnAsString);
    }
}
