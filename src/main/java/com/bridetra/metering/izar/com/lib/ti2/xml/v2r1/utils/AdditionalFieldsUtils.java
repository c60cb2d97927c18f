/*
 * Holds key constants for additional fields and a lookup that scans a DmAdditionalFields container
 * for the first entry whose key equals the given key and returns that entry's value.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalFields;

public final class AdditionalFieldsUtils {

  private AdditionalFieldsUtils() {
  }

  public static final String DIGICODE = "digicode";

  public static final String OPERATOR = "$operator$";

  public static final String LABEL = "$label$";

  public static final String COMMENT = "$comment$";

  public static final String PICTURE = "$picture$";

  public static final String ATTACHMENT = "$attachment$";

  public static String getAdditionalField(final String additionalFieldKey,
      final DmAdditionalFields additionalFields) {
    // A null key or a null container gives null, not an exception. A key that is not found also
    // gives null, so callers cannot tell an absent field from one whose value is null.
    if (additionalFields != null && additionalFieldKey != null) {
      for (DmAdditionalField additionalField : additionalFields.getFields()) {
        if (additionalFieldKey.equals(additionalField.getKey())) {
          return additionalField.getValue();
        }
      }
    }

    return null;
  }
}
