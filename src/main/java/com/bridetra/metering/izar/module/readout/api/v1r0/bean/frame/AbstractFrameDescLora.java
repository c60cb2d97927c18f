/*
 * Frame description for LoRa telegrams. Subclasses supply the device EUI, device address and
 * manufacturer code, and the constants name the metadata keys for address, EUI, frame port, frame
 * and downlink counters, SNR and RSSI.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public abstract class AbstractFrameDescLora extends AbstractFrameDesc {

  public static final String METADATA_DEVICE_ADDR = "addr";

  public static final String METADATA_DEVICE_EUI = "eui";
  public static final String METADATA_FPORT = "framePort";

  public static final String METADATA_FCOUNTER = "frameCounter";

  public static final String METADATA_DOWN_LINK_COUNTER = "downLinkCounter";

  public static final String METADATA_SNR = "snr";
  public static final String METADATA_RSSI = "rssi";

  public abstract EUI64 getDevEui();

  public abstract HexString getDeviceAddr();

  public abstract String getManufacturerCode();

  @Override
  public String toString() {
    final EUI64 devEui1 = getDevEui();
    final HexString devAddr1 = getDeviceAddr();
    // A missing EUI or address prints as null. The address is rendered with colon separators, and
    // the parent summary is nested inside the braces.
    return "{ type=FrameDescLora"
        + ", devEui= " + (devEui1 == null ? null : devEui1.getUid())
        + ", devAddr= " + (devAddr1 == null ? null : devAddr1.getHumanReadableString(':'))
        + ", " + super.toString()
        + " }";
  }

}
