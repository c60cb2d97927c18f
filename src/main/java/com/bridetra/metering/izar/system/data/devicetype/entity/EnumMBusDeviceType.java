package com.bridetra.metering.izar.system.data.devicetype.entity;

public enum EnumMBusDeviceType {
    ;
}
