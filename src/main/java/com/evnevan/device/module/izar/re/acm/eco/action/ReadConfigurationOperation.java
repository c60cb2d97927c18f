/*
 * Reads the meter's configuration over the optical head. execute sends eleven read requests, each
 * made of 0x0f, a command byte, 0x00 and the first eight password bytes, and collects the checked
 * replies in send order. It then passes each reply, in that same order, to one private read
 * method. Each method unwraps the telegram, requires byte 1 to be 0x72, and copies payload bytes
 * from offset 17 onward into fixed addresses of the injected RAM image. Besides the RAM, the read
 * methods also set state in simplevalues, osnMenu and contextLifeTime.
 */
package com.evnevan.device.module.izar.re.acm.eco.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.iface.IDeviceServiceUtil;
import com.evnevan.device.module.izar.re.acm.eco.Annotations;
import com.evnevan.device.module.izar.re.acm.eco.IRamData;
import com.evnevan.device.module.izar.re.acm.eco.SimpleRawValues;
import com.evnevan.device.module.izar.re.acm.eco.context.ContextLifeTime;
import com.evnevan.device.module.izar.re.acm.eco.context.ContextOSNValue;
import com.evnevan.device.module.izar.re.acm.eco.util.OSNMenu;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ReadConfigurationOperation implements IDeviceOperation {
  /**
   * None of the injected fields is assigned anywhere in this class, so execute relies on all of
   * them being set before it runs.
   */
  @Annotations.DeviceInject
  private IDeviceServiceUtil deviceUtil;

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private ContextOSNValue contextOsnValue;

  @Annotations.DeviceInject
  private ContextLifeTime contextLifeTime;

  @Annotations.DeviceInject
  private OSNMenu osnMenu;

  @Annotations.DeviceInject
  private SimpleRawValues simplevalues;

  /**
   * Takes the first reply. It copies the nine payload bytes 17..25 into RAM 0..8 and returns byte
   * 11, which execute turns into the device status.
   */
  private byte readRfSendingScheme(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);
    final byte status = replyData[11];

    byte[] value = new byte[9];
    System.arraycopy(replyData, 17, value, 0, 9);

    ramdata.writeRam(0, value);
    return status;
  }

  /**
   * Every read method calls this check, so one reply with a different byte 1 throws
   * COMMUNICATION_DATA_ERROR out of execute, and no later replies are stored.
   */
  private void checkField0x72(final byte[] replyData) throws DeviceException {
    if (replyData[1] != 0x72) {
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
    }
  }

  /**
   * Copies the single payload byte at 17 to RAM 9.
   */
  private void readRfInstallTelTO(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);
    ramdata.writeRam(9, new byte[] { replyData[17] });
  }

  /**
   * Copies five payload bytes, 17..21, into RAM 10..14.
   */
  private void readDateAndTime(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);

    byte[] value = new byte[5];
    System.arraycopy(replyData, 17, value, 0, 5);
    ramdata.writeRam(10, value);
  }

  /**
   * Copies the single payload byte at 17 to RAM 15.
   */
  private void readRfOnOff(final IRamData ramdata, final Object replyValue) throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);
    ramdata.writeRam(15, new byte[] { replyData[17] });
  }

  /**
   * Copies payload bytes 17 and 18 into RAM 16..17, and byte 19 into RAM 18.
   */
  private void readDueDateConfig(final IRamData ramdata, Object replyValue) throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);

    ramdata.writeRam(16, new byte[] { replyData[17], replyData[18] });
    ramdata.writeRam(18, new byte[] { replyData[19] });
  }

  /**
   * Copies two payload bytes, 17 and 18, into RAM 38..39.
   */
  private void readECOScanPeriod(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);

    ramdata.writeRam(38, new byte[] { replyData[17], replyData[18] });
  }

  /**
   * Stores two payload bytes in RAM 40..41, then sets the first-run flag on the lifetime context.
   */
  private void readLifeTime(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);
    ramdata.writeRam(40, new byte[] { replyData[17], replyData[18] });
    contextLifeTime.setFirstRun(true);
  }

  private void readIndex(final IRamData ramdata, final Object replyValue) throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    // The index length is everything after offset 21. For a 29-byte reply it is 29 - 17 - 4 = 8,
    // so bytes 21..28 go to RAM 42..49. The length is stored before the 0x72 check runs. A reply
    // shorter than 21 bytes stores a negative length and copies nothing.
    int length = replyData.length - 17 - 4;
    simplevalues.setCurIndexLength(length);
    checkField0x72(replyData);

    // Copies one byte per writeRam call, with source and destination moving in step.
    for (int source = 21, dest = 42; length-- > 0; dest++, source++) {
      ramdata.writeRam(dest, new byte[] { replyData[source] });
    }
  }

  private void readDueDate(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();

    // Copies every byte from offset 17 to the end into RAM starting at 19, but records two fewer
    // as the due date length. For a 24-byte reply: length 7, RAM 19..25 written, stored length 5.
    int length = replyData.length - 17;
    simplevalues.setDueDateValueLength(length - 2);
    checkField0x72(replyData);

    for (int source = 17, dest = 19; length-- > 0; dest++, source++) {
      ramdata.writeRam(dest, new byte[] { replyData[source] });
    }
  }

  /**
   * Fills RAM 59..102 from the ownership-number reply. Payload byte 17 decides both the BCD mode
   * and how RAM 62 is filled.
   */
  private void readOwnershipNumber(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);

    // BCD mode is reset first, so the result depends only on this reply: it ends up true for every
    // first byte except 0x0d.
    osnMenu.setBcdMode(false);
    if (replyData[17] != 0x0d) {
      osnMenu.setBcdMode(true);
    }

    // source is declared outside the loop because the 40-byte copy below continues from where this
    // loop stops, at 20.
    int source = 17;
    for (int len = 3, dest = 59; len-- > 0; dest++, source++) {
      ramdata.writeRam(dest, new byte[] { replyData[source] });
    }

    // For 0x0A, 0x0B, 0x0C and 0x0E, RAM 62 gets a fixed value and byte 20 stays unread. Any other
    // first byte, 0x0d included, puts byte 20 itself into RAM 62.
    switch (replyData[17]) {
      case 0x0A:
        ramdata.writeRam(62, new byte[] { 2 });
        break;
      case 0x0B:
        ramdata.writeRam(62, new byte[] { 3 });
        break;
      case 0x0C:
        ramdata.writeRam(62, new byte[] { 4 });
        break;
      case 0x0E:
        ramdata.writeRam(62, new byte[] { 6 });
        break;
      default:
        ramdata.writeRam(62, new byte[] { replyData[20] });
        // skip the byte just copied to address 62
        source++;
        break;
    }

    // Always fills RAM 63..102. With first byte 0x0B it reads bytes 20..59. With first byte 0x0D
    // it reads bytes 21..60, so the reply must be one byte longer.
    for (int len = 40, dest = 63; len-- > 0; dest++, source++) {
      ramdata.writeRam(dest, new byte[] { replyData[source] });
    }
  }

  /**
   * Copies the single payload byte at 17 to RAM 103.
   */
  private void readRfCfgFlags(final IRamData ramdata, final Object replyValue)
      throws DeviceException {
    final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(((ReceiveData) replyValue).getData());
    final byte[] replyData = telegram.getData();
    checkField0x72(replyData);
    ramdata.writeRam(103, new byte[] { replyData[17] });
  }

  /**
   * execute the Operation.
   *
   * @param monitor
   *          the monitor.
   * @throws DeviceException
   *           if an Operation error occurs.
   */
  @Override
  public void execute(final ITaskController monitor) throws DeviceException {
    try {
      // Requests and replies share this one application layer, strictly alternating a write and a
      // read.
      final IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData()
          .getApplicationLayer();
      final List<byte[]> requests = new ArrayList<byte[]>(4);
      final List<ReceiveData> replies = new ArrayList<ReceiveData>(4);
      // Only the first eight password bytes are used; a shorter array throws before anything is
      // sent.
      final byte[] passwordTmp = deviceModel.getDeviceRuntimeData()
          .getCommunicationPassword().getByteArray();

      // build read requests
      byte[] senddata = new byte[] { 0xf, 0x02, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };

      // The order of the requests added here must match the order of the read calls below, because
      // the replies are matched to them by position only.
      requests.add(senddata);
      senddata = new byte[] { 0xf, 0x05, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);
      senddata = new byte[] { 0xf, 0x07, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };

      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x0b, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x0a, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x15, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x08, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x06, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x41, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x19, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      senddata = new byte[] { 0xf, 0x42, 0x00, passwordTmp[0],
          passwordTmp[1], passwordTmp[2], passwordTmp[3], passwordTmp[4],
          passwordTmp[5], passwordTmp[6], passwordTmp[7] };
      requests.add(senddata);

      // With eleven requests each reply advances progress by 1/11; after the fourth the monitor
      // shows 4/11, about 0.36.
      final double increment = 1.0d / requests.size();
      int counter = 0;

      // write to AL and get the reply
      for (byte[] request : requests) {
        // Cancelling returns before any reply is processed, so the RAM image and device status
        // stay unchanged; the finally block still marks the monitor done.
        if (monitor.isCancelled()) {
          return;
        }

        applicationlayer.write(request);
        final Object reply = applicationlayer.read();
        // The reply is stored as returned by checkTelegram, and the read methods later cast it to
        // ReceiveData.
        replies.add(TelegramChecker.checkTelegram(reply));
        monitor.setProgressTimer(++counter * increment, 1.0d);
      }

      // All eleven replies are present at this point, because the loop either completed or
      // returned, so each next() call below has a reply to take.
      final Iterator<ReceiveData> replyiterator = replies.iterator();

      // process the replies
      byte status = readRfSendingScheme(ramData, replyiterator.next());
      // The status byte from the first reply is applied before the remaining replies are parsed. A
      // later 0x72 failure therefore leaves this status set.
      deviceUtil.setStatusByMBusStatusByte(deviceModel, status);

      readRfInstallTelTO(ramData, replyiterator.next());
      readDateAndTime(ramData, replyiterator.next());
      readRfOnOff(ramData, replyiterator.next());
      readDueDateConfig(ramData, replyiterator.next());
      readECOScanPeriod(ramData, replyiterator.next());
      readLifeTime(ramData, replyiterator.next());
      readIndex(ramData, replyiterator.next());
      readDueDate(ramData, replyiterator.next());
      readOwnershipNumber(ramData, replyiterator.next());
      readRfCfgFlags(ramData, replyiterator.next());

      // The ownership number is taken from the OSN context only after all replies, the ownership
      // reply included, have been processed.
      String osn = contextOsnValue.getRawValue();
      deviceModel.getDeviceRuntimeData().setDeviceOwnershipNumber(osn);

    } catch (IOException ex) {
      // Communication failures from write or read reach the caller as DeviceException.
      throw new DeviceException(ex);
    } finally {
      // Runs on normal completion, on cancellation and on any exception.
      monitor.setDone();
    }
  }
}
