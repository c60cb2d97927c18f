/*
 * Reads the device's periodical log from memory block by block and turns each 64-byte record into
 * one log entry of an M-Bus telegram result. execute gets the application layer and the last read
 * RAM state, then readPeriodicalLog requests consecutive memory blocks until the whole log range
 * is covered, and finally the collected entries are sorted and energy consumption is added. The
 * RAM state decides how many records are valid and supplies the units and scaling used when each
 * value is converted. The result is a field filled during execute and returned by getResult, so
 * getResult only holds entries after execute has run.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescriptionExt;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumFunctionField;
import com.evnevan.device.module.common.sharky.SharkyValueConverter;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumRamVariables;
import com.evnevan.device.module.sharky.typ775.util.ValueToStringConverter;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import javax.measure.Unit;

import tec.uom.se.unit.Units;

/**
 * The operation to read the periodical log from the device.
 */
public final class ReadLogPeriodicalOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

    /** The current storage. */
    private static final int CURRENT_STORAGE = 0;

    /** The device model. */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /** The result of this operation. */
    private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

    /**
     * The injected deviceModel must be set before this runs, because it is the first thing used to
     * get the application layer.
     */
    @Override
    public void execute(final ITaskController monitor) throws DeviceException {
        // Cancelling is allowed; readPeriodicalLog checks isInterrupted before the first request
        // and again after each block.
        monitor.setCancelable(true);
        try {
            IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

            // The first 0.2 of the progress range goes to getting the RAM state; it provides the
            // record count and every unit conversion used below.
            IReadonlyRamData<EnumRamVariables> oldRamData = DeviceServiceUtilImpl.INSTANCE
                    .getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.2));

            // Records are parsed only after all blocks have arrived, so an interruption returns
            // with no entries added, yet the sorting and consumption steps below still run on the
            // empty result.
            readPeriodicalLog(monitor, applicationlayer, oldRamData);

            result.sortByDateNewToOld();
            result.addConsumption(SemanticValueMBus.EnumDescription.ENERGY);

        } finally {
            // In finally so the monitor is marked done even when reading or parsing throws.
            monitor.setDone();

        }
    }

    /**
     * Read the periodical log.
     *
     * @param monitor
     *            the progress monitor to use
     * @param applicationlayer
     *            The application layer used to send and receive telegrams.
     * @param oldRamData
     *            the last read RAM values
     * @throws DeviceException
     *             if communication fails etc.
     */
    protected void readPeriodicalLog(ITaskController monitor, IApplicationLayer applicationlayer,
            IReadonlyRamData<EnumRamVariables> oldRamData) throws DeviceException {
        // Collects the payloads of all blocks in request order, so record i starts at offset i *
        // 64 in this buffer.
        HexString returnData = new HexString(new byte[0]);
        // Decides below whether the M-Bus frame has to be stripped before parsing.
        boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;
        try {
            monitor.setProgressTimer(0.1, 4);
            if (monitor.isInterrupted()) {
                return;
            }

            int validEntries = 0;
            // A value of 1 in EEH0VOLL means all 24 records are used; otherwise the value of
            // EEH0PTR is taken as the record count.
            if (oldRamData.getRamVariableValue(EnumRamVariables.EEH0VOLL).getTypeC(false).intValue() == 1) {
                validEntries = 24;
            } else {
                validEntries = oldRamData.getRamVariableValue(EnumRamVariables.EEH0PTR).getTypeC(false).intValue();
            }

            // Exclusive upper bound of the range to read; with 24 records it is 6272 + 1536 + 1 =
            // 7809.
            int endAdress = 6272 + validEntries * 64 + 1; // letzte Adresse die nicht mehr gelesen wird

            // Splits the range into the fewest blocks of at most 225 bytes and makes them equal in
            // size; for 24 records the span is 1538, ceil(1538 / 225) = 7 blocks, and ceil(1538 /
            // 7) = 220 bytes per block.
            int readLen = (int) Math.ceil(((endAdress - 6272 + 1) / Math.ceil((endAdress - 6272 + 1) / 225.0)));
            int nextReadAdress = 6272; // 0x1880
            // With 1537 / 220 ≈ 6.99 blocks, each half step is about 0.057; progress is raised
            // once per block, so a full read moves it from 0.3 by roughly 0.4.
            double readCount = (endAdress - 6272) / (double) readLen; // Anzahl der nötigen Durchgänge
            double progressPerHalfStep = 0.8 / readCount / 2;
            double progress = 0.3;
            // A do-while, so at least one request is sent; with zero records the span is 2,
            // readLen is 2 and exactly one block is read before the loop ends at 6274.
            do {
                // The address is sent low byte first; 6272 gives 0x80 followed by 0x18.
                byte readPtr1 = (byte) (nextReadAdress % 256);
                byte readPtr2 = (byte) (nextReadAdress / 256);

                HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
                // The request carries the block length and the start address computed above.
                sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) readLen, readPtr1, readPtr2 }));
                sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF}));
                applicationlayer.write(sendTelegram.getByteArray());

                progress += progressPerHalfStep;
                monitor.setProgress(progress);

                Object recieve = applicationlayer.read();
                // TelegramChecker validates the raw reply and returns its data.
                ReceiveData receiveData = TelegramChecker.checkTelegram(recieve);
                byte[] readBytes = receiveData.getData();
                // Bei M-Bus den Rahmen entfernen und das C-Feld 0x02 voranstellen
                if (isMBus) {
                    // After stripping, the M-Bus reply has the same layout as an optical reply, so
                    // both paths are parsed by the same code below.
                    readBytes = HexString.concatenate(new HexString(new byte[] { 0x02 }),
                            new HexString(readBytes).getSlice(5, readBytes.length - 2)).getByteArray();
                }

                HyGroupIrdaTelegram hyIr = new HyGroupIrdaTelegram(readBytes);
                // Any reply whose C field is not 0x02 aborts the whole read.
                if (hyIr.getCField() != 0x02) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                HexString data = new HexString(hyIr.getData());
                int[] byteData = data.getIntArray();
                // The CI byte and the two manufacturer bytes are checked before any offset below
                // is trusted.
                TelegramChecker.assertByte(0x72, byteData[1], "Wrong CI field");
                TelegramChecker.assertByte(0x0f, byteData[14], "No manufacturer specific data received");
                TelegramChecker.assertByte(0x04, byteData[15], "No manufacturer specific byte");


                // The device echoes the start address in bytes 17 and 18; it must equal the
                // requested address so returnData stays contiguous and the i * 64 offsets stay
                // valid.
                int returnAdress = data.getSlice(17, 19).getTypeC().intValue();
                if (returnAdress != nextReadAdress) {
                    throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
                }

                // Only the bytes from 19 on are log data.
                returnData.append(data.getSlice(19));
                nextReadAdress += readLen;
                if (monitor.isInterrupted()) {
                    return;
                }
            } while (nextReadAdress < endAdress);

            // Declared outside the loop, so storage numbers keep counting across records: record 0
            // uses 1 to 4 for its four maximum values, record 1 uses 5 to 8, and so on.
            int storageId = 1;
            for (int i = 0; i < validEntries; i++) {
                // Record layout: bytes 0–1 hold the date of the entry, and every record gets its
                // own log entry under CURRENT_STORAGE.
                DatePoint date = returnData.getSlice((i * 64), i * 64 + 2).getTypeG();
                MeasurementEntryRaw entry = this.result.addLogEntry(new DateTimePoint(date), CURRENT_STORAGE);
                // Bytes 2–5 hold energy, scaled and given a unit from the RAM state.
                double value = returnData.getSlice((i * 64) + 2, i * 64 + 6).getTypeA().doubleValue();
                entry.addValue(ValueToStringConverter.getEnergyAsNumber(oldRamData, value),
                        ValueToStringConverter.getEnergyUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.ENERGY, 0, 0, 0);

                value = returnData.getSlice(i * 64 + 6, i * 64 + 10).getTypeA().doubleValue();
                // Tariff 1 value is in bytes 6–9; the low nibble of bytes 26–27 selects its
                // meaning, so definition is 0 to 15 and addTariffValue accepts only some of these.
                int temp = returnData.getSlice(i * 64 + 26, i * 64 + 28).getTypeC().intValue() & 0x0f;
                addTariffValue(oldRamData, value, temp, 1, 0, entry);

                value = returnData.getSlice(i * 64 + 10, i * 64 + 14).getTypeA().doubleValue();
                // Tariff 2 works the same way with value bytes 10–13 and definition bytes 28–29.
                temp = returnData.getSlice(i * 64 + 28, i * 64 + 30).getTypeC().intValue() & 0x0f;
                addTariffValue(oldRamData, value, temp, 2, 0, entry);

                value = returnData.getSlice(i * 64 + 14, i * 64 + 18).getTypeA().doubleValue();
                entry.addValue(ValueToStringConverter.getVolumeAsNumber(oldRamData, value),
                        ValueToStringConverter.getVolumeUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.VOLUME, 0, 0, 0);

                value = returnData.getSlice(i * 64 + 18, i * 64 + 22).getTypeA().doubleValue();
                // Pulse input 1 value is in bytes 18–21 and its definition is the single byte 30;
                // input 2 uses bytes 22–25 and byte 31.
                temp = returnData.getSlice(i * 64 + 30, i * 64 + 31).getTypeC().intValue();

                addPulseValue(value, temp, entry, 1, 0, EnumDescriptionExt.PER_PULSE_IN_0);

                value = returnData.getSlice(i * 64 + 22, i * 64 + 26).getTypeA().doubleValue();
                temp = returnData.getSlice(i * 64 + 31, i * 64 + 32).getTypeC().intValue();
                addPulseValue(value, temp, entry, 2, 0, EnumDescriptionExt.PER_PULSE_IN_1);

                value = returnData.getSlice(i * 64 + 32, i * 64 + 34).getTypeA().doubleValue();
                // Bytes 32–33 hold the operating time in hours.
                entry.addValue(value, Units.HOUR, EnumDescription.OPERATING_TIME, 0, 0, 0,
                        EnumDescriptionExt.DATA_ERROR_CODE);

                // Bytes 34–36 hold the maximum flow value, and bytes 37–40 hold the time it
                // occurred.
                value = returnData.getSlice(i * 64 + 34, i * 64 + 37).getTypeA().doubleValue();

                DateTimePoint dateTimePoint = returnData.getSlice(i * 64 + 37, i * 64 + 41).getTypeF();
                date = dateTimePoint.getDate();
                // The year of the date taken from the timestamp is raised by 100 before the value
                // is added; the same step follows each of the four maximum timestamps.
                date.setYear(date.getYear() + 100);
                entry.addValue(ValueToStringConverter.getFlowRateAsNumber(oldRamData, value),
                        ValueToStringConverter.getFlowRateUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.VOLUME_FLOW, storageId++, 0, 0, dateTimePoint,
                        EnumFunctionField.MAX);

                value = returnData.getSlice(i * 64 + 41, i * 64 + 45).getTypeA().doubleValue();
                dateTimePoint = returnData.getSlice(i * 64 + 45, i * 64 + 49).getTypeF();
                date = dateTimePoint.getDate();
                date.setYear(date.getYear() + 100);
                entry.addValue(ValueToStringConverter.getPowerAsNumber(oldRamData, value),
                        ValueToStringConverter.getPowerUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.POWER, storageId++, 0, 0, dateTimePoint,
                        EnumFunctionField.MAX);

                // Bytes 49–50 hold the operating time in days.
                value = returnData.getSlice(i * 64 + 49, i * 64 + 51).getTypeA().doubleValue();
                entry.addValue(value, Units.DAY, EnumDescription.OPERATING_TIME, 0, 0, 0);

                // Temperatures are read as type B and scaled by SharkyValueConverter without the
                // RAM state, while their unit still comes from the RAM state; bytes 51–56 hold the
                // flow maximum and 57–62 the return maximum.
                value = returnData.getSlice(i * 64 + 51, i * 64 + 53).getTypeB().doubleValue();
                dateTimePoint = returnData.getSlice(i * 64 + 53, i * 64 + 57).getTypeF();
                date = dateTimePoint.getDate();
                date.setYear(date.getYear() + 100);
                entry.addValue(SharkyValueConverter.getTemperatureAsNumber(value),
                        ValueToStringConverter.getTemperatureUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, storageId++, 0, 0, dateTimePoint,
                        EnumFunctionField.MAX);

                value = returnData.getSlice(i * 64 + 57, i * 64 + 59).getTypeB().doubleValue();
                dateTimePoint = returnData.getSlice(i * 64 + 59, i * 64 + 63).getTypeF();
                date = dateTimePoint.getDate();
                date.setYear(date.getYear() + 100);
                entry.addValue(SharkyValueConverter.getTemperatureAsNumber(value),
                        ValueToStringConverter.getTemperatureUnitAsUnit(oldRamData),
                        SemanticValueMBus.EnumDescription.RETURN_TEMPERATURE, storageId++, 0, 0, dateTimePoint,
                        EnumFunctionField.MAX);
            }
        } catch (IOException e) {
            // Only I/O failures are wrapped; DeviceExceptions from the checks above pass through
            // unchanged.
            throw new DeviceException(e);
        }
    }

    /**
     * Add pulses value.
     *
     * @param value
     *            the value to add.
     * @param definition
     *            the definition of pulse.
     * @param entry
     *            the entry.
     * @param pulseInput
     *            the number of the pulse channel
     * @param storageId
     *            the storage id to use
     * @param pulseId
     *            the pulse identification.
     * @throws DeviceException
     *             if the semantic is not known.
     */
    private void addPulseValue(final double value, final int definition, final MeasurementEntryRaw entry,
            final int pulseInput, final int storageId, final EnumDescriptionExt pulseId) throws DeviceException {
        // The pulse definition alone decides scaling, unit and dimension; the input number goes in
        // the slot after the tariff, and the tariff is 0.
        DmNumber dmnValue = SharkyValueConverter.getPulsInAsNumber(value, definition);
        Unit<?> unit = SharkyValueConverter.getPulsInUnitAsUnit(definition);
        EnumDescription desc = SharkyValueConverter.getUnitPulsInDimension(definition);
        entry.addValue(dmnValue, unit, desc, storageId, 0, pulseInput, pulseId);
    }

    /**
     * Add tariff value to the group that matches best.
     *
     * @param ramData
     *            the last read RAM values
     * @param value
     *            the value to add.
     * @param definition
     *            the definition of tariff.
     * @param tariffId
     *            the id of the tariff.
     * @param storageId
     *            the storage id to use
     * @param entry
     *            the result entry to enhance
     * @throws DeviceException
     *             if the semantic is not known.
     */
    private void addTariffValue(final IReadonlyRamData<EnumRamVariables> ramData, final double value, final int definition, final int tariffId,
            final int storageId, final MeasurementEntryRaw entry) throws DeviceException {
        DmNumber dmnValue;
        Unit<?> unit;
        EnumDescription desc;

        // Maps the tariff definition to a quantity: 0 to 7 give energy, 8 gives operating hours,
        // and 12 or 14 give volume.
        switch (definition) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
            dmnValue = ValueToStringConverter.getEnergyAsNumber(ramData, value);
            unit = ValueToStringConverter.getEnergyUnitAsUnit(ramData);
            desc = EnumDescription.ENERGY;
            break;
        case 8:
            // Operating hours are stored unscaled with 0 as the second argument, independent of
            // the RAM state.
            dmnValue = new DmNumber(Double.valueOf(value), 0);
            unit = Units.HOUR;
            desc = EnumDescription.OPERATING_TIME;
            break;
        case 12:
        case 14:
            dmnValue = ValueToStringConverter.getVolumeAsNumber(ramData, value);
            unit = ValueToStringConverter.getVolumeUnitAsUnit(ramData);
            desc = EnumDescription.VOLUME;
            break;
        default:
            // Any other definition, such as 9 to 11, 13 or 15 after masking, throws and aborts
            // parsing of the whole log.
            throw new ParameterUnknownValueException(definition);

        }
        // The tariff id goes in the tariff slot, and the last argument is 0.
        entry.addValue(dmnValue, unit, desc, storageId, tariffId, 0);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult#getResult()
     */
    @Override
    public OperationResultMBusTelegram getResult() {
        // Returns the same instance that execute fills, not a copy.
        return this.result;
    }
}
