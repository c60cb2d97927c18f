/*
 * Error codes for hex string conversions, typed as IEnumErrorCode. The constants carry no data, so
 * the name is the whole code and renaming one changes it.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.hexstring;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

public enum EnumHexStringErr implements IEnumErrorCode<EnumHexStringErr> {
    CANNOT_CONVERT_INTO_BCD,
    CANNOT_CONVERT_INTO_BOOLEAN,
    CANNOT_CONVERT_INTO_DATE,
    CANNOT_CONVERT_INTO_DATE_YEAR,
    CANNOT_CONVERT_NEGATIVE_VALUE_TO_UNSIGNED_VALUE,
    CANNOT_PARSE_NULL,
    CANNOT_PARSE_VALUE,
    INVALID_VALUE,
    LENGTHS_DO_NOT_MATCH,
    LENGTH_MUST_BE_LESS_OR_EQUAL_BYTECOUNT;
}
