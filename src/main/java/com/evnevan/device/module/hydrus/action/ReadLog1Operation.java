/*
 * Reads a 512-byte log area from device address 0x1600 in three fixed-size read requests, checks
 * each reply's framing and echoed address, and turns the collected bytes into up to 32 dated
 * measurement entries in an M-Bus telegram result. execute first loads the RAM state in the first
 * tenth of progress, then calls readoutData, interpretData and sendSubCode in that order. If the
 * monitor is interrupted it returns early and interprets nothing. The RAM state supplies the unit
 * and scale for each raw value and decides how the fourth field of each record is labelled. The
 * shared result object collects every entry and is handed out by getResult.
 */
package com.evnevan.device.module.hydrus.action;

import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntryRaw;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.hydrus.util.ValueToStringConverter;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

import tec.uom.se.unit.Units;

/**
 * Reads the log1 values of the device.
 */
public final class ReadLog1Operation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

  /**
   * Created once per instance and never cleared here, so each execute call on the same instance
   * adds to the object that getResult returns.
   */
  private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

  /**
   * Must be injected before execute runs; every method reaches the application layer through it
   * without a null check.
   */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Override
  public void execute(final ITaskController monitor) throws DeviceException {
    try {
      monitor.setCancelable(true);
      monitor.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_LOG));

      // The RAM state is fetched before the log because interpretData needs it for unit and scale
      // conversion; its subtask takes the first 0.1 of progress, which is why readoutData starts
      // counting at 0.10.
      final IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE
          .getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.1));

      if (monitor.isInterrupted()) {
        return;
      }

      // read data

      HexString returnData = readoutData(monitor);

      // readoutData ends its loop on interrupt and may return a partial buffer, so the interrupted
      // case returns here before interpretData slices 512 bytes out of it.
      if (monitor.isInterrupted()) {
        return;
      }

      // interpret data
      monitor.setProgress(0.9);

      interpretData(returnData, ramData);

      // Entries are put newest first before addConsumption is run on the volume values.
      result.sortByDateNewToOld();
      result.addConsumption(SemanticValueMBus.EnumDescription.VOLUME);

      // Send subcode 80
      sendSubCode();

    } catch (HexStringException | ParameterUnknownValueException ex) {
      // Malformed hex content and an unknown RAM parameter value both become a data error; a
      // DeviceException thrown inside the try matches no catch and passes through unchanged.
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, ex);
    } catch (IOException ex) {
      throw new DeviceException(ex);
    } finally {
      // Runs on every exit, including the early returns after an interrupt and any thrown
      // exception.
      monitor.setDone();
    }
  }

  /**
   * Reads the log memory from the device
   * 
   * @param monitor
   * @return HexString
   * @throws IOException
   * @throws DeviceException
   */
  private HexString readoutData(ITaskController monitor) throws IOException, DeviceException {

    final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
    final boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

    // Evaluates to 171: ceil(2.44...) is 3 and 513 / 3 = 171. Three requests of 171 bytes (513 in
    // all) cover the 512 bytes from 0x1600 up to 0x1800.
    int requestLen = (int) Math.ceil(513.0 / Math.ceil(2.442857142857143));
    int requestedAdress = 0x1600; // start address
    HexString returnData = new HexString(new byte[0]);

    // 512 / 171 is about 2.994 hops, so about 5.99 steps of about 0.134 each span the 0.1 to 0.9
    // band; the three real hops take six steps and end near 0.90.
    double totalNumCalls = (512.0 / requestLen) * 2; // 2 telegrams / hop
    double progressPerCall = (0.9 - 0.1) / totalNumCalls;
    double progress = 0.10;

    // If the monitor is already interrupted, no request is sent and an empty buffer is returned.
    if (!monitor.isInterrupted()) {
      do {
        // Sending our request
        // Generating requestingData

        final byte high = (byte) (requestedAdress / 256);
        // The address is split into high and low bytes and sent low byte first; for 0x1600 high is
        // 0x16 and low is 0x00.
        final byte low = (byte) (requestedAdress % 256);

        // Assembling message
        // @formatter:off
        HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
        sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) requestLen, low, high }));   // Part request
        sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));   // padding
        // @formatter:on

        applicationlayer.write(sendTelegram.getByteArray());

        // Progress moves once after the write and once after the reply is parsed, matching the two
        // telegrams per hop counted in totalNumCalls.
        progress = progress + progressPerCall;
        monitor.setProgress(progress);

        ReceiveData reply = TelegramChecker.checkTelegram(applicationlayer.read());

        byte[] recTelegramBytes = reply.getData();

        // Example: a 30-byte M-Bus reply keeps bytes 5 to 27 (23 bytes) and becomes 24 bytes with
        // the leading 0x02, so one telegram parser handles both link types.
        if (isMBus) {
          // M-Bus: strip the frame header and trailer and prepend STX
          recTelegramBytes =
              HexString.concatenate(new HexString[] {
                  new HexString(new byte[] { 0x02 }),
                  new HexString(recTelegramBytes).getSlice(5, recTelegramBytes.length - 2)
              }).getByteArray();
        }

        // Parse answer telegram

        final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(recTelegramBytes);

        // Any control field other than 0x02 aborts the whole readout with a data error.
        if (telegram.getCField() != 0x02) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        final HexString data = new HexString(telegram.getData());

        byte[] dataArray = data.getByteArray(); // @NOSONAR create array only once to boost performance

        // Fixed bytes at payload offsets 1, 14 and 15 are checked before the address or any data
        // is read.
        TelegramChecker.assertByte(0x72, dataArray[1], "Wrong byte");
        TelegramChecker.assertByte(0x0F, dataArray[14], "Data is manufacturer specific"); // @NOSONAR constants can be used
        TelegramChecker.assertByte(0x04, dataArray[15], "Data is manufacturer specific"); // @NOSONAR constants can be used

        // Verify return address
        int returnAdress = data.getSlice(17, 19).getTypeC().intValue(); // Get returned address
        // The reply carries the start address in payload bytes 17 and 18; a mismatch means the
        // block is not the one asked for, so the readout fails instead of storing it.
        if (returnAdress != requestedAdress) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        // Only bytes from offset 19 on are kept; blocks are appended in request order, so the
        // buffer holds them in address order.
        returnData.append(data.getSlice(19));

        // Adjust progress and address
        progress = progress + progressPerCall;
        monitor.setProgress(progress);

        // Addresses run 0x1600, 0x16AB, 0x1756; the next value, 0x1801, is not below 0x1800, so
        // the loop ends after three hops.
        requestedAdress += requestLen;
      } while (!monitor.isInterrupted() && (requestedAdress < 0x1800));
    }
    return returnData;
  }


  /**
   * Walks the buffer as 32 records of 16 bytes: bytes 0-1 date, 2-4 minimum flow, 5-7 maximum
   * flow, 8-11 volume, 12-15 a second value. Each record becomes one log entry with four values,
   * each converted with the RAM state's scale and unit.
   */
  private void interpretData(final HexString returnData, final IReadonlyRamData<EnumRamVariables> ramData)
      throws DeviceException {


    for (int i = 0; i < 32; i++) {
      HexString entry = returnData.getSlice((i * 16) + 0, (i * 16) + 16);

      // An all-0xFF record marks erased memory; it and every later record are skipped, so a log
      // that is not full gives fewer than 32 entries.
      if (entry.getString().equals("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF")) {
        // we are at the end of valid data
        break;
      }

      DatePoint datePoint = returnData.getSlice((i * 16) + 0, (i * 16) + 2).getTypeG();

      MeasurementEntryRaw mev = result.addLogEntry(datePoint, 0);

      // Example: record i = 3 spans buffer bytes 48 to 63, so its volume comes from bytes 56 to
      // 59.
      double val = returnData.getSlice((i * 16) + 8, (i * 16) + 12).getTypeA().doubleValue();
      mev.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, val),
          ValueToStringConverter.getVolumeUnitAsUnit(ramData),
          SemanticValueMBus.EnumDescription.VOLUME, 0);

      val = returnData.getSlice((i * 16) + 12, (i * 16) + 16).getTypeA().doubleValue();

      // The sign of BCRITLIM decides what bytes 12-15 mean: if negative they are stored as a
      // volume tagged ACCUMULATION_NEGATIV, otherwise as energy in kilowatt-hours converted by
      // getBacterialRiscCountAsNumber.
      if (ramData.getRamVariableValue(EnumRamVariables.BCRITLIM).getTypeB(false).intValue() < 0) {
        mev.addValue(ValueToStringConverter.getVolumeAsNumber(ramData, val),
            ValueToStringConverter.getVolumeUnitAsUnit(ramData),
            SemanticValueMBus.EnumDescription.VOLUME, 0, 0, 0,
            SemanticValueMBus.EnumDescriptionExt.ACCUMULATION_NEGATIV);
      } else {
        mev.addValue(ValueToStringConverter.getBacterialRiscCountAsNumber(ramData, val),
            Units.WATT.multiply(1000.0).multiply(Units.HOUR),
            SemanticValueMBus.EnumDescription.ENERGY, 0, 1, 0,
            new SemanticValueMBus.EnumDescriptionExt[0]);
      }



      // Both flow fields are 3-byte values read into a long and converted with the same flow-rate
      // scale and unit; this one is tagged MAX and the one below MIN.
      long value = returnData.getSlice((i * 16) + 5, (i * 16) + 8).getTypeA().intValue();

      mev.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, value),
          ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
          SemanticValueMBus.EnumDescription.VOLUME_FLOW,
          0, 0, 0, SemanticValueMBus.EnumFunctionField.MAX);

      value = returnData.getSlice((i * 16) + 2, (i * 16) + 5).getTypeA().intValue();

      mev.addValue(ValueToStringConverter.getFlowRateAsNumber(ramData, value),
          ValueToStringConverter.getFlowRateUnitAsUnit(ramData),
          SemanticValueMBus.EnumDescription.VOLUME_FLOW,
          0, 0, 0, SemanticValueMBus.EnumFunctionField.MIN);
    }
  }

  /**
   * Final command sent after the log readout
   * 
   */
  public void sendSubCode() throws DeviceException {
    // Runs after the log has been read and interpreted. It writes a single 0x00 byte with 0x50 as
    // the second write argument, then reads the reply and passes it to
    // TelegramChecker.checkTelegram. IO failures are wrapped in DeviceException here, while
    // readoutData leaves them to execute.
    try {
      final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

      // Send subcode 80
      HexString sendTelegram = new HexString(0x00); // M0
      applicationlayer.write(sendTelegram.getByteArray(), 0x50); // C50

      TelegramChecker.checkTelegram(applicationlayer.read());

    } catch (IOException ex) {
      throw new DeviceException(ex);
    }
  }

  /**
   * Returns the live result that execute fills; it stays empty if execute returned on an interrupt
   * before interpretData.
   */
  @Override
  public OperationResultMBusTelegram getResult() {
    return result;
  }
}
