/*
 * Converts a mixed list of reading objects into the two V2R3 output lists: meter-data entries and
 * sensor-data entries. getDmMeterData keeps only wireless M-Bus (as RA), wired M-Bus (as MB) and
 * legacy manual (as MAN) readings. getDmSensorData keeps only LoRa, custom, optical and mioty
 * readings. Each method walks the whole input and skips types it does not handle, so a caller
 * passes the same list to both. LoRa and custom readings become one sensor entry each, in input
 * order. All optical readings then become one DMHG entry, and mioty readings become one IM entry
 * per EUI.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHexByteValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMan;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmManValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmOption;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmRawDataType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReceptionValueType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarCustomMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarLoraMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMiotyMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarOpticalMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWiredMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarWirelessMBusMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.IzarLegacyManualMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.legacy.ManualTelegramValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MeterDataConverterV2R3 {

    private MeterDataConverterV2R3() {
    }

    /**
     * Convert list of IzarMeterData into a list of MeterDataV2R3 via switch on
     * type of IzarMeterData.
     */
    public static List<DmMeterData> getDmMeterData(List<IzarMeterData> meterDataList) {
        // List to store the converted data in.
        final List<DmMeterData> dmMeterData = new ArrayList<>();

        // Convert all measurement based data to MeterDataV2R3 and add to list
        for (IzarMeterData data : meterDataList) {
            // Readings of any other type are skipped, and so are null elements, because instanceof
            // is false for null.
            if (data instanceof IzarWirelessMBusMeterData) {
                // RA
                dmMeterData.add(getRa((IzarWirelessMBusMeterData) data));
            } else if (data instanceof IzarWiredMBusMeterData) {
                // MB
                dmMeterData.add(getMb((IzarWiredMBusMeterData) data));
            } else if (data instanceof IzarLegacyManualMeterData) {
                // MAN
                dmMeterData.add(getMan((IzarLegacyManualMeterData) data));
            }
        }

        // Return List
        return dmMeterData;
    }

    /**
     * Convert list of IzarMeterData into a list of SensorDataV2R3 via switch on
     * type of IzarMeterData.
     */
    public static List<DmSensorData> getDmSensorData(List<IzarMeterData> meterDataList) {
        // List to store the converted data in.
        final List<DmSensorData> dmSensorData = new ArrayList<>();
        // Mioty and optical data need to be accumulated to fit a
        // sensordata dto
        final List<IzarMiotyMeterData> miotyMeterDatas = new ArrayList<>();
        // Optical and mioty readings are only collected in this loop. Their entries are built
        // after it, so they always follow the LoRa and custom entries in the result.
        final List<IzarOpticalMeterData> opticalMeterData = new ArrayList<>();

        // Convert all sensor based data to SensorDataV2R3
        for (IzarMeterData data : meterDataList) {
            if (data instanceof IzarMiotyMeterData) {
                miotyMeterDatas.add((IzarMiotyMeterData) data);
            } else if (data instanceof IzarOpticalMeterData) {
                opticalMeterData.add((IzarOpticalMeterData) data);
            } else if (data instanceof IzarLoraMeterData) {
                // LORA
                IzarLoraMeterData loraData = (IzarLoraMeterData) data;
                // A LoRa reading becomes a type OTHER entry named "LORA", with exactly one data
                // value: its frame hex string stamped with the reading's timestamp.
                DmSensorData sensor = new DmSensorData();
                sensor.setT(DmRawDataType.OTHER);
                sensor.setType("LORA");
                List<DmHexByteValue> dataValues = new ArrayList<>();
                final DmHexByteValue value = new DmHexByteValue();
                value.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(data.getTimestamp()));
                value.setValue(loraData.getLoraFrameHexString());
                dataValues.add(value);
                sensor.setData(dataValues);

                // The entry is added before its reception value and metadata are set. This works
                // because the list holds the same object, so the later setters still show in the
                // result.
                dmSensorData.add(sensor);

                // Calling equals on the literal is null-tolerant. A null or unknown reception type
                // leaves both rssi and snr unset, while "RSSI" or "SNR" routes the same
                // getRecVal() value to the matching field.
                if ("RSSI".equals(loraData.getRecType())) {
                    sensor.setRssi(loraData.getRecVal());
                } else if ("SNR".equals(loraData.getRecType())) {
                    sensor.setSnr(loraData.getRecVal());
                }

                // Put the present LORA meta data fields into the metaData
                // list of the DmSensorData
                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("mdcToken"))) {
                    DmOption mdcToken = new DmOption();
                    mdcToken.setName("mdcToken");
                    mdcToken.setValue(loraData.getMetaDataValue("mdcToken"));
                    sensor.getMetaData().add(mdcToken);
                }

                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("frameCounter"))) {
                    DmOption frameCounter = new DmOption();
                    frameCounter.setName("frameCounter");
                    frameCounter.setValue(loraData.getMetaDataValue("frameCounter"));
                    sensor.getMetaData().add(frameCounter);
                }

                if (StringUtils.isNoneEmpty(loraData.getMetaDataValue("framePort"))) {
                    DmOption frameCounter = new DmOption();
                    frameCounter.setName("framePort");
                    frameCounter.setValue(loraData.getMetaDataValue("framePort"));
                    sensor.getMetaData().add(frameCounter);
                }

            } else if (data instanceof IzarCustomMeterData) {
                // A custom reading keeps its own type string and its metadata map, converted entry
                // by entry into options.
                final DmSensorData aCustomSensorData = new DmSensorData();
                aCustomSensorData.setT(DmRawDataType.OTHER);
                aCustomSensorData.setType(((IzarCustomMeterData) data).getCustomType());
                aCustomSensorData.setMetaData(SchemaUtilsV2R3.toOptions(((IzarCustomMeterData) data).getMetaData()));
                final List<DmHexByteValue> valueList = new ArrayList<>();
                // Every hex string of the reading gets the same timestamp, the reading's own. An
                // empty data list yields an entry with no values.
                for (final String hexData : ((IzarCustomMeterData) data).getData()) {
                    final DmHexByteValue value = new DmHexByteValue();
                    value.setValue(hexData);
                    value.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(data.getTimestamp()));
                    valueList.add(value);
                }

                aCustomSensorData.setData(valueList);
                aCustomSensorData.setM(data.getModuleId());

                // This null check is needed because a switch on a null String throws
                // NullPointerException. Reception types other than "RSSI" and "SNR" are ignored.
                if (data.getRecType() != null) {
                    switch (data.getRecType()) {
                    case "RSSI":
                        aCustomSensorData.setRssi(data.getRecVal());
                        break;
                    case "SNR":
                        aCustomSensorData.setSnr(data.getRecVal());
                        break;
                    default:
                        break;
                    }
                }

                dmSensorData.add(aCustomSensorData);
            }
        }

        // Process Optical
        if (!opticalMeterData.isEmpty()) {
            // There is one DMHG entry for all optical readings, with one value per reading in
            // input order. If there are no optical readings, no entry is added.
            DmSensorData optical = new DmSensorData();
            optical.setT(DmRawDataType.DMHG);
            final List<DmHexByteValue> values = new ArrayList<>();
            for (IzarOpticalMeterData mdata : opticalMeterData) {
                final DmHexByteValue value = new DmHexByteValue();
                value.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(mdata.getTimestamp()));
                value.setValue(new HexString(mdata.getOpticalData()).getString());
                values.add(value);
            }
            optical.setData(values);
            dmSensorData.add(optical);
        }

        // Process Mioty data
        if (!miotyMeterDatas.isEmpty()) {
            // Because this is a HashMap, the order of the per-device IM entries in the result is
            // not specified. Readings within one device keep their input order.
            final Map<String, List<IzarMiotyMeterData>> euiMap = new HashMap<>();

            // Group the mioty data by EUI
            for (IzarMiotyMeterData data : miotyMeterDatas) {
                final String eui = data.getEui64().getUid();

                // For example, readings with EUIs A, B, A give A:[r1,r3] and B:[r2], so two IM
                // entries are built.
                if (!euiMap.containsKey(eui)) {
                    euiMap.put(eui, new ArrayList<IzarMiotyMeterData>());
                }
                euiMap.get(eui).add(data);
            }

            // Iterate trough euiMap to create a DmSensorData for every mioty
            // device
            for (Map.Entry<String, List<IzarMiotyMeterData>> entry : euiMap.entrySet()) {
                final DmSensorData miotyData = new DmSensorData();
                miotyData.setT(DmRawDataType.IM);

                List<DmOption> options = new ArrayList<>();
                final DmOption option = new DmOption();
                option.setName("eui");
                option.setValue(entry.getKey());
                options.add(option);
                List<DmHexByteValue> values = new ArrayList<>();

                // The mpf option takes the first non-null mpf in the device's readings. For mpf
                // values null, 5, 7 the option is "5", and the later 7 is ignored.
                Integer mpfValue = null;
                for (IzarMiotyMeterData datavalue : entry.getValue()) {
                    final DmHexByteValue value = new DmHexByteValue();
                    value.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(datavalue.getTimestamp()));
                    value.setValue(datavalue.getMiotyFrameHexString());
                    values.add(value);
                    if (mpfValue == null) {
                        mpfValue = datavalue.getMpf();
                    }
                }

                miotyData.setData(values);

                // The eui option is always attached; the mpf option follows it only if a reading of
                // the device has an mpf.
                if (mpfValue != null) {

                    final DmOption mpf = new DmOption();
                    mpf.setName("mpf");
                    mpf.setValue(mpfValue.toString());
                    options.add(mpf);
                }
                miotyData.setMetaData(options);
                dmSensorData.add(miotyData);
            }

        }

        // Return List
        return dmSensorData;
    }

    /**
     * Function to transform a IzarMeterData object of the legacy type MAN
     * into a MeterDataV2R3 object
     */
    private static DmMeterData getMan(IzarLegacyManualMeterData legacyManualMeterData) {

        // Both the MAN block timestamp and the meter-data time come from the same reading
        // timestamp.
        final DmMeterData data = new DmMeterData();
        final DmMan man = new DmMan();
        man.setDeviceId(legacyManualMeterData.getManualTelegram().getMbd().getDeviceId().getIds());
        man.setDeviceType(legacyManualMeterData.getDeviceType().getmBusTypeHex());
        man.setSerialNo(legacyManualMeterData.getSerialNo());
        man.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(legacyManualMeterData.getTimestamp()));
        data.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(legacyManualMeterData.getTimestamp()));

        final List<DmManValue> values = new ArrayList<>();
        final ManualTelegramData mbd = legacyManualMeterData.getManualTelegram().getMbd();
        for (ManualTelegramValue value : mbd.getValues()) {
            final DmManValue manValue = new DmManValue();
            // Only the first dimension extension and the first unit extension are used. When
            // either list is empty, that field stays unset.
            manValue.setDimension(value.getDim().getId());
            if (!value.getDimExt().isEmpty()) {
                manValue.setDimensionExtension(
                        value.getDimExt().get(0).getId());
            }
            manValue.setExponent(value.getExponent());
            manValue.setFunctionField(value.getFunctionField());
            manValue.setStorageNumber(value.getStorageNumber());
            manValue.setTariff(value.getTariffNumber());
            manValue.setUnit(value.getUnit().getId());
            if (!value.getUnitEx().isEmpty()) {
                manValue.setUnitExtension(value.getUnitEx().get(0).getId());
            }
            // The formatted value is used, not a raw numeric one.
            manValue.setValue(value.getFormatted());

            values.add(manValue);
        }
        man.setValues(values);

        data.setMan(man);

        return data;
    }

    /**
     * A wired M-Bus reading becomes its frame bytes as a hex string in the mb field, plus the
     * time. No reception value or module id is set.
     */
    private static DmMeterData getMb(IzarWiredMBusMeterData izarWiredMBusMeterData) {

        final DmMeterData meterData = new DmMeterData();
        meterData.setMb(new HexString(izarWiredMBusMeterData.getMBusFrameBytes()).toString());
        meterData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarWiredMBusMeterData.getTimestamp()));

        return meterData;
    }

    private static DmMeterData getRa(IzarWirelessMBusMeterData izarWirelessMBusMeterData) {

        DmMeterData meterData = new DmMeterData();
        // The only difference from getMb is that the frame goes into the ra field. A reception
        // value and the module id are also carried over.
        meterData.setRa(new HexString(izarWirelessMBusMeterData.getMBusFrameBytes()).toString());
        meterData.setTime(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(izarWirelessMBusMeterData.getTimestamp()));

        if (izarWirelessMBusMeterData.getRecType() != null) {
            // Enum.valueOf needs the reception type string to match a DmReceptionValueType
            // constant name exactly; otherwise it throws IllegalArgumentException. A null type
            // skips both recType and recVal.
            meterData.setRecType(DmReceptionValueType.valueOf(izarWirelessMBusMeterData.getRecType()));
            meterData.setRecVal(izarWirelessMBusMeterData.getRecVal());
        }

        meterData.setModuleId((long) izarWirelessMBusMeterData.getModuleId());

        return meterData;
    }
}
