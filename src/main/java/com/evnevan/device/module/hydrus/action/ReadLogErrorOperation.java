/*
 * Reads an error log from device memory 0x1400 up to 0x1600 in three read requests. It then
 * decodes a number of 4-byte records, given by the RAM state, into dated entries. Each entry holds
 * normalized error flags, a mask of which flags are valid, and two custom single-bit values.
 * execute loads the RAM state in the first tenth of progress, then calls readoutData,
 * interpretData and sendSubCode in order, and returns early with no further telegrams whenever the
 * monitor is interrupted. readoutData checks each reply's framing and echoed address and drops
 * four extra bytes only from the first block. getEntryForBytes does the bit mapping for each
 * record and adds it to the shared result.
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
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.IReadonlyRamData;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.MeasurementEntry;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusDataRecords;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.common.message.EnumMessageProgress;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumRamVariables;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadLogErrorOperation implements IDeviceOperationWithResult<OperationResultMBusDataRecords> {

  /**
   * Must be injected before execute; every read and write reaches the application layer through
   * it.
   */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceServiceUtil;

  /**
   * The read covers 512 bytes, from START_ADDR up to but not including END_ADDR (0x1600 - 0x1400 =
   * 0x200).
   */
  private static final int START_ADDR = 0x1400;
  private static final int END_ADDR = 0x1600;

  /**
   * Never cleared; every execute call on one instance adds to this object.
   */
  private final OperationResultMBusDataRecords result = new OperationResultMBusDataRecords();

  @Override
  public void execute(final ITaskController monitor) throws DeviceException {
    monitor.setCancelable(true);
    monitor.setStatus(I18nManager.INSTANCE.getMessage(EnumMessageProgress.READ_ERROR_LOG));

    try {
      // The RAM state is read first because it holds FLELOG, the count of valid records; its
      // subtask uses progress 0 to 0.1.
      final IReadonlyRamData<EnumRamVariables> ramData = DeviceServiceUtilImpl.INSTANCE
          .getLastReadRamStateOrReadout(deviceModel, monitor.createSubTask(0.1));

      if (monitor.isInterrupted()) {
        return;
      }

      // read data

      HexString returnData = readoutData(monitor);

      // readoutData can return a partial buffer when interrupted; returning here keeps
      // interpretData from decoding it.
      if (monitor.isInterrupted()) {
        return;
      }

      // interpret data
      monitor.setProgress(0.95);

      // FLELOG decides how many 4-byte records are decoded; zero gives no entries.
      final int validEntries = ramData.getRamVariableValue(EnumRamVariables.FLELOG).getTypeC(false).intValue();

      interpretData(validEntries, returnData);

      // An interrupt after interpretation keeps the entries but skips sendSubCode.
      if (monitor.isInterrupted()) {
        return;
      }

      // Send subcode 80
      sendSubCode();

    } catch (IOException ex) {
      // IO failures keep their cause, while malformed hex becomes a data error; DeviceExceptions
      // from readoutData pass through.
      throw new DeviceException(ex);
    } catch (HexStringException ex) {
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR, ex);
    } finally {
      monitor.setDone();
    }
  }

  @Override
  public OperationResultMBusDataRecords getResult() {
    return result;
  }

  /**
   * Record i spans bytes 4i to 4i+3: bytes 0 and 1 are the two error bytes and bytes 2-3 the date.
   * Example: i = 5 reads error bytes at offsets 20 and 21 and the date from 22 and 23. Sorting
   * runs only after all records are added, so i is the record's position in read order.
   */
  private void interpretData(final int validEntries, final HexString returnData) {
    for (int i = 0; i < validEntries; i++) {
      DatePoint datePoint = returnData.getSlice((i * 4) + 2, (i * 4) + 4).getTypeG();
      int errorbyte1 = returnData.getSlice((i * 4) + 0, (i * 4) + 1).getTypeC().intValue();
      int errorbyte2 = returnData.getSlice((i * 4) + 1, (i * 4) + 2).getTypeC().intValue();

      getEntryForBytes(errorbyte1, errorbyte2, datePoint, i);
    }
    result.sortByDateNewToOld();
  }

  private HexString readoutData(ITaskController monitor) throws IOException, DeviceException {

    final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
    final boolean isMBus = applicationlayer instanceof IApplicationLayerMBus;

    // Evaluates to 171 (513 / ceil(2.44...) = 513 / 3), so addresses 0x1400, 0x14AB and 0x1556 are
    // read; the next, 0x1601, ends the loop.
    int requestLen = (int) Math.ceil(513.0 / Math.ceil(2.442857142857143));
    int requestedAdress = START_ADDR;
    HexString returnData = new HexString(new byte[0]);

    // About 5.99 steps of about 0.142 spread progress from 0.1 toward 0.95; six steps are taken.
    double totalNumCalls = (512.0 / requestLen) * 2; // 2 telegrams / hop
    double progressPerCall = (0.95 - 0.1) / totalNumCalls;
    double progress = 0.10;

    // The do-while sends the first request even if the monitor is already interrupted; the check
    // runs only after each hop.
    do {
      // Sending our request
      // Generating requestingData

      final byte high = (byte) (requestedAdress / 256);
      // The address is sent low byte first; for START_ADDR low is 0x00 and high is 0x14.
      final byte low = (byte) (requestedAdress % 256);

      // Assembling message
      // @formatter:off

      HexString sendTelegram = new HexString(new byte[] { 0x2F, 0x0F });
      sendTelegram.append(new HexString(new byte[] { (byte) 0xB0, (byte) requestLen, low, high }));   // Read request
      sendTelegram.append(new HexString(new byte[] { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF }));   // padding

      byte[] telegramBytes = sendTelegram.getByteArray();

      // @formatter:on
      applicationlayer.write(telegramBytes);

      progress = progress + progressPerCall;
      // Two steps per hop, one after the request and one after the parsed reply.
      monitor.setProgressTimer(progress, 1.0);

      ReceiveData reply = TelegramChecker.checkTelegram(applicationlayer.read());

      telegramBytes = reply.getData();

      // Example: a 30-byte M-Bus reply keeps bytes 5 to 27 and gains a leading 0x02, giving 24
      // bytes for the parser.
      if (isMBus) {
        // M-Bus: strip the frame header and trailer and prepend STX
        telegramBytes =
            HexString.concatenate(new HexString[] {
                new HexString(new byte[] { 0x02 }),
                new HexString(telegramBytes).getSlice(5, telegramBytes.length - 2)
            }).getByteArray();
      }

      // Parse answer telegram

      final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(telegramBytes);

      // Any control field other than 0x02 aborts the readout with a data error.
      if (telegram.getCField() != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      final HexString data = new HexString(telegram.getData());

      byte[] dataArray = data.getByteArray(); // @NOSONAR create array only once to boost performance

      // Fixed bytes at payload offsets 1, 14 and 15 must match before any data is used.
      TelegramChecker.assertByte(0x72, dataArray[1], "Wrong byte");
      TelegramChecker.assertByte(0x0F, dataArray[14], "Data is manufacturer specific"); // @NOSONAR constants can be used
      TelegramChecker.assertByte(0x04, dataArray[15], "Data is manufacturer specific"); // @NOSONAR constants can be used

      // Verify return address
      int returnAdress = data.getSlice(17, 19).getTypeC().intValue(); // Get returned address
      // The address echoed in payload bytes 17-18 must equal the requested one, or the reply is
      // rejected.
      if (returnAdress != requestedAdress) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // Only the block at START_ADDR drops offsets 19-22, so record 0 starts at offset 23 of the
      // first reply and later blocks follow straight on.
      if (returnAdress == START_ADDR) {
        returnData.append(data.getSlice(23)); // first block: skip header and four further bytes
      } else {
        returnData.append(data.getSlice(19)); // Skip header
      }

      // Adjust progress and address
      progress = progress + progressPerCall;
      monitor.setProgressTimer(progress, 1.0);

      requestedAdress += requestLen;
    } while (!monitor.isInterrupted() && (requestedAdress < END_ADDR));

    return returnData;

  }

  /**
   * Closes the session after decoding: writes one 0x00 byte with 0x50 as the second write
   * argument, then checks the reply; IO errors reach execute's catch blocks.
   */
  private void sendSubCode() throws IOException, DeviceException {
    final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

    // Send subcode 80
    HexString sendTelegram = new HexString(0x00); // M0
    applicationlayer.write(sendTelegram.getByteArray(), 0x50); // C50

    TelegramChecker.checkTelegram(applicationlayer.read());
  }

  /**
   * Builds one log entry from a record's two error bytes, with hour = errorbyte1 & 0x1F and minute
   * 0. Example for i = 0, errorbyte1 = 0x85, errorbyte2 = 0x21: hour 5, normalizedErrors[1] =
   * 0x00, normalizedErrors[0] = 0x02 | 0x10 | 0x08 = 0x1A, which equals the full mask.
   */
  protected void getEntryForBytes(int errorbyte1, int errorbyte2, DatePoint datePoint, int i) {
    // errorMask marks which bits of normalizedErrors are meaningful; it starts at 0x1A and 0x5E
    // and loses bits for records with i above 100.
    int[] errorMask = { 0x1A, 0x5E };

    int[] normalizedErrors = new int[2];
    // lower five bits of the first byte hold the hour
    TimePoint timePoint = new TimePoint(errorbyte1 & 0x1F, 0);
    DateTimePoint dateTimePoint = new DateTimePoint(datePoint, timePoint);
    MeasurementEntry entry = result.addLogEntry(dateTimePoint);

    // Byte 2
    normalizedErrors[1] |= (errorbyte2 & 0x02);

    // Like 0x02 above, bits 0x04, 0x08 and 0x40 of the second byte keep their positions in
    // normalizedErrors[1] for every i.
    normalizedErrors[1] |= (errorbyte2 & 0x04);

    normalizedErrors[1] |= (errorbyte2 & 0x08);

    normalizedErrors[1] |= (errorbyte2 & 0x40);

    // For entries with index above 100 the following flags are removed from the mask
    if (!(i > 100)) {
      // For i up to 100, bit 0x10 is copied as well; above 100 it stays 0 and is cleared from the
      // mask, giving 0x5E & 0xEF = 0x4E.
      normalizedErrors[1] |= (errorbyte2 & 0x10);
    } else {
      errorMask[1] &= 0xEF;
    }

    // BYTE 1
    if (!(i > 100)) {
      // Bit 0x80 of the first byte moves to 0x02, and bits 0x20 and 0x01 of the second byte move
      // to 0x10 and 0x08; together these form mask 0x1A.
      normalizedErrors[0] |= (errorbyte1 & 0x80) >> 6; // bit 1
    } else {
      errorMask[0] &= 0xFD;
    }

    if (!(i > 100)) {
      normalizedErrors[0] |= (errorbyte2 & 0x20) >> 1; // bit 4
    } else {
      errorMask[0] &= 0xEF;
    }

    if (!(i > 100)) {
      normalizedErrors[0] |= ((errorbyte2) & 0x01) << 3; // bit 3
    } else {
      errorMask[0] &= 0xF7;
    }

    // For i above 100 the clears together leave errorMask[0] at 0x00 (0x1A & 0xFD & 0xEF & 0xF7 &
    // 0xDF), so no bit of normalizedErrors[0] is marked valid.
    if (i > 100) {
      errorMask[0] &= 0xDF;
    }


    entry.addInfoCode(normalizedErrors, errorMask);

    // Bits 0x40 and 0x20 of the first byte are stored as 0 or 1; together with the hour in bits
    // 0-4 and bit 0x80, all eight bits of errorbyte1 are used.
    entry.addCustom("METER." + EnumMeterParams.PROTECTION_LEVEL.name(), (errorbyte1 & 0x40) >> 6);
    entry.addCustom("SFCNT", (errorbyte1 & 0x20) >> 5);
  }

}
