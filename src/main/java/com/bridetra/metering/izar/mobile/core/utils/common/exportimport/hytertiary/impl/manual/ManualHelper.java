/*
 * Turns a manually entered meter reading into export records, and the target schema decides the
 * format. getManualMeterData is the entry point. For the two legacy schema constants it wraps a
 * single ManualTelegram in one IzarLegacyManualMeterData. The telegram comes from
 * getLegacyManualTelegram, which walks every history and current measurement and passes each value
 * to fillLegacyFromMeasurement. Every other schema gets one IzarSemanticMeterData per historic
 * measurement and per current measurement. Values are recognised by their semantic UID through
 * ManualValuesWrapper. Both paths mark date-only time points invalid directly on the reading's
 * DateTimePoint objects, so the input reading is changed as a side effect.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.manual;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ManualValueUtils;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl.ExportXmlHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementDate;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.FunctionFieldWrapper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegram;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticQuantity;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.measure.Quantity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class ManualHelper {

    /**
     * Logs unknown UIDs and failed value conversions at warn/error level, and values of
     * non-quantity types that are left out at debug level.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ManualHelper.class);

    /**
     * Holds only static methods, so a private constructor keeps it from being instantiated.
     */
    private ManualHelper() {

    }

    /**
     * Get a List of IzarMeterData object(s) to export from a manual reading
     *
     * @param meteringPoint    The metering point that was read
     * @param meterReading     The result of the read manual values
     * @param ti2SchemeVersion The target scheme version
     * @return A list of new MeterData objects
     */
    public static List<IzarMeterData> getManualMeterData(MeteringPoint meteringPoint, MeterValueElt meterReading, IDataSchema<?> ti2SchemeVersion) {

        // A reading whose group type is not MANUAL yields an empty list, never null.
        List<IzarMeterData> ret = new ArrayList<>();
        if (meterReading.getType() == EnumTelegramGrpType.MANUAL) {

            // Identity comparison against the enum constants means only those two schema objects
            // select the legacy path; any other IDataSchema goes to the semantic path.
            if ((EnumTi2Schema.VERSION_2R1 == ti2SchemeVersion || EnumTi2Schema.VERSION_2R3 == ti2SchemeVersion)) {
                // The legacy path always contributes exactly one record, whatever the number of
                // measurements.
                ret.add(getIzarLegacyManualMeterData(meteringPoint, meterReading, ti2SchemeVersion));
            } else {
                ret.addAll(getIzarSemanticMeterData(meteringPoint, meterReading, ti2SchemeVersion));
            }
        }

        return ret;
    }

    /**
     * Convert the MeterValueElt to an IzarSemanticMeterData for the export form a manual reading
     *
     * @param meteringPoint         The metering point the meterReading belongs to
     * @param meterReading          The meterReading to be converted
     * @param ti2SchemeVersion      The target schema version
     * @return The newly created IzarSemanticMeterData
     */
    private static List<IzarSemanticMeterData> getIzarSemanticMeterData(MeteringPoint meteringPoint,
            MeterValueElt meterReading, IDataSchema<?> ti2SchemeVersion) {
        List<IzarSemanticMeterData> ret = new ArrayList<>();

        // Each MeterMeasures yields one record per history entry plus one more if a current
        // measurement exists, so two history entries and a current measurement give three records.
        for (MeterMeasures mm : meterReading.getValues().values()) {
            for (Map.Entry<Integer, Measurement<SemanticStrImpl>> entry : mm.getMeasurementsHistory().entrySet()) {
                Measurement<SemanticStrImpl> measurement = entry.getValue();
                // History time points are used without a null check, while the current measurement
                // below checks its time point first.
                DateTimePoint dateTime = measurement.getTimePoint();

                IzarSemanticMeterData meterData = new IzarSemanticMeterData(ti2SchemeVersion);
                // The timestamp is copied as millis before the date-only check, so marking the
                // time invalid does not change this value.
                meterData.setTimestamp(dateTime.getTimeInMillis());
                meterData.setTelegramType(EnumTelegramType.MANUAL);
                meterData.setDeviceId(meteringPoint.getMeterDeviceId());
                meterData.setMedium(meteringPoint.getMeterDeviceKey());

                // With DATE precision only the day is meaningful, so the time part of the
                // measurement's own DateTimePoint is flagged invalid.
                if (measurement.getTsPrecision() == EnumTsPrecision.DATE) {
                    dateTime.getTime().setInvalid(true);
                }

                for (String id : measurement.getMeasurementIds()) {
                    AbstractMeasurementData<SemanticStrImpl> histMeasurement = measurement.getMeasurement(id);
                    // Only QUANTITY values are exported here, and other types are dropped without
                    // logging; a record with no values is still added to the result.
                    if (EnumDataType.QUANTITY == histMeasurement.getType()) {
                        Quantity<?> tmpValue = ((MeasurementQuantity) histMeasurement).getValue();
                        // The quantity's number is converted to double and its unit passed by
                        // name, with a fixed 0 as the third constructor argument.
                        IzarSemanticValue izarSemanticValue = new IzarSemanticQuantity(histMeasurement.getSemantic().getUid(),
                                tmpValue.getValue().doubleValue(), 0, tmpValue.getUnit().getName());
                        meterData.addValue(izarSemanticValue);
                    }
                }

                ret.add(meterData);

            }

            // A null current measurement produces no extra record for this MeterMeasures.
            Measurement<? extends ISemanticValue> measurementCurrent = mm.getMeasurementsCurrent();
            if (measurementCurrent != null) {

                IzarSemanticMeterData meterData = new IzarSemanticMeterData(ti2SchemeVersion);
                DateTimePoint dateTime = measurementCurrent.getTimePoint();
                // A missing time point leaves the record's timestamp unset rather than failing.
                if (dateTime != null) {
                    meterData.setTimestamp(dateTime.getTimeInMillis());
                    if (measurementCurrent.getTsPrecision() == EnumTsPrecision.DATE) {
                        dateTime.getTime().setInvalid(true);
                    }
                }

                meterData.setTelegramType(EnumTelegramType.MANUAL);
                meterData.setDeviceId(meteringPoint.getMeterDeviceId());
                meterData.setMedium(meteringPoint.getMeterDeviceKey());

                for (String id : measurementCurrent.getMeasurementIds()) {
                    AbstractMeasurementData<? extends ISemanticValue> cureMeasurement = measurementCurrent.getMeasurement(id);
                    if (EnumDataType.QUANTITY == cureMeasurement.getType()) {
                        Quantity<?> tmpValue = ((MeasurementQuantity) cureMeasurement).getValue();
                        IzarSemanticValue izarSemanticValue = new IzarSemanticQuantity(cureMeasurement.getSemantic().getUid(),
                                tmpValue.getValue().doubleValue(), 0, tmpValue.getUnit().getName());
                        meterData.addValue(izarSemanticValue);
                    }
                }

                ret.add(meterData);

            }


        }

        return ret;
    }


    /**
     * Convert the MeterValueElt to an IzarMeterData for the export form a manual reading
     *
     * @param meteringPoint    The metering point the meterReading belongs to
     * @param meterReading     The meterReading to be converted
     * @param ti2SchemeVersion The target schema version
     * @return The newly created IzarMeterData
     */
    private static IzarLegacyManualMeterData getIzarLegacyManualMeterData(MeteringPoint meteringPoint,
            MeterValueElt meterReading, IDataSchema<?> ti2SchemeVersion) {

        // The telegram is built first from the metering point and the reading; the wrapper below
        // only adds identification fields.
        ManualTelegram manualTelegram = getLegacyManualTelegram(meteringPoint, meterReading);

        IzarLegacyManualMeterData meterData = new IzarLegacyManualMeterData(manualTelegram, meteringPoint.getMeterSerialNumber(), ti2SchemeVersion);
        // The record timestamp is the reading's own timestamp, not that of any single measurement
        // inside it.
        meterData.setTimestamp(meterReading.getReadingTs());
        // The metering point's device type string is read as an M-Bus hex code by
        // EnumIzarDeviceType.ofMBusHex.
        meterData.setDeviceType(EnumIzarDeviceType.ofMBusHex(meteringPoint.getMeterDeviceType()));
        meterData.setDeviceId(meteringPoint.getMeterDeviceId());
        meterData.setMedium(meteringPoint.getMeterDeviceKey());

        return meterData;
    }


    /**
     * Get the ManualTelegram for a MeterReading
     *
     * @param meteringPoint The metering point
     * @param meterReading  The meter reading
     * @return The ManualTelegram corresponding to the input
     */
    public static ManualTelegram getLegacyManualTelegram(MeteringPoint meteringPoint, MeterValueElt meterReading) {

        ManualTelegram manualTelegram = new ManualTelegram();
        ManualTelegramData manualTelegramData = new ManualTelegramData();

        // A null type becomes an empty string, and the result is trimmed and upper-cased so the
        // hex check sees a normalised value.
        String devType = StringUtils.trimToEmpty(meteringPoint.getMeterDeviceType()).toUpperCase(Locale.ENGLISH);
        // Anything that is not a valid hex byte falls back to "00" before the medium lookup.
        String meterDeviceType = (MeteringPointUtil.matchesHexValueByte(devType) ? devType.toUpperCase(Locale.ENGLISH) : "00");
        String type = IzarSystemDefinitionProvider.INSTANCE.getMediumTypeFromHexCode(meterDeviceType);
        String meterSerialNumber = StringUtils.defaultIfEmpty(meteringPoint.getMeterSerialNumber(), "UNKNOWN");
        String meterDevId = StringUtils.trimToEmpty(meteringPoint.getMeterDeviceId());
        //X$SERIALNUMBER_$TYPE
        String meterDeviceId = StringUtils.isEmpty(meterDevId) ? ('X' + meterSerialNumber + '_' + StringUtils.defaultIfEmpty(type, "OTHER"))
                : meterDevId;


        manualTelegramData.setDeviceIdById(meterDeviceId);
        manualTelegramData.setTimestampByValue(meterReading.getReadingTs());

        // Collects values from all MeterMeasures, and each fillLegacyFromMeasurement call appends
        // to this shared list.
        List<ManualTelegramValue> listValue = new ArrayList<>();

        for (MeterMeasures mm : meterReading.getValues().values()) {
            // Storage numbers restart for each MeterMeasures and rise once per history value id,
            // so two history entries with two ids each give 1, 2, 3 and 4; the count still rises
            // when a value is later skipped, which leaves gaps.
            int storageNumber = 0;
            for (Map.Entry<Integer, Measurement<SemanticStrImpl>> entry : mm.getMeasurementsHistory().entrySet()) {
                Measurement<SemanticStrImpl> measurement = entry.getValue();
                DateTimePoint dateTime = measurement.getTimePoint();
                // Same date-only handling as the semantic path, applied before the date is copied
                // into the telegram values.
                if (measurement.getTsPrecision() == EnumTsPrecision.DATE) {
                    dateTime.getTime().setInvalid(true);
                }

                for (String id : measurement.getMeasurementIds()) {
                    storageNumber++;
                    fillLegacyFromMeasurement(measurement.getMeasurement(id), dateTime, storageNumber, listValue);
                }
            }

            Measurement<? extends ISemanticValue> measurementCurrent = mm.getMeasurementsCurrent();
            if (measurementCurrent != null) {
                DateTimePoint dateTime = measurementCurrent.getTimePoint();
                if (measurementCurrent.getTsPrecision() == EnumTsPrecision.DATE) {
                    dateTime.getTime().setInvalid(true);
                }

                for (String id : measurementCurrent.getMeasurementIds()) {
                    // Storage number 0 marks current values, as opposed to history values numbered
                    // from 1.
                    fillLegacyFromMeasurement(measurementCurrent.getMeasurement(id), dateTime, 0, listValue);
                }
            }
        }

        // The list is attached only once every MeterMeasures has been processed, and then the data
        // is set on the telegram.
        manualTelegramData.setValues(listValue);
        manualTelegram.setMbd(manualTelegramData);

        return manualTelegram;
    }

    /**
     * fill an list of legacy objects to be exported with the content of a measurement
     *
     * @param measurement   AbstractMeasurementData<? extends ISemanticValue>
     * @param measurementDate the DateTimePoint belonging to this measurement
     * @param storageNumber the storage number of the value
     * @param list          of objects to be filled
     */
    private static void fillLegacyFromMeasurement(AbstractMeasurementData<? extends ISemanticValue> measurement,
            DateTimePoint measurementDate, int storageNumber, List<ManualTelegramValue> list) {

        // The value is built first but appended only if its UID is known and its type converts.
        ManualTelegramValue manualTelegramValue = new ManualTelegramValue();

        // The cast assumes every semantic reaching this method is a SemanticStrImpl.
        String uid = ((SemanticStrImpl) measurement.getSemantic()).getUid();
        // The lookup supplies the dimension, extension, tariff and function field that the
        // measurement itself does not carry.
        ManualValuesWrapper.CsiContainer wrapper = ManualValuesWrapper.INSTANCE.getWrapperById(uid);

        // An unknown UID adds nothing to the list, neither the value nor its timestamp companion.
        if (wrapper == null) {
            LOG.warn("Unable to recognize the semantic UID {}", uid);
            return;
        }

        int tariff = wrapper.getTariff();

        // A negative tariff in the container means "no tariff" and is exported as tariff 0.
        if (tariff >= 0) {
            // in manual case, the tariff is part of the semantic
            manualTelegramValue.setTariffNumber(tariff);
        } else {
            manualTelegramValue.setTariffNumber(0);
        }

        // The enum function field is stored as its integer code, and a missing one is exported as
        // 0.
        if (wrapper.getFunctionField() != null) {
            manualTelegramValue.setFunctionField(FunctionFieldWrapper.getIntegerFromEnum(wrapper.getFunctionField()));
        } else {
            // in manual case, the field is transferred as part of CSI (e.g. VALUE ON ERROR)
            manualTelegramValue.setFunctionField(0);
        }

        switch (measurement.getType()) {
        case QUANTITY:
            // The number is re-wrapped as a DmNumber with a second argument of 0 and the original
            // unit, then split into formatted value, decimal length and CSI unit.
            Quantity<?> tmpValue = ((MeasurementQuantity) measurement).getValue();
            DmNumber dmNumber = new DmNumber(tmpValue.getValue().doubleValue(), 0);
            Quantity<?> quantity = Quantities.getQuantity(dmNumber, tmpValue.getUnit());
            ManualValueUtils.ManualValueWrapper valueWrapper = ManualValueUtils.convertManualTelegramValue(quantity);
            // A null result means the quantity could not be expressed as a manual value, so
            // nothing is exported for it.
            if (valueWrapper == null) {
                LOG.error("Could not create manual value, skipping it.");
                return;
            }
            manualTelegramValue.setFormatted(valueWrapper.getValue());
            // The decimal length from the conversion becomes the value's exponent.
            manualTelegramValue.setExponent(valueWrapper.getDecimalLength());
            manualTelegramValue.setUnitId(valueWrapper.getCsiUnit());
            manualTelegramValue.setDimensionId(wrapper.getDimension());
            manualTelegramValue.addDimensionExtension(wrapper.getDimensionExtension());
            break;
        // String, number and date values are logged at debug level and left out, while an unlisted
        // type reaches the default branch and is still exported with only tariff and function
        // field set.
        case STRING:
            String valueStr = ((MeasurementString) measurement).getValue();
            LOG.debug("Ignoring export for value (STR) {}", valueStr);
            return;
        case NUMBER:
            Number valueNum = ((MeasurementNumber) measurement).getValue();
            LOG.debug("Ignoring export for value (Num) {}", valueNum);
            return;
        case DATE:
            DateTimePoint valueDate = ((MeasurementDate) measurement).getValue();
            LOG.debug("Ignoring export for value (Date) {}", valueDate);
            return;
        default:

            break;
        }

        // With a date, a TIMEPOINT/SECOND companion value is added before the measured value and
        // shares its storage number; without a date, the value gets no storage number and no
        // companion.
        if (measurementDate != null) {
            ManualTelegramValue historicTimeStamp = new ManualTelegramValue();
            historicTimeStamp.setDimensionId("TIMEPOINT");
            historicTimeStamp.setUnitId("SECOND");
            historicTimeStamp.setFunctionField(0);
            historicTimeStamp.setTariffNumber(0);
            // Integer division turns millis into whole seconds, truncating the rest, so 5500 ms
            // becomes 5.
            historicTimeStamp.setFormatted(measurementDate.getTimeInMillis() / (long) 1000);
            historicTimeStamp.setStorageNumber(storageNumber);
            manualTelegramValue.setStorageNumber(storageNumber);
            list.add(historicTimeStamp);
        }

        list.add(manualTelegramValue);

        // Every call runs the overflow check over the whole shared list, so values added by
        // earlier calls are checked again each time.
        for (ManualTelegramValue currentValue : list) {
            ExportXmlHelper.INSTANCE.checkManualTelegramValueForOverflow(currentValue);
        }

    }


}
