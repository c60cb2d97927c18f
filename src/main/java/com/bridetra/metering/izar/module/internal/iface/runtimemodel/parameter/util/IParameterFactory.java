/*
 * Declares creators for the three concrete parameter kinds. INSTANCE is bound to
 * ParameterFactoryImpl.eINSTANCE, so the first use of the constant initialises that class. The two
 * selection creators are generic methods: V is inferred at the call site and is not checked at
 * runtime.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory of the runtime parameter model.
 */
public interface IParameterFactory extends EFactory {

    /** The singleton instance of the factory. */
    IParameterFactory INSTANCE = ParameterFactoryImpl.eINSTANCE;

    /**
     * Unlike the selection creators, this one has no type parameter, because the value is an
     * untyped Object.
     */
    IPrimitiveParameterValue createPrimitiveParameterValue();

    <V> ISingleSelectionParameterValue<V> createSingleSelectionParameterValue();

    <V> IMultiSelectionParameterValue<V> createMultiSelectionParameterValue();
}
