/*
 * Rewrites the due dates on the meter. execute builds two requests from the last readout RAM data
 * and the communication password: one for the due date and one for the inverse compact profile due
 * date. Each request is written and its reply read and transport-checked before the next request
 * goes out. The C-field and CI-field of the replies are checked only after both exchanges have
 * finished. setDone is reached only when no exception is thrown.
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

public final class ResetDueDatesOperation implements IDeviceOperation {

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private WriteOperationTelegramCreator writeCreator;

  @Override
  public void execute(ITaskController monitor) throws DeviceException {
    IApplicationHygroupIrda applicationlayer = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData().getApplicationLayer();
    monitor.setProgress(0.01);
    monitor.setCancelable(true);

    // The requests are built from the RAM data of the last readout, not from an injected RamData.
    // The stored object must implement IRamData for this cast.
    IRamData initialRamData = (IRamData) deviceModel.getDeviceRuntimeData().getLastReadoutRamData(); // last readout values
    HexString communicationPassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
    List<HexString> requests = new ArrayList<>(3);
    // The due-date request goes first and the inverse compact profile request second, and they are
    // sent in that order.
    requests.add(writeCreator.writeDueDate(initialRamData, communicationPassword));
    requests.add(writeCreator.writeDueDateInverseCompactProfile(initialRamData, communicationPassword));
    List<ReceiveData> replies = new ArrayList<>(3);

    for (HexString request : requests) {
      try {
        applicationlayer.write(request.getByteArray());
        Object reply = applicationlayer.read();
        replies.add(TelegramChecker.checkTelegram(reply)); // faulty telegrams are caught here
      } catch (IOException e) {
        // An IOException in any exchange ends the loop at once, so a request later in the list is
        // not sent.
        throw new DeviceException(e);
      }
    }

    // Replies are validated in the order their requests were sent; the first failing reply throws,
    // and later replies are not inspected.
    for (ReceiveData reply : replies) {
      HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(reply.getData());

      final int cfield = telegram.getCField();
      // The C-field and the first data byte must both be 0x02, otherwise the operation fails with
      // COMMUNICATION_DATA_ERROR.
      if (cfield != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      final byte[] data = telegram.getData();
      // Masking with 0xFF keeps the comparison unsigned, in the range 0..255.
      final int ciField = data[0] & 0xFF;
      if (ciField != 0x02) {
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
      }

      // TelegramCheckerUtil runs its own CI-field check on the data after the two direct
      // comparisons.
      TelegramCheckerUtil.INSTANCE.checkCiField(data);
    }
    monitor.setDone();
  }

}
