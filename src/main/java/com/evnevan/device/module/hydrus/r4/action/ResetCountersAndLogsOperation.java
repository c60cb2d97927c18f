/*
 * Resets the meter's counters and logs, then runs the injected ReadConfigurationOperation as a
 * subtask of the same controller. The command is built from appended HexString pieces, written
 * once, and the reply must pass TelegramChecker before the configuration read starts.
 * isExecutionPermitted allows the operation only while the typeD flag of the PLEV value in the
 * injected RAM data is false. An IOException becomes a DeviceException, and setDone is called on
 * every exit path.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithPermission;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * This class represents the parameter "clear memory / reset" for the Hydrus R4.
 */
public final class ResetCountersAndLogsOperation implements IDeviceOperationWithPermission
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * Injected instance whose execute is called from here; it is not created by this class.
   */
  @Annotations.DeviceInject
  private ReadConfigurationOperation readOperation;

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Constructor.
   */
  public ResetCountersAndLogsOperation()
  {
    super();
  }

  @Override
  public void execute( final ITaskController taskController ) throws DeviceException
  {
    try
    {
      final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
      taskController.setProgressTimer( 0.6D, 4.0D );
      final HexString sendTelegram = new HexString( new byte[] { } );
      sendTelegram.append( new HexString( new byte[] { } ) );
      // The command byte 0x04 is followed by four zero bytes.
      sendTelegram.append( new HexString( new int[] { 0x04 } ) );
      sendTelegram.append( new HexString( 0x00, 0x00, 0x00, 0x00 ) );
      taskController.setProgress( 0.72D );
      applicationLayer.write( sendTelegram.getByteArray() );

      taskController.setProgress( 0.75D );
      TelegramChecker.checkTelegram( applicationLayer.read() );

      // The configuration read starts only after the reset reply has passed the check, and it
      // reports through a subtask created with 0.8. If the controller is interrupted afterwards,
      // execute returns without the final 0.99 step, but finally still calls setDone.
      this.readOperation.execute( taskController.createSubTask( 0.8D ) );
      if ( taskController.isInterrupted() )
      {
        return;
      }

      taskController.setProgress( 0.99D );
    }
    catch ( final IOException ex )
    {
      throw new DeviceException( ex );
    }
    finally
    {
      taskController.setDone();
    }
  }

  @Override
  public boolean isExecutionPermitted()
  {
    // Permission is the negation of PLEV's typeD flag: the operation is allowed when the flag is
    // false.
    return !this.ramData.getPLEV().getTypeD();
  }
}
