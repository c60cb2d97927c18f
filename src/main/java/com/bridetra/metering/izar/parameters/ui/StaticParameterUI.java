/*
 * Implements DynamicParameterUI with one values object and one panel fixed at construction.
 */
package com.bridetra.metering.izar.parameters.ui;

import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.parameters.DynamicParameterUI;
import com.bridetra.metering.izar.parameters.MutableParameterValues;

import java.util.function.BiConsumer;

public final class StaticParameterUI implements DynamicParameterUI {

    private final MutableParameterValues values;
    private final Panel panel;

    public StaticParameterUI(MutableParameterValues values, Panel panel) {
        this.values = values;
        this.panel = panel;
    }

    @Override
    public void generate(BiConsumer<MutableParameterValues, Panel> generator) {
        // Runs the generator at once, and every call gets the same pair, so repeated calls all
        // write into one values object and one panel.
        generator.accept(values, panel);
    }

}
