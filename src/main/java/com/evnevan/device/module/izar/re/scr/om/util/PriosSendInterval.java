/*
 * Maps one-byte send-interval codes to labels. Lookups by byte compare only the low three bits,
 * and the eight codes 0x07 to 0x0E cover every value 0 to 7 once. Two codes, 0x08 and 0x09, share
 * the label "8 s".
 */
package com.evnevan.device.module.izar.re.scr.om.util;

import java.util.ArrayList;
import java.util.List;

public final class PriosSendInterval {
  private final String label;
  private final byte byteValue;

  public final static PriosSendInterval SEC0 = new PriosSendInterval("0 s", (byte) 0x07);
  public final static PriosSendInterval SEC8_1 = new PriosSendInterval("8 s", (byte) 0x08);
  public final static PriosSendInterval SEC8_2 = new PriosSendInterval("8 s", (byte) 0x09);
  public final static PriosSendInterval SEC16 = new PriosSendInterval("16 s", (byte) 0x0A);
  public final static PriosSendInterval SEC32 = new PriosSendInterval("32 s", (byte) 0x0B);
  public final static PriosSendInterval SEC64 = new PriosSendInterval("64 s", (byte) 0x0C);
  public final static PriosSendInterval SEC128 = new PriosSendInterval("128 s", (byte) 0x0D);
  public final static PriosSendInterval SEC256 = new PriosSendInterval("256 s", (byte) 0x0E);

  /**
   * Every known code, including the duplicate-label SEC8_1; lookups scan this array.
   */
  private final static PriosSendInterval[] ALLVALUES = new PriosSendInterval[] { SEC0, SEC8_1, SEC8_2, SEC16, SEC32,
      SEC64, SEC128, SEC256 };
  /**
   * Omits SEC8_1, so getLabels lists "8 s" only once.
   */
  protected final static PriosSendInterval[] VALUES =
      new PriosSendInterval[] { SEC0, SEC8_2, SEC16, SEC32, SEC64, SEC128, SEC256 };

  public static List<String> getLabels() {
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < VALUES.length; i++) {
      labels.add(VALUES[i].getLabel());
    }

    return labels;
  }

  public static PriosSendInterval searchByte(byte b) {
    for (int i = 0; i < ALLVALUES.length; i++) {
      // Only bits 0 to 2 are compared: b = 0x0B and b = 0x03 both give 3 and return SEC32. Because
      // all eight residues are covered, a match is found for every byte.
      if (((b & 0x07) == (ALLVALUES[i].getByteValue() & 0x07))) {
        return ALLVALUES[i];
      }
    }

    return null;
  }

  /**
   * "8 s" returns SEC8_1 (0x08), which comes first in ALLVALUES, not SEC8_2 (0x09) from VALUES.
   */
  public static PriosSendInterval searchLabel(String label) {
    for (int i = 0; i < ALLVALUES.length; i++) {
      if (label.equals(ALLVALUES[i].getLabel())) {
        return ALLVALUES[i];
      }
    }

    return null;
  }

  private PriosSendInterval(String label, byte b) {
    this.label = label;
    this.byteValue = b;
  }

  public String getLabel() {
    return label;
  }

  public byte getByteValue() {
    return byteValue;
  }

}
