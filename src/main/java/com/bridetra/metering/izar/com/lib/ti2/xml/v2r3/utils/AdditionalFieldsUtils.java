package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalFields;

/**
 * Expose some methods to easy deal with {@link DmAdditionalFields}.<br>
 * Here, the Collection of {@link DmAdditionalField} is treated like a Map.
 * 
 */
public final class AdditionalFieldsUtils {

    public static final String ATTACHMENT = "$attachment$";
    
    public static final String COMMENT = "$comment$";
    
    public static final String DIGICODE = "digicode";
    
    public static final String LABEL = "$label$";
    
    public static final String OPERATOR = "$operator$";
    
    public static final String PICTURE = "$picture$";

    
    private AdditionalFieldsUtils() {
        // Nothing to do
    }

    /**
     * @return The value assigned to key or null if not found
     */
    public static String getAdditionalField(String key, DmAdditionalFields optFields) {
        String value = null;
        // A null container or null key returns null instead of throwing. So does a matching field
        // whose value is null, which callers cannot tell apart from a missing key.
        if (optFields != null && key != null) { 
            // This is a linear scan where the first matching key wins, so a later duplicate of the
            // same key is never returned.
            for (DmAdditionalField field : optFields.getFields()) {               
                if (key.equals(field.getKey())) {
                   value = field.getValue();
                   break;
                }
            }
        }
        return value;
    }
}
