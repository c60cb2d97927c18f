package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;

/**
 *  Helper class to manipulate the DM-XML stuff.
 *
 */
@Deprecated
public final class AdditionalFieldsUtils {

    private AdditionalFieldsUtils() {
    }


    /** Key for Upkeeper (Instalateur). */
    public static final String OPERATOR = "$operator$";

    /** Key for Label. */
    public static final String LABEL = "$label$";

    /** Key for device images. */
    public static final String PICTURE = "$picture$";

    /** Key for Attachments. */
    public static final String ATTACHMENT = "$attachment$";

    /** Key for a generic (overall) comment. */
    public static final String COMMENT = "$comment$";

    /** Key for Digicodes. */
    public static final String DIGICODE = "digicode";


    /**
     * Extract a field from the tagged values.
     *
     * @param additionalField The requested field
     * @param taggedValues    All tagged values
     * @return the value or null
     */
    public static String getAdditionalField(final String additionalField, final DmTaggedValues taggedValues) {
        // A null field name or null tagged values returns null, the same result as "field not
        // present", so callers cannot tell the two apart.
        if ((taggedValues == null) || (additionalField == null)) {
            return null;
        }

        // The first entry whose key matches wins, and later duplicates are never returned. The
        // match uses String.equals, so it is exact and case-sensitive.
        for (final DmTaggedValue taggedValue : taggedValues.getMetaData()) {
            if (additionalField.equals(taggedValue.getKey())) {
                return taggedValue.getValue();
            }
        }
        // An empty metadata list also ends here.
        return null;
    }

}
