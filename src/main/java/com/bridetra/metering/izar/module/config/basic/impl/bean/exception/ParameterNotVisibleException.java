/*
 * Runtime error for a parameter that is not visible, carrying only the parameter and the
 * invisible-parameter message code, with no extra arguments.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public class ParameterNotVisibleException extends ParameterRuntimeException {
    private static final long serialVersionUID = 1462818992943053310L;

    public ParameterNotVisibleException(final IParameter param) {
        super(param, EnumParameterErrorMessage.PARAMETER_INVISIBLE);
    }
}
