/*
 * Reads the device configuration over the Prios application layer into the RAM image. Four address
 * ranges are fetched block by block, and each reply is stored at the address it was requested
 * from. The production number and the standard reply are then read and stored in their own RAM
 * fields. Each of the 13 telegram exchanges checks for cancellation first and advances progress by
 * 1/13. A reply that is not ReceiveData aborts with COMMUNICATION_FAILED, an IOException is
 * rethrown as DeviceException, and setDone runs in every case, including an early return on
 * cancel.
 */
package com.evnevan.device.module.izar.re.mbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.ProductionNumberTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.prios.StandardReplyB;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.re.mbus.Annotations;
import com.evnevan.device.module.izar.re.mbus.IRamData;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation {

  /**
   * Device Model
   */
  @Annotations.DeviceInject
  private IDeviceModel           deviceModel;

  /**
   * RAM Values
   */
  @Annotations.DeviceInject
  private IRamData               ramData;

  /**
   * {@inheritDoc}
   * 
   */
  @Override
  public void execute(final ITaskController taskController) throws DeviceException {
    try {
      final IApplicationPrios applicationlayer = (IApplicationPrios) deviceModel
          .getDeviceRuntimeData().getApplicationLayer();
      // count for progress updates; always increase when doing telegram transfers to device
      int count = 0;

      // read RAM values          
      final int length = 37;
      // Six blocks of 37 bytes start at 0x200, 0x225, 0x24A, 0x26F, 0x294 and 0x2B9, covering 222
      // bytes up to 0x2DD.
      for (int i = 0; i < 6; i++) {
        if (taskController.isCancelled()) {
          return;
        }
        final int address = 0x200 + (i * length);
        applicationlayer.sendReadingData(address, length);
        final Object reply = applicationlayer.read();
        if (!(reply instanceof ReceiveData)) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        }
        final byte[] data = ((ReceiveData) reply).getData();
        ramData.writeRam(address, data);
        count += 1;
        // Thirteen exchanges are made in all (6 + 1 + 3 + 1 + 1 + 1), so the last update reaches
        // exactly 1.0; adding or removing a read means changing the divisor in every update.
        taskController.setProgressTimer((double) count / 13, 1.0);
      }

      if (taskController.isCancelled()) {
        return;
      }
      // A single 33-byte block from 0x2DF reaches 0x2FF.
      final int address = 0x2DF;
      final int blockLength = 33;
      applicationlayer.sendReadingData(address, blockLength);
      Object reply = applicationlayer.read();
      if (!(reply instanceof ReceiveData)) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
      }
      byte[] data = ((ReceiveData) reply).getData();
      ramData.writeRam(address, data);
      count += 1;
      taskController.setProgressTimer((double) count / 13, 1.0);

      // The same 37-byte blocks, here at 0x1000, 0x1025 and 0x104A, ending at 0x106E.
      for (int i = 0; i < 3; i++) {
        if (taskController.isCancelled()) {
          return;
        }
        final int adr = 0x1000 + (i * length);
        applicationlayer.sendReadingData(adr, length);
        reply = applicationlayer.read();
        if (!(reply instanceof ReceiveData)) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        }
        data = ((ReceiveData) reply).getData();
        ramData.writeRam(adr, data);
        count += 1;
        taskController.setProgressTimer((double) count / 13, 1.0);
      }

      if (taskController.isCancelled()) {
        return;
      }
      final int add = 0x107F;
      final int len = 1;
      applicationlayer.sendReadingData(add, len);
      reply = applicationlayer.read();
      if (!(reply instanceof ReceiveData)) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
      }
      data = ((ReceiveData) reply).getData();
      ramData.writeRam(add, data);
      count += 1;
      taskController.setProgressTimer((double) count / 13, 1.0);

      // get meter production number
      if (taskController.isCancelled()) {
        return;
      }
      applicationlayer.sendReadProductionNumber();
      reply = applicationlayer.read();
      if (!(reply instanceof ReceiveData)) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
      }

      data = ((ReceiveData) reply).getData();
      // The raw reply is parsed by ProductionNumberTelegram, and only the number it extracts is
      // kept, rather than stored by address like the block reads.
      final ProductionNumberTelegram pnt = new ProductionNumberTelegram(data);
      final HexString productionNumber = new HexString(pnt.getProductionNumber());
      ramData.setProductionNumber(productionNumber);
      count += 1;
      taskController.setProgressTimer((double) count / 13, 1.0);

      if (taskController.isCancelled()) {
        return;
      }
      applicationlayer.sendStandardReply();
      reply = applicationlayer.read();
      if (!(reply instanceof ReceiveData)) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
      }
      data = ((ReceiveData) reply).getData();
      // The reply must be exactly 12 bytes before StandardReplyB parses it; any other length is a
      // data error rather than a communication failure.
      if (data.length != 12) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }
      final StandardReplyB srb = new StandardReplyB(data);
      // Each of the four version fields is stored as a one-byte HexString.
      ramData.setReleaseType(new HexString(new byte[] { srb.getRadioModuleType() }));
      ramData.setReleaseMain(new HexString(new byte[] { srb.getMainVersion() }));
      ramData.setReleaseSub(new HexString(new byte[] { srb.getSubVersion() }));
      ramData.setReleasePatch(new HexString(new byte[] { srb.getPatchVersion() }));
      count += 1;
      taskController.setProgressTimer((double) count / 13, 1.0);

    } catch (final IOException e) {
      throw new DeviceException(e);
    } finally {
      // Runs after normal completion, a cancel return or an exception, so the task controller is
      // told the task is done on every path.
      taskController.setDone();
    }
  }
}
