/*
 * Interprets one received radio telegram whose manufacturer is either one of a fixed set of codes
 * or "SAP", and fills the frame description held by ReadingData. interpret first marks the content
 * type and checks the length field and the error and alarm bytes. It then builds a meter address
 * by one of two routes, chosen by manufacturer. Measurements are added only if content parsing is
 * requested, no format error was flagged and the license grants INTERPRET_PRIOS. Those
 * measurements come from clear header bytes (transmit period, battery life) and from a decrypted
 * block holding four temperatures, scaled by a step taken from header bits; status descriptions
 * are computed last from the filled data.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.RawSappelMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.prios.SpdeMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.HashSet;
import java.util.Set;

import javax.measure.quantity.Time;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Has no instance fields and keeps no state between calls, so the one shared INSTANCE handles
 * every telegram.
 */
public final class InterpreterPriosSt
{

    /** Logger for the class */
    private static final Logger LOG = LoggerFactory.getLogger(InterpreterPriosSt.class);

    /**
     * Manufacturer codes whose A-field is read as a standard M-Bus secondary address; filled once
     * in the static block below and also checked by isPriosSt.
     */
    private static final Set<String> DM_MANU = new HashSet<>();

    static
    {
        DM_MANU.add("HYD");
        DM_MANU.add("EWT");
        DM_MANU.add("DME");
        DM_MANU.add("SPL");
    }

    public static final InterpreterPriosSt INSTANCE = new InterpreterPriosSt();

    private InterpreterPriosSt()
    {
    }

    /**
     * Precondition: the frame description already holds the A-field, M-field, L-field and
     * manufacturer, because addr is indexed up to position 5 without a length check. A
     * manufacturer outside both branches gets no meter id, but the length check, content parsing
     * and status interpretation still run.
     */
    public void interpret(final byte[] raw, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
            final boolean parseContent, final IReadoutDecryptSPI decryptService)
    {
        final AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();
        final byte[] addr = frameDesc.getAFieldSecondaryAddress();
        final String manufacturer = frameDesc.getManufacturer();

        frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);

        // start checking telegram
        // check telegram length
        checkIzarTelegramLength(raw, data);
        // end of data checking

        if (DM_MANU.contains(manufacturer))
        {
            final byte[] mField = frameDesc.getMField();
            // A-field layout read here: byte 0 is the version, byte 1 the type and bytes 2 to 5
            // the identification number, passed to MbusSecondaryAddress in that order.
            final byte version = addr[0];
            final byte type = addr[1];
            final byte[] id = new byte[4];
            id[0] = addr[2];
            id[1] = addr[3];
            id[2] = addr[4];
            id[3] = addr[5];

            final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(mField, id, type, version);
            // The DIN form is built only to obtain the DKE number stored further down.
            final DinMeterAddress dinMeterAdress = new DinMeterAddress(mbusSecondaryAddress);
            final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);

