/*
 * Builds the device configuration in the injected RAM model and writes it to the device over the
 * Prios application layer. Passwords and keys from the runtime data go into RAM only when password
 * writing is enabled, while the identity fields, communication counter and OMS meter fields are
 * set on every run. After all setters have run, the RAM model's modification map is read and each
 * entry is sent as a multiframe write at its offset, with progress and cancellation checked per
 * entry. The monitor is marked done in every case.
 */
package com.evnevan.device.module.izar.re.scr.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.scr.om.Annotations;
import com.evnevan.device.module.izar.re.scr.om.IRamData;

import java.io.IOException;
import java.util.Map;

public final class WriteConfigurationOperation
    implements IDeviceOperation {


  @Annotations.DeviceInject
  private IDeviceModel deviceModel;
  
  @Annotations.DeviceInject
  private IRamData ramData;

  @Override
  public void execute(final ITaskController monitor) throws DeviceException {
    try {
      // IApplicationPrios solange wie es IDeviceRuntimeData erlaubt
      final IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel
          .getDeviceRuntimeData();
      final IApplicationPrios applicationlayer = (IApplicationPrios) deviceRuntimeData.getApplicationLayer();
      
      
      boolean writePasswords = deviceRuntimeData.isWritePasswords();
      // Each of the three secrets is optional, and a null value leaves the matching RAM fields as
      // they were.
      if (writePasswords) {
        // update user password 
        final HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();
        if (userpassword != null) {
          // The password is split into its first and second four bytes, and each half is stored
          // with its byte order reverted. The HF key below is handled the same way.
          ramData.setUserPassword0(HexString.getReverted(userpassword.getSlice(0, 4)));
          ramData.setUserPassword1(HexString.getReverted(userpassword.getSlice(4, 8)));
        }
        // Set ramData from DeviceRuntimeData
        // -> Reversed as in BDE
        final HexString encryptionkey = deviceRuntimeData.getWriteRealdataPriosKey();
        if (encryptionkey != null) {
          ramData.setHfKey0(HexString.getReverted(encryptionkey.getSlice(0, 4)));
          ramData.setHfKey1(HexString.getReverted(encryptionkey.getSlice(4, 8)));
        }
        // update AES key
        final HexString encryptionKeyAes = deviceRuntimeData.getWriteOpenMeteringKey();
        if (encryptionKeyAes != null) {
          // Unlike the two values above, the AES key is stored byte by byte in its given order,
          // one slice per field, from byte 0 to byte 15.
          ramData.setAESkey0(encryptionKeyAes.getSlice(0, 1));
          ramData.setAESkey1(encryptionKeyAes.getSlice(1, 2));
          ramData.setAESkey2(encryptionKeyAes.getSlice(2, 3));
          ramData.setAESkey3(encryptionKeyAes.getSlice(3, 4));
          ramData.setAESkey4(encryptionKeyAes.getSlice(4, 5));
          ramData.setAESkey5(encryptionKeyAes.getSlice(5, 6));
          ramData.setAESkey6(encryptionKeyAes.getSlice(6, 7));
          ramData.setAESkey7(encryptionKeyAes.getSlice(7, 8));
          ramData.setAESkey8(encryptionKeyAes.getSlice(8, 9));
          ramData.setAESkey9(encryptionKeyAes.getSlice(9, 10));
          ramData.setAESkey10(encryptionKeyAes.getSlice(10, 11));
          ramData.setAESkey11(encryptionKeyAes.getSlice(11, 12));
          ramData.setAESkey12(encryptionKeyAes.getSlice(12, 13));
          ramData.setAESkey13(encryptionKeyAes.getSlice(13, 14));
          ramData.setAESkey14(encryptionKeyAes.getSlice(14, 15));
          ramData.setAESkey15(encryptionKeyAes.getSlice(15, 16));
        }
      }
      // update device id
      ramData.setManufacturer(new HexString("2324"));
      ramData.setVersion(new HexString("83"));
      ramData.setDevicetype(new HexString("0E"));
      // Fabrikationsnummer als HexString; die ersten vier Bytes werden als Ident-Nummer gesetzt
      final HexString productionNumber = new HexString(deviceRuntimeData.getDeviceFabricationNumber());
      // Only the first four bytes of the fabrication number become the ident number, and any
      // further bytes are ignored.
      ramData.setIdentNr(productionNumber.getSlice(0, 4));
      ramData.setEncryptVerify(new HexString("4B"));
      
      ramData.setComCount(new HexString("0001"));
      final HexString zerobyte = new HexString("00");
      ramData.setOmsMeterIdentNr0(zerobyte);
      ramData.setOmsMeterIdentNr1(zerobyte);
      ramData.setOmsMeterIdentNr2(zerobyte);
      ramData.setOmsMeterIdentNr3(zerobyte);
      ramData.setOmsMeterManufacturer0(zerobyte);
      ramData.setOmsMeterManufacturer1(zerobyte);
      ramData.setOmsMeterVersion(zerobyte);
      ramData.setOmsMeterDevicetype(zerobyte);
      ramData.setOmsMeterDevicetype(zerobyte);
      
      final Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
      if (!modmap.isEmpty()) {
        // Each entry is one equal share of progress, so with 4 entries the progress moves to 0.25,
        // 0.5, 0.75 and 1.0. The isEmpty check avoids computing 1.0 / 0, and an empty map sends
        // nothing and reports no progress.
        final double increment = 1.0 / modmap.size();
        int counter = 0; 
        for (Map.Entry<Integer, byte[]> entry : modmap.entrySet()) {
          // Cancellation is checked before each write, so entries already sent stay written on the
          // device and the rest are skipped. finally still calls setDone.
          if (monitor.isCancelled()) {
            return;
          }
          final Integer ioffset = entry.getKey();
          final byte[] ivalues = entry.getValue();
          applicationlayer.sendWritingDataMultiframe(ioffset, ivalues);
          counter++;
          monitor.setProgressTimer(increment * counter, 1.0);
        }
      }
      
    } catch (final IOException e) {
      // Communication failures are wrapped into a DeviceException here without being logged.
      throw new DeviceException(e);
    } finally {
      monitor.setDone();
    }
  }


}
