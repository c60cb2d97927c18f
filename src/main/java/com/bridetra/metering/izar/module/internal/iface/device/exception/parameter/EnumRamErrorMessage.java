/*
 * Lists the error codes for RAM access failures; because they implement IEnumErrorCode, they can
 * be passed to ParameterValidationException.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;

public enum EnumRamErrorMessage implements IEnumErrorCode<EnumRamErrorMessage> {
    DEVICEMODEL_IS_NULL,
    EMPTY_INPUT,
    LENGTH_IS_BELOW_1,
    OFFSET_IS_BELOW_0,
    RAM_MANAGER_IS_NULL,
    RAM_VARIABLE_SIZE_MISMATCH,
    UNKNOWN_METHOD_CALLED,
    UNKNOWN_RAM_VARIABLE;
}
