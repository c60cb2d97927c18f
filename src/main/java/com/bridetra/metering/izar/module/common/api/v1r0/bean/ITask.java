/*
 * Describes a two-way task that is generic over its security context and protocol settings types.
 * It exposes its identifier, parameter metadata, required key type and parameters, holds a
 * settable security context, and builds commands as a list of byte arrays.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.Parameter;
import com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param.ParameterInfo;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

@Keep
public interface ITask<SC extends ITwoWaySecurityContext, PS extends ITwoWayProtocolSpecifica> {

    // GETTER
    String getTaskUid();

    ParameterInfo getParameterInfo();

    String getRequiredKeyType();

    boolean isValidParameterSet();

    List<Parameter> getParameters();

    SC getSecurityContext();

    void setSecurityContext(SC securityContext);

    // FUNCTIONNALITIES
    List<byte[]> generateCommand(final String sourceAccessId, final List<Parameter> parameters, final SC securityContext, final PS protocolSpecifica);
}
