/*
 * Resets data logging on the meter. execute sends a datalogging-reset request and then a
 * datalogging-period request built from the injected RAM data, both carrying the communication
 * password. Each exchange is a write followed by a read, and each reply passes the transport check
 * before the next request goes out. After both exchanges, every reply must carry 0x02 in its
 * C-field and in its first data byte, and must pass TelegramCheckerUtil's CI check. setDone is
 * reached only if no exception is thrown.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.TelegramCheckerUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationTelegramCreator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResetLog1Operation implements IDeviceOperation {

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private WriteOperationTelegramCreator writeOperationUtil;

  @Override
  public void execute(ITaskController monitor) throws DeviceException {
    IApplicationHygroupIrda applicationlayer = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData().getApplicationLayer();
    monitor.setProgress(0.01);
    monitor.setCancelable(true);
    
    HexString communicationPassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
    List<HexString> requests = new ArrayList<>(3);
    // The reset request is sent first and the period request second, matching list order. The
    // period comes from the injected RAM data, not from the last readout.
    requests.add(writeOperationUtil.writeDataloggingReset(communicationPassword));
    requests.add(writeOperationUtil.writeDataloggingPeriod(ramData, communicationPassword));
    List<ReceiveData> replies = new ArrayList<>(3);

    for (HexString request : requests) {
      try {
        applicationlayer.write(request.getByteArray());
        Object reply = applicationlayer.read();
        replies.add(TelegramChecker.checkTelegram(reply)); // faulty telegrams are caught here
      } catch (IOException e) {
        // An IOException during either exchange stops the loop, so a failed reset means the period
        // request is never written.
        throw new DeviceException(e);
      }
    }

    // Validation starts only after both replies are collected; the first reply that fails throws,
    // and the rest are skipped.
    for (ReceiveData reply : replies) {
      HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(reply.getData());

      final int cfield = telegram.getCField();
      // The C-field must be 0x02, otherwise the operation fails with COMMUNICATION_DATA_ERROR.
      if (cfield != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      final byte[] data = telegram.getData();
      // The CI-field is read unsigned from the first data byte and must also be 0x02.
      final int ciField = data[0] & 0xFF;
      if (ciField != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // TelegramCheckerUtil applies its own CI-field check to the same data as a last step.
      TelegramCheckerUtil.INSTANCE.checkCiField(data);
    }
    monitor.setDone();
  }

}
