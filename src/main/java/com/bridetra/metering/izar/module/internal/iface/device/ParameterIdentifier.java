package com.bridetra.metering.izar.module.internal.iface.device;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * unique identifier for a parameter
 */
@Data
@EqualsAndHashCode(of = {"tabName", "groupName", "parameterName"})
public class ParameterIdentifier {
	
	/**
	 * informational field
	 */
	private final String tabName;
	
    /**
     * informational field
     */
    private final String groupName;
    
    /**
     * the internal name of the parameter
     */
    private final String parameterName;

    /**
     * informational field
     */
    private final String tabTranslatedName;

    /**
     * informational field
     */
    private final String groupTranslatedName;

    /**
     * the name to be presented to the operator
     */
    private final String parameterTranslatedName;

}
