/*
 * Semantic names for the EI6500 per-tariff cumulation counters and dates, plus the duration of
 * tariff 2.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

public enum EI6500Semantics {
    CUMULATION_COUNTER_TARIFF_1,
    CUMULATION_COUNTER_TARIFF_2,
    CUMULATION_COUNTER_TARIFF_3,
    DATE_TARIFF_1,
    DATE_TARIFF_2,
    DATE_TARIFF_3,
    TARIF_DURATION_TARIFF_2;
}
