package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

public enum Ei6500Status {
    ;
}
