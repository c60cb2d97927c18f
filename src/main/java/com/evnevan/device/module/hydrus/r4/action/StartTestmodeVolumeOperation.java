/*
 * Starts the meter's volume test mode by writing raw commands over the IrDA-capable application
 * layer. If the layer is not an IApplicationHygroupIrda, nothing is sent, but release and setDone
 * still happen. While the commands are sent, the layer's send-app-reset setting is switched off,
 * and it is turned back on in finally. After sendSetupAnswerWithoutReading, two raw commands
 * follow, each preceded by a 300 ms pause.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationHygroupIrda;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.r4.Annotations;

import java.io.IOException;

/**
 * This class represents the parameter "testmode volume" for the Hydrus R4.
 */
public final class StartTestmodeVolumeOperation implements IDeviceOperation
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * Constructor.
   */
  public StartTestmodeVolumeOperation()
  {
    super();
  }

  @Override
  public void execute( final ITaskController taskController ) throws DeviceException
  {
    final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
    // The original setting is captured before anything changes, because finally needs it to decide
    // whether to restore the setting.
    final boolean appReset = applicationLayer.getParams().getApplicationLayerSettings().isSendAppReset();
    try
    {
      if ( applicationLayer instanceof IApplicationHygroupIrda )
      {
        final IApplicationHygroupIrda applicationLayerHygroupIrda = (IApplicationHygroupIrda) applicationLayer;
        if ( appReset )
        {
          applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset( false );
        }
        // The setup answer is sent first without reading a reply; the 300 ms sleeps then space out
        // the raw commands that follow.
        applicationLayerHygroupIrda.sendSetupAnswerWithoutReading();
        final byte[] command1 = new byte[] { };
        final byte[] command2 = new byte[] { };
        Thread.sleep( 300 );
        applicationLayerHygroupIrda.writeRaw( command1 );
        Thread.sleep( 300 );
        applicationLayerHygroupIrda.writeRaw( command2 );
      }
    }
    catch ( final IOException ex )
    {
      throw new DeviceException( ex );
    }
    catch ( final InterruptedException ex )
    {
      // An interrupt during a sleep restores the thread's interrupt flag and ends the operation
      // without an error; any command not yet written is not sent.
      Thread.currentThread().interrupt();
      return;
    }
    finally
    {
      // The layer is released on every path. The setting is restored only when it was true, since
      // it is only changed in that case.
      applicationLayer.release();
      if ( appReset )
      {
        applicationLayer.getParams().getApplicationLayerSettings().setSendAppReset( appReset );
      }
      taskController.setDone();
    }
  }
}
