/*
 * Sends one fixed telegram over the device's application layer, reads one reply and passes it to
 * TelegramChecker; the operation is permitted only while the PLEV flag in RAM data is false.
 * Progress updates surround the write and the read, and setDone in finally ends the monitor on
 * every path.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ResetLogErrorOperation implements IDeviceOperationWithPermission {
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  @Annotations.DeviceInject
  private IRamData ramData;

  @Override
  public void execute(ITaskController monitor) throws DeviceException {
    try {
      final IApplicationLayer applicationLayer =
          deviceModel.getDeviceRuntimeData().getApplicationLayer();

      // Progress starts at 0.4, moves to 0.7 before the write, 0.8 after it and 0.9 after the
      // read.
      monitor.setProgressTimer(0.4, 3.0);
      HexString sendTelegram = new HexString(new byte[] {});
      // Segments are appended in order, so the byte 0x02 comes before the four zero bytes.
      sendTelegram.append(new HexString(new byte[] {}));
      sendTelegram.append(new HexString(new int[]{0x02}));
      sendTelegram.append(new HexString(new int[]{0, 0, 0, 0x00}));
      monitor.setProgress(0.7);
      applicationLayer.write(sendTelegram.getByteArray());
      monitor.setProgress(0.8);
      Object checkData = applicationLayer.read();
      monitor.setProgress(0.9);
      TelegramChecker.checkTelegram(checkData);
    } catch (IOException ex) {
      // I/O errors are wrapped as COMMUNICATION_FAILED; other exceptions pass through after
      // setDone.
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED, ex);
    } finally {
      monitor.setDone();
    }
  }

  @Override
  public boolean isExecutionPermitted() {
    // Permitted only when the PLEV flag reads false.
    return !ramData.getPLEV().getTypeD();
  }

}
