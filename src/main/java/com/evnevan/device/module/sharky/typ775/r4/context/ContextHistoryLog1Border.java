/*
 * Converts the HISTORY_LOG_1_BORDER parameter, a percentage from 0 to 100, to and from EEH1PTRMAX,
 * the end pointer of history log 1. Reading subtracts a variant-specific start offset from that
 * pointer and scales the byte distance to percent through getLogSizeRatio. Writing reverses the
 * scaling, rounds down to a multiple of 128 bytes and rewrites the pointers of the following logs.
 * Every variant choice tests facelift 3 or more first, then facelift 2, and treats all others as
 * facelift 1.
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

/**
 * Statistics log.
 */
public final class ContextHistoryLog1Border {

    /**
     * RAM image whose log end pointers, positions and VOLL fields are read and written here.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Chooses the start offset, end address and compression ratio used in each method.
     */
    @Annotations.DeviceInject
    private ISharkyVariant variant;

    /**
     * Fills the given value in place with the percentage from getRawValue, in percent units, and
     * returns the same object.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_BORDER)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        value.setValue(getRawValue());
        value.setUnit(Units.PERCENT);
        return value;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_BORDER)
    public Long getRawValue() {
        // End address of log 1 in bytes; subtracting the start offset below gives the size of log
        // 1.
        final int ptrMax = ramData.getEEH1PTRMAX().getTypeC(false).intValue();
        final int eepromOffset;
        if (variant.isFacelift3OrMore()) {
            eepromOffset = 0x0B80; // = 2944
        }
        else if (variant.isFacelift2()) {
            eepromOffset = 0x0B80; // = 2944
        }
        else {
            // facelift1
            eepromOffset = 0x0A80; // = 2688
        }

        // Example on facelift 2: a pointer of 17792 minus 2944 is 14848 bytes, and 14848 / 128 /
        // 2.33 = 49.79, rounded up to 50. A pointer below the offset yields zero or a negative
        // result.
        int percentage = getLogSizeRatio(ptrMax - eepromOffset, variant);
        return (long) percentage;
    }

    /**
     * Turns a byte distance into percent by dividing it by 128 bytes and then by the variant's
     * compression ratio.
     */
    public static int getLogSizeRatio(final int ratio, final ISharkyVariant sharkyVariant) {
        final double compressRatio;
        final double compressFaktor;

        if (sharkyVariant.isFacelift3OrMore()) {
            compressRatio = 4.48;
            compressFaktor = 128.0;
        }
        else if (sharkyVariant.isFacelift2()) {
            compressRatio = 2.33;
            compressFaktor = 128.0; // == Intervall to full Percent

        }
        else {
            // facelift1
            compressRatio = 1.07;
            compressFaktor = 128.0;
        }

        // Rounding up undoes the rounding down done in setRawValue, so 50 written on facelift 2
        // reads back as 50.
        return (int) Math.ceil(ratio / compressFaktor / compressRatio);
    }

    /**
     * Stores a percentage as the end of log 1, then zeroes the position and VOLL fields of the
     * logs after it, with every later log ending at eepromEnd.
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_BORDER)
    public void setRawValue(final Long rawValue) {

        // in Bytes something between 0 and 16384 for facelift 1, something between 0 and 32768 for facelift2
        final double compressRatio;
        final double compressFaktor;
        final int eepromOffset;
        final int eepromEnd;

        if (variant.isFacelift3OrMore()) {
            compressRatio = 4.48;
            compressFaktor = 128.0;
            eepromOffset = 0x0B80; // = 2944
            eepromEnd = 0x0EB80; // = 60288
        }
        else if (variant.isFacelift2()) {
            compressRatio = 2.33;
            compressFaktor = 128.0; // == Intervall to full Percent
            eepromOffset = 0x0B80; // = 2944
            eepromEnd = 0x08000; // = 32768
        }
        else {
            // facelift1
            compressRatio = 1.07;
            compressFaktor = 128.0;
            eepromOffset = 0x0A80; // = 2688
            eepromEnd = 0x04000; // = 16384
        }

        // Example on facelift 2: 50 * 128 * 2.33 = 14912 bytes.
        final int sizeLog1 = (int) (rawValue * compressFaktor * compressRatio);

        // Now round => Multiples of 128 bytes
        final int offsetLog1 = sizeLog1 % (int) compressFaktor;
        // 14912 % 128 = 64, so 14848 + 2944 = 17792 (0x4580). At 100 percent the result lands
        // exactly on eepromEnd in each variant, e.g. facelift 2: 29824 + 2944 = 32768.
        int ptrMaxLog1 = sizeLog1 - offsetLog1 + eepromOffset;
        int ptrMaxLog2 = eepromEnd; // this log is the last in Ram

        ramData.setEEH1PTRMAX(new HexString(Integer.toHexString(ptrMaxLog1)));
        ramData.setEEH1PTR(new HexString(0, 0));
        ramData.setEEH1VOLL(new HexString(0));

        ramData.setEEH2PTRMAX(new HexString(Integer.toHexString(ptrMaxLog2)));
        ramData.setEEH2PTR(new HexString(0, 0));
        ramData.setEEH2VOLL(new HexString(0));

        // On facelift 1 only logs 1 and 2 are rewritten.
        if (variant.isFacelift3OrMore()) {
            ramData.setEEH3PTRMAX(new HexString(Integer.toHexString(eepromEnd)));
            ramData.setEEH3PTR(new HexString(0, 0));
            ramData.setEEH3VOLL(new HexString(0));

            ramData.setEEH4PTRMAX(new HexString(Integer.toHexString(eepromEnd)));
            ramData.setEEH4PTR(new HexString(0, 0));
            ramData.setEEH4VOLL(new HexString(0));
        }
        else if (variant.isFacelift2()) {
            ramData.setEEH3PTRMAX(new HexString(Integer.toHexString(eepromEnd)));
            ramData.setEEH3PTR(new HexString(0, 0));
            ramData.setEEH3VOLL(new HexString(0));
        }
    }

    /**
     * Returns null for 0 to 100 inclusive, otherwise VALUE_OUT_OF_RANGE.
     */
    @Annotations.RawValidator(EnumParameters.HISTORY_LOG_1_BORDER)
    public EnumParameterErrorMessage validateValue(final Long value) {
        EnumParameterErrorMessage result = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;

        if (value >= 0L && value <= 100L) {
            result = null; // No error
        }

        return result;
    }
}
