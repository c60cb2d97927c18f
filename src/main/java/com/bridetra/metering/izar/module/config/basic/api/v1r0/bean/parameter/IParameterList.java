package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;

/**
 * The parameters read from or write to device.
 * 
 */
@Keep
public interface IParameterList {

	/**
	 * Returns the parameter for parameter info.
	 * 
	 * @param pParameter
	 *            The parameter info.
	 * @return The parameter for the parameter info.
	 */
	ConfigParamOut<?> getParameter(IParameter pParameter);

	/**
	 * Returns all config parameters out.
	 * 
	 * @return All config parameters out.
	 */
	List<ConfigParamOut<?>> getAll();
}
