/*
 * Turns a list of API meter readings into TI2 2r5 sensor-data entries, picking the conversion by
 * each reading's runtime class. One pass converts LoRa, custom, wired M-Bus and wireless M-Bus
 * readings at once and sets MIOTY and optical readings aside. Those are appended after the loop,
 * optical first and then MIOTY grouped by EUI, so input order holds only within each stage. Each
 * reading yields one entry, except custom readings, which yield one per data string. Readings of
 * any other class add nothing.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r5;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.EnumMediaType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarCustomMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarLoraMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMiotyMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class converts meter data from the API representation to the TI2 XML 2r5 sensor data entities.
 * The media type is being set according to the type of the meter data.
 *
 */
public final class MeterDataConverterV2R5 {

    /**
     * This class can't be constructed.
     */
    private MeterDataConverterV2R5() {
        // This class should never be constructed.
    }

    /**
     * Converts the API meter data to TI2 XML data (2r5)!
     *
     * @param meterDataList The API meter data.
     * @return The ti2 xml sensor data.
     */
    public static List<DmSensorData> getDmSensorData(List<IzarMeterData> meterDataList) {
        // Result list: directly converted entries come first, then optical, then MIOTY.
        final List<DmSensorData> dmSensorData = new ArrayList<>();
        final List<IzarMiotyMeterData> miotyMeterDatas = new ArrayList<>();
        final List<IzarOpticalMeterData> opticalMeterData = new ArrayList<>();

        // Create the sensorData objects.
        for (IzarMeterData meterData : meterDataList) {
            // MIOTY and optical data are collected and converted after this loop
            if (meterData instanceof IzarMiotyMeterData) {
                // Deferred so that MIOTY readings can be grouped by EUI once all of them are
                // known.
                miotyMeterDatas.add((IzarMiotyMeterData) meterData);
            } else if (meterData instanceof IzarOpticalMeterData) {
                opticalMeterData.add((IzarOpticalMeterData) meterData);
            } else if (meterData instanceof IzarLoraMeterData) {

                final IzarLoraMeterData loraData = (IzarLoraMeterData) meterData;

                final DmSensorData dmSd = new DmSensorData();
                // The media type shortcut tells the consumer how to decode the data; the
                // millisecond timestamp becomes TI2 seconds.
                dmSd.setType(EnumMediaType.LoRaWAN.getShortCut());
                dmSd.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(meterData.getTimestamp()));
                dmSd.setData(((IzarLoraMeterData) meterData).getLoraFrameHexString());
                // The entry is added before its reception value and metadata are set; the list
                // holds the same object, so those later setters still reach the output.
                dmSensorData.add(dmSd);
                // Only one reception field is filled, chosen by recType; "RSSI".equals(...) also
                // tolerates a null recType, and any other value leaves RSSI, SNR and DQR unset.
                if ("RSSI".equals(loraData.getRecType())) {
                    dmSd.setRssi(loraData.getRecVal());
                } else if ("SNR".equals(loraData.getRecType())) {
                    dmSd.setSnr(loraData.getRecVal());
                } else if ("RECEPTIONLEVEL".equals(loraData.getRecType())) {
                    // DQR takes an int, so the reception value is narrowed with intValue().
                    dmSd.setDqr(loraData.getRecVal().intValue());
                }

                // Single-argument isNoneEmpty passes only for a non-null, non-empty value, so
                // absent keys add no tag; unlike the MIOTY tags, these carry no type.
                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("mdcToken"))) {
                    final DmTaggedValue taggedValue = new DmTaggedValue();
                    taggedValue.setKey("mdcToken");
                    taggedValue.setValue(loraData.getMetaDataValue("mdcToken"));
                    dmSd.getMetaData().add(taggedValue);
                }

                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("frameCounter"))) {
                    final DmTaggedValue taggedValue = new DmTaggedValue();
                    taggedValue.setKey("frameCounter");
                    taggedValue.setValue(loraData.getMetaDataValue("frameCounter"));
                    dmSd.getMetaData().add(taggedValue);
                }

                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("framePort"))) {
                    final DmTaggedValue taggedValue = new DmTaggedValue();
                    taggedValue.setKey("framePort");
                    taggedValue.setValue(loraData.getMetaDataValue("framePort"));
                    dmSd.getMetaData().add(taggedValue);
                }

            } else if (meterData instanceof IzarCustomMeterData) {

                // One entry per data string, each with a fresh tagged-value list built by
                // toTaggedValues; an empty data list adds no entry for that reading.
                for (String data : ((IzarCustomMeterData) meterData).getData()) {
                    final DmSensorData dmSd = new DmSensorData();
                    dmSd.setType(((IzarCustomMeterData) meterData).getCustomType());
                    dmSd.setMetaData(SchemaUtilsV2R5.toTaggedValues(((IzarCustomMeterData) meterData).getMetaData()));
                    dmSd.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(meterData.getTimestamp()));
                    dmSd.setData(data);
                    dmSd.setAID(meterData.getModuleId());
                    // recType must be non-null here, since switching on a null String throws
                    // NullPointerException; values other than RSSI and SNR set neither field.
                    switch (meterData.getRecType()) {
                    case "RSSI":
                        dmSd.setRssi(meterData.getRecVal());
                        break;
                    case "SNR":
                        dmSd.setSnr(meterData.getRecVal());
                        break;
                    default:
                        break;
                    }

                    dmSensorData.add(dmSd);
                }

            } else if (meterData instanceof IzarWiredMBusMeterData) {
                // Wired M-Bus entries carry the frame and module id but no reception value.
                final DmSensorData wireLessMbusData = new DmSensorData();
                wireLessMbusData.setType(EnumMediaType.Wired_M_Bus.getShortCut());
                wireLessMbusData.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(meterData.getTimestamp()));
                wireLessMbusData.setData(((IzarWiredMBusMeterData) meterData).getMBusFrame());
                wireLessMbusData.setAID(meterData.getModuleId());
                dmSensorData.add(wireLessMbusData);
            } else if (meterData instanceof IzarWirelessMBusMeterData) {
                final DmSensorData wireLessMbusData = new DmSensorData();
                wireLessMbusData.setType(EnumMediaType.Wireless_M_Bus.getShortCut());
                wireLessMbusData.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(meterData.getTimestamp()));
                wireLessMbusData.setData(((IzarWirelessMBusMeterData) meterData).getMBusFrame());
                wireLessMbusData.setAID(meterData.getModuleId());

                // Only "SNR" fills the SNR field; "RSSI" and every other recType fall through to
                // RSSI, and a null recType throws NullPointerException.
                switch (meterData.getRecType()) {
                case "SNR":
                    wireLessMbusData.setSnr(meterData.getRecVal());
                    break;
                case "RSSI":
                default:
                    wireLessMbusData.setRssi(meterData.getRecVal());
                    break;
                }

                dmSensorData.add(wireLessMbusData);
            }
        }

        if (!opticalMeterData.isEmpty()) {
            for (final IzarOpticalMeterData optical : opticalMeterData) {
                final DmSensorData data = new DmSensorData();
                data.setType(EnumMediaType.HyGroupIrDA.getShortCut());
                data.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(optical.getTimestamp()));
                // The optical payload is wrapped in a HexString and stored as its string form.
                data.setData(new HexString(optical.getOpticalData()).getString());
                dmSensorData.add(data);
            }
        }

        // Example: readings A (eui1), B (eui2) and C (eui1) form groups eui1 = [A, C] and eui2 =
        // [B]. A HashMap gives no order, so the output is A, C, B or B, A, C; each group keeps the
        // input order of its readings.
        if (!miotyMeterDatas.isEmpty()) {
            // Group the MIOTY data by EUI; each entry gets the EUI (and MPF, if present) as meta data.

            final Map<String, List<IzarMiotyMeterData>> euiMap = new HashMap<>();

            for (final IzarMiotyMeterData miotyMeterData : miotyMeterDatas) {
                final String eui = miotyMeterData.getEui64().getUid();
                if (!euiMap.containsKey(eui)) {
                    euiMap.put(eui, new ArrayList<IzarMiotyMeterData>());
                }
                euiMap.get(eui).add(miotyMeterData);
            }

            for (final Map.Entry<String, List<IzarMiotyMeterData>> valuesOfEui : euiMap.entrySet()) {
                for (final IzarMiotyMeterData miotyMeterData : valuesOfEui.getValue()) {
                    final DmSensorData data = new DmSensorData();
                    data.setType(EnumMediaType.Mioty_Variable_MAC.getShortCut());
                    // Each entry gets its own tag list. The eui tag is always present, typed
                    // STRING, and the mpf tag is added only when getMpf() is non-null.
                    final List<DmTaggedValue> taggedValue = new ArrayList<>();
                    final DmTaggedValue eui = new DmTaggedValue();
                    eui.setKey("eui");
                    eui.setValue(valuesOfEui.getKey());
                    eui.setType(EnumTaggedValueType.STRING.getKey());
                    taggedValue.add(eui);
                    data.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(miotyMeterData.getTimestamp()));
                    data.setData(miotyMeterData.getMiotyFrameHexString());
                    final Integer mpfValue = miotyMeterData.getMpf();
                    if (mpfValue != null) {
                        final DmTaggedValue mpf = new DmTaggedValue();
                        mpf.setKey("mpf");
                        mpf.setValue(mpfValue.toString());
                        mpf.setType(EnumTaggedValueType.STRING.getKey());
                        taggedValue.add(mpf);
                    }
                    data.setMetaData(taggedValue);
                    dmSensorData.add(data);
                }
            }
        }
        // Empty input gives an empty list, never null.
        return dmSensorData;
    }

}
