/*
 * Named, translatable tab holding its sub groups and operations in lists, with a flag for user
 * visibility.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import java.util.List;

/**
 * Model object 'Tab': one tab of a screen with its sub groups and operations.
 */
public interface ITab extends ITranslateable {

    String getName();

    void setName(String value);

    List<ISubGroup> getSubGroups();

    List<IOperation> getOperations();

    boolean isUserVisible();

    void setUserVisible(boolean value);
}
