/*
 * Named, translatable group holding parameter values and operations, with a visibility flag and a
 * reference back to the tab that holds it through getTab.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.List;

/**
 * Model object 'Sub Group': a group of parameters and operations inside a tab.
 */
public interface ISubGroup extends ITranslateable {

    String getName();

    void setName(String value);

    List<IParameterValue> getParameters();

    List<IOperation> getOperations();

    boolean isUserVisible();

    void setUserVisible(boolean value);

    ITab getTab();

    void setTab(ITab value);
}
