/*
 * Adapts parsed TI2 schema 2R3 XML entities (meter data, custom meter data and sensor data) to the
 * shared tertiary wrapper types, so callers can read every schema version through the same
 * accessors. The static of factories wrap an entity together with its source string. Each accessor
 * reads the wrapped entity again on every call, turning TI2 second timestamps into milliseconds,
 * GPS elements into Wgs84Position and option lists into maps. Manual readings from meter data and
 * from sensor data both pass through handleManualData, which builds a legacy manual telegram. The
 * wrappers hold no state besides the entity and the source.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmCustomMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHexByteValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMan;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmManValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumIzarRawDataType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegram;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2R3Wrappers extends HyTertiaryWrappers {


    public static V2R3MeterData of(final DmMeterData data, final String source) {
        return new V2R3MeterData(data, source);
    }

    public static V2R3SensorData of(final DmSensorData data, final String source) {
        return new V2R3SensorData(data, source);
    }

    /**
     * Returns null when the entity has no position element, so callers must expect a missing fix.
     * Otherwise latitude, longitude and elevation are passed on in that order.
     */
    private static Wgs84Position parseGps(final DmPositionWgs84 wgs) {
        return (wgs == null)
                ? null
                : new Wgs84Position(wgs.getLatitude(), wgs.getLongitude(), wgs.getElevation());

    }

    /**
     * Builds a new HashMap on every call. When an option name repeats, the value of its last
     * occurrence wins. Iteration order does not follow the input, and an empty list gives an empty
     * map.
     */
    private static Map<String, String> parseOption(final List<DmOption> metaData) {
        final Map<String, String> options = new HashMap<>();
        for (final DmOption meta : metaData) {
            options.put(meta.getName(), meta.getValue());
        }
        return options;
    }

    /**
     * Turns one manual reading block into a legacy manual meter data object, or returns null when
     * the block is absent. The TI2 timestamp is converted only once, and that result goes to both
     * the inner telegram data and the outer object, so the two always carry the same milliseconds.
     * Values are added in the order of the block's value list.
     */
    private static IzarLegacyManualMeterData handleManualData(final DmMan dmMan, String source, String ti2Timestamp) {
        if (dmMan == null) {
            return null;
        }
        final ManualTelegram result = new ManualTelegram();
        final ManualTelegramData data = new ManualTelegramData();
        data.setDeviceIdById(dmMan.getDeviceId());
        data.setSourceId(source);
        final long millisecondsFromTi2TimeSeconds = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(ti2Timestamp);
        data.setTimestampByValue(millisecondsFromTi2TimeSeconds);
        final List<DmManValue> dmValues = dmMan.getValues();
        for (final DmManValue dmValue : dmValues) {
            final ManualTelegramValue value = new ManualTelegramValue();
            value.setDimensionId(dmValue.getDimension());
            value.addDimensionExtension(dmValue.getDimensionExtension());
            // A missing exponent, function field, storage number or tariff defaults to 0. Each
            // setter therefore gets a primitive int, and a null is never unboxed into it.
            final int exponent = (dmValue.getExponent() != null)
                    ? dmValue.getExponent()
                    : 0;
            final int function = (dmValue.getFunctionField() != null)
                    ? dmValue.getFunctionField()
                    : 0;
            final int storage = (dmValue.getStorageNumber() != null)
                    ? dmValue.getStorageNumber()
                    : 0;
            final int tariff = (dmValue.getTariff() != null)
                    ? dmValue.getTariff()
                    : 0;
            value.setExponent(exponent);
            value.setFunctionField(function);
            value.setStorageNumber(storage);
            value.setTariffNumber(tariff);
            value.setUnitId(dmValue.getUnit());
            value.addUnitExtension(dmValue.getUnitExtension());
            value.setFormatted(dmValue.getValue());
            // The value goes to handleDueDateTimepointForManualData only when it is a TIMEPOINT
            // with a storage number above 0; a storage-0 time point keeps its formatted value
            // alone. The constant comes first in the comparison, so a null dimension simply fails
            // the test.
            if (storage > 0 && "TIMEPOINT".equals(dmValue.getDimension())) {
                handleDueDateTimepointForManualData(value);
            }
            data.addManualTelegramValue(value);

        }
        result.setMbd(data);
        // The serial number and schema 2R3 go in through the constructor. Device id, the MANUAL
        // telegram type, the medium taken from the device type, and the shared timestamp are set
        // afterwards.
        final IzarLegacyManualMeterData dataManual = new IzarLegacyManualMeterData(result, dmMan.getSerialNo(), EnumTi2Schema.VERSION_2R3);
        dataManual.setDeviceId(dmMan.getDeviceId());
        dataManual.setTelegramType(EnumTelegramType.MANUAL);
        dataManual.setMedium(dmMan.getDeviceType());
        dataManual.setTimestamp(millisecondsFromTi2TimeSeconds);
        return dataManual;
    }

    /**
     * Meter data wrapper that reads through to a DmMeterData entity and reports schema 2R3.
     */
    public static final class V2R3MeterData extends HyTertiaryMeterDataWrapper {

        private final DmMeterData meterData;

        public V2R3MeterData(final DmMeterData data, final String source) {
            super(source);
            this.meterData = data;
        }

        @Override
        public EnumTi2Schema schema() {
            return EnumTi2Schema.VERSION_2R3;
        }

        @Override
        public String getMb() {
            return meterData.getMb();
        }

        @Override
        public String getRa() {
            return meterData.getRa();
        }

        @Override
        public IzarLegacyManualMeterData getMan() {
            // Builds a new manual data object on every call from the meter data's own time, so two
            // calls return distinct but equal-content objects.
            return handleManualData(meterData.getMan(), getSource(), meterData.getTime());
        }

        @Override
        public HyTertiaryCustomMeterDataWrapper getCustom() {
            // A custom wrapper is created only when the entity has a custom element. It carries
            // the same source as this wrapper.
            return (meterData.getCustom() == null)
                    ? null
                    : new V2R3CustomData(meterData.getCustom(), getSource());
        }

        @Override
        public Wgs84Position getGpsPosition() {
            return parseGps(meterData.getGpsPosition());
        }

        @Override
        public Long getTime() {
            // The TI2 seconds string is converted to milliseconds on every call; nothing is
            // cached.
            return Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(meterData.getTime());
        }

        @Override
        public Integer getModuleId() {
            // A null module id stays null. Any other value is turned into an Integer through
            // intValue.
            return (meterData.getModuleId() == null)
                    ? null
                    : meterData.getModuleId().intValue();
        }

        @Override
        public Double getRecVal() {
            return meterData.getRecVal();
        }

        @Override
        public HyTertiaryReceptionValue getRecType() {
            // Maps the reception type by enum constant name. A name with no matching
            // HyTertiaryReceptionValue constant makes valueOf throw IllegalArgumentException.
            return (meterData.getRecType() == null)
                    ? null
                    : HyTertiaryReceptionValue.valueOf(meterData.getRecType().name());
        }

        @Override
        public String getAlm() {
            return meterData.getAlm();
        }

        @Override
        public Integer getPos() {
            return meterData.getPos().intValue();
        }
    }

    public static class V2R3CustomData extends HyTertiaryCustomMeterDataWrapper {
        private final DmCustomMeterData customMeterData;

        public V2R3CustomData(final DmCustomMeterData data, final String source) {
            super(source);
            this.customMeterData = data;
        }

        @Override
        public EnumTi2Schema schema() {
            return EnumTi2Schema.VERSION_2R3;
        }

        @Override
        public List<String> getData() {
            return customMeterData.getData();
        }

        @Override
        public Map<String, String> getMetaData() {
            // The metadata map is rebuilt from the option list on every call.
            return parseOption(customMeterData.getMetaData());
        }

        @Override
        public String getType() {
            return customMeterData.getType();
        }
    }

    public static class V2R3SensorData extends HyTertiarySensorDataWrapper {

        private final DmSensorData sensorData;

        public V2R3SensorData(final DmSensorData data, final String source) {
            super(source);
            this.sensorData = data;
        }

        @Override
        public EnumTi2Schema schema() {
            return EnumTi2Schema.VERSION_2R3;
        }

        /**
         * Produces one value wrapper for each hex byte value element, in document order. Each
         * wrapper carries that element's own timestamp converted to milliseconds.
         */
        @Override
        public List<HyTertiarySensorDataValueWrapper> getData() {
            final List<HyTertiarySensorDataValueWrapper> result = new ArrayList<>();
            for (final DmHexByteValue value : sensorData.getData()) {
                result.add(new HyTertiarySensorDataValueWrapper(value.getValue(), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(value.getTs())));
            }
            return result;
        }

        @Override
        public List<IzarLegacyManualMeterData> getMan() {
            final List<IzarLegacyManualMeterData> manualMeterData = new ArrayList<>();
            // Each manual block is stamped with its own ts, not with a sensor-level time. A null
            // result only comes from a null block, and it is skipped rather than added.
            for (final DmMan dmMan : sensorData.getMan()) {
                final IzarLegacyManualMeterData data = handleManualData(dmMan, getSource(), dmMan.getTs());
                if (data != null) {
                    manualMeterData.add(data);
                }
            }
            return manualMeterData;
        }

        @Override
        public Map<String, String> getMetaData() {
            return parseOption(sensorData.getMetaData());
        }

        @Override
        public Wgs84Position getGpsPosition() {
            return parseGps(sensorData.getGpsPosition());
        }

        @Override
        public String getType() {
            return sensorData.getType();
        }

        @Override
        public Integer getM() {
            return sensorData.getM();
        }

        @Override
        public Double getRssi() {
            return sensorData.getRssi();
        }

        @Override
        public EnumIzarRawDataType getT() {
            // The raw data type is matched by the entity enum's constant name through
            // EnumIzarRawDataType.parse.
            return EnumIzarRawDataType.parse(sensorData.getT().name());
        }

        @Override
        public Double getSnr() {
            return sensorData.getSnr();
        }
    }
}
