/*
 * Clears the error log on the meter, then updates the cached RAM data to match. The command is
 * built from appended HexString pieces, written once, and the reply is checked with
 * TelegramChecker. Only after the check passes is FLELOG in the injected RAM data set to two zero
 * bytes. isExecutionPermitted allows the operation only while PLEV's typeD flag is false. setDone
 * runs on every exit path.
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
 * This class represents the parameter "log error" for the Hydrus R4.
 */
public final class ResetLogErrorOperation implements IDeviceOperationWithPermission
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Constructor.
   */
  public ResetLogErrorOperation()
  {
    super();
  }

  @Override
  public void execute( final ITaskController taskController ) throws DeviceException
  {
    try
    {
      final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
      taskController.setProgressTimer( 0.5D, 4.0D );
      final HexString sendTelegram = new HexString( new byte[] { } );
      sendTelegram.append( new HexString( new byte[] { } ) );
      // The command byte 0x09 is followed by four zero bytes.
      sendTelegram.append( new HexString( new int[] { 0x09 } ) );
      sendTelegram.append( new HexString( 0, 0, 0, 0 ) );
      applicationLayer.write( sendTelegram.getByteArray() );

      taskController.setProgress( 0.7D );
      TelegramChecker.checkTelegram( applicationLayer.read() );
      taskController.setProgress( 0.8D );
      // This local update runs only after the meter's reply has passed the check. If the write,
      // the read or the check fails, FLELOG keeps its previous value.
      this.ramData.setFLELOG( new HexString( new int[] { 0, 0 } ) );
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
    // Same rule as the other reset operations: execution is allowed only when PLEV's typeD flag is
    // false.
    return !this.ramData.getPLEV().getTypeD();
  }

}
