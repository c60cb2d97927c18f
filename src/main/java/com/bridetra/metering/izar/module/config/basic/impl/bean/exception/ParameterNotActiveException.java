/*
 * Runtime error for a parameter that is not active, carrying only the parameter and the
 * inactive-parameter message code, with no extra arguments.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

public class ParameterNotActiveException extends ParameterRuntimeException {
    private static final long serialVersionUID = 1462818992943053310L;

    public ParameterNotActiveException(final IParameter param) {
        super(param, EnumParameterErrorMessage.PARAMETER_INACTIVE);
    }
}
