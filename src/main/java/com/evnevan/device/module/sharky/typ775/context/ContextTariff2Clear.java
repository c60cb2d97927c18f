/*
 * Exposes the tariff 2 clear flag, held in the TACLR2 RAM byte, as a boolean parameter and ties it
 * to the tariff 2 count mode (TACM2), gate mode (TAGM2) and TASWO2 values. The first getValue call
 * records those three values as a baseline. Later getValue calls compare current values against it
 * and mark an unset flag invalid when one differs. changed() sets the flag ON or OFF on the same
 * comparison, and reset() drops the baseline so the next getValue records a fresh one.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextTariff2Clear {
    /**
     * Single-byte values written to TACLR2: 1 marks a clear as requested and 0 marks none.
     */
    private static final HexString ON = new HexString(new int[] { 1 });
    private static final HexString OFF = new HexString(new int[] { 0 });

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Baseline values, each null until the first getValue call after construction or reset().
     */
    private HexString initialTACM;
    private HexString initialTAGM;
    private HexString initialTASWO;

    @Annotations.RawGetter(EnumParameters.TARIFF_2_CLEAR)
    public Boolean getRawValue() {
        return this.ramData.getTACLR2().getTypeD(false);
    }

    @Annotations.RawSetter(EnumParameters.TARIFF_2_CLEAR)
    public void setRawValue(final Boolean value) {
        // The Boolean is unboxed here, so a null value throws NullPointerException before anything
        // is written.
        if (value) {
            this.ramData.setTACLR2(ON);
        } else {
            this.ramData.setTACLR2(OFF);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.TARIFF_2_CLEAR)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

        // A baseline is taken only while its field is null, so the values read on the first call
        // stay the reference until reset(), whatever the RAM holds later.
        if (this.initialTACM == null) {
            this.initialTACM = this.ramData.getTACM2();
        }

        if (this.initialTAGM == null) {
            this.initialTAGM = this.ramData.getTAGM2();
        }

        if (this.initialTASWO == null) {
            this.initialTASWO = this.ramData.getTASWO2();
        }

        final HexString currentTACM = this.ramData.getTACM2();
        final HexString currentTAGM = this.ramData.getTAGM2();
        final HexString currentTASWO = this.ramData.getTASWO2();

        // Read once and reused by every branch below, so all checks see the same flag.
        final boolean rawValue = this.getRawValue();

        // Defaults are writable and valid; the seal and change checks below only override them.
        parameterValue.setValue(rawValue);
        parameterValue.setReadOnly(false);
        parameterValue.setValid(true);

        // Seal enabled?
        if (((this.ramData.getPLEV().getTypeC(false).intValue() == 1)
                && (this.ramData.getTA2PL().getTypeC(false).intValue() == 1))) {
            // readOnly
            parameterValue.setReadOnly(true);

        } else

        if (!currentTACM.equals(this.initialTACM)) {
            // Count mode differs from its baseline: a set flag passes and an unset one gets the
            // clear-necessary error. Because of the else chain, only the first differing value is
            // judged, in the order count mode, gate mode, TASWO, and none is judged when sealed.
            if (rawValue) {
                parameterValue.setValid(true);
            } else {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
            }
        } else

        if (!currentTAGM.equals(this.initialTAGM)) {
            // Reached only when the count mode matches its baseline.
            if (rawValue) {
                parameterValue.setValid(true);
            } else {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
            }
        } else

        if (!currentTASWO.equals(this.initialTASWO)) {
            // Reached only when count and gate mode both match their baselines.
            if (rawValue) {
                parameterValue.setValid(true);
            } else {
                parameterValue.setValid(false);
                parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
            }
        }

        return parameterValue;
    }

    @Annotations.RamChange(EnumParameters.TARIFF_2_CLEAR)
    public final void changed() {
        // Sets TACLR2 ON when any of the three values differs from the baseline and OFF only when
        // all three match, so the stored flag follows the configuration; the baseline it compares
        // against is the one getValue recorded.
        final HexString currentTACM = this.ramData.getTACM2();
        final HexString currentTAGM = this.ramData.getTAGM2();
        final HexString currentTASWO = this.ramData.getTASWO2();

        if (currentTACM.equals(this.initialTACM) && (currentTAGM.equals(this.initialTAGM))
                && currentTASWO.equals(this.initialTASWO)) {

            // Any clear is not necessary
            this.ramData.setTACLR2(OFF);

        } else {
            // Any config data is changed, clear necessary
            this.ramData.setTACLR2(ON);
        }
    }

    /**
     * The next getValue call then takes the current RAM values as the new baseline.
     */
    public void reset() {
        this.initialTACM = null;
        this.initialTAGM = null;
        this.initialTASWO = null;
    }

}
