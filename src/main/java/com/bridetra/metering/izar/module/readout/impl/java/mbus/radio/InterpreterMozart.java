/*
 * Recognises and decodes Mozart radio telegrams from manufacturer SPL through one shared INSTANCE.
 * isMozart accepts a frame only when its manufacturer is "SPL", its CI field is 0xB1 and its first
 * A-field byte matches an entry of MOZART_DEV_DESC. interpret reads version, medium and serial
 * from the A-field secondary address and the manufacturer from the M field to build meter
 * addresses and fill the frame description. In full mode it also pulls volume, a timestamp and a
 * trailing delta from fixed offsets of the raw frame. Both methods expect the frame description to
 * already hold the manufacturer, CI, M and A fields.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.HashSet;
import java.util.Set;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

public final class InterpreterMozart {

    private static final Logger LOG = LoggerFactory.getLogger(InterpreterMozart.class);

    /**
     * Filled once in the static block with "SPL_B1" and "SPL_B3", since Integer.toHexString(1) is
     * "1" and Integer.toHexString(3) is "3".
     */
    private static final Set<String> MOZART_DEV_DESC = new HashSet<>();

    static {
        MOZART_DEV_DESC.add("SPL_B"+ Integer.toHexString(1));
        MOZART_DEV_DESC.add("SPL_B"+ Integer.toHexString(3));
    }
    public static final InterpreterMozart INSTANCE;
    static {
        INSTANCE = new InterpreterMozart();
    }

    private InterpreterMozart() {
    }

    public boolean isMozart(final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readingData) {
        boolean result = false;

        final AbstractFrameDescMBusRadio frameDescMBusWireless = readingData.getFrameDescription();
        if ("SPL".equals(frameDescMBusWireless.getManufacturer())) {
            if ((frameDescMBusWireless.getCiField()
                    & 0xFF) == 0xB1) {
                // Example: a first A-field byte 0xB3 rendered as "B3" gives "SPL_B3", which is in
                // the set, so the frame counts as Mozart.
                final String devDesc = "SPL_"
                        + HexString.getString(frameDescMBusWireless.getAFieldSecondaryAddress(), 0, 1);
                result = MOZART_DEV_DESC.contains(devDesc);
            }
        }

        return result;
    }

    public void interpret(final byte[] rawData,
                          final ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> readingData,
                          final boolean isFullInterpretation, final IReadoutDecryptSPI readoutDecryptService) {

        final AbstractFrameDescMBusRadio frameDescription = readingData.getFrameDescription();
        frameDescription.setTelegramContentType(EnumFrameContentType.DO_NOT_REDUCE);

        // The A-field secondary address must hold at least six bytes: version at 0, medium at 1
        // and serial at 2 to 5.
        final byte[] aSecondaryAddress = frameDescription.getAFieldSecondaryAddress();

        //mbus driver
        final byte version = (byte) (aSecondaryAddress[0] & 0xFF);
        final byte[] manufacturer = frameDescription.getMField();
        final byte[] serialNumber = {aSecondaryAddress[2], aSecondaryAddress[3], aSecondaryAddress[4], aSecondaryAddress[5]};
        final byte mediumType = aSecondaryAddress[1];

        final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(manufacturer, serialNumber, mediumType, version);

        //define meter address
        final DinMeterAddress dinMeterAdress = new DinMeterAddress(mbusSecondaryAddress);
        final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);

        frameDescription.setMeterId(mbusMeterAddress);

        //set fields to define meter
        frameDescription.setMediumByte(HexString.getString(new byte[] {mbusMeterAddress.getMbusSecondaryAddress().getType()}));
        frameDescription.setVersion(mbusMeterAddress.getMbusSecondaryAddress().getVersion() & 0xFF);
        frameDescription.setMeterDeviceNumber(HexString.getString(mbusMeterAddress.getMbusSecondaryAddress().getSerialNumberMsbFirst()));

        // The meter name is looked up from the manufacturer id and version, the same version that
        // was taken from A-field byte 0.
        frameDescription.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(
                mbusMeterAddress.getMbusSecondaryAddress().getManufacturer().getManufacturerId(),
                mbusMeterAddress.getMbusSecondaryAddress().getVersion()
        ));
        frameDescription.setMeterDinAddr(dinMeterAdress.getDkeNumber());

        frameDescription.setFrameType(EnumTelegramType.MOZART);
        if (isFullInterpretation) {
            // All decoded values go into the measurement group at time point index 0,0.
            final Measurement<ISemanticValue> measurementsCurrent = readingData.getOrCreateTimePoint(0, 0);
            final long timePointLong = readingData.getRawMessage().getReceptionInstant();
            // A reception instant of 0 or less yields a null time point instead of a timestamp at
            // the epoch.
            measurementsCurrent.setTimePoint(
                    timePointLong > 0 ? new DateTimePoint(timePointLong, CustomTimeZone.GMT) : null,
                    EnumTsPrecision.DATE_TIME);

            // A null decryption service only produces a debug message, and cleartext decoding goes
            // on as normal.
            if (readoutDecryptService == null) {
                //full interpretation asked... but no decryption service
                LOG.debug("Full interpretation asked... but no decryption service...");
            }
            final int cifield = frameDescription.getCiField() & 0xFF;
            // Only CI 0xB1 carries the cleartext layout decoded below, and any other CI leaves the
            // frame at HEAD_NOKEY.
            if (cifield == 0xB1) {
                // Volume is read as a signed little-endian value starting at raw offset 11 and
                // stored in cubic metres with exponent -3.
                final long volume = HexString.readLongFromByteArrayLsbFirstSigned(rawData, 11);
                final Unit<?> unit = Units.CUBIC_METRE;
                final MeasurementQuantity<?, ISemanticValue> readingVolume = new MeasurementQuantity<>(volume, -3, unit);
                readingVolume.setSemantic(new SemanticValueMBus(EnumDescription.VOLUME));
                measurementsCurrent.addMeasurement(readingVolume);

                // The timestamp is read unsigned from offset 15 and is kept as a plain number with
                // the MOZART_TS semantic, not converted to a date.
                final long localTs = HexString.readLongFromByteArrayLsbFirst(rawData, 15);
                final ISemanticValue semantic = new SemanticValueMBus(EnumDescription.MOZART_TS);
                final MeasurementNumber<ISemanticValue> timeStamp = new MeasurementNumber<>(localTs, semantic);
                measurementsCurrent.addMeasurement(timeStamp);

                final int indexLimit = rawData.length;
                // Bytes after offset 19 form the delta. Example: a 25-byte frame renders the bytes
                // from 19 up to 25 as hex, while a frame of exactly 19 bytes adds no delta
                // measurement.
                if (indexLimit > 15 + 4) {
                    final String deltaString = HexString.getString(rawData, 15 + 4, indexLimit);
                    final MeasurementString<ISemanticValue> delta = new MeasurementString<>(deltaString);
                    delta.setSemantic(new SemanticValueMBus(EnumDescription.MOZART_DELTA));
                    measurementsCurrent.addMeasurement(delta);
                }
                readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
            } else {
                readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
            }
        } else {
            // Without full interpretation only the header fields above are filled, and no
            // measurements are added.
            readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }

        // Status interpretation runs last, after the parsing level and measurements have been set
        // on readingData.
        frameDescription.setErrorDescs(InterpreterService.STATUS_INTERPRET.interpretStatus(readingData));
    }
}
