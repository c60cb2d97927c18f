/*
 * Reads, validates and writes the share of history log space given to log 2, as a percentage. The
 * share is derived from the end pointers EEH1PTRMAX and EEH2PTRMAX through
 * ContextHistoryLog1Border.getLogSizeRatio, whose result is treated here as a percentage.
 * setRawValue turns a requested percentage back into a new EEH2PTRMAX placed after log 1's end. It
 * then zeroes the pointer and VOLL bytes of logs 1 and 2 and rewrites the later logs' end
 * pointers. validateValue rejects values that would push the two shares past 100.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog2Border
{
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private ISharkyVariant variant;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_BORDER)
    public Long getRawValue()
    {
        int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();
        int ptrMaxLog2 = this.ramData.getEEH2PTRMAX().getTypeC(false).intValue();
        int eepromOffset;

        // Log 1 is taken to start at 0x0b80 on facelift 2 and later variants, and at 0x0a80 on the
        // others.
        if (this.variant.isFacelift3OrMore())
        {
            eepromOffset = 0x0b80;
        }
        else if (this.variant.isFacelift2())
        {
            eepromOffset = 0x0b80;
        }
        else
        {
            eepromOffset = 0x0a80;
        }

        int percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - eepromOffset, this.variant);
        int percentageLog2;

        // On facelift 2 and later, log 2's share comes from its own size and is trimmed so the sum
        // is at most 100. For example, shares of 70 and 40 give 40 - (110 - 100) = 30. Other
        // variants give log 2 all the space log 1 does not use.
        if (this.variant.isFacelift2OrMore())
        {
            percentageLog2 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog2 - ptrMaxLog1, this.variant);

            if (percentageLog1 + percentageLog2 > 100)
            {
                percentageLog2 -= percentageLog1 + percentageLog2 - 100;
            }
        }
        else
        {
            percentageLog2 = 100 - percentageLog1;
        }

        return Long.valueOf(percentageLog2);
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_BORDER)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        parameterValue.setValue(getRawValue());
        parameterValue.setUnit(Units.PERCENT);

        // Only facelift 2 and later variants let log 2's share be edited.
        if (this.variant.isFacelift2OrMore())
        {
            parameterValue.setReadOnly(false);
        }
        else
        {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    @Annotations.RawValidator(EnumParameters.HISTORY_LOG_2_BORDER)
    public EnumParameterErrorMessage validateValue(Long value)
    {
        // A null result means the value is accepted.
        EnumParameterErrorMessage result = null;
        int percentageLog1;
        int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();

        if (this.variant.isFacelift3OrMore())
        {
            // Both branches measure log 1 from 0x0b80, whatever the variant.
            percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0x0b80, this.variant);
        }
        else
        {
            percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0x0b80, this.variant);
        }

        // For example, with log 1 at 70 any value above 30 is rejected.
        if (value < 0 || value > 100 || value + percentageLog1 > 100)
        {
            result = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
        }

        return result;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_BORDER)
    public void setRawValue(Long value)
    {
        int percentageLog1;
        int ptrMaxLog1 = this.ramData.getEEH1PTRMAX().getTypeC(false).intValue();

        if (this.variant.isFacelift3OrMore())
        {
            percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0x0b80, this.variant);
        }
        else
        {
            percentageLog1 = ContextHistoryLog1Border.getLogSizeRatio(ptrMaxLog1 - 0x0b80, this.variant);
        }

        int ptrMaxLog2;

        // The default end pointer is the top of the log area: 0xeb80 on facelift 3 and later,
        // 0x8000 otherwise. It stays there when log 1 already takes 100 percent or the request
        // would overflow, and it is set again when the shares sum to exactly 100.
        if (this.variant.isFacelift3OrMore())
        {
            ptrMaxLog2 = 0xeb80;
        }
        else
        {
            ptrMaxLog2 = 0x8000;
        }

        if (!(percentageLog1 == 100))
        {
            if (!(value + percentageLog1 > 100))
            {
                if (value + percentageLog1 == 100)
                {
                    if (this.variant.isFacelift3OrMore())
                    {
                        ptrMaxLog2 = 0xeb80;
                    }
                    else
                    {
                        ptrMaxLog2 = 0x8000;
                    }
                }
                else
                {
                    int sizeLog2;
                    int offsetLog2;

                    // Log size is rounded down to whole 128 byte blocks
                    if (this.variant.isFacelift3OrMore())
                    {
                        // With the facelift 3 factor, value 10 gives (int)(4.48 * 10 * 128) =
                        // 5734; subtracting 5734 % 128 = 102 leaves 5632 bytes. With the factor
                        // 2.33, value 10 gives 2982, which rounds down to 2944.
                        sizeLog2 = (int) (4.48 * value * 128);
                        offsetLog2 = sizeLog2 % 128;
                    }
                    else
                    {
                        sizeLog2 = (int) (2.33 * value * 128);
                        offsetLog2 = sizeLog2 % 128;
                    }

                    // Log 2 ends that many bytes after log 1's end pointer.
                    ptrMaxLog2 = sizeLog2 - offsetLog2 + ptrMaxLog1;
                }
            }
        }

        // Changing the border zeroes EEH1PTR, EEH1VOLL, EEH2PTR and EEH2VOLL. Log 1's end pointer
        // itself is not rewritten.
        this.ramData.setEEH1PTR(new HexString(new int[] { 0x00, 0x00 }));
        this.ramData.setEEH1VOLL(new HexString(new int[] { 0x00 }));
        // Integer.toHexString writes no leading zeros, so 0x8000 becomes "8000".
        this.ramData.setEEH2PTRMAX(new HexString(Integer.toHexString(ptrMaxLog2)));
        this.ramData.setEEH2PTR(new HexString(new int[] { 0x00, 0x00 }));
        this.ramData.setEEH2VOLL(new HexString(new int[] { 0x00 }));

        // Facelift 3 and later variants also set logs 3 and 4 to end at 0xeb80 and zero their
        // pointers. Facelift 2 does the same for log 3 with 0x8000. Other variants touch neither.
        if (this.variant.isFacelift3OrMore())
        {
            this.ramData.setEEH3PTRMAX(new HexString(Integer.toHexString(0xeb80)));
            this.ramData.setEEH3PTR(new HexString(new int[] { 0x00, 0x00 }));
            this.ramData.setEEH3VOLL(new HexString(new int[] { 0x00 }));

            this.ramData.setEEH4PTRMAX(new HexString(Integer.toHexString(0xeb80)));
            this.ramData.setEEH4PTR(new HexString(new int[] { 0x00, 0x00 }));
            this.ramData.setEEH4VOLL(new HexString(new int[] { 0x00 }));
        }
        else if (this.variant.isFacelift2())
        {
            this.ramData.setEEH3PTRMAX(new HexString(Integer.toHexString(0x8000)));
            this.ramData.setEEH3PTR(new HexString(new int[] { 0x00, 0x00 }));
            this.ramData.setEEH3VOLL(new HexString(new int[] { 0x00 }));
        }
    }
}