            frameDesc.setMeterId(mbusMeterAddress);
            frameDesc.setMediumByte(HexString.getString(new byte[] { mbusMeterAddress.getMbusSecondaryAddress().getType() }));
            // Masking with 0xff turns the signed version byte into 0..255, so 0x9A gives 154
            // rather than -102.
            frameDesc.setVersion(mbusMeterAddress.getMbusSecondaryAddress().getVersion() & 0xff);
            frameDesc.setMeterDeviceNumber(HexString.getString(mbusMeterAddress.getMbusSecondaryAddress().getSerialNumberMsbFirst()));
            // should move to izar interpretation to set meter name, as manufacture may need more version informationen
            frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(mbusMeterAddress
                    .getMbusSecondaryAddress().getManufacturer().getManufacturerId(), mbusMeterAddress.getMbusSecondaryAddress()
                    .getVersion()));
            frameDesc.setMeterDinAddr(dinMeterAdress.getDkeNumber());

        }
        else if ("SAP".equals(manufacturer))
        {
            final byte[] mField = frameDesc.getMField();
            final byte[] aField = frameDesc.getAFieldSecondaryAddress();
            // Here the whole A-field goes to SappelPriosAddress, unlike the other branch, which
            // splits it into version, type and id.
            final SappelPriosAddress sappelPriosAddress = new SappelPriosAddress(mField, aField, (byte) 0x19); // sappel always 19!
            final RawSappelMeterAddress rawSappelMeterAddress = new RawSappelMeterAddress(sappelPriosAddress);
            frameDesc.setMeterId(rawSappelMeterAddress);
            frameDesc.setMediumByte(HexString.getString(new byte[] { rawSappelMeterAddress.getType() }));

            // should move to izar interpretation to set meter name, as manufacture may need more version informationen
            final SpdeMeterAddress spdeAddr = rawSappelMeterAddress.getSpdeAddress();
            // Validity and identifier are stored separately; the identifier is set even when
            // isValid returns false.
            frameDesc.setMeterDeviceSpdeAddrValid(spdeAddr.isValid());
            frameDesc.setMeterDeviceSpdeAddr(spdeAddr.getSappelPriosAddress().getMeterIdentifier());
            // For this manufacturer the name lookup is keyed on the supplier code instead of a
            // version byte.
            frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(spdeAddr.getSappelPriosAddress()
                    .getManufacturer().getManufacturerId(), spdeAddr.getSappelPriosAddress().getSupplierCode()));
        }

        // start parsing content
        if (parseContent && !data.isFrameFormatError()
                && LicenseService.getInstance().hasFeature(Feature.INTERPRET_PRIOS))
        {
            // Reached only when all three conditions hold; otherwise the level becomes HEAD_ONLY
            // and no time point or measurement is created.
            parseFrameContent(raw, data, decryptService);
        }
        else
        {
            // could not parse payload
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }

        // interpret status bits
        frameDesc.setErrorDescs(InterpreterService.STATUS_INTERPRET.interpretStatus(data));
    }

    /**
     * Runs only after checkIzarTelegramLength has passed, so raw has at least 25 bytes and the
     * fixed offsets 11 to 14 are in range. The header-derived quantities are added before
     * decryption, so they remain even when decryption yields null.
     */
    private static void parseFrameContent(final byte[] raw, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data,
            final IReadoutDecryptSPI decryptService)
    {

        // Every quantity of this telegram goes into this single measurement at index 0, 0.
        final Measurement<ISemanticValue> measurement = data.getOrCreateTimePoint(0, 0);

        // set timepoint
        final long receptionInstant = data.getRawMessage().getReceptionInstant();
        // A reception instant of 0 or below counts as unknown and leaves the time point null.
        final DateTimePoint point = receptionInstant > 0 ? new DateTimePoint(receptionInstant, CustomTimeZone.GMT) : null;
        measurement.setTimePoint(point, EnumTsPrecision.DATE_TIME);

        // start mapping
        // transmit period = 2^(low nibble of byte 11 + 2) s
        final Integer radioInterval = Integer.valueOf(1 << (2 + (raw[11] & 0x0f)));
        // Example: byte 11 = 0x83 has low nibble 3, so 1 << 5 = 32 seconds; over the nibble range
        // 0 to 15 this spans 4 to 131072 seconds. Bit 7 of the same byte is the alarm flag read in
        // checkIzarTelegramLength.
        final MeasurementQuantity<Time, ISemanticValue> radioIntervalData = new MeasurementQuantity<>();
        radioIntervalData.setValue(Quantities.getQuantity(radioInterval, Units.SECOND));
        radioIntervalData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.TRANSMIT_PERIOD));
        measurement.addMeasurement(radioIntervalData);

        // remaining battery life
        final Double batLifeTime = (raw[12] & 0x1f) / 2.0;
        // The low five bits of byte 12 count half years: 0x15 (21) gives 10.5 years, and the range
        // is 0 to 15.5. The top three bits of that byte select the temperature step used below.
        final MeasurementQuantity<Time, ISemanticValue> batLifeTimeData = new MeasurementQuantity<>();
        batLifeTimeData.setValue(Quantities.getQuantity(batLifeTime, Units.YEAR));
        batLifeTimeData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.REMAINING_BATTERY_LIFE_TIME));
        measurement.addMeasurement(batLifeTimeData);

        // decrypt fields
        final byte[] cipheredData = ArrayUtils.subarray(raw, 15, raw.length);
        // Bytes from offset 15 are the ciphertext; the long values read at offsets 2, 6 and 10 go
        // to InterpreterPrios.decryptFrame together with data and the service.
        final long userId1 = HexString.readLongFromByteArray(raw, 2);
        final long userId2 = HexString.readLongFromByteArray(raw, 6);
        final long secondRfBlock = HexString.readLongFromByteArray(raw, 10);
        final byte[] decryptedData = InterpreterPrios.decryptFrame(data, decryptService, cipheredData, userId1, userId2,
                secondRfBlock);

        // A null result adds no temperatures, leaving only the transmit period and battery life.
        if (decryptedData != null)
        {
            // Bits 5 to 7 of byte 12 select the step: byte 0x35 gives 0x20 >> 5 = 1, so 0.0625
            // degrees Celsius per count.
            final double tempRes = calculateTemperatureResolution((raw[12] & 0xE0) >> 5);

            // current temeprature value
            final double currentValue = HexString.readIntFromByteArrayLsbFirst(decryptedData, 1) * tempRes;
            // Each temperature is an LSB-first integer read at plaintext offset 1, 3, 5 or 7,
            // times the step; with step 0.0625, a raw 400 gives 25.0.
            final MeasurementQuantity<?, ISemanticValue> currentValueData = new MeasurementQuantity<>(currentValue, 0, Units.CELSIUS);
            currentValueData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE,
                    SemanticValueMBus.EnumFunctionField.INSTANT, 0, 0));
            measurement.addMeasurement(currentValueData);

            // min value
            final double minValue = HexString.readIntFromByteArrayLsbFirst(decryptedData, 3) * tempRes;
            final MeasurementQuantity<?, ISemanticValue> minValueData = new MeasurementQuantity<>(minValue, 0, Units.CELSIUS);
            minValueData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE,
                    SemanticValueMBus.EnumFunctionField.MIN, 0, 0));
            measurement.addMeasurement(minValueData);

            // max value
            final double maxValue = HexString.readIntFromByteArrayLsbFirst(decryptedData, 5) * tempRes;
            final MeasurementQuantity<?, ISemanticValue> maxValueData = new MeasurementQuantity<>(maxValue, 0, Units.CELSIUS);
            maxValueData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE,
                    SemanticValueMBus.EnumFunctionField.MAX, 0, 0));
            measurement.addMeasurement(maxValueData);

            // average
            final double avrValue = HexString.readIntFromByteArrayLsbFirst(decryptedData, 7) * tempRes;
            // The average carries the same description and INSTANT function field as the current
            // value; only the AVR extension tells the two apart.
            final MeasurementQuantity<?, ISemanticValue> avrValueData = new MeasurementQuantity<>(avrValue, 0, Units.CELSIUS);
            avrValueData.setSemantic(new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE,
                    SemanticValueMBus.EnumFunctionField.INSTANT, 0, 0, SemanticValueMBus.EnumDescriptionExt.AVR));
            measurement.addMeasurement(avrValueData);
        }
    }

    /**
     * TODO check if method shall be moved to generic module. Other interpreter may need this, too
     *
     * @param raw
     *            raw telegram bytes
     * @param data
     *            readingData data
     */
    private static void checkIzarTelegramLength(final byte[] raw, final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data)
    {
        final AbstractFrameDescMBusRadio frameDesc = data.getFrameDescription();
        // Masking reads the L-field as 0..255, so the comparison below is unsigned. Only 0x18
        // (24), with more raw bytes than that, is accepted as PRIOS_STANDARD; any other value
        // flags a format error, which also blocks content parsing in interpret.
        final int lField = frameDesc.getLField() & 0xFF;

        // check telegram length
        if (lField == 0x18 && raw.length > lField)
        {
            // set telegram type
            frameDesc.setFrameType(EnumTelegramType.PRIOS_STANDARD);
        }
        else
        {
            LOG.debug("L-Field is not compatible with PRIOS ST.");
            data.setFrameFormatError(true);
        }

        // Flags are read only when the length check has passed, because that check guarantees
        // raw[13] exists. Error flag bytes stay null for this type; withError is set by any
        // nonzero byte 13, and the alarm by bit 7 of byte 11.
        if (!data.isFrameFormatError())
        {
            // byte 13 is the only byte with error states
            final byte errorFlag1 = raw[13];
            // set the raw data error flag
            frameDesc.setErrorFlagBytes(null);

            // set the general error flag
            frameDesc.setWithError(errorFlag1 != 0x00);
            // set the alarm flag
            frameDesc.setWithAlarm((raw[11] & 0x80) != 0);
        }
    }

    /**
     * Applies the same manufacturer test as the two address branches of interpret, so true means
     * interpret assigns a meter id.
     */
    public boolean isPriosSt(final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> data)
    {
        final String manufacturer = data.getFrameDescription().getManufacturer();
        return "SAP".equals(manufacturer) || DM_MANU.contains(manufacturer);
    }

    /**
     * Selector 0 gives 0.25 and 1 gives 0.0625; every other value the 3-bit field can hold, 2 to
     * 7, gives 0.5.
     */
    private static double calculateTemperatureResolution(final int sh)
    {
        switch (sh)
        {
        case 0:
            return 0.25;
        case 1:
            return 0.0625;
        default:
            return 0.5;
        }
    }

}
