package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.IConfigParam;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Marker interface for a device config parameter.
 * 
 */
@Keep
public interface IParameter extends IConfigParam {
	
}
