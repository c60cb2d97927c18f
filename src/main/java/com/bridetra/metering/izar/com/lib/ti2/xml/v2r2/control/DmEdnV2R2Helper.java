/*
 * Builds HyTertiary documents at version "2.2" that carry one EDN entry listing a single unit with
 * its key, hex-encoded and typed AES128. One method files the unit as a device and the other as a
 * data concentrator; they differ only in which DmDevices list receives the entry. The private
 * constructor leaves the shared INSTANCE as the only way to reach these methods.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.control;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmDevices;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmEDN;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmInfo;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.HyTertiary;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public final class DmEdnV2R2Helper {

  public static final DmEdnV2R2Helper INSTANCE = new DmEdnV2R2Helper();

  private DmEdnV2R2Helper() {
  }

  public HyTertiary generateEdn4Device(final DmInfo info, final String uid, final byte[] key) {
    final HyTertiary dclDocument = new HyTertiary();
    // Both the document and its EDN entry are stamped "2.2", and the caller's info object is
    // attached to the document as given.
    dclDocument.setVersion("2.2");
    dclDocument.setInfo(info);

    final DmEDN ednEntry = new DmEDN();
    ednEntry.setVersion("2.2");

    final DmDevices devices = new DmDevices();
    final DmDevices.Device ednEntryDevice = new DmDevices.Device();
    ednEntryDevice.setDeviceId(uid);
    final DmKey ednEntryKey = new DmKey();
    // HexString turns the raw key bytes into a hex string. The type is fixed to AES128 whatever
    // length the array has.
    ednEntryKey.setCode(HexString.getString(key));
    ednEntryKey.setType(DmKeytype.AES128);
    ednEntryDevice.getKeys().add(ednEntryKey);
    devices.getDevice().add(ednEntryDevice);

    ednEntry.setDevices(devices);
    dclDocument.setEdn(ednEntry);

    return dclDocument;
  }

  public HyTertiary generateEdn4DataConcentrator(final DmInfo info, final String uid,
      final byte[] key) {
    final HyTertiary dclDocument = new HyTertiary();
    dclDocument.setVersion("2.2");
    dclDocument.setInfo(info);

    final DmEDN ednEntry = new DmEDN();
    ednEntry.setVersion("2.2");

    final DmDevices devices = new DmDevices();
    final DmDevices.DataConcentrator ednEntryDevice = new DmDevices.DataConcentrator();
    ednEntryDevice.setDataConcentratorId(uid);
    final DmKey ednEntryKey = new DmKey();
    ednEntryKey.setCode(HexString.getString(key));
    ednEntryKey.setType(DmKeytype.AES128);
    ednEntryDevice.getKeys().add(ednEntryKey);
    devices.getDataConcentrator().add(ednEntryDevice);

    ednEntry.setDevices(devices);
    dclDocument.setEdn(ednEntry);

    return dclDocument;
  }

}
