/*
 * Decodes Prios SCR radio M-Bus telegrams into a ReadingData. interpret fills the frame
 * description with the meter identity taken from the header's secondary address, checks the frame
 * length and status bits, and, when content parsing is requested and licensed, calls
 * parseFrameContent. parseFrameContent adds the cleartext header values to time point 0. It then
 * decrypts the rest of the telegram through InterpreterPrios.decryptFrame and adds the current
 * value to time point 0 and the last value, with its date, to time point 1. The shared singleton
 * has no fields of its own.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import javax.measure.quantity.Time;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Prios scr interpreter.
 */
public final class InterpreterPriosScr {

    /**
     * Singleton instance.
     */
    public static final InterpreterPriosScr INSTANCE = new InterpreterPriosScr();

    /**
     * Constructor.
     */
    private InterpreterPriosScr() {
        // singleton
    }

    /**
     * Interpret the prios-scr specific frame header extensions.
     * 
     * @param telegram
     *            the telegram bytes
     * @param rd
     *            ReadingData to receive the result
     * @param parseContent
     *            true to parse the frame content as well
     * @param decryptService
     *            service used for decrypting the part of the frame where required
     */
    public void interpret(final byte[] telegram, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> rd,
                          final boolean parseContent, IReadoutDecryptSPI decryptService) {
        AbstractFrameDescMBusRadio fd = rd.getFrameDescription();
        final byte[] telegramBytes = telegram;

        // Build the meter address from the secondary address of the header.
        fd.setTelegramContentType(EnumFrameContentType.STANDARD);
        // Byte 0 goes in as the version, bytes 2 to 5 as the serial number and byte 1 as the
        // remaining constructor argument, so the array must hold at least six bytes or an
        // ArrayIndexOutOfBoundsException is thrown.
        byte[] secondaryAddress = fd.getAFieldSecondaryAddress();
        byte version = (byte) (secondaryAddress[0] & 0xff);
        byte[] mbusSerialNumber = new byte[4];
        mbusSerialNumber[0] = secondaryAddress[2];
        mbusSerialNumber[1] = secondaryAddress[3];
        mbusSerialNumber[2] = secondaryAddress[4];
        mbusSerialNumber[3] = secondaryAddress[5];
        MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(fd.getMField(), mbusSerialNumber, secondaryAddress[1], version);
        DinMeterAddress dinMeterAdress = new DinMeterAddress(mbusSecondaryAddress);
        MbusMeterAddress meterId = new MbusMeterAddress(mbusSecondaryAddress);
        fd.setMeterId(meterId);

        // The single type byte is wrapped in a one-element array so HexString.getString can render
        // it.
        byte[] mediumByte = new byte[1];
        mediumByte[0] = meterId.getMbusSecondaryAddress().getType();
        fd.setMediumByte(HexString.getString(mediumByte));
        // Masking with 0xff gives an unsigned version in 0..255; for example, byte -1 becomes 255.
        fd.setVersion(meterId.getMbusSecondaryAddress().getVersion() & 0xff);
        fd.setMeterDeviceNumber(HexString.getString(meterId.getMbusSecondaryAddress().getSerialNumberMsbFirst()));
        fd.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(meterId.getMbusSecondaryAddress().getManufacturer().getManufacturerId(),
                meterId.getMbusSecondaryAddress().getVersion()));
        fd.setMeterDinAddr(dinMeterAdress.getDkeNumber());

