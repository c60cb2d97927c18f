/*
 * Wraps another DynamicParameterUI so that each panel it hands out is first wrapped in a
 * LocalizedPanel built with one ResourceBundle. The factory methods load the bundle named i18n
 * through ResourceBundles for a given locale and class loader. generateFor runs a list of
 * Displayable items, in list order, against the wrapped panel and the values.
 */
package com.bridetra.metering.izar.parameters.ui;

import com.bridetra.metering.izar.miniui.Panel;
import com.bridetra.metering.izar.miniui.i18n.LocalizedPanel;
import com.bridetra.metering.izar.parameters.Displayable;
import com.bridetra.metering.izar.parameters.DynamicParameterUI;
import com.bridetra.metering.izar.parameters.MutableParameterValues;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.function.BiConsumer;

public final class LocalizedDynamicUI implements DynamicParameterUI {

    private final DynamicParameterUI delegate;
    private final ResourceBundle bundle;

    public LocalizedDynamicUI(DynamicParameterUI ui, ResourceBundle bundle) {
        this.delegate = ui;
        this.bundle = bundle;
    }

    public static LocalizedDynamicUI defaultLocalized(DynamicParameterUI ui, Locale locale, ClassLoader loader) {
        return new LocalizedDynamicUI(ui, ResourceBundles.getBundle(locale, loader));
    }

    public static LocalizedDynamicUI defaultLocalized(DynamicParameterUI ui, Locale locale, Class<?> c) {
        return defaultLocalized(ui, locale, c.getClassLoader());
    }

    @Override
    public void generate(BiConsumer<MutableParameterValues, Panel> generator) {
        // The delegate decides when and how often this callback runs; each time, a new
        // LocalizedPanel wraps the panel it supplies, while the values pass through unchanged.
        delegate.generate((values, panel) -> generator.accept(values, new LocalizedPanel(panel, bundle)));
    }

    public void generateFor(Displayable... displayables) {
        generateFor(Arrays.asList(displayables));
    }

    public void generateFor(List<Displayable> displayables) {
        generate((values, panel) -> {
            for (Displayable displayable : displayables) {
                displayable.display(panel, values);
            }
        });
    }

}
