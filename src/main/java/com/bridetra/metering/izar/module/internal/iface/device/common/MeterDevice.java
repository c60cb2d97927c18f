/*
 * Mutable bean describing a meter and its gateway, with Lombok-generated accessors and toString;
 * equality and hash code use only meterDeviceId.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * meter device description
 */

@Setter
@Getter
@EqualsAndHashCode(of = "meterDeviceId")
@ToString
public class MeterDevice {

    private String meterDeviceId;

    private String gatewayDeviceId;

    private String meterDeviceManu;
    
    private int meterDeviceVersion;

}
