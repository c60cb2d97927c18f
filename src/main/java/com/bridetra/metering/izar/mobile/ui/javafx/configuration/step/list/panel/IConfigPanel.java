/*
 * Contract for a configuration panel: a dirty check, saving, refreshing, and reading its
 * parameters as a map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import java.io.IOException;
import java.util.Map;

public interface IConfigPanel
{
    boolean isDirty();

    void save() throws IOException;

    void update();

    Map<? extends Object,? extends Object> getParams() throws IOException;
}
