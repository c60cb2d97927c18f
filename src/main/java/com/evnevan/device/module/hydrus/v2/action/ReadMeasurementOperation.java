/*
 * Reads five measurement telegrams from the device, one for each subcode 0x00, 0x20, 0x80, 0x30
 * and 0xF0, in that fixed order. Each telegram is appended to the M-Bus result. When the runtime
 * application layer is an IApplicationLayerSitp, requests go through the inner layer it returns.
 * Each request writes a one-byte subcode, reads the reply, checks it with TelegramChecker and
 * requires byte 6 to equal 2. Cancellation is checked before each request and leaves earlier
 * telegrams in the result, and the finally block always marks the task done.
 */
package com.evnevan.device.module.hydrus.v2.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.IApplicationLayerSitp;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperationWithResult;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultMBusTelegram;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

public class ReadMeasurementOperation implements IDeviceOperationWithResult<OperationResultMBusTelegram> {

  /** The device model. */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /** The result. */
  private final OperationResultMBusTelegram result = new OperationResultMBusTelegram();

  @Override
  public OperationResultMBusTelegram getResult() {
    return result;
  }

  @Override
  public void execute( final ITaskController controller ) throws DeviceException {

    try {
      IApplicationLayer appLayer = deviceModel.getDeviceRuntimeData().getApplicationLayer();

      // The unwrapped inner layer is used for all five write and read exchanges.
      if( appLayer instanceof IApplicationLayerSitp ) {
        appLayer = ((IApplicationLayerSitp)appLayer).getApplicationlayer();
      }

      // Fetch data from device, 5 telegrams 0x00, 0x20, 0x80, 0x30, 0xF0
      if( controller.isCancelled() ) {
        return;
      }
      // Progress is set to 0.1, 0.3, 0.5, 0.7 and 0.9 before the five requests; there is no update
      // after the last one.
      controller.setProgress( 0.1 );
      HexString tel = readTelegrammByApplicationReset( appLayer, 0x00 );
      result.addHyGroupIrdaTelegram( tel );

      if( controller.isCancelled() ) {
        return;
      }
      controller.setProgress( 0.3 );
      tel = readTelegrammByApplicationReset( appLayer, 0x20 );
      result.addHyGroupIrdaTelegram( tel );

      if( controller.isCancelled() ) {
        return;
      }
      controller.setProgress( 0.5 );
      tel = readTelegrammByApplicationReset( appLayer, 0x80 );
      result.addHyGroupIrdaTelegram( tel );

      if( controller.isCancelled() ) {
        return;
      }
      controller.setProgress( 0.7 );
      tel = readTelegrammByApplicationReset( appLayer, 0x30 );
      result.addHyGroupIrdaTelegram( tel );

      if( controller.isCancelled() ) {
        return;
      }
      controller.setProgress( 0.9 );
      tel = readTelegrammByApplicationReset( appLayer, 0xF0 );
      result.addHyGroupIrdaTelegram( tel );
    }
    finally {
      controller.setDone();
    }
  }

  /**
   * Read telegramm by application reset.
   *
   * @param layer
   *          the layer
   * @param subcode
   *          the subcode
   *
   * @return the hex string
   *
   * @throws DeviceException
   *           the device exception
   */
  private static HexString readTelegrammByApplicationReset( final IApplicationLayer layer, final int subcode ) throws DeviceException {
    try {
      // The int subcode is narrowed to a single byte, which keeps only its low 8 bits; all five
      // subcodes used here fit in a byte.
      HexString sendTelegram = new HexString( new byte[] { (byte)subcode } );
      // Every subcode is written with the same second argument, 0x50.
      layer.write( sendTelegram.getByteArray(), Integer.valueOf( 0x50 ) );
      Object reply = layer.read();
      ReceiveData rcvData = TelegramChecker.checkTelegram( reply );
      // The check is applied to the uncut data, and this same buffer becomes the returned
      // telegram.
      final byte[] rcvBuf = rcvData.getUncutData();

      // Fehler der Empfangsdaten
      if( rcvBuf[6] != 2 ) {
        throw new DeviceException( EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR );
      }
      return new HexString( rcvBuf );

    }
    catch( IOException e ) {
      // IOException from the exchange is wrapped, so callers only see DeviceException.
      throw new DeviceException( e );
    }
  }
}
