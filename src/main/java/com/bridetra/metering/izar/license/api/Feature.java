/*
 * Lists the licensable features, each with a fixed bit number in a 256-bit licence mask and a
 * label. getMaskAsLonArray turns that bit number into the four-word, most-significant-first mask
 * described by ILicenseFeature, with exactly one bit set.
 */
package com.bridetra.metering.izar.license.api;

/**
 * The licensable features. Each feature owns one bit of the 256-bit feature mask of a licence
 * record; the bit number is given with the constant. Labels starting with "IZAR@LIBRARY" name the
 * library features, which the apps leave out of their visible feature list.
 */
public enum Feature implements ILicenseFeature {

  TEST(0, "IZAR@TEST"),
  CONFIG_BASIC(1, "IZAR@LIBRARY Config basic"),
  CONFIG_ADVANCED(2, "IZAR@LIBRARY Config advanced"),
  CONFIG_EXPERT(3, "IZAR@LIBRARY Config expert"),
  INTERPRET_OMS(4, "IZAR@LIBRARY Interpret OMS"),
  INTERPRET_PRIOS(5, "IZAR@LIBRARY Interpret PRIOS"),
  INTERPRET_PRIOS_SCR(6, "IZAR@LIBRARY Interpret PRIOS SCR"),
  INTERPRET_HEAD(7, "IZAR@LIBRARY Interpret head"),
  INTERPRET_REALDATA(8, "IZAR@LIBRARY Interpret real data"),
  INTERPRET_MBUS_WIRED(9, "IZAR@LIBRARY Interpret M-Bus wired"),
  MBUS_WIRED(10, "IZAR@LIBRARY M-Bus wired"),
  TWO_WAY(11, "IZAR@LIBRARY Two way"),
  TERTIARY_COM_XMLFILE(12, "IZAR@LIBRARY Tertiary XML file"),
  TERTIARY_CFG_RDC(13, "IZAR@LIBRARY Tertiary config RDC"),
  MOBILE_READING(14, "IZAR@MOBILE Reading"),
  MOBILE_EXPERT(15, "IZAR@MOBILE Expert"),
  MOBILE_ADHOC(16, "IZAR@MOBILE Ad hoc"),
  MOBILE_FTB22(17, "IZAR@MOBILE FTB22"),
  MOBILE_XLSX_2000(18, "IZAR@MOBILE XLSX 2000"),
  MOBILE_EXPORT_PWS(19, "IZAR@MOBILE Export PWS"),
  MOBILE_SET_RDC(20, "IZAR@MOBILE Set RDC"),
  MOBILE_DM_INTERNAL(21, "IZAR@MOBILE DM internal"),
  MOBILE_TESTLAB_SHARKY(22, "IZAR@MOBILE Testlab SHARKY"),
  MOBILE_TESTLAB_HYDRUS(23, "IZAR@MOBILE Testlab HYDRUS"),
  MOBILE_TESTLAB_RAY6(24, "IZAR@MOBILE Testlab RAY6");

  private final int bit;
  private final String label;

  Feature(final int bit, final String label) {
    this.bit = bit;
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  @Override
  public long[] getMaskAsLonArray() {
    // A new array is built on every call, so a caller may change the returned mask without
    // affecting the feature.
    final long[] mask = new long[4];
    // bit >> 6 picks the 64-bit word counted from the least significant end, and 3 minus it flips
    // that to the most-significant-first order; bit & 63 is the position inside the word.
    // MOBILE_FTB22 (17) gives index 3 and 1L << 17, and a bit of 70 would give index 2 and 1L <<
    // 6. Bits must stay within 0 to 255, because 256 would give index -1 and an
    // ArrayIndexOutOfBoundsException.
    mask[3 - (bit >> 6)] = 1L << (bit & 63);
    return mask;
  }
}
