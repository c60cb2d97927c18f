/*
 * Sends the configuration back to the device in two stages. First, three fixed telegrams built
 * here are written to 0x2C6, 0x2D0 and 0x228. Then every entry of the RAM modification map is
 * written as a multiframe at its own offset. Passwords are copied into the RAM image beforehand
 * when the runtime data asks for it. Progress is split evenly over the three fixed telegrams plus
 * the map entries, and an IOException in either stage is rethrown as DeviceException.
 */
package com.evnevan.device.module.izar.re.mbus.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.mbus.Annotations;
import com.evnevan.device.module.izar.re.mbus.IRamData;

import java.io.IOException;
import java.util.Map;

/**
 * Write Configuration to the Device.
 *
 */
public final class WriteConfigurationOperation implements IDeviceOperation {

  /**
   * DeviceModel.
   */
  @Annotations.DeviceInject
  private IDeviceModel              deviceModel;

  /** 
   * RAM Values.
   */
  @Annotations.DeviceInject
  private IRamData                  ramData;


  /**
   * {@inheritDoc}
   */
  @Override
  public void execute(final ITaskController taskController) throws DeviceException {

    IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
    IApplicationPrios applicationlayer = (IApplicationPrios)deviceRuntimeData.getApplicationLayer();
    int counter = 0; // number of transferred telegrams, used for progress updates
    
    
    // only write passwords to RAM if requested by configuration.
    // otherwise keep user passwords that are already set in the ram.
    if (deviceRuntimeData.isWritePasswords()) {
      // Each key is passed through HexString.getReverted before being stored; a null value skips
      // that field and keeps what is already in RAM.
      final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
      if (userpassword != null)
        ramData.setUserPassword(HexString.getReverted(userpassword));

      final HexString encryptionkey = deviceRuntimeData.getWriteRealdataPriosKey();
      if (encryptionkey != null)
        ramData.setHfKey(HexString.getReverted(encryptionkey));
    }

    
    HexString writebytes = new HexString(new byte[0]);
    writebytes.append(new HexString(new byte[] { (byte) 0 }));
    writebytes.append(new HexString(new byte[] { (byte) 0x80 }));
    writebytes.append(new HexString(new int[] { 64, 19 }));
    writebytes.append(new HexString(new byte[] { 0 }));
    writebytes.append(new HexString(new byte[] { 50 }));
    final HexString telegram1 = new HexString(writebytes);

    writebytes = new HexString(new byte[0]);
    writebytes.append(new HexString(new int[] { 1, 0 }));
    // The remaining life days are taken from the RAM image and passed through
    // HexString.getInverted before being placed between the fixed bytes.
    writebytes.append(HexString.getInverted(ramData.getLifeDaysLeft()));
    writebytes.append(new HexString(new byte[] { 18 }));
    final HexString telegram2 = writebytes;

    writebytes = new HexString(new int[] { 0, 0x44, 0x24, 0x23, 0x61, 0x0E });

    final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
    // Every fixed telegram and every map entry counts as one step. With 5 modified blocks, step is
    // 1/8, the three fixed writes reach 3/8 and the last block reaches 1.0. An empty map gives a
    // step of 1/3.
    double step = 1d / (modmap.size() + 3);
    try {
      String fabricationNumberStr = deviceRuntimeData.getDeviceFabricationNumber();
      final HexString fabricationNumber = new HexString(fabricationNumberStr);
      // Only getSlice(4) of the runtime fabrication number goes into the telegram, followed by the
      // fixed hex string.
      writebytes.append(fabricationNumber.getSlice(4));
      writebytes.append(new HexString("FFFF0000000000"));
      final HexString telegram3 = writebytes;

      // Write data to device
      applicationlayer.sendWritingData(0x2C6, telegram1.getByteArray());
      // The reply is read only to complete the exchange; its content is not checked.
      applicationlayer.read();
      counter++;
      taskController.setProgressTimer(counter * step, 1.0);
      applicationlayer.sendWritingData(0x2D0, telegram2.getByteArray());
      applicationlayer.read();
      counter++;
      taskController.setProgressTimer(counter * step, 1.0);
      applicationlayer.sendWritingData(0x228, telegram3.getByteArray());
      applicationlayer.read();
      counter++;
      taskController.setProgressTimer(counter * step, 1.0);
    } catch (final IOException ex) {
      throw new DeviceException(ex);
    }


    try {
      for (Map.Entry<Integer, byte[]> e : modmap.entrySet()) {
        // Cancellation is checked only before each map entry, so the three fixed telegrams cannot
        // be interrupted once execute starts; returning here still runs the finally block.
        if (taskController.isCancelled())
          return;
        final Integer offSet = e.getKey();
        final byte[] values = e.getValue();
        applicationlayer.sendWritingDataMultiframe(offSet, values);

        counter++;
        taskController.setProgressTimer(counter * step, 1.0);
      }

    } catch (IOException e) {
      throw new DeviceException(e);
    } finally {
      taskController.setDone();
    }
  }

}
