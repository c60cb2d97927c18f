/*
 * Maps two-byte send-interval codes to display labels and back. A fixed table of ten constants
 * backs getAllLabels and searchLabel. searchBytes first looks for an exact match in that table. If
 * none matches, it builds a new, untabled instance whose label is decoded from the bytes: a set
 * top bit in the first byte means minutes, and a clear one means seconds.
 */
package com.evnevan.device.module.izar.re.mbus.om.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

public final class OMSendInterval {

   public static final OMSendInterval SEC0 = new OMSendInterval("0 s", new byte[] {0, 0});
   public static final OMSendInterval SEC8 = new OMSendInterval("8 s", new byte[] {0, 8});
   public static final OMSendInterval SEC16 = new OMSendInterval("16 s", new byte[] {0, 16});
   public static final OMSendInterval SEC32 = new OMSendInterval("32 s", new byte[] {0, 32});
   public static final OMSendInterval SEC45 = new OMSendInterval("45 s", new byte[] {0, 45});
   public static final OMSendInterval MIN1 = new OMSendInterval("1 m", new byte[] {-128, 1});
   public static final OMSendInterval MIN2 = new OMSendInterval("2 m", new byte[] {-128, 2});
   public static final OMSendInterval MIN10 = new OMSendInterval("10 m", new byte[] {-128, 10});
   public static final OMSendInterval HOUR = new OMSendInterval("1 h", new byte[] {-128, 60});
   public static final OMSendInterval DAY = new OMSendInterval("1 d", new byte[] {-123, -96});

   /**
    * This order is the order getAllLabels returns, and it is the only set that searchLabel and the
    * first pass of searchBytes look at.
    */
   protected static final OMSendInterval[] VALUES = {SEC0, SEC8, SEC16, SEC32, SEC45, MIN1, MIN2, MIN10, HOUR, DAY};

   public static String[] getAllLabels() {
      String[] result = new String[VALUES.length];

      for (int i = 0; i < VALUES.length; i++) {
         result[i] = VALUES[i].getLabel();
      }

      return result;
   }

   public static OMSendInterval searchBytes(HexString pBytes) {
      OMSendInterval result;
      // First check All OM Send Interval
      for (int i = 0; i < VALUES.length; i++) {
         if (pBytes.equals(VALUES[i].getBytes())) {
            result = VALUES[i];
            return result;
         }
      }
      // if not found, assume Second or Minute Value with correct scale
      boolean seconds = true;
      // First check the highest bit, if not set sec
      if ((pBytes.getByteArray()[0] & 0x80) == 0x80)
         seconds = false;
      // remove highest bit
      HexString newbytes = HexString.getMasked(pBytes, new HexString(new int[] {0x7f, 0xff}));
      // Change to long and later to string
      int sendperiod = newbytes.getTypeB(false).intValue();
      // String for Second or Min value

      String numberstring = Integer.toString(sendperiod);

      String unitstring;
      if (seconds) {
         unitstring = "sec";
      } else {
         unitstring = "min";
      }

      // The fallback label uses "sec" or "min" rather than the table's "s" or "m". The instance is
      // never added to VALUES, so searchLabel cannot find it again. The 0x7fff mask strips the
      // unit bit before the number is read, so bytes 80 01 would read as 1 minute, though they
      // never get here because they equal MIN1.
      result = new OMSendInterval(numberstring + " " + unitstring, pBytes.getByteArray());
      return result;
   }

   public static OMSendInterval searchLabel(String pLabel) {
      OMSendInterval result;
      for (int i = 0; i < VALUES.length; i++) {
         if (pLabel.equals(VALUES[i].getLabel())) {
            result = VALUES[i];
            return result;
         }
      }

      // Null, not an exception, signals a label outside the table, and that includes labels made
      // by the searchBytes fallback.
      result = null;
      return result;
   }

   private final String label;

   private final HexString bytes;

   public HexString getBytes() {
      return bytes;
   }

   public String getLabel() {
      return label;
   }

   private static final String second = "s";

   private static final String minute = "m";

   private static final String hour = "h";

   private static final String day = "d";

   private OMSendInterval(String pLabel, final byte[] pBytes) {
      super();
      label = pLabel;
      // The raw array is wrapped in a HexString once here, and getBytes hands out that same
      // HexString object.
      bytes = new HexString(pBytes);
   }

}
