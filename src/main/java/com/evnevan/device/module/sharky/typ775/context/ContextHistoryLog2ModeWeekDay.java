/*
 * Stores a weekday in bits 5 to 7 of EEH2MODE, with the low nibble 0101 marking weekday mode.
 * getRawValue maps field values 0 to 6 onto Monday to Sunday. setRawValue writes the day index
 * shifted left by 5 plus 0x05. getValue offers every EnumWeekDay constant and selects one only
 * when the low nibble is 5.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.Arrays;

public final class ContextHistoryLog2ModeWeekDay {

    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue() {
        // The top three bits give 0 to 6; for example 0x65 masked to 0x60 and shifted by 5 gives
        // 3, which is THURSDAY.
        int temp = ramData.getEEH2MODE().getTypeC(false).intValue();
        temp &= 0xe0;
        temp >>= 5;
        EnumWeekDay value;
        switch (temp) {
            case 0:
                value = EnumWeekDay.MONDAY;
                break;

            case 1:
                value = EnumWeekDay.TUESDAY;
                break;

            case 2:
                value = EnumWeekDay.WEDNESDAY;
                break;

            case 3:
                value = EnumWeekDay.THURSDAY;
                break;

            case 4:
                value = EnumWeekDay.FRIDAY;
                break;

            case 5:
                value = EnumWeekDay.SATURDAY;
                break;

            case 6:
                value = EnumWeekDay.SUNDAY;
                break;

            // Field value 7 fits in three bits but has no weekday, so it throws.
            default:
                throw new ParameterUnknownValueException(temp);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
    private void setRawValue(final EnumWeekDay value) {
        // Each branch writes index << 5 plus 0x05; Monday is index 0, so its byte is just 5, and
        // Thursday is (3 << 5) + 5 = 101 = 0x65.
        if (value == EnumWeekDay.MONDAY) {
            ramData.setEEH2MODE(new HexString(new int[] { 5 }));
        }
        else
            if (value == EnumWeekDay.TUESDAY) {
                ramData.setEEH2MODE(new HexString(new int[] { (1 << 5) + 0x05 }));
            }
            else
                if (value == EnumWeekDay.WEDNESDAY) {
                    ramData.setEEH2MODE(new HexString(new int[] { (2 << 5) + 0x05 }));
                }
                else
                    if (value == EnumWeekDay.THURSDAY) {
                        ramData.setEEH2MODE(new HexString(new int[] { (3 << 5) + 0x05 }));
                    }
                    else
                        if (value == EnumWeekDay.FRIDAY) {
                            // From Friday on the byte exceeds 127, for example (4 << 5) + 5 = 133
                            // = 0x85, so it is cast to a signed byte. The cast keeps the same
                            // eight bits even though the Java value becomes -123.
                            ramData.setEEH2MODE(new HexString(new byte[] { (byte) ((4 << 5) + 0x05) }));
                        }
                        else
                            if (value == EnumWeekDay.SATURDAY) {
                                ramData.setEEH2MODE(new HexString(new byte[] { (byte) ((5 << 5) + 0x05) }));
                            }

                            else
                                if (value == EnumWeekDay.SUNDAY) {
                                    ramData.setEEH2MODE(new HexString(new byte[] { (byte) ((6 << 5) + 0x05) }));
                                }

                                else {
                                    // This is reached by any value that none of the branches above
                                    // matched, including null.
                                    throw new ParameterUnknownValueException(value);
                                }

    }

    /**
     * 
     * @param value
     * @return requested value
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
            final ISingleSelectionParameterValue<EnumWeekDay> value) {

        value.getPossibleValues().clear();
        // All constants of EnumWeekDay become choices, in their declaration order.
        value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
        // Only the low nibble is checked; 5 is the pattern every branch of setRawValue writes, so
        // a weekday stored here always reads back as active.
        final int temp = ramData.getEEH2MODE().getTypeC(false).intValue() & 0x0F;
        if (temp == 5) {

            value.setActive(true);
            value.setSelection(getRawValue());
        }
        else {
            value.setActive(false);
        }
        return value;
    }

}
