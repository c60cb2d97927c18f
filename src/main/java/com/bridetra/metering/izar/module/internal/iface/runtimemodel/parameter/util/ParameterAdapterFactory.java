/*
 * Produces adapters for objects of the parameter model package by running each target through a
 * ParameterSwitch whose cases call the matching create method. The switch tries the most specific
 * type first and falls back to more general ones, ending at createEObjectAdapter. Every create
 * method returns null as written, so a subclass overrides the ones it needs.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ParameterAdapterFactory extends AdapterFactoryImpl {
	/**
	 * Shared by all instances and filled lazily on first construction, so the package singleton is
	 * only touched once a factory is built.
	 */
	protected static ParameterPackageImpl modelPackage;

	public ParameterAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ParameterPackageImpl.eINSTANCE;
		}

	}

	/**
	 * Returns true for the package object itself and for any model object whose class belongs to
	 * it; everything else, null included, gets false.
	 */
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == modelPackage;
		}
		return false;
	}

	/**
	 * Each case ignores the object and forwards to its create method, so a null from that method
	 * lets the switch try the next, more general case.
	 */
	protected ParameterSwitch<Adapter> modelSwitch = new ParameterSwitch<Adapter>() {
		public Adapter caseParameterValue(IParameterValue object) {
			return createParameterValueAdapter();
		}

		public Adapter caseParameterWithUnit(IParameterWithUnit object) {
			return createParameterWithUnitAdapter();
		}

		public Adapter casePrimitiveParameterValue(IPrimitiveParameterValue object) {
			return createPrimitiveParameterValueAdapter();
		}

		public <V> Adapter caseSingleSelectionParameterValue(ISingleSelectionParameterValue<V> object) {
			return createSingleSelectionParameterValueAdapter();
		}

		public <V> Adapter caseMultiSelectionParameterValue(IMultiSelectionParameterValue<V> object) {
			return createMultiSelectionParameterValueAdapter();
		}

		public Adapter defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * The target is cast to EObject, so a notifier that is not an EObject fails with
	 * ClassCastException.
	 */
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject) target);
	}

	public Adapter createParameterValueAdapter() {
		return null;
	}

	public Adapter createParameterWithUnitAdapter() {
		return null;
	}

	public Adapter createPrimitiveParameterValueAdapter() {
		return null;
	}

	public Adapter createSingleSelectionParameterValueAdapter() {
		return null;
	}

	public Adapter createMultiSelectionParameterValueAdapter() {
		return null;
	}

	/**
	 * This is the last step of every fallback chain, so its result is what createAdapter returns
	 * when no more specific method yields an adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
