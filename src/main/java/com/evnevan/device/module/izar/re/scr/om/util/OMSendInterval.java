/*
 * Maps two-byte send-interval codes to display labels and back. The top bit of the first byte
 * selects minutes (set) or seconds (clear), and the remaining 15 bits hold the count. searchBytes
 * tries the predefined constants in VALUES first. If none matches, it builds a new instance whose
 * label is derived from the bytes. searchLabel only knows the constants in VALUES and returns null
 * for anything else.
 */
package com.evnevan.device.module.izar.re.scr.om.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.ArrayList;
import java.util.List;

public final class OMSendInterval {
  private final String label;
  private final HexString bytes;

  private final static String second = "s";
  private final static String minute = "m";
  private final static String hour = "h";
  private final static String day = "d";

  /**
   * Sets the minute flag with a count of zero, yet is labelled in seconds, so it shares the label
   * "0 s" with SEC0.
   */
  public final static OMSendInterval MIN0 = new OMSendInterval("0 s", new byte[] { (byte) 0x80, (byte) 0x00 });

  public final static OMSendInterval SEC0 = new OMSendInterval("0 s", new byte[] { (byte) 0x00, (byte) 0x00 });
  public final static OMSendInterval SEC8 = new OMSendInterval("8 s", new byte[] { (byte) 0x00, (byte) 0x08 });
  public final static OMSendInterval SEC16 = new OMSendInterval("16 s", new byte[] { (byte) 0x00, (byte) 0x10 });
  public final static OMSendInterval SEC30 = new OMSendInterval("30 s", new byte[] { (byte) 0x00, (byte) 0x1E });
  public final static OMSendInterval SEC45 = new OMSendInterval("45 s", new byte[] { (byte) 0x00, (byte) 0x2D });

  public final static OMSendInterval MIN1 = new OMSendInterval("1 m", new byte[] { (byte) 0x80, (byte) 0x01 });
  public final static OMSendInterval MIN2 = new OMSendInterval("2 m", new byte[] { (byte) 0x80, (byte) 0x02 });
  public final static OMSendInterval MIN10 = new OMSendInterval("10 m", new byte[] { (byte) 0x80, (byte) 0x0A });
  /**
   * The minute flag with 0x3C gives 60 minutes; DAY's 0x05A0 under the flag gives 1440 minutes.
   */
  public final static OMSendInterval HOUR = new OMSendInterval("1 h", new byte[] { (byte) 0x80, (byte) 0x3C });
  public final static OMSendInterval DAY = new OMSendInterval("1 d", new byte[] { (byte) 0x85, (byte) 0xA0 });

  /**
   * SEC0 is not listed, so getAllLabels returns ten labels and input 00 00 is resolved by the zero
   * check in searchBytes to MIN0.
   */
  protected final static OMSendInterval[] VALUES =
      new OMSendInterval[] { MIN0, SEC8, SEC16, SEC30, SEC45, MIN1, MIN2, MIN10, HOUR, DAY };

  public static List<String> getAllLabels() {
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < VALUES.length; i++) {
      labels.add(VALUES[i].getLabel());
    }

    return labels;
  }

  public static OMSendInterval searchBytes(HexString bytes) {
    for (int i = 0; i < VALUES.length; i++) {
      // The first equal constant wins, so known codes return the shared instance rather than a new
      // one.
      if (bytes.equals(VALUES[i].getBytes())) {
        return VALUES[i];
      }
    }
    // Reads indices 0 and 1, so the input must hold at least two bytes; any code whose low 15 bits
    // are zero maps to MIN0, whatever its unit flag.
    if ((((bytes.getByteArray()[0] & 0x7F) == 0) && ((bytes.getByteArray()[1] & 0xFF) == 0))) {
      return MIN0;
    }
    boolean seconds = true;
    if ((bytes.getByteArray()[0] & 0x80) == 0x80) {
      seconds = false;
    }
    // Clearing the unit flag with mask 7F FF leaves only the count for getTypeB to read.
    HexString newbytes = HexString.getMasked(bytes, new HexString(new int[] { 0x7F, 0xFF }));
    int sendperiod = newbytes.getTypeB(false).intValue();
    String numberstring = Integer.toString(sendperiod);
    String unitstring;
    if (seconds) {
      unitstring = second;
    } else {
      unitstring = minute;
    }
    // The label unit is only ever "s" or "m", never "h" or "d"; the new instance is not added to
    // VALUES, so searchLabel cannot find it later.
    return new OMSendInterval(numberstring + " " + unitstring, bytes.getByteArray());
  }

  /**
   * A null label throws on the equals call; for "0 s" the scan hits MIN0 first.
   */
  public static OMSendInterval searchLabel(String label) {
    for (int i = 0; i < VALUES.length; i++) {
      if (label.equals(VALUES[i].getLabel())) {
        return VALUES[i];
      }
    }

    return null;
  }

  private OMSendInterval(String label, byte[] bytes) {
    this.label = label;
    this.bytes = new HexString(bytes);
  }

  public HexString getBytes() {
    return this.bytes;
  }

  public String getLabel() {
    return this.label;
  }

}
