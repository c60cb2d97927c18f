/*
 * Reads a meter's historical log memory in chunks over an optical or M-Bus link, splits the raw
 * bytes into fixed-size entries and turns each entry into measurement values on an
 * OperationResultMBusDataRecords. readHistoryLog is the entry point. init sums the byte sizes of
 * the configured field definitions, and the loop sends read requests and checks each reply.
 * interpretData then orders the entry slots and calls cutBlock to slice each one into a map from
 * definition ID to bytes. addEntry decodes each map: it pairs tariff and pulse values with their
 * definitions through the IfComplete and Incomplete helpers, and groups max values with their time
 * and date through calculateMinMaxValues.
 */
package com.evnevan.device.module.sharky.typ775.r4.util;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyValueConverter;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Util to manage the reading of historical log.
 */
public final class ReadHistoryLogUtil {

    /**
     * Compared with the hex-string form of a forward, return or difference temperature slice. On a
     * match, forward and return are added as 0 with the valid flag false, and the difference keeps
     * its decoded value but is flagged invalid.
     */
    private static final String INVALID_TEMPERATURE = "BDEB";

    /**
     * Definition IDs above this end the field list in cutBlock, just as a 0xFF byte does, since
     * that byte reads as -1.
     */
    private static final int MAX_DEFINITION = 54;   // highest historical log definition ID

    /**
     * Decoded integer readings equal to this are still added, but with their valid flag false; the
     * max groups compare their boxed value against it the same way.
     */
    public static final int INVALID_INT = -32768;

    /**
     * Double.MIN_VALUE is the smallest positive double, not a negative number; the tariff and
     * pulse code uses the same value as a marker for a missing or invalid reading and tests it
     * with !=.
     */
    public static final double INVALID_DOUBLE = Double.MIN_VALUE;

    private static final Logger LOG = LoggerFactory.getLogger(ReadHistoryLogUtil.class);

    /**
     * Shared singleton; the private constructor leaves this as the only instance.
     */
    public static final ReadHistoryLogUtil INSTANCE = new ReadHistoryLogUtil();

    /**
     * Bound once in the constructor to DeviceServiceUtilImpl.INSTANCE and used only by
     * getRamValue.
     */
    private final IDeviceServiceUtil deviceService;

    private ReadHistoryLogUtil() {
        deviceService = DeviceServiceUtilImpl.INSTANCE;
    }

    /**
     * Looks up a RAM variable by the unique ID of the enum constant, delegating to the device
     * service.
     */
    public HexString getRamValue(IDeviceModel deviceModel, EnumRamVariables ramVariable) {
        return deviceService.getRamValue(deviceModel, ramVariable.getUniqueId());
    }

