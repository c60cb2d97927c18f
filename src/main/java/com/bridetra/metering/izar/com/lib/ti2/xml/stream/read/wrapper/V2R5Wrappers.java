/*
 * Adapts TI2 schema 2R5 sensor data entities to the shared tertiary sensor data wrapper. Manual
 * readings become semantic meter data: handleManualData groups the values of one manual block by
 * timestamp, and getMan joins the groups of all blocks into one list. Metadata comes from
 * key/value tagged values. The raw data type is derived from the media type shortcut and the PHY
 * field. The data payload is a single value stamped with the sensor's own timestamp.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.stream.read.wrapper;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmMan;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmManValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumIzarRawDataType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumMediaType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarSemanticMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticQuantity;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2R5Wrappers extends HyTertiaryWrappers {


    public static V2R5SensorData of(final DmSensorData data, final String source) {
        return new V2R5SensorData(data, source);
    }

    /**
     * Returns null when there is no position element; otherwise latitude, longitude and elevation
     * are passed on in that order.
     */
    private static Wgs84Position parseGps(final DmPositionWgs84 wgs) {
        return (wgs == null)
                ? null
                : new Wgs84Position(wgs.getLatitude(), wgs.getLongitude(), wgs.getElevation());

    }

    /**
     * Builds a new map on every call. A repeated key keeps the value of its last occurrence, and
     * an empty list gives an empty map.
     */
    private static Map<String, String> parseTaggedValues(final List<DmTaggedValue> metaData) {
        final Map<String, String> options = new HashMap<>();
        for (final DmTaggedValue meta : metaData) {
            options.put(meta.getKey(), meta.getValue());
        }
        return options;
    }

    /**
     * Returns null only for a null block; otherwise it returns one IzarSemanticMeterData per
     * distinct timestamp string. For example, one value with no historical time plus two values
     * sharing historical time H give two entries: one under the reading timestamp holding one
     * quantity, and one under H holding two.
     */
    private static Collection<IzarSemanticMeterData> handleManualData(final DmMan dmMan, String source, String ti2Timestamp) {
        if (dmMan == null) {
            return null;
        }
        // values are grouped into one meter data entry per timestamp (reading time or historical time)
        final Map<String , IzarSemanticMeterData> izarSemanticMap = new HashMap<>();
        final List<DmManValue> dmValues = dmMan.getValues();
        for (final DmManValue dmValue : dmValues) {
            // A value with no historical time belongs to the reading timestamp passed in. The
            // group's time is converted and the MANUAL type is set only when that group is first
            // created.
            if (dmValue.getHistoricalTime() == null) {
                IzarSemanticMeterData izarSemantic = izarSemanticMap.get(ti2Timestamp);
                if (izarSemantic == null) {
                    izarSemantic = new IzarSemanticMeterData(EnumTi2Schema.VERSION_2R5);
                    izarSemanticMap.put(ti2Timestamp, izarSemantic);
                    final long millisecondsFromTi2TimeSeconds = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(
                            ti2Timestamp);
                    izarSemantic.setTimestamp(millisecondsFromTi2TimeSeconds);
                    izarSemantic.setTelegramType(EnumTelegramType.MANUAL);
                }
                // The value's key and its text parsed with Double.parseDouble become a quantity
                // with the value's unit. Non-numeric text throws NumberFormatException, which ends
                // processing of the whole block.
                final IzarSemanticValue izarSemanticValue = new IzarSemanticQuantity(dmValue.getValue().getKey(),
                        Double.parseDouble(dmValue.getValue().getValue()), 0, dmValue.getUnit());
                izarSemantic.addValue(izarSemanticValue);
            } else {
                // Historical values are grouped under their historical time string. Grouping
                // matches the exact string, so two differently written strings for the same
                // instant give separate entries.
                final String historicalTime = dmValue.getHistoricalTime();
                IzarSemanticMeterData izarSemantic = izarSemanticMap.get(historicalTime);
                if (izarSemantic == null) {
                    izarSemantic = new IzarSemanticMeterData(EnumTi2Schema.VERSION_2R5);
                    izarSemanticMap.put(historicalTime, izarSemantic);
                    final long millisecondsFromTi2TimeSeconds = Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(
                            historicalTime);
                    izarSemantic.setTimestamp(millisecondsFromTi2TimeSeconds);
                    izarSemantic.setTelegramType(EnumTelegramType.MANUAL);
                }
                final IzarSemanticValue izarSemanticValue = new IzarSemanticQuantity(dmValue.getValue().getKey(),
                        Double.parseDouble(dmValue.getValue().getValue()), 0, dmValue.getUnit());
                izarSemantic.addValue(izarSemanticValue);
            }
        }
        // Returns the map's values view, whose order follows the HashMap and not the input order.
        return izarSemanticMap.values();
    }

    public static class V2R5SensorData extends HyTertiarySensorDataWrapper {

        private final DmSensorData sensorData;

        public V2R5SensorData(final DmSensorData data, final String source) {
            super(source);
            this.sensorData = data;
        }

        @Override
        public EnumTi2Schema schema() {
            return EnumTi2Schema.VERSION_2R5;
        }

        @Override
        public List<HyTertiarySensorDataValueWrapper> getData() {
            final List<HyTertiarySensorDataValueWrapper> result = new ArrayList<>();
                // The list always holds exactly one element, built from the whole data field and
                // the sensor's own timestamp converted to milliseconds.
                result.add(new HyTertiarySensorDataValueWrapper(sensorData.getData(), Ti2TimeConverter.getMillisecondsFromTi2TimeSeconds(sensorData.getTs())));
            return result;
        }

        @Override
        public List<IzarSemanticMeterData> getMan() {
            final List<IzarSemanticMeterData> manualMeterData = new ArrayList<>();
            for (final DmMan dmMan : sensorData.getMan()) {
                // Every manual block gets the sensor-level ts as its reading time. Null results
                // are skipped, and the groups of all blocks are joined into one list.
                final Collection<IzarSemanticMeterData> data = handleManualData(dmMan, getSource(), sensorData.getTs());
                if (data != null) {
                    manualMeterData.addAll(data);
                }
            }
            return manualMeterData;
        }

        @Override
        public Map<String, String> getMetaData() {
            return parseTaggedValues(sensorData.getMetaData());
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
            // getM reports the entity's AID field.
            return sensorData.getAID();
        }

        @Override
        public Double getRssi() {
            return sensorData.getRssi();
        }

        @Override
        public EnumIzarRawDataType getT() {
            // Derives the raw data type from the media type found by the type shortcut. Wireless
            // M-Bus maps to MRCA, wired M-Bus to MW, HyGroupIrDA to DMHG and Mioty fixed MAC to
            // IM. Mioty variable MAC maps to MRL only when the PHY is "L1C", and to UNSUPPORTED
            // otherwise. Any other media type falls back to MRCA.
            String typeString = sensorData.getType();
            EnumMediaType type = EnumMediaType.findByShortCut(typeString);
            return switch (type ) {
                case Wireless_M_Bus ->  EnumIzarRawDataType.MRCA;
                case Wired_M_Bus ->  EnumIzarRawDataType.MW;
                case HyGroupIrDA ->  EnumIzarRawDataType.DMHG;
                case Mioty_Variable_MAC -> "L1C".equals(sensorData.getPhy())
                        ? EnumIzarRawDataType.MRL
                        : EnumIzarRawDataType.UNSUPPORTED;
                case Mioty_Fixed_MAC ->  EnumIzarRawDataType.IM;
                default -> EnumIzarRawDataType.MRCA;
            };
        }

        @Override
        public Double getSnr() {
            return sensorData.getSnr();
        }
    }
}
