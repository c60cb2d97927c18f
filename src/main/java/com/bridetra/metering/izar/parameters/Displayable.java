package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.Panel;

/**
 * Something that can place its own editing inputs on a Panel.
 */
public interface Displayable {
    /**
     * displays the inputs necessary to configure this parameter on the {@link Panel} and pre-fills values from {@link ParameterValues}
     * and updates {@link MutableParameterValues} when a value changes.
     * @return the input OR set of inputs
     */
    Object display(Panel panel, MutableParameterValues parameterValues);
}