        // Only an unsigned L-field of exactly 25 is treated as Prios SCR. Any other length sets
        // the format-error flag and skips status and content parsing, while the identity fields
        // set above stay in place.
        if ((fd.getLField() & 0xff) == 25) {

            fd.setFrameType(EnumTelegramType.PRIOS_SCR);
            // mfg status
            int statusIdx = 12;
            // Only the top three bits of byte 12 are kept. For example, 0xA5 becomes 0xA0 and
            // marks the frame as erroneous, while 0x1F becomes 0x00 and marks no error.
            byte statusBits = (byte) (telegramBytes[statusIdx] & 0xE0);
            byte[] statusByteArray = new byte[1];
            statusByteArray[0] = statusBits;
            String statusByte = HexString.getString(statusByteArray);
            fd.setErrorFlagBytes(statusByte);
            fd.setWithError(statusBits != 0x0);

            // parse frame content
            if (parseContent && LicenseService.getInstance().hasFeature(Feature.INTERPRET_PRIOS_SCR)) {
                // The values at offsets 2, 6 and 10 are only passed on to the decryption; content
                // parsing itself starts at offset 11.
                long transmitterUserId1 = HexString.readLongFromByteArray(telegramBytes, 2);
                long transmitterUserId2 = HexString.readLongFromByteArray(telegramBytes, 6);
                long secondRfBlock = HexString.readLongFromByteArray(telegramBytes, 10);
                parseFrameContent(telegramBytes, 11, rd, decryptService, transmitterUserId1, transmitterUserId2, secondRfBlock);
            } else {
                // Without the parse flag or the licence feature, only the header fields are filled
                // and the reading is marked as head-only.
                rd.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
            }

        } else {
            // invalid packet length
            rd.setFrameFormatError(true);
        }

