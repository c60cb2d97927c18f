/*
 * Sends an alarm reset command to the meter and waits for an answer that passes TelegramChecker.
 * The command is built by appending pieces to one HexString and written in a single call. The
 * reply is only checked; its content is not kept. An IOException becomes a DeviceException, and
 * the task controller is marked done in every case.
 */
package com.evnevan.device.module.hydrus.r4.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * This class represents the parameter "alarms reset" for the Hydrus R4.
 */
public final class ResetAlarmsOperation implements IDeviceOperation
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /**
   * Constructor.
   */
  public ResetAlarmsOperation()
  {
    super();
  }

  @Override
  public void execute( final ITaskController taskController ) throws DeviceException
  {
    try
    {
      final IApplicationLayer applicationLayer = this.deviceModel.getDeviceRuntimeData().getApplicationLayer();
      taskController.setProgress( 0.05D );
      // Append order sets the byte layout of the command: the leading pieces as given, then the
      // command byte 0x03, then the four bytes 00 FF FF 00.
      final HexString sendTelegram = new HexString( new byte[] { } );
      sendTelegram.append( new HexString( new byte[] { } ) );
      sendTelegram.append( new HexString( new int[] { 0x03 } ) );
      sendTelegram.append( new HexString( 0x00, (byte) 0xFF, (byte) 0xFF, 0x00 ) );
      applicationLayer.write( sendTelegram.getByteArray() );
      taskController.setProgress( 0.4D );

      // A failed check propagates out of execute after the finally block has called setDone, so
      // the 0.9 progress step is reached only on success.
      TelegramChecker.checkTelegram( applicationLayer.read() );
      taskController.setProgress( 0.9D );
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
}
