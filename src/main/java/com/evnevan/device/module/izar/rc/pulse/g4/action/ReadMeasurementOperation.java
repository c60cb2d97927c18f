/*
 * Reads one telegram from the meter. execute takes the application layer from the injected device
 * model and sends a one-byte request built from subcode 0x00 through
 * readTelegrammByApplicationReset. The checked reply is stored in the result object that getResult
 * returns. Cancellation is checked before the request and again after the reply is stored. The
 * finally block calls setDone on every path, including when a DeviceException escapes.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

  /**
   * Created once per operation instance, so getResult returns the same object before and after
   * execute; only execute adds a telegram to it.
   */
  private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Override
  public OperationResultMBusTelegram getResult() {
    return result;
  }

  @Override
  public void execute(ITaskController taskController) throws DeviceException {
    try {
      IApplicationLayer applicationlayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();
      // Returning here skips the request, but the finally block still marks the task done.
      if (taskController.isCancelled()) {
        return;
      }
      taskController.setProgress(0.5);
      HexString tel = readTelegrammByApplicationReset(applicationlayer, 0x00);
      result.addHyGroupIrdaTelegram(tel);
      if (taskController.isCancelled()) {
        return;
      }
    } finally {
      taskController.setDone();
    }
  }

  private static HexString readTelegrammByApplicationReset(IApplicationLayer applicationLayer, int subcode)
          throws DeviceException {
    ReceiveData receiveData;
    byte[] receivedBytes;
    try {
      // The subcode is the whole request payload, one byte long; for example 0x00 gives the byte
      // array {0x00}.
      HexString hexString = new HexString(new byte[] { (byte) subcode });
      applicationLayer.write(hexString.getByteArray(), 80);

      // read reply
      Object telegram = applicationLayer.read();
      // The uncut data keeps the full frame, so the CI check below indexes the reply by its
      // absolute byte position.
      receiveData = TelegramChecker.checkTelegram(telegram);
      receivedBytes = receiveData.getUncutData();
    } catch (IOException e) {
      // Only IOException is wrapped here; DeviceExceptions thrown by the checker pass through
      // unchanged.
      throw new DeviceException(e);
    }
    // check Ci-Field
    if (receivedBytes[6] != 0x02) {
      throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);
    }

    // create new HexString from the reply
    return new HexString(receivedBytes);
  }

}
