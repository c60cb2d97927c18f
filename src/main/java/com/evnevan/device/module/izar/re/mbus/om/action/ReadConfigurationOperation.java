/*
 * Reads the device's configuration memory into the shared RAM image by requesting nine fixed
 * address ranges over the application layer, one after another. Each range goes through readBlock,
 * which sends the read request, takes the reply, checks it with TelegramChecker and stores the
 * payload in ramData at the same offset. After each range the monitor's progress advances, and the
 * finally block marks the monitor done whether execute ends normally or by an exception.
 */
package com.evnevan.device.module.izar.re.mbus.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.izar.re.mbus.om.Annotations;
import com.evnevan.device.module.izar.re.mbus.om.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public final class ReadConfigurationOperation implements IDeviceOperation
{
  public static final int ID = 1000004;

  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;


  /**
   * When the task has been cancelled the whole exchange is skipped, so the image keeps its
   * previous contents for that range; otherwise the request is sent first and then one reply is
   * read for it.
   */
  private void readBlock(final int offset, final int length, final ITaskController monitor, final IApplicationPrios applicationlayer, final IRamData ramdata) throws IOException, DeviceException
  {
    if(!monitor.isCancelled())
    {
      applicationlayer.sendReadingData(offset, length);

      Object reply = applicationlayer.read();

      // The checked reply's data bytes are written at the same offset that was requested; for
      // example, the block at 0x0228 with length 17 lands at 0x0228 in the image.
      ReceiveData receiveData = TelegramChecker.checkTelegram(reply);
      byte[] blockData = receiveData.getData();
      ramdata.writeRam(offset, blockData);
    }
  }

  @Override
  public void execute(final ITaskController monitor) throws DeviceException
  {
    try
    {
      // Speicherinhalte beschaffen
      IApplicationPrios applicationlayer = (IApplicationPrios) deviceModel.getDeviceRuntimeData().getApplicationLayer();
      int counter = 0;

      readBlock(0x0228, 17, monitor, applicationlayer, ramData);
      // Each of the nine steps adds one ninth, so after the ninth block counter is 9 and progress
      // reaches 9 × 0.111… ≈ 1.0; progress still advances when readBlock skipped a block because
      // of cancellation.
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x02c1, 22, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);

      readBlock(0x0300, 7, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x0330, 25, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);

      readBlock(0x1000, 20, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x1016, 36, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x103a, 36, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x105e, 34, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
      readBlock(0x1080 + 0, 4, monitor, applicationlayer, ramData);
      monitor.setProgressTimer(0.1111111111111111 * ++counter, 1.0);
    }
    catch (final IOException exc)
    {
      // I/O failures are wrapped in DeviceException, and the finally block still marks the monitor
      // done.
      throw new DeviceException(exc);
    }
    finally
    {
      monitor.setDone();
    }
  }
}
