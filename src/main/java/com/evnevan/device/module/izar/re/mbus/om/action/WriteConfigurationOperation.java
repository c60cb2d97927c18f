/*
 * Writes the configuration held in the shared RAM image back to the device. execute first updates
 * password and key fields when the runtime data asks for it, then resets communication counters,
 * length and error fields and sets fixed control, manufacturer, version and device type values in
 * the image. It then writes ten zero bytes at 0x0500, takes the image's modification map and sends
 * each entry with a multiframe write, advancing progress per entry and marking the monitor done at
 * the end.
 */
package com.evnevan.device.module.izar.re.mbus.om.action;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.identification.IDeviceRuntimeData;
import com.evnevan.device.module.izar.re.mbus.om.Annotations;
import com.evnevan.device.module.izar.re.mbus.om.IRamData;

import java.io.IOException;
import java.util.Map;

public final class WriteConfigurationOperation implements IDeviceOperation
{
  @Annotations.DeviceInject
  private IDeviceModel deviceModel;

  @Annotations.DeviceInject
  private IRamData ramData;


  @Override
  public void execute(final ITaskController monitor) throws DeviceException
  {
    // Speicherinhalte beschaffen

    IDeviceRuntimeData<? extends IApplicationLayer, ?> deviceRuntimeData = deviceModel.getDeviceRuntimeData();
    IApplicationPrios applicationlayer = (IApplicationPrios) deviceRuntimeData.getApplicationLayer();

    // Passwoerter / Schluessel aktualisieren
    if (deviceRuntimeData.isWritePasswords())
    {
      HexString userpassword = deviceRuntimeData.getWriteOpticalPassword();

      if (userpassword != null)
      {
        // The user password and the HF key are both stored after HexString.getReverted, while the
        // open metering key below is stored without it.
        ramData.setUserPassword(HexString.getReverted(userpassword));
      }

      HexString encryptionkey = deviceRuntimeData.getWriteRealdataPriosKey();

      if (encryptionkey != null)
      {
        ramData.setHfKey(HexString.getReverted(encryptionkey));
      }

      HexString openMeteringKey = deviceRuntimeData.getWriteOpenMeteringKey();

      if (openMeteringKey != null)
      {
        // The open metering key is split into sixteen one-element slices, indices 0 to 15, each
        // written to its own AESkey field.
        ramData.setAESkey0(openMeteringKey.getSlice(0, 1));
        ramData.setAESkey1(openMeteringKey.getSlice(1, 2));
        ramData.setAESkey2(openMeteringKey.getSlice(2, 3));
        ramData.setAESkey3(openMeteringKey.getSlice(3, 4));
        ramData.setAESkey4(openMeteringKey.getSlice(4, 5));
        ramData.setAESkey5(openMeteringKey.getSlice(5, 6));
        ramData.setAESkey6(openMeteringKey.getSlice(6, 7));
        ramData.setAESkey7(openMeteringKey.getSlice(7, 8));
        ramData.setAESkey8(openMeteringKey.getSlice(8, 9));
        ramData.setAESkey9(openMeteringKey.getSlice(9, 10));
        ramData.setAESkey10(openMeteringKey.getSlice(10, 11));
        ramData.setAESkey11(openMeteringKey.getSlice(11, 12));
        ramData.setAESkey12(openMeteringKey.getSlice(12, 13));
        ramData.setAESkey13(openMeteringKey.getSlice(13, 14));
        ramData.setAESkey14(openMeteringKey.getSlice(14, 15));
        ramData.setAESkey15(openMeteringKey.getSlice(15, 16));
      }
    }

    Object o = HexString.US_ASCII;
    byte zeroBytes[] = new byte[1];
    zeroBytes[0] = 0x00;
    HexString zerobyte = new HexString(zeroBytes);

    int icomcount[] =
    { 0, 1 };
    // Built from the int array {0, 1}, so it is a two-element value, unlike the one-byte zero used
    // for the other counters and length fields.
    HexString comcount = new HexString(icomcount);

    ramData.setComCount(comcount);
    ramData.setLengthField(zerobyte);
    ramData.setMbusLengthOld(zerobyte);
    ramData.setComByteError(zerobyte);
    ramData.setComNoReply(zerobyte);
    ramData.setComDataError(zerobyte);
    byte controlBytes[] = new byte[1];
    controlBytes[0] = 0x12;
    ramData.setControl(new HexString(controlBytes));
    ramData.setOmsLengthField(zerobyte);

    int imanufacturer[] =
    { 0x23, 0x24 };
    HexString manufacturer = new HexString(imanufacturer);
    byte versionBytes[] = new byte[1];
    versionBytes[0] = 0x64;
    HexString version = new HexString(versionBytes);
    byte deviceTypeBytes[] = new byte[1];
    deviceTypeBytes[0] = 0x0e;
    HexString devicetype = new HexString(deviceTypeBytes);
    // The same manufacturer, version and device type values go to both the plain fields and their
    // Oms counterparts, while the Oms meter identity fields are all zeroed.
    ramData.setManufacturer(manufacturer);
    ramData.setVersion(version);
    ramData.setDevicetype(devicetype);
    ramData.setOmsManufacturer(manufacturer);
    ramData.setOmsVersion(version);
    ramData.setOmsDevicetype(devicetype);
    ramData.setOmsMeterIdentNr0(zerobyte);
    ramData.setOmsMeterIdentNr1(zerobyte);
    ramData.setOmsMeterIdentNr2(zerobyte);
    ramData.setOmsMeterIdentNr3(zerobyte);
    ramData.setOmsMeterManufacturer0(zerobyte);
    ramData.setOmsMeterManufacturer1(zerobyte);
    ramData.setOmsMeterVersion(zerobyte);
    ramData.setOmsMeterDevicetype(zerobyte);
    ramData.setOmsMeterDevicetype(zerobyte);

    try
    {
    byte[] bxy = new byte[10];

      ramData.writeRam(0x0500, bxy);

      // Speicherinhalte zurückschreiben

      Map<Integer, byte[]> modmap = ramData.retrieveModificationMap();
      int counter = 0;
      // Each map entry is one progress step; with four entries the increment is 0.25 and the
      // fourth step reaches 1.0. An empty map gives an infinite increment, but then the loop never
      // runs.
      double increment = 1.0 / modmap.size();

      for (Map.Entry<Integer, byte[]> entry : modmap.entrySet())
      {
        // Cancellation stops before the next entry is sent, so entries already sent stay written;
        // the return still passes through finally, which marks the monitor done.
        if (monitor.isCancelled()) return;

        Integer ioffset = entry.getKey();
        byte[] ivalues = entry.getValue();
        // Each map key is used as the RAM offset and each value as the bytes written there.
        applicationlayer.sendWritingDataMultiframe(ioffset, ivalues);
        monitor.setProgressTimer(increment * ++counter, 1.0);
      }
    }
    catch (final IOException exc)
    {
      throw new DeviceException(exc);
    }
    finally
    {
      monitor.setDone();
    }
  }
}
