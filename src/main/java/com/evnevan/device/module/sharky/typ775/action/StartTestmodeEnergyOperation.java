/*
 * With an IrDA application layer, sends a setup answer without reading any reply and then, after a
 * 200 ms pause, writes one raw command. With any other layer type nothing is sent. The layer's
 * send-app-reset setting is switched off for the exchange and restored afterwards. The layer is
 * released and the task controller marked done on every path.
 */
package com.evnevan.device.module.sharky.typ775.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.sharky.typ775.Annotations;

import java.io.IOException;

public final class StartTestmodeEnergyOperation implements IDeviceOperation {

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Override
  public void execute(ITaskController taskController) throws DeviceException {
    final IApplicationLayer applicationLayer =
        deviceModel.getDeviceRuntimeData().getApplicationLayer();

    // The original setting is captured before the try so that finally can restore it.
    final boolean appReset = applicationLayer.getParams().getApplicationLayerSettings().isSendAppReset();

    try {
      if (applicationLayer instanceof IApplicationHygroupIrda) {
        final IApplicationHygroupIrda applicationLayerHygroupIrda = (IApplicationHygroupIrda) applicationLayer;

        // The setting is only turned off when it was on; finally turns it back on under the same
        // condition.
        if (appReset) {
          applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset(false);
        }

        applicationLayerHygroupIrda.sendSetupAnswerWithoutReading();
 
        byte[] command2 = new byte[]{};
        // 200 ms pause between the setup answer and the raw command.
        Thread.sleep(200);
        applicationLayerHygroupIrda.writeRaw(command2);
      }

    } catch (IOException e) {
      throw new DeviceException(e);
    } catch (InterruptedException e) {
      // An interrupt ends the operation without an exception; the interrupt flag is set again for
      // the caller to see.
      Thread.currentThread().interrupt();
    } finally {
      // Release comes before the setting is restored and before setDone, and it also runs when the
      // layer was not IrDA.
      applicationLayer.release();
      if (appReset) {
        applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset(appReset);
      }
      taskController.setDone();
    }
  }
}
