/*
 * Kamstrup water-meter device that adds the M-Bus filters used to recognise the device, one for
 * cold water and one for warm water.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMBusDevicePluginSPI;

public class Multical21 extends KamstrupWaterMeter {

    public static final String METER_NAME = "MC21";
    public static final byte VERSION = 0x1B;
    /**
     * Both filters share manufacturer code and version byte and differ only in the medium byte, so
     * either medium selects this device.
     */
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_MULTICAL_21_COLD = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] {VERSION}), new HexString(new byte[] {MBUS_COLD_WATER_MEDIUM}));
    public static final IMBusDevicePluginSPI.DeviceFilterMBus DEVICE_FILTER_MULTICAL_21_WARM = new IMBusDevicePluginSPI.DeviceFilterMBus(new HexString(KAMSTRUP_MANUFACTURER_CODE), new HexString(new byte[] {VERSION}), new HexString(new byte[] {MBUS_WARM_WATER_MEDIUM}));

}
