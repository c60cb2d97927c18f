/*
 * Decides whether slot 3 of the repeat meter list shows its status actuality duration, and if so
 * fills the caller's parameter value with it in minutes. getValue first reads the modification
 * flags of the slot's five list variables. It then reads the slot's identity fields and RSSI from
 * the injected RAM data. An all-zero entry, a zero RSSI or any pending change leaves the parameter
 * inactive; otherwise it becomes a read-only, valid, optional value supplied by getRawValue.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.EnumRamVariables;
import com.evnevan.device.module.izar.radio.extend.IRamData;

import java.math.BigInteger;

import tec.uom.se.unit.Units;

public final class ContextRepeatMeterStatusActualityDuration3 {

    /**
     * Both getters dereference this without a check, so it must be injected before either runs.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.REPEAT_METER_STATUS_ACTUALITY_DURATION_3)
    private Long getRawValue() {
        // longValue keeps only the low 64 bits of the BigInteger, so the duration is exact only
        // while it fits a signed long.
        final BigInteger actDur = this.ramData.getRepeatMeterStatusActualityDuration3().getTypeC(false);
        return actDur.longValue();
    }

    @Annotations.ParameterGetter(EnumParameters.REPEAT_METER_STATUS_ACTUALITY_DURATION_3)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {

        // Check whether the repeat meter list entry has been changed
        boolean modified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_3)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SPDE_3)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_3)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_3)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_GENERATION_3);

        // read all relevant fields at the beginning
        final HexString manufacturer = HexString.getReverted(this.ramData.getRepeatMeterListManufacturer3());
        final HexString serialnumber = HexString.getReverted(this.ramData.getRepeatMeterListSerialNumber3());
        final HexString generation = this.ramData.getRepeatMeterListGeneration3();
        final HexString medium = this.ramData.getRepeatMeterListMedium3();

        final HexString rssi = this.ramData.getRepeatMeterStatusRSSI3();

        // Show only if entries are set
        if (manufacturer.getTypeC(false).intValue() == 0 && serialnumber.getTypeC(false).longValue() == 0
                && generation.getByteArray()[0] == 0 && medium.getByteArray()[0] == 0) {
            // Example: manufacturer 0, serial 0 and a first byte of 0 in both generation and
            // medium hide the slot whatever its RSSI. Generation and medium must each hold at
            // least one byte for this test.
            parameterValue.setActive(false);
        }
        else
        {
            // SPDE counts as a change here, though it is not part of the emptiness test. Only the
            // active flag is set, so the other flags keep what the caller passed in.
            if ((rssi.getTypeB().intValue() == 0) || (modified == true)) {
                parameterValue.setActive(false);
            }
            else
            {
                parameterValue.setReadOnly(true);
                parameterValue.setMandatory(false);
                parameterValue.setValid(true);
                parameterValue.setActive(true);

                // Example: a nonzero generation byte, RSSI -75 and no flag set reach this point,
                // and the stored duration is returned tagged with minutes.
                parameterValue.setValue(getRawValue());
                parameterValue.setUnit(Units.MINUTE);
            }
        }
        return parameterValue;
    }
}
