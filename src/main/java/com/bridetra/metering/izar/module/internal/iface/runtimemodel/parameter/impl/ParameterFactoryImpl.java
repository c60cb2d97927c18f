/*
 * Creates the runtime parameter model objects and converts the package's data types to and from
 * strings. create, createFromString and convertToString each dispatch on the EMF classifier ID of
 * the requested class or data type. IDs 2 to 4 build the three parameter value implementations.
 * IDs 5 to 8 route to a typed helper that delegates to the inherited EFactoryImpl conversion and
 * casts the result. Callers normally use the shared eINSTANCE, which init resolves once from the
 * global package registry.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util.IParameterFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

public class ParameterFactoryImpl extends EFactoryImpl implements IParameterFactory {
	/**
	 * Resolved once when the class loads, so every later use shares the same factory, whether it
	 * came from the registry or from the fallback in init.
	 */
	public static final ParameterFactoryImpl eINSTANCE = init();

	public static ParameterFactoryImpl init() {
		// Prefer the factory registered for the package namespace URI, fall back to a new instance
		try {
			ParameterFactoryImpl theParameterFactory = (ParameterFactoryImpl) EPackage.Registry.INSTANCE
					.getEFactory("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
			if (theParameterFactory != null) {
				return theParameterFactory;
			}
		} catch (Exception exception) {
			// Any failure in the lookup is logged, not thrown, and control falls through to the
			// fallback below. This includes a ClassCastException when the URI is registered to a
			// factory of another class.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when no factory is registered under the URI and also after a logged failure; the
		// instance created here is not put into the registry by this method.
		return new ParameterFactoryImpl();
	}

	/**
	 * Builds a fresh instance for a concrete class of this package; for example, an EClass whose
	 * classifier ID is 3 yields a new SingleSelectionParameterValueImpl.
	 */
	public EObject create(EClass theEClass) {
		switch (theEClass.getClassifierID()) {
			case 2 : {
				return createPrimitiveParameterValue();
			}
			case 3 : {
				return createSingleSelectionParameterValue();
			}
			case 4 : {
				return createMultiSelectionParameterValue();
			}
			// IDs 0 and 1, which ParameterSwitch maps to IParameterValue and IParameterWithUnit,
			// have no case here, so they end in this exception along with any unknown ID.
			default :
				throw new IllegalArgumentException(
						"The class '" + theEClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Parses a literal for one of the four data types with IDs 5 to 8; any other data type raises
	 * IllegalArgumentException naming it.
	 */
	public Object createFromString(EDataType theEDataType, String initialValue) {
		switch (theEDataType.getClassifierID()) {
			case 5 : {
				return createParameterIdentificationFromString(theEDataType, initialValue);
			}
			case 6 : {
				return createIEnumParametersFromString(theEDataType, initialValue);
			}
			case 7 : {
				return createIEnumErrorCodeFromString(theEDataType, initialValue);
			}
			case 8 : {
				return createParameterTypeFromString(theEDataType, initialValue);
			}
			default :
				throw new IllegalArgumentException(
						"The datatype '" + theEDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Inverse of createFromString with the same ID-to-helper mapping, so adding a data type needs
	 * a case in both switches.
	 */
	public String convertToString(EDataType theEDataType, Object instanceValue) {
		switch (theEDataType.getClassifierID()) {
			case 5 : {
				return convertParameterIdentificationToString(theEDataType, instanceValue);
			}
			case 6 : {
				return convertIEnumParametersToString(theEDataType, instanceValue);
			}
			case 7 : {
				return convertIEnumErrorCodeToString(theEDataType, instanceValue);
			}
			case 8 : {
				return convertParameterTypeToString(theEDataType, instanceValue);
			}
			default :
				throw new IllegalArgumentException(
						"The datatype '" + theEDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Returns a new, unshared instance on each call, with none of its fields set here.
	 */
	public IPrimitiveParameterValue createPrimitiveParameterValue() {
		PrimitiveParameterValueImpl primitiveParameterValue = new PrimitiveParameterValueImpl();
		return primitiveParameterValue;
	}

	/**
	 * V is inferred from the caller's target type; because of erasure, the same implementation
	 * class serves every V.
	 */
	@SuppressWarnings("unchecked")
	public <V> ISingleSelectionParameterValue<V> createSingleSelectionParameterValue() {
		SingleSelectionParameterValueImpl<V> singleSelectionParameterValue = new SingleSelectionParameterValueImpl<>();
		return singleSelectionParameterValue;
	}

	@SuppressWarnings("unchecked")
	public <V> IMultiSelectionParameterValue<V> createMultiSelectionParameterValue() {
		MultiSelectionParameterValueImpl<V> multiSelectionParameterValue = new MultiSelectionParameterValueImpl<>();
		return multiSelectionParameterValue;
	}

	/**
	 * Delegates to the inherited conversion for this data type and casts the result to IParameter,
	 * so a non-null value of another type fails with ClassCastException. The three helper pairs
	 * below follow the same pattern for their own types.
	 */
	public IParameter createParameterIdentificationFromString(EDataType eDataType, String initialValue) {
		return (IParameter) super.createFromString(eDataType, initialValue);
	}

	public String convertParameterIdentificationToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IEnumParameters createIEnumParametersFromString(EDataType eDataType, String initialValue) {
		return (IEnumParameters) super.createFromString(eDataType, initialValue);
	}

	public String convertIEnumParametersToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public IEnumErrorCode createIEnumErrorCodeFromString(EDataType eDataType, String initialValue) {
		return (IEnumErrorCode) super.createFromString(eDataType, initialValue);
	}

	public String convertIEnumErrorCodeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public ParameterType createParameterTypeFromString(EDataType eDataType, String initialValue) {
		return (ParameterType) super.createFromString(eDataType, initialValue);
	}

	public String convertParameterTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	/**
	 * Returns the package this factory is bound to, cast to the implementation class; a package of
	 * another class makes the cast throw ClassCastException.
	 */
	public ParameterPackageImpl getParameterPackage() {
		return (ParameterPackageImpl) getEPackage();
	}

	/**
	 * Gives static access to the package singleton, independent of which package any factory
	 * instance is bound to.
	 */
	@Deprecated
	public static ParameterPackageImpl getPackage() {
		return ParameterPackageImpl.eINSTANCE;
	}

}
