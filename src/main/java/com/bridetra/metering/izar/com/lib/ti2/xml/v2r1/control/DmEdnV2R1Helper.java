package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Contains a few helper methods only for V2R1.
 */
public final class DmEdnV2R1Helper
{

  /** Shared instance of this class. */
  public static final DmEdnV2R1Helper INSTANCE = new DmEdnV2R1Helper();

  /**
   * Private so that INSTANCE stays the only instance; the class holds no state.
   */
  private DmEdnV2R1Helper()
  {
    // nothing to do here
  }

  /**
   * This method generates a Template for a Dm.EDN containing the information of the given device.
   *
   * @param info A <code>DmInfo</code> which contains some general information about the content of the resulting TI2
   *          document.
   * @param deviceUid The UID of the device.
   * @param key The key of the device
   * @return a <code>HyTertiary</code> object containing the given information.
   */
  public HyTertiary generateEdn4Device(final DmInfo info, final String deviceUid, final byte[] key)
  {
    final HyTertiary result = new HyTertiary();
    // The document and its EDN element each carry their own version attribute, so both are set to
    // "2.1".
    result.setVersion("2.1");
    result.setInfo(info);
    final DmEDN edn = new DmEDN();
    edn.setVersion("2.1");
    final DmDevices devices = new DmDevices();
    final DmDevices.Device device = new DmDevices.Device();
    device.setDeviceId(deviceUid);
    final DmKey dmKey = new DmKey();
    // The key bytes are stored as hex text, and the type is always AES128. The length of key is
    // not checked here.
    dmKey.setCode(HexString.getString(key));
    dmKey.setType(DmKeytype.AES128);
    // Each call yields exactly one device with exactly one key.
    device.getKeys().add(dmKey);
    devices.getDevice().add(device);
    edn.setDevices(devices);
    result.setEdn(edn);
    return result;
  }

  /**
   * This method generates a Template for a Dm.EDN containing the information of the given data concentrator.
   *
   * @param info A <code>DmInfo</code> which contains some general information about the content of the resulting TI2
   *          document.
   * @param deviceUid The UID of the data concentrator.
   * @param key The key of the data concentrator
   * @return a <code>HyTertiary</code> object containing the given information.
   */
  public HyTertiary generateEdn4DataConcentrator(final DmInfo info, final String deviceUid, final byte[] key)
  {
    final HyTertiary result = new HyTertiary();
    result.setVersion("2.1");
    result.setInfo(info);
    final DmEDN edn = new DmEDN();
    edn.setVersion("2.1");
    final DmDevices devices = new DmDevices();
    final DmDevices.DataConcentrator dataConcentrator = new DmDevices.DataConcentrator();
    dataConcentrator.setDataConcentratorId(deviceUid);
    final DmKey dmDcKey = new DmKey();
    // This is the same layout as generateEdn4Device, except that the key goes on a data
    // concentrator.
    dmDcKey.setCode(HexString.getString(key));
    dmDcKey.setType(DmKeytype.AES128);
    dataConcentrator.getKeys().add(dmDcKey);
    // Only the data concentrator list is filled here; no device entry is added.
    devices.getDataConcentrator().add(dataConcentrator);
    edn.setDevices(devices);
    result.setEdn(edn);
    return result;
  }
}
