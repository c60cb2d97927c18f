/*
 * Dispatches a parameter model object to typed case methods by its classifier ID, returning the
 * first non-null result. For a concrete value, it tries the value's own case, then the cases of
 * its supertypes, then defaultCase. Every case method returns null as written, so a subclass
 * overrides only the cases it handles and the rest fall through. ParameterAdapterFactory uses it
 * this way to choose adapters.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

public class ParameterSwitch<T> extends Switch<T> {
	/**
	 * Static and set lazily by the constructor; isSwitchFor compares against it by identity.
	 */
	protected static ParameterPackageImpl modelPackage;

	public ParameterSwitch() {
		if (modelPackage == null) {
			modelPackage = ParameterPackageImpl.eINSTANCE;
		}
	}

	/**
	 * The inherited Switch.doSwitch(EObject) uses this check to decide whether the object's
	 * classifier ID is dispatched by the int-based doSwitch below.
	 */
	protected boolean isSwitchFor(EPackage ePackage) {
		return ePackage == modelPackage;
	}

	/**
	 * Each branch casts the object to the interface for its ID, so the ID must match the object's
	 * actual class or the cast throws ClassCastException.
	 */
	protected T doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			case 0 : {
				IParameterValue parameterValue = (IParameterValue) theEObject;
				T result = caseParameterValue(parameterValue);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 1 : {
				IParameterWithUnit parameterWithUnit = (IParameterWithUnit) theEObject;
				T result = caseParameterWithUnit(parameterWithUnit);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// For a primitive value, the order is casePrimitiveParameterValue, then
			// caseParameterValue, then caseParameterWithUnit, then defaultCase. For example, a
			// subclass overriding only caseParameterWithUnit gets its result here after the first
			// two return null.
			case 2 : {
				IPrimitiveParameterValue primitiveParameterValue = (IPrimitiveParameterValue) theEObject;
				T result = casePrimitiveParameterValue(primitiveParameterValue);
				if (result == null)
					result = caseParameterValue(primitiveParameterValue);
				if (result == null)
					result = caseParameterWithUnit(primitiveParameterValue);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			case 3 : {
				ISingleSelectionParameterValue<?> singleSelectionParameterValue = (ISingleSelectionParameterValue<?>) theEObject;
				T result = caseSingleSelectionParameterValue(singleSelectionParameterValue);
				if (result == null)
					result = caseParameterValue(singleSelectionParameterValue);
				if (result == null)
					result = caseParameterWithUnit(singleSelectionParameterValue);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// Multi-selection values fall back from their own case to caseParameterValue and then
			// defaultCase, without trying caseParameterWithUnit.
			case 4 : {
				IMultiSelectionParameterValue<?> multiSelectionParameterValue = (IMultiSelectionParameterValue<?>) theEObject;
				T result = caseMultiSelectionParameterValue(multiSelectionParameterValue);
				if (result == null)
					result = caseParameterValue(multiSelectionParameterValue);
				if (result == null)
					result = defaultCase(theEObject);
				return result;
			}
			// Unknown IDs go straight to defaultCase, and its result, null unless overridden, is
			// returned unchanged.
			default :
				return defaultCase(theEObject);
		}
	}

	/**
	 * Tried for IDs 0, 2, 3 and 4; returning non-null here stops the chain before the later cases
	 * and defaultCase.
	 */
	public T caseParameterValue(IParameterValue object) {
		return null;
	}

	public T caseParameterWithUnit(IParameterWithUnit object) {
		return null;
	}

	public T casePrimitiveParameterValue(IPrimitiveParameterValue object) {
		return null;
	}

	public <V> T caseSingleSelectionParameterValue(ISingleSelectionParameterValue<V> object) {
		return null;
	}

	public <V> T caseMultiSelectionParameterValue(IMultiSelectionParameterValue<V> object) {
		return null;
	}

	/**
	 * Last resort for every ID; overriding it gives a result for any object that no typed case
	 * handled.
	 */
	public T defaultCase(EObject object) {
		return null;
	}

}
