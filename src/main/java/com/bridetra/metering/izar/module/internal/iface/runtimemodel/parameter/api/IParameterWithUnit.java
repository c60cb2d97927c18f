/*
 * Adds a unit of measure, typed as a raw javax.measure Unit, which is why rawtypes warnings are
 * suppressed.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api;

import javax.measure.Unit;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Parameter With Unit': a parameter whose value is given in a unit.
 */
@SuppressWarnings("rawtypes")
public interface IParameterWithUnit extends EObject {

    Unit getUnit();

    void setUnit(Unit value);
}
