/*
 * Declares generate, which takes a consumer of mutable parameter values paired with a panel.
 */
package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.Panel;

import java.util.function.BiConsumer;

public interface DynamicParameterUI {
    void generate(BiConsumer<MutableParameterValues, Panel> parameterProcessor) ;
}
