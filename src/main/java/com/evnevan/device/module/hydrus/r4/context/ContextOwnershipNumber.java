/*
 * Maps the ownership number onto forty one-character RAM cells OWSNMPID0 to OWSNMPID39, a length
 * cell OWSNMPIDL and a format cell OWSNMPIDB. When the format cell reads 0, getRawValue joins all
 * forty cells, cuts the result to the stored length and reverses it; any other format value makes
 * it return the text of NNUM instead. setRawValue does the reverse: it stores the string back to
 * front, pads it with '0' to forty characters, writes one ASCII character per cell and records the
 * unpadded length. getValue fills the parameter from getRawValue and makes it read-only when the
 * format cell is 1, and validateValue limits values to forty ASCII characters, the number of cells
 * the setter fills.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ContextOwnershipNumber {

    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private AsciiHelper asciiHelper;

    @Annotations.RawGetter(EnumParameters.OWNERSHIP_NUMBER)
    public String getRawValue() {
        StringBuilder value = new StringBuilder();
        // Only 0 selects the forty-cell layout; any other value, including the 1 that
        // ContextOwnershipNumberFormat writes for BCD, falls through to NNUM.
        final int type = this.ramData.getOWSNMPIDB().getTypeC().intValue();
        if (type == 0) {

            // do not care about the size, group all items together
            value.append(this.ramData.getOWSNMPID0().getASCIIString());
            value.append(this.ramData.getOWSNMPID1().getASCIIString());
            value.append(this.ramData.getOWSNMPID2().getASCIIString());
            value.append(this.ramData.getOWSNMPID3().getASCIIString());
            value.append(this.ramData.getOWSNMPID4().getASCIIString());
            value.append(this.ramData.getOWSNMPID5().getASCIIString());
            value.append(this.ramData.getOWSNMPID6().getASCIIString());
            value.append(this.ramData.getOWSNMPID7().getASCIIString());
            value.append(this.ramData.getOWSNMPID8().getASCIIString());
            value.append(this.ramData.getOWSNMPID9().getASCIIString());
            value.append(this.ramData.getOWSNMPID10().getASCIIString());
            value.append(this.ramData.getOWSNMPID11().getASCIIString());
            value.append(this.ramData.getOWSNMPID12().getASCIIString());
            value.append(this.ramData.getOWSNMPID13().getASCIIString());
            value.append(this.ramData.getOWSNMPID14().getASCIIString());
            value.append(this.ramData.getOWSNMPID15().getASCIIString());
            value.append(this.ramData.getOWSNMPID16().getASCIIString());
            value.append(this.ramData.getOWSNMPID17().getASCIIString());
            value.append(this.ramData.getOWSNMPID18().getASCIIString());
            value.append(this.ramData.getOWSNMPID19().getASCIIString());
            value.append(this.ramData.getOWSNMPID20().getASCIIString());
            value.append(this.ramData.getOWSNMPID21().getASCIIString());
            value.append(this.ramData.getOWSNMPID22().getASCIIString());
            value.append(this.ramData.getOWSNMPID23().getASCIIString());
            value.append(this.ramData.getOWSNMPID24().getASCIIString());
            value.append(this.ramData.getOWSNMPID25().getASCIIString());
            value.append(this.ramData.getOWSNMPID26().getASCIIString());
            value.append(this.ramData.getOWSNMPID27().getASCIIString());
            value.append(this.ramData.getOWSNMPID28().getASCIIString());
            value.append(this.ramData.getOWSNMPID29().getASCIIString());
            value.append(this.ramData.getOWSNMPID30().getASCIIString());
            value.append(this.ramData.getOWSNMPID31().getASCIIString());
            value.append(this.ramData.getOWSNMPID32().getASCIIString());
            value.append(this.ramData.getOWSNMPID33().getASCIIString());
            value.append(this.ramData.getOWSNMPID34().getASCIIString());
            value.append(this.ramData.getOWSNMPID35().getASCIIString());
            value.append(this.ramData.getOWSNMPID36().getASCIIString());
            value.append(this.ramData.getOWSNMPID37().getASCIIString());
            value.append(this.ramData.getOWSNMPID38().getASCIIString());
            value.append(this.ramData.getOWSNMPID39().getASCIIString());
            // The stored length must not exceed the length of the joined text, or substring
            // throws; a length of 0 yields an empty string.
            final int size = this.ramData.getOWSNMPIDL().getTypeC().intValue();
            // Undoes the reversal made by the setter: "AB12" is stored as "21BA" followed by 36
            // zeros, so the first 4 joined characters "21BA" reversed give "AB12" again, and the
            // zero padding is dropped.
            value = new StringBuilder(value.substring(0, size)).reverse();
        } else {
            // Appends the string form of NNUM, so the content in this mode comes from a different
            // RAM variable than the one the setter writes.
            value.append(this.ramData.getNNUM());
        }
        return value.toString();
    }

    @Annotations.RawSetter(EnumParameters.OWNERSHIP_NUMBER)
    private void setRawValue(final String valueParam) {
        // Reversing puts the last character of the input in cell 0, which is why getRawValue
        // reverses again after reading.
        final StringBuilder tempBuilder = new StringBuilder(valueParam).reverse();
        // Appends 40 minus length zeros, so the padded text is exactly forty characters: for a
        // 4-character value i runs from 5 to 40, adding 36 zeros, and an empty value becomes forty
        // zeros. A value longer than forty gets no padding, and only its first forty reversed
        // characters are written below.
        for (int i = valueParam.length() + 1; i <= 40; i++) {
            tempBuilder.append('0');
        }
        final String temp = tempBuilder.toString();
        // Each cell receives the single US-ASCII byte of its character; String.getBytes replaces
        // characters that US-ASCII cannot encode with '?'.
        final Charset charSet = StandardCharsets.US_ASCII;
        this.ramData.setOWSNMPID0(new HexString(temp.substring(0, 1).getBytes(charSet)));
        this.ramData.setOWSNMPID1(new HexString(temp.substring(1, 2).getBytes(charSet)));
        this.ramData.setOWSNMPID2(new HexString(temp.substring(2, 3).getBytes(charSet)));
        this.ramData.setOWSNMPID3(new HexString(temp.substring(3, 4).getBytes(charSet)));
        this.ramData.setOWSNMPID4(new HexString(temp.substring(4, 5).getBytes(charSet)));
        this.ramData.setOWSNMPID5(new HexString(temp.substring(5, 6).getBytes(charSet)));
        this.ramData.setOWSNMPID6(new HexString(temp.substring(6, 7).getBytes(charSet)));
        this.ramData.setOWSNMPID7(new HexString(temp.substring(7, 8).getBytes(charSet)));
        this.ramData.setOWSNMPID8(new HexString(temp.substring(8, 9).getBytes(charSet)));
        this.ramData.setOWSNMPID9(new HexString(temp.substring(9, 10).getBytes(charSet)));
        this.ramData.setOWSNMPID10(new HexString(temp.substring(10, 11).getBytes(charSet)));
        this.ramData.setOWSNMPID11(new HexString(temp.substring(11, 12).getBytes(charSet)));
        this.ramData.setOWSNMPID12(new HexString(temp.substring(12, 13).getBytes(charSet)));
        this.ramData.setOWSNMPID13(new HexString(temp.substring(13, 14).getBytes(charSet)));
        this.ramData.setOWSNMPID14(new HexString(temp.substring(14, 15).getBytes(charSet)));
        this.ramData.setOWSNMPID15(new HexString(temp.substring(15, 16).getBytes(charSet)));
        this.ramData.setOWSNMPID16(new HexString(temp.substring(16, 17).getBytes(charSet)));
        this.ramData.setOWSNMPID17(new HexString(temp.substring(17, 18).getBytes(charSet)));
        this.ramData.setOWSNMPID18(new HexString(temp.substring(18, 19).getBytes(charSet)));
        this.ramData.setOWSNMPID19(new HexString(temp.substring(19, 20).getBytes(charSet)));
        this.ramData.setOWSNMPID20(new HexString(temp.substring(20, 21).getBytes(charSet)));
        this.ramData.setOWSNMPID21(new HexString(temp.substring(21, 22).getBytes(charSet)));
        this.ramData.setOWSNMPID22(new HexString(temp.substring(22, 23).getBytes(charSet)));
        this.ramData.setOWSNMPID23(new HexString(temp.substring(23, 24).getBytes(charSet)));
        this.ramData.setOWSNMPID24(new HexString(temp.substring(24, 25).getBytes(charSet)));
        this.ramData.setOWSNMPID25(new HexString(temp.substring(25, 26).getBytes(charSet)));
        this.ramData.setOWSNMPID26(new HexString(temp.substring(26, 27).getBytes(charSet)));
        this.ramData.setOWSNMPID27(new HexString(temp.substring(27, 28).getBytes(charSet)));
        this.ramData.setOWSNMPID28(new HexString(temp.substring(28, 29).getBytes(charSet)));
        this.ramData.setOWSNMPID29(new HexString(temp.substring(29, 30).getBytes(charSet)));
        this.ramData.setOWSNMPID30(new HexString(temp.substring(30, 31).getBytes(charSet)));
        this.ramData.setOWSNMPID31(new HexString(temp.substring(31, 32).getBytes(charSet)));
        this.ramData.setOWSNMPID32(new HexString(temp.substring(32, 33).getBytes(charSet)));
        this.ramData.setOWSNMPID33(new HexString(temp.substring(33, 34).getBytes(charSet)));
        this.ramData.setOWSNMPID34(new HexString(temp.substring(34, 35).getBytes(charSet)));
        this.ramData.setOWSNMPID35(new HexString(temp.substring(35, 36).getBytes(charSet)));
        this.ramData.setOWSNMPID36(new HexString(temp.substring(36, 37).getBytes(charSet)));
        this.ramData.setOWSNMPID37(new HexString(temp.substring(37, 38).getBytes(charSet)));
        this.ramData.setOWSNMPID38(new HexString(temp.substring(38, 39).getBytes(charSet)));
        this.ramData.setOWSNMPID39(new HexString(temp.substring(39, 40).getBytes(charSet)));
        // Records the unpadded length, which getRawValue uses to cut the padding back off; it is
        // written after the cells, and for an over-long value it exceeds the forty characters
        // stored.
        this.ramData.setOWSNMPIDL(new HexString(new int[] { valueParam.length() }));
    }

    @Annotations.ParameterGetter(EnumParameters.OWNERSHIP_NUMBER)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
        final int type = this.ramData.getOWSNMPIDB().getTypeC().intValue();
        // Format 1, which ContextOwnershipNumberFormat shows as BCD, makes the number read-only;
        // format 0 and any other value leave it editable.
        if (type == 1) {
            parameterValue.setReadOnly(true);
        } else {
            parameterValue.setReadOnly(false);
        }
        // These three flags are set the same way in both format modes: the parameter is optional,
        // valid and active.
        parameterValue.setMandatory(false);
        parameterValue.setValid(true);
        parameterValue.setActive(true);
        // The displayed value goes through getRawValue, so in non-zero format modes it is the NNUM
        // text.
        parameterValue.setValue(getRawValue());
        return parameterValue;
    }

    /**
     * The forty-character limit equals the number of cells setRawValue fills, so any accepted
     * value fits without being truncated.
     */
    @Annotations.RawValidator(EnumParameters.OWNERSHIP_NUMBER)
    public final EnumParameterErrorMessage validateValue(final String value) {
        // Length is checked on the untrimmed value, and before the ASCII check, so an over-long
        // value reports OSN_TOO_LONG. A null return means the value is accepted.
        if (value.length() > 40) {
            return EnumParameterErrorMessage.OSN_TOO_LONG;
        }
        if (!this.asciiHelper.isPureAscii(value)) {
            return EnumParameterErrorMessage.OSN_NOT_ASCII;
        }
        return null;
    }

}
