/*
 * Clears the meter's alarm state. execute sends one write-alarms request built from the
 * communication password and collects every reply after the transport-level check. Each reply's
 * C-field and CI-field are then validated before the RAM data is touched. Only when every reply
 * passes does it set the new full error state to two zero bytes and clear that variable's modified
 * flag. IOExceptions become DeviceExceptions, and the finally block marks the task done on every
 * path.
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
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.util.TelegramCheckerUtil;
import com.evnevan.device.module.izar.rc.pulse.g4.util.WriteOperationTelegramCreator;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResetAlarmsOperation implements IDeviceOperation {

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.DeviceInject
  private WriteOperationTelegramCreator writeOperationUtil;

  @Override
  public void execute(ITaskController monitor) throws DeviceException {
    // The cast requires the runtime application layer to implement IApplicationHygroupIrda.
    final IApplicationHygroupIrda applicationLayer = (IApplicationHygroupIrda) deviceModel.getDeviceRuntimeData().getApplicationLayer();
    try {
      final HexString communicationpassword = deviceModel.getDeviceRuntimeData().getCommunicationPassword();
      final List<HexString> requests = new ArrayList<>();
      final List<Object> replies = new ArrayList<>();

      requests.add(writeOperationUtil.writeAlarms(communicationpassword));
      
      double percent = 0.01;
      monitor.setProgress(percent);

      // Each request counts twice, once for the write and once for the read, and the requests
      // share 0.98 of the progress after the starting 0.01. With the single request here each step
      // is 0.49. Progress is reported as 0.01, 0.01 and 0.50, and percent ends at 0.99.
      final int numOfTelegrams = requests.size() * 2;
      final double percentPerTelegram = 0.98 / numOfTelegrams;
      for (final HexString nextrequest : requests) {
        applicationLayer.write(nextrequest.getByteArray());
        monitor.setProgress(percent);
        percent += percentPerTelegram;

        Object objReply = applicationLayer.read();
        monitor.setProgress(percent);
        percent += percentPerTelegram;

        // Reply is checked within this method:
        ReceiveData hygrouptelegram = TelegramChecker.checkTelegram(objReply);
        // All replies are gathered before any is parsed, so a failure in the validation loop comes
        // only after every request has already been written.
        replies.add(hygrouptelegram);
      }

      for (Object reply : replies) {
        final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram( ((ReceiveData) reply).getData() );

        // Both the C-field and the first data byte (the CI-field) must equal 0x02; any other value
        // aborts with COMMUNICATION_DATA_ERROR.
        final int cfield = telegram.getCField();
        if (cfield != 0x02) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        final byte[] data = telegram.getData();
        // Masking with 0xFF turns the signed byte into 0..255, so a byte 0x82 compares as 130
        // rather than -126.
        final int ciField = data[0] & 0xFF;
        if (ciField != 0x02) {
          throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
        }

        // The same data also goes through TelegramCheckerUtil's CI-field check.
        TelegramCheckerUtil.INSTANCE.checkCiField(data);
      }
      // Reached only after every reply has passed, so the RAM copy of the error state is zeroed
      // only when the meter acknowledged the write. The modified flag for NEW_FULL_ERROR_STATE is
      // then cleared.
      ramData.setNewFullErrorState(new HexString(new int[] { 0, 0 }));
      ramData.setModified(false, EnumRamVariables.NEW_FULL_ERROR_STATE);
    } catch (IOException e) {
      throw new DeviceException(e);
    } finally {
      monitor.setDone();
    }
  }

}
