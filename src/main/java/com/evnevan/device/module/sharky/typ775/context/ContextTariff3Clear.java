/*
 * Exposes the TARIFF_3_CLEAR flag, stored as the byte TACLR3, and requires a tariff clear once the
 * tariff 3 settings change. The first getValue after construction or reset snapshots TACM3, TAGM3
 * and TASWO3. Later getValue calls mark the parameter invalid if any of them differs while the
 * flag is off. changed() turns the flag on or off by the same comparison, and reset() drops the
 * snapshots so the next getValue takes new ones.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Context for TARIFF_3_CLEAR
 * 
 */
public final class ContextTariff3Clear {

    /**
     * The single-byte values written to TACLR3 for true and false.
     */
    private static final HexString ON = new HexString(new int[] { 1 });
    private static final HexString OFF = new HexString(new int[] { 0 });

    /**
     * Baselines for the tariff 3 registers, null until getValue first runs. changed() compares
     * against them, so getValue must have run since the last reset.
     */
    private HexString initialTACM = null;
    private HexString initialTAGM = null;
    private HexString initialTASWO = null;

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.TARIFF_3_CLEAR)
    public Boolean getRawValue() {
        return ramData.getTACLR3().getTypeD(false);
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_3_CLEAR)
    public void setRawValue(final Boolean rawValue) {
        if (rawValue) {
            ramData.setTACLR3(ON);
        } else {
            ramData.setTACLR3(OFF);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_3_CLEAR)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

        final IPrimitiveParameterValue parameterValue = value;

        if (initialTACM == null) {
            initialTACM = ramData.getTACM3();
        }

        if (initialTAGM == null) {
            initialTAGM = ramData.getTAGM3();
        }

        if (initialTASWO == null) {
            initialTASWO = ramData.getTASWO3();
        }

        final HexString currentTACM = ramData.getTACM3();
        final HexString currentTAGM = ramData.getTAGM3();
        final HexString currentTASWO = ramData.getTASWO3();

        // Unboxed once and reused both for the value and for the validity checks below.
        final boolean rawValue = this.getRawValue();
        parameterValue.setValue(rawValue);

        parameterValue.setReadOnly(false);
        parameterValue.setValid(true);
        // With PLEV and TA3PL both at 1 the parameter is read-only and the change checks are
        // skipped, so it stays valid.
        if ((ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (ramData.getTA3PL().getTypeC(false).intValue() == 1)) {
            parameterValue.setReadOnly(true);
        } // On these parameters a tariff-clear is needed
        else if (!currentTACM.equals(initialTACM)) {
            if (rawValue) {
                parameterValue.setValid(true);
            } else {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
            }
        } else if (!currentTAGM.equals(initialTAGM) || !currentTASWO.equals(initialTASWO)) {
            if (rawValue) {
                parameterValue.setValid(true);
            } else {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
            }
        }

        return parameterValue;
    }

    @Annotations.RamChange(EnumParameters.TARIFF_3_CLEAR)
    public final void changed() {

        // Keeps TACLR3 in step with the baselines. Any difference switches the clear on and none
        // switches it off, overwriting whatever setRawValue last wrote.
        final HexString currentTACM = ramData.getTACM3();
        final HexString currentTAGM = ramData.getTAGM3();
        final HexString currentTASWO = ramData.getTASWO3();

        // was something changed on tariff page?
        if (currentTACM.equals(initialTACM) && currentTAGM.equals(initialTAGM)
                && currentTASWO.equals(initialTASWO)) {
            // no, clear don't have to be done.
            ramData.setTACLR3(OFF);
        } else {
            // yes, something was changed -> set clear.
            ramData.setTACLR3(ON);
        }

    }

    /**
     * The next getValue takes the registers as they are at that moment as the new baseline.
     */
    public void reset() {
        initialTACM = null;
        initialTAGM = null;
        initialTASWO = null;
    }

}
