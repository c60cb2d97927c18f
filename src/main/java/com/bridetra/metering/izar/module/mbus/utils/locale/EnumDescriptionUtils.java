package com.bridetra.metering.izar.module.mbus.utils.locale;

public enum EnumDescriptionUtils {
    MAX,
    MIN,
    TARIFF;
}