        // Runs on every path, including the length error, so the error descriptions reflect
        // whichever flags were set above.
        fd.setErrorDescs(InterpreterService.STATUS_INTERPRET.interpretStatus(rd));

    }

    /**
     * Parse the frame content.
     * 
     * The frame content starts at the byte at offset index in telegramBytes.
     * 
     * @param telegramBytes
     *            the entire telegram bytes
     * @param index
     *            offset within telegramBytes where the frame content begins
     * @param rd
     *            ReadingData to receive the result
     * @param decryptService
     *            service used for decrypting the encrypted part of the frame
     * @param transmitterUserId1
     *            the first transmitted user id
     * @param transmitterUserId2
     *            the second transmitted user id
     * @param secondRfBlock
     *            the value read from the second RF block
     */
    public <F extends AbstractFrameDescMBus> void parseFrameContent(final byte[] telegramBytes, int index, ReadingData<F, ISemanticValue> rd,
                                                                    IReadoutDecryptSPI decryptService, long transmitterUserId1, long transmitterUserId2,
                                                                    long secondRfBlock) {
        ReadingData<F, ISemanticValue> data = rd;
        byte[] raw = telegramBytes;

        // Time point (0, 0) collects the values that belong to reception time: interval, battery,
        // firmware and current value.
        Measurement<ISemanticValue> measurements = data.getOrCreateTimePoint(0, 0);

        // Create and set timestamp
        DateTimePoint timestamp = null;
        long localTime = data.getRawMessage().getReceptionInstant();
        // A reception instant of zero or less leaves the timestamp null, but it is still set with
        // DATE_TIME precision.
        if (localTime > 0) {
            timestamp = new DateTimePoint(localTime, CustomTimeZone.GMT);
        }
        measurements.setTimePoint(timestamp, EnumTsPrecision.DATE_TIME);

        // The low three bits of the first content byte give a raw code from 0 to 7. For example,
        // code 3 yields 4 * 2^3 = 32 seconds.
        Integer sndInterval = calcualteSendingIntervalPriosScr(raw[index] & 0x7);
        MeasurementQuantity<Time, ISemanticValue> sndIntervalValue = new MeasurementQuantity<>();
        sndIntervalValue.setValue(Quantities.getQuantity(sndInterval, Units.SECOND));
        sndIntervalValue.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.TRANSMIT_PERIOD));
        measurements.addMeasurement(sndIntervalValue);

        // The low five bits count half-years, so the range is 0 to 15.5 years; for example, 0x0D =
        // 13 gives 6.5 years.
        Double potBatLifTime = (raw[index + 1] & 0x1F) / 2.0;
        MeasurementQuantity<Time, ISemanticValue> potBatLifTimeValue = new MeasurementQuantity<>();
        potBatLifTimeValue.setValue(Quantities.getQuantity(potBatLifTime, Units.YEAR));
        potBatLifTimeValue.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME));
        measurements.addMeasurement(potBatLifTimeValue);

        // Rendered as an unsigned decimal string; for example, 0xFF becomes "255".
        String firmwVersion = Integer.toString(raw[index + 2] & 0xFF);
        MeasurementString<ISemanticValue> firmwVersionValue = new MeasurementString<>();
        firmwVersionValue.setValue(firmwVersion);
        firmwVersionValue.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.FIRMWARE_VERSION));
        measurements.addMeasurement(firmwVersionValue);

        // Decrypt the encrypted part of the frame.
        byte[] cipherdata = ArrayUtils.subarray(raw, index + 4, raw.length);
        // The cipher data runs from index + 4 to the end of the telegram, which leaves the byte at
        // index + 3 in cleartext for the VIF decoding below. A null result skips everything after
        // this, so only the header measurements remain.
        byte[] decryptedData = InterpreterPrios.decryptFrame(data, decryptService, cipherdata, transmitterUserId1, transmitterUserId2, secondRfBlock);

        if (decryptedData != null) {
            // Parse current value
            MBusDataBlock dib = new MBusDataBlock();
            // The VIF is decoded from the cleartext telegram, not from the decrypted data. If it
            // yields no unit, neither the current nor the last value is added.
            MBusDataHelper.INSTANCE.decodeMainVif(raw, index + 3, dib, false, null);

            if (dib.getUnit() != null) {
                // Read as a signed LSB-first number starting at decrypted offset 1. The last value
                // below starts at offset 5, and both use the same exponent, unit and description
                // from the VIF.
                double measCurrentValue = HexString.readLongFromByteArrayLsbFirstSigned(decryptedData, 1);
                MeasurementQuantity<?, ISemanticValue> currentValue = new MeasurementQuantity<>(measCurrentValue, dib.getMultiplierExponent(),
                        dib.getUnit());
                currentValue.setSemantic(new SemanticValueMBus(dib.getDescription()));
                measurements.addMeasurement(currentValue);

                // Parse last value
                double measLastValue = HexString.readLongFromByteArrayLsbFirstSigned(decryptedData, 5);
                MeasurementQuantity<?, ISemanticValue> lastValue = new MeasurementQuantity<>(measLastValue, dib.getMultiplierExponent(),
                        dib.getUnit());
                lastValue.setSemantic(new SemanticValueMBus(dib.getDescription()));

                // Time point (1, 0) holds the last value. Its date comes from decrypted bytes 9
                // and 10, read as a type G date.
                Measurement<ISemanticValue> h0Measurements = data.getOrCreateTimePoint(1, 0);
                DatePoint h0Time = HexString.getTypeG(decryptedData[9], decryptedData[10]);
                h0Measurements.setTimePoint(h0Time);
                h0Measurements.addMeasurement(lastValue);
                // An invalid date does not drop the last value; the value is still added but
                // flagged as not valid.
                lastValue.setValidValue(!h0Time.isInvalid());
            }
        }
    }

    /**
     * Calculate the sending interval of the prios-scr in s.
     * 
     * @param intervalValue
     *            The raw value of the sending interval.
     * @return The sending interval in s.
     */
    public static int calcualteSendingIntervalPriosScr(int intervalValue) {
        // No masking is done here, so the 0..7 range depends on the caller masking with 0x7.
        int underlyingIntervalValue = intervalValue;

        // A raw value of 0 is treated as 1.
        if (intervalValue == 0) {
            // Raw values 0 and 1 therefore both give 4 * 2 = 8 seconds.
            underlyingIntervalValue = 1;
        }

        // 4 * 2^n seconds, so raw code 7 gives the maximum of 4 * 128 = 512 seconds.
        return 4 * (int) Math.pow(2, underlyingIntervalValue);
    }

}
