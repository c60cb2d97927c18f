package com.bridetra.metering.izar.module.device.plugins.lora.elvaco.impl;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMBusRaw;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Interprets the M-Bus APL part of an OMS PL / APL LoRa frame.
 *
 */
public final class PayloadInterpretOmsApl extends IPayloadInterpret {

    /**
     * The interpretation service to be used for the M-Bus payload.
     */
    private IInterpretMBusRaw interpretMBus;

    /**
     * Elvaco Sharky LoRa has device ID starting with this prefix.
     */
    public static final String SHARKY_PREFIX_V1 = "M94193A0103";

    public static final String SHARKY_PREFIX_V2 = "M94193A0104";

    /**
     * Elvaco LUG UH50 LoRa has device ID starting with this prefix.
     */
    public static final String LUG_UH50_PREFIX = "M94193A0101";

    /**
     * Milliseconds of a whole day.
     */
    public final static int MILLIS_OF_DAY = 24 * 60 * 60 * 1000;

    /**
     * Number scale for power values.
     */
    public final static int POWER_SCALE = -3;

    /**
     * Number scale for flow values.
     */
    public final static int FLOW_SCALE = -6;

    /**
     * Number scale for temperature values.
     */
    public final static int TEMPERATURE_SCALE = -2;

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PayloadInterpretOmsApl.class);

    /**
     * Private constructor to enforce singleton pattern.
     */
    private PayloadInterpretOmsApl() {
        initMbusInterpretationService();
    }

    /**
     * The only instance of this singleton class.
     */
    public final static PayloadInterpretOmsApl INSTANCE = new PayloadInterpretOmsApl();

    /**
     * Initialize the interpretation service for M-Bus data blocks.
     */
    private void initMbusInterpretationService() {
        if (interpretMBus == null) {
            try {
                // A failure is logged rather than thrown. Creating INSTANCE therefore never aborts
                // class initialisation, but interpretMBus then stays null.
                interpretMBus = IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().getInterpretMBusRaw();
            } catch (Exception ex) {
                LOG.error("cannot instantiate the M-Bus interpretation service", ex);
            }
        }
    }

    @Override
    public <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
            IInterpretCallable... callbacks) {

        // The default status interpreter is not used. Status comes only from this class's own
        // error flag handling.
        return interpretErrorFlags(readingData);
    }

    @Override
    public <F extends AbstractFrameDescLora> DeviceDesc interpretDeviceDesc(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
            IInterpretCallable... callbacks) {

        final String meterId = readingData.getFrameDescription().getMeterId().getUid();

        DeviceDesc deviceDesc = null;
        // Meters matching neither prefix get null. No device description is produced for them.
        if (isSharkyLora(meterId)) {
            deviceDesc = new DeviceDesc();
            deviceDesc.setDeviceMedium(EnumDeviceCategory.HEAT);
            deviceDesc.setMeterName("ELVACO_SHARKY_LORA");
        } else if (isLugUh50(meterId)) {
            deviceDesc = new DeviceDesc();
            deviceDesc.setDeviceMedium(EnumDeviceCategory.HEAT);
            deviceDesc.setMeterName("LUG_UH50_LORA");
        }

        return deviceDesc;
    }

    @Override
    public <F extends AbstractFrameDescLora> DeviceViewDesc getViewDesc(
            AbstractReadingData<F, ISemanticValue> readingData,
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
            IInterpretCallable... callbacks) {

        // The view description is taken entirely from the default interpreter.
        return defaultInterpreter.getViewDesc(readingData, callbacks);
    }

    @Override
    public <F extends AbstractFrameDescLora> AbstractReadingData<F, ISemanticValue> interpretData(
            AbstractReadingData<F, ISemanticValue> readingData,
            byte[] payload,
            int offset,
            IReadoutDecryptSPI spi,
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescLora, ISemanticValue> defaultInterpreter,
            IInterpretCallable... callbacks) {

        // extract payload
        if ((payload == null) || (offset < 0) || (offset >= payload.length)) {
            return readingData;
        }
        // The type ID is masked to its unsigned value. Bytes from 0x80 upward fall through to the
        // default branch and are not interpreted.
        final int typeId = payload[offset] & 0xFF;
        offset++;

        // This is everything after the type ID byte. It is an empty array when the type ID is the
        // last byte.
        byte[] mbusRawData = Arrays.copyOfRange(payload, offset, payload.length);
        switch (typeId) {
            case 0x00:
            case 0x01:
            case 0x02:
            case 0x03: // 0x03: scheduled daily frame
            case 0x04:
            case 0x3F:
            case 0x40:
            case 0x41:
                interpretMBus.interpretRawVdbData(mbusRawData, readingData);
                // The parsing level is set only for the type IDs listed here. Unknown types leave
                // readingData unchanged.
                readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);

                if (typeId == 0x03) {
                    final Measurement<ISemanticValue> measurementsCurrent = getCurrentMeasurement(readingData);
                    if (measurementsCurrent != null) {

                        // derive the historic time point from the current date record
                        final DateTimePoint historicTimePoint = getHistoricTimePointForScheduledDailyRedundantFrame(
                                measurementsCurrent);

                        if (historicTimePoint != null) {
                            // Only the first historic measurement receives the derived time point.
                            setTimePointOfHistoricMeasurement(historicTimePoint, readingData);
                        }
                    }
                }

                break;

            case 0x1E:
            case 0x1F:
            case 0x21: // 0x21: scheduled daily frame
            case 0x22: // 0x22: scheduled extended frame
            case 0x23: // 0x23: frame from device configured for cooling
                interpretMBus.interpretRawVdbData(mbusRawData, readingData);
                readingData.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);

                if (typeId == 0x21) {
                    final Measurement<ISemanticValue> measurementsCurrent = getCurrentMeasurement(readingData);
                    if (measurementsCurrent != null) {

                        // derive the historic time point from the current date record
                        final DateTimePoint historicTimePoint = getHistoricTimePointForScheduledDailyRedundantFrame(
                                measurementsCurrent);

                        if (historicTimePoint != null) {
                            setTimePointOfHistoricMeasurement(historicTimePoint, readingData);
                        }
                    }
                } else if (typeId == 0x22) { // Extended frame

                    // ID, power, flow, forward temperature, return temperature
                    if (mbusRawData.length >= 31) {
                        getExtendedIdentificationFromScheduledExtendedFrame(mbusRawData, readingData);
                        interpretPowerInScheduledExtendedFrame(mbusRawData, readingData);
                        interpretFlowInScheduledExtendedFrame(mbusRawData, readingData);
                        interpretForwardTempInScheduledExtendedFrame(mbusRawData, readingData);
                        interpretReturnTempInScheduledExtendedFrame(mbusRawData, readingData);
                    }

                    // remove irrelevant data
                    final Measurement<ISemanticValue> currentMeasurement = getCurrentMeasurement(readingData);
                    if (currentMeasurement != null) {
                        // These manufacturer-specific records are dropped only after the extended
                        // fields have been extracted.
                        removeMeasurement(currentMeasurement, "manufacturer.specific.PER_TIME/FIRST/DURATION");
                        removeMeasurement(currentMeasurement,
                                "manufacturer.specific.PER_TIME/PER_TEMPERATURE/PER_VOLUME");
                        removeMeasurement(currentMeasurement, "manufacturer.specific.PER_TIME");
                    }
                } else if (typeId == 0x23) {
                    final Measurement<ISemanticValue> measurementsCurrent = getCurrentMeasurement(readingData);
                    if (measurementsCurrent != null) {
                        // The cooling frame's energy arrives under a manufacturer-specific
                        // semantic and is remapped to instant energy, tariff 1.
                        fixCoolingEnergySemantic(measurementsCurrent);
                    }
                }

                break;

            default:
                // data will not be interpreted if type ID is unknown
                break;
        }
        return readingData;
    }

    /**
     * Replaces the semantic of the cooling energy by an instant energy value of tariff 1.
     * @param measurementsCurrent the measurement
     */
    private void fixCoolingEnergySemantic(final Measurement<ISemanticValue> measurementsCurrent) {
        @SuppressWarnings("unchecked")
        final MeasurementQuantity<?, ISemanticValue> coolingEnergy = (MeasurementQuantity<?, ISemanticValue>)measurementsCurrent.getMeasurement("energy.MANUFACTURER_SPECIFIC/DATA_ERROR_CODE");
        if (coolingEnergy != null) {
            // The record must be removed while it still carries its old semantic.
            // removeMeasurement looks records up by semantic ID, and after setSemantic that lookup
            // would no longer find it.
            removeMeasurement(measurementsCurrent, "energy.MANUFACTURER_SPECIFIC/DATA_ERROR_CODE");

            final SemanticValueMBus energyTariff = new SemanticValueMBus(
                    SemanticValueMBus.EnumDescription.ENERGY, SemanticValueMBus.EnumFunctionField.INSTANT);
            energyTariff.setTariff(1);

            coolingEnergy.setSemantic(energyTariff);
            // The same object is re-added, now under the new semantic ID.
            measurementsCurrent.addMeasurement(coolingEnergy);
        }
    }

    /**
     * Set the given time point on the first historic measurement, if there is one.
     * @param historicTimePoint
     *            time point to set
     * @param readingData
     *            interpreted reading data of degree of detail {@link EnumParsingLevel#FULL_CLEARTEXT}
     */
    private <F extends AbstractFrameDescLora> void setTimePointOfHistoricMeasurement(
            final DateTimePoint historicTimePoint,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        final List<Measurement<ISemanticValue>> historicMeasurement = getHistoricMeasurement(readingData);
        // Frames without historic records are ignored.
        if ((historicMeasurement != null) && (!historicMeasurement.isEmpty())) {
            final Measurement<ISemanticValue> measurement = historicMeasurement.get(0);
            measurement.setTimePoint(historicTimePoint);
        }
    }

    /**
     * Derive the time point of the historic measurement from the M-Bus date field of the current measurement:
     * <ul>
     * <li>If the current time point is at 00:00: one day before the current time point (GMT)</li>
     * <li>Otherwise: the current day at 00:00 (GMT)</li>
     * </ul>
     * @param measurementsCurrent
     *            the current measurement of the parsed frame
     * @return the time point of the historic measurement or <code>null</code> if no valid M-Bus date field was found
     */
    private DateTimePoint getHistoricTimePointForScheduledDailyRedundantFrame(
            final Measurement<ISemanticValue> measurementsCurrent) {

        DateTimePoint historicTimePoint = null;

        @SuppressWarnings("unchecked")
        final MeasurementDate<ISemanticValue> currentTimestamp = (MeasurementDate<ISemanticValue>) measurementsCurrent
                .getMeasurement("date.time");

        // A missing "date.time" record, or one flagged invalid, gives null. The historic time
        // point is then left untouched.
        if ((currentTimestamp != null) && (currentTimestamp.isValidValue())) {
            final DateTimePoint currentTimePoint = currentTimestamp.getValue();

            if (currentTimePoint != null) {
                // The hour and minute are checked on the current time point as decoded. The result
                // is then built in GMT from its epoch milliseconds.
                if ((currentTimePoint.getTime().getHour() == 0) && (currentTimePoint.getTime().getMinute() == 0)) {
                    // A timestamp exactly at midnight closes the previous day. The historic point
                    // is 86,400,000 ms earlier, so day D at 00:00 gives day D-1 at 00:00.
                    historicTimePoint = new DateTimePoint(currentTimePoint.getTimeInMillis() - MILLIS_OF_DAY,
                            CustomTimeZone.GMT);
                } else {
                    // Any other time of day gives midnight of the same day. For example, day D at
                    // 14:30 gives day D at 00:00.
                    historicTimePoint = new DateTimePoint(currentTimePoint.getTimeInMillis(), CustomTimeZone.GMT);
                    historicTimePoint.setTime(new TimePoint(0, 0));
                }
            }
        }

        return historicTimePoint;
    }

    /**
     * Remove the measurement data with the given semantic ID, if present.
     * @param measurement
     *            the measurement to check
     * @param semanticId
     *            the semantic ID to check
     */
    private void removeMeasurement(final Measurement<ISemanticValue> measurement, final String semanticId) {
        final AbstractMeasurementData<ISemanticValue> measurementToRemove = measurement.getMeasurement(semanticId);

        if (measurementToRemove != null) {
            measurement.removeMeasurement(measurementToRemove);
        }
    }

    /**
     * Retrieve the current measurement of the main measurement source.
     * @param readingData
     *            interpreted reading data of degree of detail {@link EnumParsingLevel#FULL_CLEARTEXT}
     * @return the current measurement
     */
    private <F extends AbstractFrameDescLora> Measurement<ISemanticValue> getCurrentMeasurement(
            final AbstractReadingData<F, ISemanticValue> readingData) {

        // This may return null when no current measurement exists for the main source. Every
        // caller checks for that.
        return readingData.getMeasurementsCurrent(readingData.getMainMeasurementSource());
    }

    /**
     * Retrieve data of the current measurement of the main measurement source.
     * @param readingData
     *            interpreted reading data of degree of detail {@link EnumParsingLevel#FULL_CLEARTEXT}
     * @param semanticId
     *            semantic ID of the data to retrieve
     * @return the measurement data
     */
    private <F extends AbstractFrameDescLora> AbstractMeasurementData<ISemanticValue> getCurrentMeasurement(
            final AbstractReadingData<F, ISemanticValue> readingData,
            final String semanticId) {

        AbstractMeasurementData<ISemanticValue> measurementData = null;

        final Measurement<ISemanticValue> measurementsCurrent = readingData
                .getMeasurementsCurrent(readingData.getMainMeasurementSource());
        if (measurementsCurrent != null) {
            measurementData = measurementsCurrent.getMeasurement(semanticId);
        }

        return measurementData;
    }

    /**
     * Retrieve the historic measurements of the main measurement source.
     * @param readingData
     *            interpreted reading data of degree of detail {@link EnumParsingLevel#FULL_CLEARTEXT}
     * @return all historic measurements
     */
    private <F extends AbstractFrameDescLora> List<Measurement<ISemanticValue>> getHistoricMeasurement(
            final AbstractReadingData<F, ISemanticValue> readingData) {

        return readingData.getMeasurementsHistory(readingData.getMainMeasurementSource());
    }

    /**
     * Extract meter ID from a scheduled extended frame.
     * @param payload
     *            the payload without frame type ID
     * @param readingData
     *            the interpreted reading data
     */
    private <F extends AbstractFrameDescLora> void getExtendedIdentificationFromScheduledExtendedFrame(
            final byte[] payload,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        // The two header bytes wrap the raw address so the M-Bus interpreter parses it as an
        // ordinary data block. interpretErrorFlags later reads the result back as
        // "extended.identification" to build the secondary address.
        final byte[] fakeDifVif = HexString.getByteArray("0779");
        // The eight address bytes sit between 14 and 6 bytes from the end of the payload. With the
        // minimum length of 31 that is indices 17 to 24. Counting from the end keeps the position
        // right whatever comes before.
        final byte[] meterAddress = Arrays.copyOfRange(payload, payload.length - 14, payload.length - 6);
        final byte[] dataBlock = new byte[fakeDifVif.length + meterAddress.length];
        System.arraycopy(fakeDifVif, 0, dataBlock, 0, fakeDifVif.length);
        System.arraycopy(meterAddress, 0, dataBlock, fakeDifVif.length, meterAddress.length);

        interpretMBus.interpretRawVdbData(dataBlock, readingData);
    }

    /**
     * Determine whether the data from a combined data field is valid, i.e. that bits 4 and 5 of the
     * status byte of the combined data block are cleared.
     * @param payload
     *            the payload, containing the combined data block
     * @return {@code true} if the bits are cleared, {@code false} otherwise
     */
    private boolean isCombinedDataBlockFromScheduledExtendedFrameValid(
            final byte[] payload) {

        // The deepest offset read from the extended frame is 31 bytes from the end. That is why
        // interpretData only calls these helpers when at least 31 bytes follow the type ID. With
        // exactly 31 bytes, this reads index 0.
        final byte dif = payload[payload.length - 31];
        final byte data = (byte)'\u0030'; // Consideration: Bits 4 and 5 are set?

        // Only bits 4 and 5 decide validity. For example, 0x04 gives 0x04 & 0x30 = 0, so the value
        // is valid, while 0x14 gives 0x10, so it is invalid.
        return (dif & data) == 0;
    }

    /**
     * Extract actual power value from a scheduled extended frame.
     * @param payload
     *            the payload without frame type ID
     * @param readingData
     *            the interpreted reading data
     */
    private <F extends AbstractFrameDescLora> void interpretPowerInScheduledExtendedFrame(
            final byte[] payload,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        HexString powerDif = new HexString(0x02); // no DIFE, 16 bit integer

        // Bits 4 to 6 of the shared exponent byte hold the power exponent. For example, 0x35 &
        // 0x70 = 0x30, and shifting right by 4 gives 3.
        final int exponent = (payload[payload.length - 28] & 0x70) >> 4;
        // The low three bits of 0x28 are zero, so the XOR sets them to the exponent. For example,
        // exponent 3 gives VIF 0x2B.
        HexString powerVif = new HexString(0x28 ^ exponent); // scale-adapted Watt

        // The power value is the two bytes 21 and 20 positions from the end, right after the flow
        // bytes.
        byte[] extractPower = Arrays.copyOfRange(payload, payload.length - 21, payload.length - 19);
        HexString powerValue = new HexString(extractPower);
        HexString dataBlock = HexString.concatenate(powerDif, powerVif, powerValue);

        interpretMBus.interpretRawVdbData(dataBlock.getByteArray(), readingData);

        // Consideration: Validate measured value from single data block
        final AbstractMeasurementData<ISemanticValue> power = getCurrentMeasurement(readingData, "power");
        if (power != null) {
            power.setValidValue(isCombinedDataBlockFromScheduledExtendedFrameValid(payload));
        }
    }

    /**
     * Extract actual flow value from a scheduled extended frame.
     * @param payload
     *            the payload without frame type ID
     * @param readingData
     *            the interpreted reading data
     */
    private <F extends AbstractFrameDescLora> void interpretFlowInScheduledExtendedFrame(
            final byte[] payload,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        HexString flowDif = new HexString(0x02); // no DIFE, 16 bit integer

        // Bits 0 to 2 of the same byte hold the flow exponent. For example, 0x35 & 0x07 = 5, and
        // 0x38 ^ 5 = 0x3D.
        final int exponent = payload[payload.length - 28] & 0x07;
        HexString flowVif = new HexString(0x38 ^ exponent); // scale-adapted volume (per time)

        // The flow value is the two bytes 23 and 22 positions from the end.
        byte[] extractFlow = Arrays.copyOfRange(payload, payload.length - 23, payload.length - 21);
        HexString flowValue = new HexString(extractFlow);
        HexString dataBlock = HexString.concatenate(flowDif, flowVif, flowValue);

        interpretMBus.interpretRawVdbData(dataBlock.getByteArray(), readingData);

        // Consideration: Validate measured value from single data block
        final AbstractMeasurementData<ISemanticValue> flow = getCurrentMeasurement(readingData, "volume.flow");
        if (flow != null) {
            flow.setValidValue(isCombinedDataBlockFromScheduledExtendedFrameValid(payload));
        }
    }

    /**
     * Extract actual flow temperature value from a scheduled extended frame.
     * @param payload
     *            the payload without frame type ID
     * @param readingData
     *            the interpreted reading data
     */
    private <F extends AbstractFrameDescLora> void interpretForwardTempInScheduledExtendedFrame(
            final byte[] payload,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        HexString flowDif = new HexString(0x02); // no DIFE, 16 bit integer
        HexString flowVif = new HexString(0x59); // not exponent-adapted temperature
        // The forward temperature is the two bytes 27 and 26 positions from the end. The return
        // temperature follows directly after.
        byte[] extractData = Arrays.copyOfRange(payload, payload.length - 27, payload.length - 25);
        HexString flowValue = new HexString(extractData);
        HexString dataBlock = HexString.concatenate(flowDif, flowVif, flowValue);

        interpretMBus.interpretRawVdbData(dataBlock.getByteArray(), readingData);

        // Consideration: Validate measured value from single data block
        final AbstractMeasurementData<ISemanticValue> flowTemp = getCurrentMeasurement(readingData,
                "flow.temperature");
        if (flowTemp != null) {
            flowTemp.setValidValue(isCombinedDataBlockFromScheduledExtendedFrameValid(payload));
        }
    }

    /**
     * Extract actual return temperature value from a scheduled extended frame.
     * @param payload
     *            the payload without frame type ID
     * @param readingData
     *            the interpreted reading data
     */
    private <F extends AbstractFrameDescLora> void interpretReturnTempInScheduledExtendedFrame(
            final byte[] payload,
            final AbstractReadingData<F, ISemanticValue> readingData) {

        HexString returnDif = new HexString(0x02); // no DIFE, 16 bit integer
        HexString returnVif = new HexString(0x5D); // not exponent-adapted temperature
        // The return temperature is the two bytes 25 and 24 positions from the end, between the
        // forward temperature and the flow.
        byte[] extractData = Arrays.copyOfRange(payload, payload.length - 25, payload.length - 23);
        HexString flowValue = new HexString(extractData);
        HexString dataBlock = HexString.concatenate(returnDif, returnVif, flowValue);

        interpretMBus.interpretRawVdbData(dataBlock.getByteArray(), readingData);

        // Consideration: Validate measured value from single data block
        final AbstractMeasurementData<ISemanticValue> returnTemp = getCurrentMeasurement(readingData,
                "return.temperature");
        if (returnTemp != null) {
            returnTemp.setValidValue(isCombinedDataBlockFromScheduledExtendedFrameValid(payload));
        }
    }

    private byte getMbusStatusByteFromScheduledExtendedFrame(byte[] payload) {
        // Offsets count from the end of the array, so this finds the same byte in the payload
        // without the type ID and in the full raw frame. The caller must ensure the length is at
        // least 15.
        return payload[payload.length - 15];
    }

    private <F extends AbstractFrameDescLora> List<DeviceErrorDesc> interpretErrorFlags(
            AbstractReadingData<F, ISemanticValue> readingData) {

        final String meterId = readingData.getFrameDescription().getMeterId().getUid();
        if (meterId == null) {
            // A meter without a UID yields no error descriptions.
            return Collections.emptyList();
        }

        if (isSharkyLora(meterId)) {
            final Measurement<ISemanticValue> measurementsCurrent = getCurrentMeasurement(readingData);
            if (measurementsCurrent == null) {
                return Collections.emptyList();
            }

            final byte[] payload = readingData.getRawMessage().getRawFrame();
            // With no raw frame there is no type ID to switch on, so no errors are reported.
            if ((payload == null) || (payload.length == 0)) {
                return Collections.emptyList();
            }
            // This reads the type ID from the first byte of the raw frame, without masking. All
            // the case labels are below 0x80, so they compare the same either way.
            final int typeId = payload[0];
            switch (typeId) {
                case 0x00:
                case 0x1E:
                case 0x1F:
                case 0x21:
                case 0x23:
                    MbusSecondaryAddress address = getAddressFromExtendedIdentification(measurementsCurrent);
                    // For these frame types, the status byte comes from the "errorflags" record.
                    // Reading it also removes that record from the current measurement.
                    Byte mbusStatusByte = getMbusStatusByteFromErrorFlags(measurementsCurrent);
                    if ((address != null) && (mbusStatusByte != null)) {
                        return interpretMbusStatusByte(mbusStatusByte, address);
                    }
                    break;

                case 0x22:
                    // Scheduled extended message
                    address = getAddressFromExtendedIdentification(measurementsCurrent);
                    // The raw frame here still begins with the type ID. The length check covers
                    // the read 15 bytes from the end.
                    if ((address != null) && (payload.length >= 15)) {
                        mbusStatusByte = getMbusStatusByteFromScheduledExtendedFrame(payload);
                        return interpretMbusStatusByte(mbusStatusByte, address);
                    }
                    break;

                default:	// unknown, nothing to do
                    break;
            }
        } else if (isLugUh50(meterId)) {
            final Measurement<ISemanticValue> measurementsCurrent = getCurrentMeasurement(readingData);
            if (measurementsCurrent != null) {
                // removes the error flags from the measurement
                getMbusStatusByteFromErrorFlags(measurementsCurrent);
            }
        }

        return Collections.emptyList();
    }

    private List<DeviceErrorDesc> interpretMbusStatusByte(
        final byte mbusStatusByte, final MbusSecondaryAddress address) {
        return ErrorHelper.INSTANCE
            .determineMbusStatusByte(mbusStatusByte, address.getManufacturer().getManufacturerId(),
                HexString.getHumanReadableString(new byte[] {address.getVersion()}));
    }

    private Byte getMbusStatusByteFromErrorFlags(final Measurement<ISemanticValue> measurementsCurrent) {
        final AbstractMeasurementData<ISemanticValue> errorFlagsMeasurement = measurementsCurrent
                .getMeasurement("errorflags");
        if (errorFlagsMeasurement != null) {
            // The record is removed even when its value is null, so it is never reported as a
            // plain measurement.
            measurementsCurrent.removeMeasurement(errorFlagsMeasurement); // do not report redundantly
            final Number statusNumber = ((MeasurementNumber)errorFlagsMeasurement).getValue();
            if (statusNumber == null) {
                return null;
            }
            // Only the low 8 bits are kept. For example, 0x1A5 becomes 0xA5.
            return statusNumber.byteValue();
        }
        return null;
    }

    private MbusSecondaryAddress getAddressFromExtendedIdentification(
        final Measurement<ISemanticValue> measurementsCurrent) {

        final AbstractMeasurementData<ISemanticValue> extendedIdentificationMeasurement = measurementsCurrent
                .getMeasurement("extended.identification");
        if (extendedIdentificationMeasurement != null) {
            final String deviceId = ((MeasurementString)extendedIdentificationMeasurement).getValue();
            if (deviceId != null) {
                // The address is parsed from the string produced by the "extended.identification"
                // record. A missing record or value gives null, and no status is interpreted.
                return new MbusSecondaryAddress(deviceId);
            }
        }
        return null;
    }

    private static boolean isSharkyLora(final String meterId) {
        // StringUtils.startsWith returns false for a null meter ID. Both checks are therefore
        // null-tolerant.
        return StringUtils.startsWith(meterId, SHARKY_PREFIX_V1) ||
               StringUtils.startsWith(meterId, SHARKY_PREFIX_V2);
    }

    private static boolean isLugUh50(final String meterId) {
        return StringUtils.startsWith(meterId, LUG_UH50_PREFIX);
    }

}
