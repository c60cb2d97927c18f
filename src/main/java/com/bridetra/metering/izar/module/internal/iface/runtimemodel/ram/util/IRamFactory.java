/*
 * Declares how RAM model objects are created: one method each for a cache, a plain value and a
 * byte value. The shared factory instance is taken from RamFactoryImpl.eINSTANCE when the
 * interface is initialised.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl.RamFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Factory of the RAM model.
 */
public interface IRamFactory extends EFactory {

    /** The singleton instance of the factory. */
    IRamFactory INSTANCE = RamFactoryImpl.eINSTANCE;

    IRamCache createRamCache();

    IRAMValue createRAMValue();

    IRAMByteValue createRAMByteValue();
}
