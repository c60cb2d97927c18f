/*
 * Decides whether slot 0 of the repeat meter list shows its last RSSI, and if so fills the
 * caller's parameter value with it in dBm. getValue uses the same visibility rules as the slot's
 * actuality duration: an all-zero entry, a zero RSSI or any pending change to the slot's list
 * variables leaves the parameter inactive. A visible value is read-only and valid. It is marked
 * mandatory only when the signal is at or below -85.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.EnumRamVariables;
import com.evnevan.device.module.izar.radio.extend.IRamData;

/*
 * Dynamic Paramter Getter / Updater
 */
public final class ContextRepeatMeterStatusRSSI0 {

    /**
     * Both getters dereference this without a check, so it must be injected before either runs.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.REPEAT_METER_STATUS_RSSI_0)
    private Long getRawValue() {
        // The type-B reading of the RSSI field is returned as it stands, so the shown value
        // matches the number compared against zero and -85 in getValue.
        return this.ramData.getRepeatMeterStatusRSSI0().getTypeB();
    }

    @Annotations.ParameterGetter(EnumParameters.REPEAT_METER_STATUS_RSSI_0)
    public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {

        // Check whether the repeat meter list entry has been changed
        boolean modified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_0)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SPDE_0)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_0)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_0)
                || this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_GENERATION_0);

        // read all relevant fields at the beginning
        final HexString manufacturer = HexString.getReverted(this.ramData.getRepeatMeterListManufacturer0());
        final HexString serialnumber = HexString.getReverted(this.ramData.getRepeatMeterListSerialNumber0());
        final HexString generation = this.ramData.getRepeatMeterListGeneration0();
        final HexString medium = this.ramData.getRepeatMeterListMedium0();

        final HexString rssi = this.ramData.getRepeatMeterStatusRSSI0();

        // Show only if entries are set
        if (manufacturer.getTypeC(false).intValue() == 0 && serialnumber.getTypeC(false).longValue() == 0
                && generation.getByteArray()[0] == 0 && medium.getByteArray()[0] == 0) {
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
                // The bound is inclusive. Example: -85 and -90 both set mandatory, while -84 and
                // -70 leave it false; valid is true in both branches.
                if (rssi.getTypeB().intValue() <= -85) {
                    parameterValue.setMandatory(true);
                    parameterValue.setValid(true);
                }
                else {
                    parameterValue.setMandatory(false);
                    parameterValue.setValid(true);                }

                parameterValue.setActive(true);

                // The value is taken from the RAM data a second time through getRawValue rather
                // than reusing the rssi local, and it is tagged with dBm.
                parameterValue.setValue(getRawValue());
                parameterValue.setUnit(AdvUnits.DBM);
            }
        }
        return parameterValue;
    }
}
