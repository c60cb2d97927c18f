package com.bridetra.metering.izar.module.internal.readout.mozart;

public enum EnumMozartDescriptionPointer {
    ;
}
