/*
 * Immutable bundle of the RAM parameter keys that SharkyUnitFinder and SharkyValueConverter use to
 * look up unit codes and decimal-place counts. Lombok generates a getter for each field and one
 * constructor that takes every field.
 */
package com.evnevan.device.module.common.sharky;

import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public final class SharkyUnitRamParam<E extends IEnumParameters> {
    /**
     * The generated constructor takes its arguments in field order, so reordering these fields
     * silently changes which key each positional argument binds to.
     */
    private final E paramZCEINH;
    private final E paramTEMPUF;
    private final E paramUNITVG;
    private final E paramPUMBTU;
    private final E paramKOMMAE;
    private final E paramKOMMAV;
    private final E paramKOMMAQ;
    private final E paramKOMMAP;
    private final E paramIMPIN1K;
    private final E paramIMPIN1E;
    private final E paramIMPIN2K;
    private final E paramIMPIN2E;
    private final E paramTACM1;
    private final E paramTACM2;
    private final E paramTACM3;
    private final E paramTACM4;
}
