/*
 * Creation entry point for the runtime UI model, with one create method each for screen, tab, sub
 * group and operation. It exposes a shared instance taken from UiFactoryImpl.eINSTANCE; no method
 * creates a bare ITranslateable.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.util;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory of the runtime UI model.
 */
public interface IUiFactory extends EFactory {

    /** The singleton instance of the factory. */
    IUiFactory INSTANCE = UiFactoryImpl.eINSTANCE;

    IScreen createScreen();

    ITab createTab();

    ISubGroup createSubGroup();

    IOperation createOperation();
}
