/*
 * Logs in to a device over its application layer. It builds an eleven-byte login telegram from the
 * stored communication password, writes it, reads one reply and checks that reply's data bytes. A
 * reply whose byte at index 1 is 114 counts as success. Any other reply ends in a DeviceException,
 * or in a DeviceLoginException for one specific reply pattern. The task monitor is marked done
 * however the call ends.
 */
package com.evnevan.device.module.izar.radio.extend.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ReceiveData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.hygroup.HyGroupIrdaTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.DeviceLoginException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.util.internal.TelegramChecker;

import java.io.IOException;

/**
 * The Class LoginOperation.
 *
 */
public final class LoginOperation implements IDeviceOperation {

  /** The device model. */
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation
   * #execute(com.bridetra.metering.izar.module.common.api.v1r0.monitor.
   * ITaskController)
   */
  @Override
  public void execute(final ITaskController monitor) throws DeviceException {

    try {

      // Get the relevant runtime data for the current operation
      final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData =
          deviceModel.getDeviceRuntimeData();
      final IApplicationLayer applicationLayer = deviceRuntimeData.getApplicationLayer();

      // Each use below advances this index, so password bytes 0 to 7 are sent in order, and the
      // password must hold at least eight bytes.
      int index = 0;
      final byte[] password =
          TelegramChecker.checkCommunicationPassword(deviceRuntimeData).getByteArray();

      // Start byte, command, command version, followed by the eight password bytes
      final byte[] loginTelegram =
          new byte[] { (byte) 0x0F, (byte) 0x03,
          (byte) 0x00, password[index++], password[index++], password[index++], password[index++],
          password[index++], password[index++], password[index++], password[index++], };

      // The single read that follows is taken as the device's reply to this telegram.
      applicationLayer.write(loginTelegram);
      final Object input = applicationLayer.read();
      final ReceiveData receiveData = TelegramChecker.checkTelegram(input);

      final HyGroupIrdaTelegram telegram = new HyGroupIrdaTelegram(receiveData.getData());
      final byte[] data = telegram.getData();

      // Byte 1 equal to 114 means the login succeeded, and the method returns normally.
      if (data[1] != 114) {
        if (data[1] == 112) {
          // Byte 1 of 112 together with byte 5 of 0x03 is reported as a failed login rather than
          // as a generic data error.
          if (data[5] == 0x03) {
           throw new DeviceLoginException();
          }
        }
        throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_DATA_ERROR);

      }

    } catch (IOException ex) {
      // I/O failures on write or read are wrapped, so callers only see DeviceException.
      throw new DeviceException(ex);
    } finally {
      // Runs on success and on every thrown exception alike.
      monitor.setDone();
    }
  }
}
