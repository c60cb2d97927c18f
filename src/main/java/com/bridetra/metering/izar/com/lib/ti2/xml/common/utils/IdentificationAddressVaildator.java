package com.bridetra.metering.izar.com.lib.ti2.xml.common.utils;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.regex.Pattern;

/**
 * Helper class for IDA Validation.
 */
public class IdentificationAddressVaildator {

    /**
     * Exactly 13 characters: one of B, D, H, J, M or S, then twelve uppercase letters or digits.
     */
    public static final String IDA_PATTERN_2R1 = "[BDHJMS][A-Z0-9]{12}";
    public static final Pattern PATTERN_2R1 = Pattern.compile(IDA_PATTERN_2R1);

    /**
     * Checks if an Identification Address is valid according to the given TI version
     * 
     * @param  schemaVersion the version
     * @param  idAdress the IDA
     * @return true if the IDA is valid
     */
    public static boolean checkIdentificationAdressValid(final EnumTi2Schema schemaVersion, final String idAdress) {
        boolean result = false;
        if (idAdress != null && !idAdress.isEmpty()) {
            // Only VERSION_1R3, VERSION_2R0 and VERSION_2R1 are checked, and any other version
            // yields false. A null schemaVersion throws when idAdress is non-empty.
            switch (schemaVersion) {
                case VERSION_2R0:
                case VERSION_2R1:
                case VERSION_1R3:
                    result = PATTERN_2R1.matcher(idAdress).matches();
                    break;
            }
        }
        return result;
    }

}
