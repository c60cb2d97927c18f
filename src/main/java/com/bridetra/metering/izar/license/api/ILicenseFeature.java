package com.bridetra.metering.izar.license.api;

/**
 * A feature that a licence record can grant, given as a 256-bit mask.
 */
public interface ILicenseFeature {

  /**
   * The feature bits as four words, most significant first: element 3 holds bits 0 to 63 and
   * element 0 bits 192 to 255.
   */
  long[] getMaskAsLonArray();
}
