/*
 * Declares a water meter that takes all of its behaviour from Multical21. It adds its own name, a
 * version byte and two M-Bus device filters that differ only in the medium byte.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

public class FlowIq2101 extends Multical21 {

    public static final String METER_NAME = "FLOWIQ 2101";
    public static final byte VERSION = 0x1F;

    /**
     * Filter for the cold-water variant, matched by the Kamstrup manufacturer code, version 0x1F
     * and medium 0x16.
     */
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_FLOW_IQ_2101_COLD = new IMBusDevicePluginSPI.DeviceFilterMBus(
            new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE) ,
            new HexString(new byte[]{ VERSION }),
            new HexString(new byte[]{(byte) 0x16}));
    /**
     * Filter for the warm-water variant, with the same manufacturer code and version but medium
     * 0x06.
     */
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_FLOW_IQ_2101_WARM = new IMBusDevicePluginSPI.DeviceFilterMBus(
            new HexString(KamstrupDevice.KAMSTRUP_MANUFACTURER_CODE) ,
            new HexString(new byte[]{ VERSION }),
            new HexString(new byte[]{(byte) 0x06}));

}
