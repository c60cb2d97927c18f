/*
 * Stores the due-date reading interval as one flag byte in the RAM DueDateSCUnit field and shows
 * it as a selection. The choices offered depend on the device firmware sub-version. Writing an
 * interval also forces the DueDateSCValue byte to 1, and reading decodes the first unit byte back
 * into the enum.
 */
package com.evnevan.device.module.izar.mci.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.mci.Annotations;
import com.evnevan.device.module.izar.mci.EnumParameters;
import com.evnevan.device.module.izar.mci.IRamData;

import java.util.Arrays;
import java.util.List;

/**
 * Read due date reading interval.
 */
public final class ContextDueDateReadingInterval {

    /**
     * {@link IDeviceModel}
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Access to data.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    public ContextDueDateReadingInterval() {
        super();
    }

    @Annotations.RawGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public EnumDueDateReadingInterval getRawValue() {
        // Only the first byte is read. Because the byte is signed, values above 0x7F reach find as
        // negative ints.
        byte val = ramData.getDueDateSCUnit().getByteArray()[0];
        return EnumDueDateReadingInterval.find((int) val);

    }

    @Annotations.RawSetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public void setRawValue(EnumDueDateReadingInterval interval) {

        // getFlags is cut down to its low byte, and that byte replaces the whole field as a
        // one-byte array.
        byte flags = (byte) interval.getFlags();
        HexString dueDateSCUnit = ramData.getDueDateSCUnit();
        dueDateSCUnit.setByteArray(new byte[] { flags });
        ramData.setDueDateSCUnit(dueDateSCUnit);

        // set spacing to 1 if it has any other value
        byte spacing = ramData.getDueDateSCValue().getByteArray()[0];

        // The write is skipped when the byte already equals 1.
        if (spacing != (byte) 0x01) {
            ramData.setDueDateSCValue(new HexString(new byte[] { 0x01 }));
        }
    }

    @Annotations.ParameterGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getValue(
            ISingleSelectionParameterValue<EnumDueDateReadingInterval> param) {

        int firmwareVersion = deviceModel.getDeviceRuntimeData()
                .getDeviceFirmwareVersionSub();

        List<EnumDueDateReadingInterval> possibles;

        // Sub-versions up to 5 offer MONTH and DAY, and later ones add WEEK.
        if (firmwareVersion <= 5) {
            possibles = Arrays.asList(EnumDueDateReadingInterval.MONTH,
                    EnumDueDateReadingInterval.DAY);
        } else {
            possibles = Arrays.asList(EnumDueDateReadingInterval.MONTH,
                    EnumDueDateReadingInterval.WEEK,
                    EnumDueDateReadingInterval.DAY);
        }

        // The list is cleared before filling, so repeated calls do not pile up duplicate options.
        param.getPossibleValues().clear();
        param.getPossibleValues().addAll(possibles);

        // The selection comes straight from RAM, so it can be an interval that is not in the
        // offered list.
        param.setSelection(getRawValue());
        return param;
    }
}
