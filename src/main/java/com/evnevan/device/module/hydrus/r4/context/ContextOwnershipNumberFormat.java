/*
 * Presents the OWSNMPIDB cell as a choice between BCD and ASCII coding for the ownership number. A
 * stored 1 reads as BCD and any other value as ASCII, while the setter writes 1 for BCD and 0
 * otherwise. ContextOwnershipNumber reads the same cell to choose its storage layout and read-only
 * state, so changing the coding here changes how that parameter is read.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumOwnershipNumberCoding;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

public final class ContextOwnershipNumberFormat {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
    private EnumOwnershipNumberCoding getRawValue() {
        EnumOwnershipNumberCoding value;
        final int temp = this.ramData.getOWSNMPIDB().getTypeC().intValue();
        // Only 1 maps to BCD; 0 and any other stored value are reported as ASCII.
        if (temp == 1) {
            value = EnumOwnershipNumberCoding.BCD;
        } else {
            value = EnumOwnershipNumberCoding.ASCII;
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
    private void setRawValue(final EnumOwnershipNumberCoding valueParam) {
        // Anything other than BCD, null included, writes 0, the value that selects the forty-cell
        // ASCII layout in ContextOwnershipNumber.
        if (valueParam == EnumOwnershipNumberCoding.BCD) {
            this.ramData.setOWSNMPIDB(new HexString(new byte[] { 1 }));
        } else {
            this.ramData.setOWSNMPIDB(new HexString(new byte[] { 0 }));
        }
    }

    @Annotations.ParameterGetter(EnumParameters.OWNERSHIP_NUMBER_FORMAT)
    public ISingleSelectionParameterValue<EnumOwnershipNumberCoding> getValue(
                    final ISingleSelectionParameterValue<EnumOwnershipNumberCoding> parameterValue) {
        // Both options are added on every call to the list the caller supplies, and the current
        // selection is then read back from the RAM cell.
        parameterValue.getPossibleValues().add(EnumOwnershipNumberCoding.BCD);
        parameterValue.getPossibleValues().add(EnumOwnershipNumberCoding.ASCII);
        parameterValue.setSelection(getRawValue());
        return parameterValue;
    }

}