    /**
     * Fetches the whole log and fills resultData. eehVoll == 1 selects circular-buffer handling;
     * otherwise currentPointer is taken as the entry count. A reply that fails any header check or
     * does not echo the requested address throws DeviceException, and an IOException is wrapped in
     * one. An interrupt on the monitor returns early without interpreting anything. The finally
     * block calls monitor.setDone on every exit path.
     */
    public void readHistoryLog(IApplicationLayer iApplicationLayer, boolean isMBus, byte[] definitions,
            int tmvolume, int eehVoll, int endPointer, int currentPointer, int startPointer,
            int startAddress, IReadonlyRamData<EnumRamVariables> ramData, OperationResultMBusDataRecords resultData,
            ITaskController monitor, ISharkyVariant variant) throws DeviceException {

        try {
            boolean circularBuffer = (eehVoll == 1);

            // Zero means the first definition has no size, so there is nothing to read and the
            // method returns at once; setDone still runs through finally.
            int sizeOfEntryRaw = init(variant, definitions);

            if (sizeOfEntryRaw == 0) {
                return;
            }

            // Is the real size of an storage entry for the log storage
            int sizeOfEntryReal = 1;

            // Rounds the raw entry size up to the next power of two, because entries sit in slots
            // of that size: raw 10 gives 16, raw 16 stays 16 and raw 1 stays 1.
            while (sizeOfEntryReal < sizeOfEntryRaw) {
                sizeOfEntryReal <<= 1;
            }

            // Number of slots to fetch. In circular mode it is the byte span between the pointers
            // divided by the slot size, e.g. (endPointer 160 - startPointer 0) / 16 = 10;
            // otherwise currentPointer is used as is.
            int elementsInStorage = 0;

            if (circularBuffer) {
                elementsInStorage = (endPointer - startPointer) / sizeOfEntryReal;
            } else {
                elementsInStorage = currentPointer;
            }

            // Determine the last address in the log storage which should be read from the device
            //
            int lastEntryRealAddress = startAddress + (elementsInStorage * sizeOfEntryReal) + 1;

            // Get amount of bytes to receive
            //
            int readLen = lastEntryRealAddress - startAddress + 1;

            // Get amount of read iterations, each iteration reads at most 210 bytes
            //
            int count = (int) Math.ceil(readLen / (double) 210);

            // Number of bytes we want to read by this iteration
            //
            readLen = (int) Math.ceil(readLen / (double) count);

            // Worked numbers for the lines above: 20 slots of 16 bytes give lastEntryRealAddress =
            // startAddress + 321 and a total of 322 bytes. count = ceil(322 / 210) = 2, so readLen
            // becomes 161, and the loop reads at startAddress and at startAddress + 161, then
            // stops at + 322. Splitting evenly keeps each request at or below 210 bytes, so
            // readLen fits the single length byte of the request.
            int iteration = startAddress;

            // Collects the payload of every reply in address order; cutBlock later slices slots
            // from it at offsets counted from startAddress.
            HexString returnData = new HexString(new byte[0]);

            HexString sendTelegram;

            // Progress starts at 0.1 and is capped at 0.9, leaving completion to setDone. In the
            // 20-slot example progressInc = 0.9 / (321 * 1.1 / 161) ≈ 0.41, so progress is about
            // 0.51 after the first read and hits the 0.9 cap after the second.
            double progressPerLoop = (lastEntryRealAddress - startAddress) * 1.1;

            double progressInc = 0.9 / (progressPerLoop / readLen);
            double progress = 0.1;

            do {

                // Little-endian split of the address: 291 (0x0123) gives low byte 0x23 and high
                // byte 0x01.
                byte readPtr1 = (byte) (iteration % 256);
                byte readPtr2 = (byte) (iteration / 256);

                // The request is fixed leading bytes, a 0xB0 byte, the chunk length, the two
                // address bytes and five 0xFF bytes; only the length and address change between
                // iterations.
                sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
                sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen, readPtr1, readPtr2 }));
                sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));

                iApplicationLayer.write(sendTelegram.getByteArray());

                // The interrupt check follows the blocking read, so a cancel during the read is
                // noticed before the reply is parsed or progress is reported.
                Object rawFromDevice = iApplicationLayer.read();

                if (monitor.isInterrupted()) {
                    return;
                }

                progress += progressInc;

                monitor.setProgress(Math.min(progress, 0.9));

                ReceiveData receive = TelegramChecker.checkTelegram(rawFromDevice);

                byte[] returnFromDeviceArray = receive.getData();

                // Over M-Bus the reply is reshaped before parsing: the first five and the last two
                // bytes are dropped and a 0x02 byte is put in front, and the result is parsed by
                // HyGroupIrdaTelegram as on the other link.
                if (isMBus) {
                    returnFromDeviceArray = HexString
                            .concatenate(new HexString(new byte[] { 0x02 }),
                                    new HexString(returnFromDeviceArray).getSlice(5,
                                            returnFromDeviceArray.length - 2))
                            .getByteArray();
                }

                HyGroupIrdaTelegram return4F = new HyGroupIrdaTelegram(returnFromDeviceArray);

                // A mismatch in the C field or in the fixed data bytes at offsets 1, 14 and 15 is
                // treated as a communication error and aborts the whole read.
                if (return4F.getCField() != 0x02) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                byte[] returnData4FArray = return4F.getData();

                HexString returnData4F = new HexString(returnData4FArray);

                if (returnData4F.getByteArray()[1] != 0x72) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                if (returnData4F.getByteArray()[14] != 0x0F) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                if (returnData4F.getByteArray()[15] != 0x04) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // Bytes 17 and 18 hold the address the device answered for. It must equal the
                // requested address, which rejects replies out of step with the requests.
                int returnAdress = returnData4F.getSlice(17, 19).getTypeC().intValue();

                if (returnAdress != iteration) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // Everything from byte 19 to the end is payload; chunks are appended in the order
                // they were requested.
                returnData.append(returnData4F.getSlice(19));

                iteration += readLen;

                // Second interrupt check, so a cancel is honoured before the next request is sent.
                if (monitor.isInterrupted()) {
                    return;
                }

            } while (iteration < lastEntryRealAddress);

            // Argument order matters: currentPointer, startPointer and endPointer land in
            // interpretData's lastEntryAddress, firstEntryAddress and numberOfEntries parameters.
            boolean mainEnergyFound = interpretData(definitions, sizeOfEntryReal, returnData, ramData, resultData,
                    variant, currentPointer, startPointer, endPointer, circularBuffer, tmvolume);

            // Must run after interpretData has added all log entries, since it reorders the
            // collected entries.
            resultData.inverseOrder();

            // Consumption for ENERGY is requested only when interpretData reports main energy
            // (definition 3).
            if (mainEnergyFound) {
                resultData.addConsumption(SemanticValueMBus.EnumDescription.ENERGY);
            }

        } catch (IOException e) {
            throw new DeviceException(e);
        } finally {
            // Runs on every exit: both interrupt returns, the empty-definition return and thrown
            // DeviceExceptions.
            monitor.setDone();
        }
    }

    /**
     * Decodes one entry's definition-to-bytes map into values on result, in the map's order, and
     * returns true when definition 3 was present. Tariff and pulse values need a matching
     * definition field, so each side is held in the local pairs below. A pair is added as soon as
     * both sides are seen, so they may arrive in either order. After the loop, the Incomplete
     * helpers deal with pairs where only one side appeared.
     */
    private boolean addEntry(MeasurementEntry result, final Map<Integer, HexString> definitionToHexSlice,
            IReadonlyRamData<EnumRamVariables> ramData, int tmvolume, ISharkyVariant variant) {

        boolean mainEnergyFound = false;

        // Each flag lets a max group (value, time, date) run once per entry, on whichever of its
        // three IDs comes first. Without the flag the group would be added up to three times and
        // its time slice appended to repeatedly.
        boolean addFlowMax = false;
        boolean addPowerMax = false;

        boolean addFlowMaxM = false;
        boolean addPowerMaxM = false;

        boolean addForwardTMax = false;
        boolean addReturnTMax = false;
        boolean addDiffTMax = false;

        // Null means the field was not in the entry; Double.MIN_VALUE means it was present but its
        // type A value was not valid.
        Double tariff1Value = null;
        Integer tariff1Def = null;

        Double tariff2Value = null;
        Integer tariff2Def = null;

        Double tariff3Value = null;
        Integer tariff3Def = null;

        Double tariff4Value = null;
        Integer tariff4Def = null;

        Double tariff5Value = null;
        Integer tariff5Def = null;

        Double pulseIn1Value = null;
        Integer pulseIn1Def = null;

        Double pulseIn2Value = null;
        Integer pulseIn2Def = null;

        int id = 0;

        for (Map.Entry<Integer, HexString> nextEntry : definitionToHexSlice.entrySet()) {

            id = nextEntry.getKey();

            HexString entryValue = nextEntry.getValue();

            // A null slice adds nothing for that definition.
            if (entryValue == null) {
                continue;
            }

            String tmpStr = null;
            int tmpInt;

            switch (id) {
            // Time and date are consumed by interpretData when it creates the log entry, so they
            // add no value here.
            case 1:  // Time
            case 2:  // Day
                break;

            case 3:  // Energy main
                tmpInt = entryValue.getTypeA().intValue();
                result.addValue(ValueToStringConverter.getEnergyAsNumber(ramData, tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getEnergyUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.ENERGY, 0, 0);
                // Set whatever the validity of the reading; only the presence of the field counts.
                mainEnergyFound = true;
                break;

            case 4:  // Energy tariff 1
                // The pair is added on whichever of value or definition arrives second; if the
                // definition is still null here, nothing is added yet.
                tariff1Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addTariffIfComplete(result, ramData, 1, tariff1Value, tariff1Def);
                break;
            case 5:  // Energy tariff 2
                tariff2Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addTariffIfComplete(result, ramData, 2, tariff2Value, tariff2Def);
                break;
            case 6:  // Energy tariff 3
                tariff3Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addTariffIfComplete(result, ramData, 3, tariff3Value, tariff3Def);
                break;
            case 7:  // Energy tariff 4
                tariff4Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addTariffIfComplete(result, ramData, 4, tariff4Value, tariff4Def);
                break;

            case 8:  // Definition tariff 1
                // Definitions 8 to 11 keep all bits of the type C integer; only definition 54 and
                // the RAM fallback in addTariffIncomplete are masked to the low four bits.
                tariff1Def = entryValue.getTypeC().intValue();
                addTariffIfComplete(result, ramData, 1, tariff1Value, tariff1Def);
                break;
            case 9:  // Definition tariff 2
                tariff2Def = entryValue.getTypeC().intValue();
                addTariffIfComplete(result, ramData, 2, tariff2Value, tariff2Def);
                break;
            case 10: // Definition tariff 3
                tariff3Def = entryValue.getTypeC().intValue();
                addTariffIfComplete(result, ramData, 3, tariff3Value, tariff3Def);
                break;
            case 11: // Definition tariff 4
                tariff4Def = entryValue.getTypeC().intValue();
                addTariffIfComplete(result, ramData, 4, tariff4Value, tariff4Def);
                break;

            case 12: // Measuring volume
                tmpInt = entryValue.getTypeA().intValue();
                result.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getVolumeUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.VOLUME, 0, 0);
                break;

            case 13: // Info bits
                // Java sign-extends each byte to int, so a byte 0x80 becomes -128 in the info code
                // array.
                byte[] tempByteArray = entryValue.getByteArray();
                int[] codeArray = new int[tempByteArray.length];

                for (int i = 0; i < tempByteArray.length; i++) {
                    codeArray[i] = tempByteArray[i];
                }

                result.addInfoCode(codeArray);
                break;
            case 14: // Operating hours
                tmpInt = entryValue.getTypeA().intValue();
                // The same counter is reported in hours on variants where isFacelift2OrMore is
                // true, and in days otherwise.
                if (variant.isFacelift2OrMore()) {
                    result.addValue(Integer.valueOf(tmpInt), Units.HOUR,
                            SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0);
                } else {
                    result.addValue(Integer.valueOf(tmpInt), Units.DAY,
                            SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0);
                }
                break;
            case 15: // Error seconds
                // Reported as an hours OPERATING_TIME value, told apart from the plain one by the
                // DATA_ERROR_CODE extension.
                tmpInt = entryValue.getTypeA().intValue();
                result.addValue(Integer.valueOf(tmpInt), Units.HOUR,
                        SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0,
                        SemanticValueMBus.EnumDescriptionExt.DATA_ERROR_CODE);
                break;

            // Additional values
            case 16: // PULSE_IN1
                // Same pairing scheme as the tariffs, but addPulseIfComplete needs no RAM data.
                pulseIn1Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addPulseIfComplete(result, 1, pulseIn1Value, pulseIn1Def,
                        SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_0);
                break;
            case 17: // PULSE_IN2
                pulseIn2Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addPulseIfComplete(result, 2, pulseIn2Value, pulseIn2Def,
                        SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_1);
                break;

            case 18: // PULSE_IN1_DEF
                pulseIn1Def = entryValue.getTypeC().intValue();
                addPulseIfComplete(result, 1, pulseIn1Value, pulseIn1Def,
                        SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_0);
                break;
            case 19: // PULSE_IN2_DEF
                pulseIn2Def = entryValue.getTypeC().intValue();
                addPulseIfComplete(result, 2, pulseIn2Value, pulseIn2Def,
                        SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_1);
                break;

            case 20: // Temperature forward
                // The raw hex form is checked against INVALID_TEMPERATURE before any decoding;
                // otherwise the type A value is converted and checked against INVALID_INT.
                tmpStr = entryValue.toString();
                if (StringUtils.equals(tmpStr, INVALID_TEMPERATURE)) {
                    result.addValue(Integer.valueOf(0), false,
                            ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                            SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, 0, 0);
                } else {
                    tmpInt = entryValue.getTypeA().intValue();
                    result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt),
                            tmpInt != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                            SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, 0, 0);
                }
                break;
            case 21: // Temperature return
                tmpStr = entryValue.toString();
                if (StringUtils.equals(tmpStr, INVALID_TEMPERATURE)) {
                    result.addValue(Integer.valueOf(0), false,
                            ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                            SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, 0, 0);
                } else {
                    tmpInt = entryValue.getTypeA().intValue();
                    result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt),
                            tmpInt != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                            SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, 0, 0);
                }
                break;
            case 22: { // Temperature difference
                // Unlike forward and return, the value is always decoded, and either invalid
                // marker only clears the valid flag.
                tmpStr = entryValue.toString();
                tmpInt = entryValue.getTypeA().intValue();

                boolean isValid = (tmpInt != INVALID_INT);
                isValid = isValid && (!tmpStr.equals(INVALID_TEMPERATURE));

                result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt), isValid,
                        ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.TEMPERATURE_DIFFERENCE, 0, 0);
                break;
            }
            case 23: // Operating time >>T
                // Both operating-time counters are type C values in minutes, told apart only by
                // their extended description.
                tmpInt = entryValue.getTypeC().intValue();
                result.addValue(Integer.valueOf(tmpInt), Units.MINUTE,
                        SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0,
                        SemanticValueMBus.EnumDescriptionExt.PER_TEMPERATURE);
                break;
            case 24: // Operating time overflow
                tmpInt = entryValue.getTypeC().intValue();
                result.addValue(Integer.valueOf(tmpInt), Units.MINUTE,
                        SemanticValueMBus.EnumDescription.OPERATING_TIME, 0, 0,
                        SemanticValueMBus.EnumDescriptionExt.OVERFLOW_VALUES);
                break;
            case 25: // Mean flow temperature
                // Mean temperatures decode as type B, while the current forward, return and
                // difference temperatures use type A.
                tmpInt = entryValue.getTypeB().intValue();
                result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE_MEAN, 0, 0);
                break;
            case 26: // Mean return temperature
                tmpInt = entryValue.getTypeB().intValue();
                result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE_MEAN, 0, 0);
                break;
            case 27: // Mean difference temperature
                tmpInt = entryValue.getTypeB().intValue();
                result.addValue(SharkyValueConverter.getTemperatureAsNumber(tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getTemperatureUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.TEMPERATURE_DIFFERENCE, 0, 0);
                break;
            case 28: // Max volume flow value
            case 29: // Max volume flow time
            case 30: // Max volume flow date
                // All three fields of the group are looked up by key, and any missing one is null.
                // A missing value field leaves valueNumber null, so calculateMinMaxValues adds
                // nothing; that is why isValid may default to true in that case.
                if (!addFlowMax) {
                    addFlowMax = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(28));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(29));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(30));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeA().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : ValueToStringConverter.getFlowRateAsNumber(ramData, tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getFlowRateUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.VOLUME_FLOW,
                            SemanticValueMBus.EnumFunctionField.MAX, valueUnit, result, isValid);
                }
                break;

            case 31: // Max power value
            case 32: // Max power time
            case 33: // Max power date
                if (!addPowerMax) {
                    addPowerMax = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(31));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(32));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(33));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeA().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : ValueToStringConverter.getPowerAsNumber(ramData, tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getPowerUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.POWER, SemanticValueMBus.EnumFunctionField.MAX,
                            valueUnit, result, isValid);
                }
                break;

            case 34: // Max. volume flow instant value M
            case 35: // Max. volume flow instant time M
            case 36: // Max. volume flow instant date M
                if (!addFlowMaxM) {
                    addFlowMaxM = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(34));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(35));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(36));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeA().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : ValueToStringConverter.getFlowRateAsNumber(ramData, tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getFlowRateUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.VOLUME_FLOW,
                            SemanticValueMBus.EnumFunctionField.MAX, valueUnit, result, isValid);
                }
                break;

            case 37: // Max. power instant value M
            case 38: // Max. power instant time M
            case 39: // Max. power instant date M
                if (!addPowerMaxM) {
                    addPowerMaxM = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(37));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(38));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(39));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeA().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : ValueToStringConverter.getPowerAsNumber(ramData, tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getPowerUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.POWER, SemanticValueMBus.EnumFunctionField.MAX,
                            valueUnit, result, isValid);
                }
                break;

            case 40: // Max flow temperature value
            case 41: // Max flow temperature time
            case 42: // Max flow temperature date
                if (!addForwardTMax) {
                    addForwardTMax = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(40));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(41));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(42));

                    // Temperature maxima decode their value as type B, where the flow and power
                    // maxima use type A.
                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeB().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : SharkyValueConverter.getTemperatureAsNumber(tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getTemperatureUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    SemanticValueMBus.EnumFunctionField functionField = SemanticValueMBus.EnumFunctionField.MAX;
                    // A non-zero tmvolume reports the forward and return maxima with the INSTANT
                    // function instead of MAX; the difference group always uses MAX.
                    if (tmvolume != 0) {
                        functionField = SemanticValueMBus.EnumFunctionField.INSTANT;
                    }

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, functionField, valueUnit,
                            result, isValid);
                }
                break;

            case 43: // Max return temperature value
            case 44: // Max return temperature time
            case 45: // Max return temperature date
                if (!addReturnTMax) {
                    addReturnTMax = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(43));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(44));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(45));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeB().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : SharkyValueConverter.getTemperatureAsNumber(tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getTemperatureUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    SemanticValueMBus.EnumFunctionField functionField = SemanticValueMBus.EnumFunctionField.MAX;
                    if (tmvolume != 0) {
                        functionField = SemanticValueMBus.EnumFunctionField.INSTANT;
                    }

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, functionField, valueUnit,
                            result, isValid);
                }
                break;

            case 46: // Max difference temperature value
            case 47: // Max difference temperature time
            case 48: // Max difference temperature date
                if (!addDiffTMax) {
                    addDiffTMax = true;

                    HexString entryValueMax = definitionToHexSlice.get(Integer.valueOf(46));
                    HexString entryValueTime = definitionToHexSlice.get(Integer.valueOf(47));
                    HexString entryValueDate = definitionToHexSlice.get(Integer.valueOf(48));

                    Integer tmpObj = (entryValueMax == null) ? null : entryValueMax.getTypeB().intValue();

                    DmNumber valueNumber = (tmpObj == null) ? null
                            : SharkyValueConverter.getTemperatureAsNumber(tmpObj);
                    Unit<?> valueUnit = (tmpObj == null) ? null
                            : ValueToStringConverter.getTemperatureUnitAsUnit(ramData);

                    boolean isValid = (tmpObj == null) ? true : (!tmpObj.equals(INVALID_INT));

                    calculateMinMaxValues(valueNumber, entryValueDate, entryValueTime,
                            SemanticValueMBus.EnumDescription.TEMPERATURE_DIFFERENCE,
                            SemanticValueMBus.EnumFunctionField.MAX, valueUnit, result, isValid);
                }
                break;

            case 49: // Max. volume flow instant value
                // Single-field values with no time or date, added directly rather than through
                // calculateMinMaxValues.
                tmpInt = entryValue.getTypeA().intValue();
                result.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.VOLUME_FLOW, 0, 0);
                break;

            case 50: // Max. power instant value
                tmpInt = entryValue.getTypeA().intValue();
                result.addValue(ValueToStringConverter.getPowerAsNumber(ramData, tmpInt),
                        tmpInt != INVALID_INT, ValueToStringConverter.getPowerUnitAsUnit(ramData),
                        SemanticValueMBus.EnumDescription.POWER, 0, 0);
                break;

            case 51: // Installation code
                // Only a marker key with an empty string is recorded; the field's bytes are not
                // decoded.
                result.addCustom(SelectableDataRecordsList.LEGAL_LOG_ENTRY_INSTALLATION.getKey(), "");
                break;

            case 52: // Date/Time
                result.addCustom(SelectableDataRecordsList.LEGAL_LOG_ENTRY_DATE_TIME.getKey(), "");
                break;

            case 53: // Energy tariff 5
                tariff5Value = entryValue.isTypeAValid() ? entryValue.getTypeA().doubleValue() : Double.MIN_VALUE;
                addTariffIfComplete(result, ramData, 5, tariff5Value, tariff5Def);
                break;
            case 54: // Definition tariff 5
                // Only allow the lower bits
                //
                tariff5Def = 0x000F & entryValue.getTypeC().intValue();
                // With the mask above, a raw definition of 0x23 is paired as 0x03.
                addTariffIfComplete(result, ramData, 5, tariff5Value, tariff5Def);
                break;

            default:
                // IDs that pass cutBlock's filter but have no case here, such as 0, are logged and
                // skipped without touching result.
                LOG.error("Found non existing defintion with the value: {}", Integer.valueOf(id));
                break;
            }
        }

        // After all fields are seen: a tariff with only a definition is added as invalid, and one
        // with only a value takes its definition from RAM. Complete or absent pairs add nothing
        // more.
        addTariffIncomplete(result, ramData, 1, tariff1Value, tariff1Def);
        addTariffIncomplete(result, ramData, 2, tariff2Value, tariff2Def);
        addTariffIncomplete(result, ramData, 3, tariff3Value, tariff3Def);
        addTariffIncomplete(result, ramData, 4, tariff4Value, tariff4Def);
        addTariffIncomplete(result, ramData, 5, tariff5Value, tariff5Def);

        addPulseIncomplete(result, ramData, 1, pulseIn1Value, pulseIn1Def,
                SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_0);
        addPulseIncomplete(result, ramData, 2, pulseIn2Value, pulseIn2Def,
                SemanticValueMBus.EnumDescriptionExt.PER_PULSE_IN_1);

        return mainEnergyFound;
    }

    /**
     * Adds one pulse input once both value and definition are known. The definition chooses the
     * scaling, unit and dimension through SharkyValueConverter, and a Double.MIN_VALUE value is
     * added with the valid flag false.
     */
    private void addPulseIfComplete(MeasurementEntry result, int index, Double pulseInValue, Integer pulseInDefinition,
            SemanticValueMBus.EnumDescriptionExt descriptionExt) {

        if ((pulseInValue != null) && (pulseInDefinition != null)) {
            DmNumber pulsInAsNumber = SharkyValueConverter.getPulsInAsNumber(pulseInValue, pulseInDefinition);

            boolean isValid = pulseInValue.doubleValue() != Double.MIN_VALUE;

            Unit pulsInUnitAsUnit = SharkyValueConverter.getPulsInUnitAsUnit(pulseInDefinition);
            SemanticValueMBus.EnumDescription pulsInDimension = SharkyValueConverter
                    .getUnitPulsInDimension(pulseInDefinition);

            result.addValue(pulsInAsNumber, isValid, pulsInUnitAsUnit, pulsInDimension, 0, index, descriptionExt);
        }
    }

    /**
     * Fills the missing half of a pulse pair. A definition without a value is added as invalid. A
     * value without a definition rebuilds the definition from RAM: index 1 reads the IMPIN1
     * parameters, and any other index reads IMPIN2.
     */
    private void addPulseIncomplete(MeasurementEntry result, IReadonlyRamData<EnumRamVariables> ramData, int index,
            Double pulseInValue, Integer pulseInDefinition, SemanticValueMBus.EnumDescriptionExt descriptionExt) {

        if ((pulseInValue == null) && (pulseInDefinition != null)) {
            addPulseIfComplete(result, index, Double.MIN_VALUE, pulseInDefinition, descriptionExt);

        } else if ((pulseInValue != null) && (pulseInDefinition == null)) {
            EnumRamVariables impulseK = null;
            EnumRamVariables impulseE = null;

            if (index == 1) {
                impulseK = UnitFinder.RAM_PARAM.getParamIMPIN1K();
                impulseE = UnitFinder.RAM_PARAM.getParamIMPIN1E();
            } else {
                impulseK = UnitFinder.RAM_PARAM.getParamIMPIN2K();
                impulseE = UnitFinder.RAM_PARAM.getParamIMPIN2E();
            }

            int impulseKValue = ramData.getRamVariableValue(impulseK).getTypeC(false).intValue();
            int impulseEValue = ramData.getRamVariableValue(impulseE).getTypeC(false).intValue();

            // Packs K into bits 2 and 3 and E into bits 4 to 6. For example, K 2 and E 3 give (8 &
            // 0x0C) | (48 & 0x70) = 0x38.
            int pulseInDef = ((impulseKValue << 2) & 0x000C) | ((impulseEValue << 4) & 0x0070);

            addPulseIfComplete(result, index, pulseInValue, pulseInDef, descriptionExt);
        }
    }

    /**
     * Adds one tariff register once both value and definition are known; the definition selects
     * scaling, unit and dimension, and a Double.MIN_VALUE value is added with the valid flag
     * false.
     */
    private void addTariffIfComplete(MeasurementEntry result, IReadonlyRamData<EnumRamVariables> ramData, int index,
            Double tariffValue, Integer tariffDefinition) {

        if ((tariffValue != null) && (tariffDefinition != null)) {
            result.addValue(ValueToStringConverter.getTariffAsNumber(ramData, tariffValue,
                    tariffDefinition.intValue()), (tariffValue.doubleValue() != Double.MIN_VALUE),
                    ValueToStringConverter.getTariffUnitAsUnit(ramData, tariffDefinition.intValue()),
                    SharkyValueConverter.getTariffDimension(
                            tariffDefinition.intValue()),
                    index, 0);
        }
    }

    /**
     * Fills the missing half of a tariff pair. Indexes 1 to 3 read TACM1 to TACM3, and any other
     * index, 5 included, reads TACM4. The RAM value is masked to its low four bits, as definition
     * 54 is.
     */
    private void addTariffIncomplete(MeasurementEntry result, IReadonlyRamData<EnumRamVariables> ramData, int index,
            Double tariffValue, Integer tariffDefinition) {

        if ((tariffValue == null) && (tariffDefinition != null)) {
            addTariffIfComplete(result, ramData, index, Double.MIN_VALUE, tariffDefinition);

        } else if ((tariffValue != null) && (tariffDefinition == null)) {
            EnumRamVariables tariffMode = null;

            switch (index) {
            case 1:
                tariffMode = UnitFinder.RAM_PARAM.getParamTACM1();
                break;
            case 2:
                tariffMode = UnitFinder.RAM_PARAM.getParamTACM2();
                break;
            case 3:
                tariffMode = UnitFinder.RAM_PARAM.getParamTACM3();
                break;
            default:
                tariffMode = UnitFinder.RAM_PARAM.getParamTACM4();
                break;
            }

            // Only allow the lower bits
            //
            int tariffDef = 0x000F & ramData.getRamVariableValue(tariffMode).getTypeC(false).intValue();

            addTariffIfComplete(result, ramData, index, tariffValue, tariffDef);
        }
    }

    /**
     * Adds a max or instant value and, when a time or date field exists, also a DATE_TIME value
     * with the same description, function and valid flag; without a value nothing at all is added.
     * A date decodes as type G. A time decodes as type F once the date bytes, or two zero bytes if
     * there is no date, are appended to it. The time stays invalid when the date is present but
     * invalid.
     */
    private void calculateMinMaxValues(DmNumber valueNumber, HexString entryValueDate, HexString entryValueTime,
            SemanticValueMBus.EnumDescription description, SemanticValueMBus.EnumFunctionField function,
            Unit<?> unit, MeasurementEntry result, boolean isValid) {

        if (valueNumber != null) {
            if ((entryValueDate == null) && (entryValueTime == null)) {
                result.addValue(valueNumber, isValid, unit, description, 0, 0, function);
            } else {
                TimePoint tmpTimePoint = TimePoint.createInvalid();
                DatePoint tmpDatePoint = DatePoint.createInvalid();

                if (entryValueDate != null) {
                    tmpDatePoint = entryValueDate.getTypeG();
                }

                if (entryValueTime != null) {
                    if ((entryValueDate != null) && (!tmpDatePoint.isInvalid())) {
                        // append changes the slice held in the entry's map, so this must run only
                        // once per entry; addEntry's group flags keep it so.
                        entryValueTime.append(entryValueDate);
                        tmpTimePoint = entryValueTime.getTypeF().getTime();
                    } else if (entryValueDate == null) {
                        entryValueTime.append(new HexString(new int[] { 0, 0 }));
                        tmpTimePoint = entryValueTime.getTypeF().getTime();
                    }
                }

                DateTimePoint storageDateTimePoint = new DateTimePoint(tmpDatePoint, tmpTimePoint);

                result.addValue(valueNumber, isValid, unit, description, 0, 0, function);

                result.addValue(storageDateTimePoint, isValid, description, 0, 0, function,
                        SemanticValueMBus.EnumDescriptionExt.DATE_TIME);
            }
        }
    }

    /**
     * Sums the byte sizes of the leading definitions for the variant, stopping at the first size
     * of zero or less and never looking past 25. For example, sizes 4, 4, 2 then 0 give 10.
     * definitions must hold every byte that gets inspected.
     */
    private static int init(ISharkyVariant variant, byte... definitions) {
        int sizeOfEntryRaw = 0;

        for (int i = 0; i < 25; i++) {
            if (HistoryLogContentsEnumeration.getSizeFromValue(variant, definitions[i]) <= 0) {
                break;
            }
            sizeOfEntryRaw += HistoryLogContentsEnumeration.getSizeFromValue(variant, definitions[i]);
        }

        return sizeOfEntryRaw;
    }

    private boolean interpretData(byte[] definitions, int sizeOfEntryReal,
            HexString returnData, IReadonlyRamData<EnumRamVariables> ramData,
            OperationResultMBusDataRecords result, ISharkyVariant variant,
            int lastEntryAddress, int firstEntryAddress, int numberOfEntries, boolean circularBuffer, int tmvolume) {

        // One map per slot, in the order cutBlock is called, which is the order entries are later
        // added to result.
        List<Map<Integer, HexString>> storageIdToDefHexSlice = new ArrayList<>(200);

        // Collect logs in a list, store last part first
        //
        int startCount = -1;
        // In circular mode, when lastEntryAddress differs from numberOfEntries, slots after
        // lastEntryAddress up to the buffer size are cut first, then slots from 0. For example,
        // lastEntryAddress 3, firstEntryAddress 0, numberOfEntries 160 and 16-byte slots give
        // slots 4 to 9, then 0 to 2. Otherwise both counts stay -1 and the first loop does
        // nothing.
        int endCount = -1;

        if (circularBuffer && (lastEntryAddress != numberOfEntries)) {
            startCount = lastEntryAddress + 1;
            endCount = (numberOfEntries - firstEntryAddress) / sizeOfEntryReal;
        }

        if (circularBuffer) {
            for (int index = startCount; index < endCount; index++) {
                cutBlock(storageIdToDefHexSlice, index, definitions, sizeOfEntryReal, variant, returnData);
            }
        }

        // lastEntryAddress acts as a slot count here: slots 0 up to but not including it are cut.
        for (int index = 0; index < lastEntryAddress; index++) {
            cutBlock(storageIdToDefHexSlice, index, definitions, sizeOfEntryReal, variant, returnData);
        }

        // Iterate through all entries in the list, store first entry first
        // to create a list with oldest entry first
        //
        boolean mainEnergyFound = false;

        for (Map<Integer, HexString> nextMap : storageIdToDefHexSlice) {
            // Process normal values
            HexString hexStringTime = nextMap.get(Integer.valueOf(1));
            // Time (1) and date (2) build the entry's timestamp. Both present give a type F
            // date-time from the time bytes followed by the date bytes, and a date alone gives a
            // type G date. Anything else gives an invalid date-time.
            HexString hexStringDate = nextMap.get(Integer.valueOf(2));

            DatePoint res = null;
            DateTimePoint dateTime = null;

            if ((hexStringDate == null) && (hexStringTime == null)) {
                dateTime = DateTimePoint.createInvalid();
            } else if ((hexStringDate == null) && (hexStringTime != null)) {
                dateTime = DateTimePoint.createInvalid();
            } else if ((hexStringDate != null) && (hexStringTime == null)) {
                res = hexStringDate.getTypeG();
            } else {
                dateTime = HexString.concatenate(hexStringTime, hexStringDate).getTypeF();
            }

            MeasurementEntry logEntry = null;

            if (res != null) {
                logEntry = result.addLogEntry(res);
            } else {
                logEntry = result.addLogEntry(dateTime);
            }

            // A HexStringException or NullPointerException drops only this entry via
            // removeLastEntry, and the loop goes on. mainEnergyFound keeps the result of the
            // latest entry that decoded without one.
            try {
                mainEnergyFound = addEntry(logEntry, Collections.unmodifiableMap(nextMap), ramData, tmvolume, variant);
            } catch (HexStringException | NullPointerException invalidEntry) {
                result.removeLastEntry(); // this log entry was invalid
                LOG.error("Found invalid entry in log memory", invalidEntry);
            }
        }

        return mainEnergyFound;
    }

    /**
     * Cuts one slot out of returnData into a map from definition ID to that field's bytes, in
     * definition order, and appends the map to the list. The slot starts at byte index *
     * sizeOfEntryReal, and its fields follow each other from there with no gaps.
     */
    private static void cutBlock(List<Map<Integer, HexString>> storageIdToDefHexSlice, int index, byte[] definitions,
            int sizeOfEntryReal, ISharkyVariant variant, HexString returnData) {
        int progressCounter = 0;

        Map<Integer, HexString> definitionToHexSlice = new LinkedHashMap<>(200);

        // The map is added to the list before it is filled and is then filled in place.
        storageIdToDefHexSlice.add(definitionToHexSlice);

        for (int i = 0; i < 25; i++) {
            // The byte is sign-extended, so 0xFF reads as -1 and ends the field list.
            int def = definitions[i];

            if ((def == -1) || (def > MAX_DEFINITION)) {
                break;
            }

            // Extract data
            //
            int actualSize = HistoryLogContentsEnumeration.getSizeFromValue(variant, def);

            HexString tempHexSlice = null;

            // Example: slot 2 with 16-byte slots, 4 bytes of earlier fields and a 4-byte field
            // gives the slice from 36 to 40.
            int begin = (index * sizeOfEntryReal) + progressCounter;
            int end = (index * sizeOfEntryReal) + progressCounter + actualSize;

            tempHexSlice = returnData.getSlice(begin, end);

            HistoryLogContentsEnumeration dataField = HistoryLogContentsEnumeration.searchByValue(variant, def);

            // Correct the second byte of a time value read from the device
            //
            if (dataField.isTime()) {
                byte[] arrayOfTimeValue = tempHexSlice.getByteArray();

                // Clear bits 5 and 6
                //
                arrayOfTimeValue[1] = (byte) (arrayOfTimeValue[1] & 0x9F);
                // and set bit 5
                arrayOfTimeValue[1] = (byte) (arrayOfTimeValue[1] | 0x20);
                // Writes the changed bytes back into the slice; a second byte of 0x7A becomes 0x1A
                // after the mask and 0x3A after setting bit 5.
                tempHexSlice.setByteArray(arrayOfTimeValue);
            }

            // A definition listed twice overwrites its earlier slice but keeps its first position
            // in the LinkedHashMap, while the offset still moves past both fields.
            definitionToHexSlice.put(Integer.valueOf(def), tempHexSlice);

            // Advances by the same size used for this slice, so the next field starts right after
            // it.
            progressCounter += HistoryLogContentsEnumeration.getSizeFromValue(variant, def);
        }
    }
}
