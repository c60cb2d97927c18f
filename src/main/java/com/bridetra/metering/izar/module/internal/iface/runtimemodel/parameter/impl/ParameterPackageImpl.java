/*
 * Builds and registers the EMF metamodel for runtime parameter values. It defines an abstract base
 * class with thirty features, an abstract unit class, three concrete subclasses for primitive,
 * single-selection and multi-selection values, and four data types that wrap external Java types.
 * The static eINSTANCE calls init, which constructs the package, creates its classifiers and
 * features, links them to the ui and ram packages, freezes the package and puts it into the global
 * EPackage registry. Creation and initialization run as two separate guarded passes. The opposite
 * references cross into the ui and ram packages, so all three packages must have their contents
 * created before any of them is initialized.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterWithUnit;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util.IParameterFactory;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl.RamPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypeParameter;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Runtime metadata for the parameter model, used as a singleton through eINSTANCE or Literals. The
 * int constants, the getters and createPackageContents all rely on one feature ordering, so a
 * feature added or moved must be changed in all three places together.
 */
public class ParameterPackageImpl extends EPackageImpl {
	/**
	 * These three values are also written out as string literals in the constructor, in init and
	 * in initializePackageContents, so a change here has to be repeated in each of those places.
	 */
	public static final String eNAME = "parameter";
	public static final String eNS_URI = "http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter";
	public static final String eNS_PREFIX = "com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter";
	/**
	 * This runs init during class initialization, before the fields declared below it get their
	 * initializers. The int and String constants are compile-time constants, so they are already
	 * usable at that point.
	 */
	public static final ParameterPackageImpl eINSTANCE = init();
	/**
	 * Classifier IDs passed to createEClass and createEDataType. IDs 0 to 4 are the classes and
	 * IDs 5 to 8 are the data types, in the same order in which createPackageContents creates
	 * them.
	 */
	public static final int PARAMETER_VALUE = 0;
	public static final int PARAMETER_WITH_UNIT = 1;
	public static final int PRIMITIVE_PARAMETER_VALUE = 2;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE = 3;
	public static final int MULTI_SELECTION_PARAMETER_VALUE = 4;
	public static final int PARAMETER_IDENTIFICATION = 5;
	public static final int IENUM_PARAMETERS = 6;
	public static final int IENUM_ERROR_CODE = 7;
	public static final int PARAMETER_TYPE = 8;
	/**
	 * Feature IDs of ParameterValue, counted across all of its features. IDs 10 to 13 and ID 17
	 * are references and the rest are attributes, matching the createEAttribute and
	 * createEReference calls.
	 */
	public static final int PARAMETER_VALUE__NAME = 0;
	public static final int PARAMETER_VALUE__DEFAULT_PARAMETER = 1;
	public static final int PARAMETER_VALUE__ENUM = 2;
	public static final int PARAMETER_VALUE__VISIBLE = 3;
	public static final int PARAMETER_VALUE__ACTIVE = 4;
	public static final int PARAMETER_VALUE__READ_ONLY = 5;
	public static final int PARAMETER_VALUE__CHANGED = 6;
	public static final int PARAMETER_VALUE__VALID = 7;
	public static final int PARAMETER_VALUE__MANDATORY = 8;
	public static final int PARAMETER_VALUE__ERROR_MESSAGE = 9;
	public static final int PARAMETER_VALUE__LISTENED_BY = 10;
	public static final int PARAMETER_VALUE__LISTENS_ON = 11;
	public static final int PARAMETER_VALUE__READS_RAM = 12;
	public static final int PARAMETER_VALUE__WRITES_RAM = 13;
	public static final int PARAMETER_VALUE__USER_VISIBLE = 14;
	public static final int PARAMETER_VALUE__USER_WRITEABLE = 15;
	public static final int PARAMETER_VALUE__IN_PROFILE = 16;
	public static final int PARAMETER_VALUE__SUB_GROUPS = 17;
	public static final int PARAMETER_VALUE__RAW_GETTER_METHOD = 18;
	public static final int PARAMETER_VALUE__RAW_SETTER_METHOD = 19;
	public static final int PARAMETER_VALUE__RAW_VALIDATOR_METHOD = 20;
	public static final int PARAMETER_VALUE__PARAMETER_GETTER_METHOD = 21;
	public static final int PARAMETER_VALUE__PARAMETER_DEFAULT_GETTER_METHOD = 22;
	public static final int PARAMETER_VALUE__PARAMETER_SETTER_METHOD = 23;
	public static final int PARAMETER_VALUE__CONTEXT_CHANGE_METHODS = 24;
	public static final int PARAMETER_VALUE__RAM_CHANGE_METHODS = 25;
	public static final int PARAMETER_VALUE__CONTEXT_OBJECT = 26;
	public static final int PARAMETER_VALUE__INVOCATION_OBJECT = 27;
	public static final int PARAMETER_VALUE__RAW_INVOCATION_OBJECT = 28;
	public static final int PARAMETER_VALUE__TYPE = 29;
	/**
	 * IDs 0 to 29 give thirty features. Every subclass starts its own features at this number.
	 */
	public static final int PARAMETER_VALUE_FEATURE_COUNT = 30;
	/**
	 * Unit is the only feature of ParameterWithUnit, so it has ID 0 here. In subclasses that list
	 * ParameterWithUnit second among their supertypes, it moves to ID 30.
	 */
	public static final int PARAMETER_WITH_UNIT__UNIT = 0;
	public static final int PARAMETER_WITH_UNIT_FEATURE_COUNT = 1;
	/**
	 * The inherited IDs 0 to 29 repeat the ParameterValue numbering. UNIT becomes 30 because
	 * ParameterWithUnit is the second supertype, and the local Value attribute follows at 31,
	 * giving a count of 32.
	 */
	public static final int PRIMITIVE_PARAMETER_VALUE__NAME = 0;
	public static final int PRIMITIVE_PARAMETER_VALUE__DEFAULT_PARAMETER = 1;
	public static final int PRIMITIVE_PARAMETER_VALUE__ENUM = 2;
	public static final int PRIMITIVE_PARAMETER_VALUE__VISIBLE = 3;
	public static final int PRIMITIVE_PARAMETER_VALUE__ACTIVE = 4;
	public static final int PRIMITIVE_PARAMETER_VALUE__READ_ONLY = 5;
	public static final int PRIMITIVE_PARAMETER_VALUE__CHANGED = 6;
	public static final int PRIMITIVE_PARAMETER_VALUE__VALID = 7;
	public static final int PRIMITIVE_PARAMETER_VALUE__MANDATORY = 8;
	public static final int PRIMITIVE_PARAMETER_VALUE__ERROR_MESSAGE = 9;
	public static final int PRIMITIVE_PARAMETER_VALUE__LISTENED_BY = 10;
	public static final int PRIMITIVE_PARAMETER_VALUE__LISTENS_ON = 11;
	public static final int PRIMITIVE_PARAMETER_VALUE__READS_RAM = 12;
	public static final int PRIMITIVE_PARAMETER_VALUE__WRITES_RAM = 13;
	public static final int PRIMITIVE_PARAMETER_VALUE__USER_VISIBLE = 14;
	public static final int PRIMITIVE_PARAMETER_VALUE__USER_WRITEABLE = 15;
	public static final int PRIMITIVE_PARAMETER_VALUE__IN_PROFILE = 16;
	public static final int PRIMITIVE_PARAMETER_VALUE__SUB_GROUPS = 17;
	public static final int PRIMITIVE_PARAMETER_VALUE__RAW_GETTER_METHOD = 18;
	public static final int PRIMITIVE_PARAMETER_VALUE__RAW_SETTER_METHOD = 19;
	public static final int PRIMITIVE_PARAMETER_VALUE__RAW_VALIDATOR_METHOD = 20;
	public static final int PRIMITIVE_PARAMETER_VALUE__PARAMETER_GETTER_METHOD = 21;
	public static final int PRIMITIVE_PARAMETER_VALUE__PARAMETER_DEFAULT_GETTER_METHOD = 22;
	public static final int PRIMITIVE_PARAMETER_VALUE__PARAMETER_SETTER_METHOD = 23;
	public static final int PRIMITIVE_PARAMETER_VALUE__CONTEXT_CHANGE_METHODS = 24;
	public static final int PRIMITIVE_PARAMETER_VALUE__RAM_CHANGE_METHODS = 25;
	public static final int PRIMITIVE_PARAMETER_VALUE__CONTEXT_OBJECT = 26;
	public static final int PRIMITIVE_PARAMETER_VALUE__INVOCATION_OBJECT = 27;
	public static final int PRIMITIVE_PARAMETER_VALUE__RAW_INVOCATION_OBJECT = 28;
	public static final int PRIMITIVE_PARAMETER_VALUE__TYPE = 29;
	public static final int PRIMITIVE_PARAMETER_VALUE__UNIT = 30;
	public static final int PRIMITIVE_PARAMETER_VALUE__VALUE = 31;
	public static final int PRIMITIVE_PARAMETER_VALUE_FEATURE_COUNT = 32;
	/**
	 * The numbering matches the primitive class up to UNIT at 30. The two local attributes take 31
	 * and 32, so the count is 33.
	 */
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__NAME = 0;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__DEFAULT_PARAMETER = 1;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__ENUM = 2;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__VISIBLE = 3;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__ACTIVE = 4;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__READ_ONLY = 5;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__CHANGED = 6;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__VALID = 7;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__MANDATORY = 8;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__ERROR_MESSAGE = 9;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__LISTENED_BY = 10;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__LISTENS_ON = 11;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__READS_RAM = 12;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__WRITES_RAM = 13;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__USER_VISIBLE = 14;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__USER_WRITEABLE = 15;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__IN_PROFILE = 16;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__SUB_GROUPS = 17;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__RAW_GETTER_METHOD = 18;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__RAW_SETTER_METHOD = 19;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__RAW_VALIDATOR_METHOD = 20;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__PARAMETER_GETTER_METHOD = 21;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__PARAMETER_DEFAULT_GETTER_METHOD = 22;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__PARAMETER_SETTER_METHOD = 23;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__CONTEXT_CHANGE_METHODS = 24;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__RAM_CHANGE_METHODS = 25;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__CONTEXT_OBJECT = 26;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__INVOCATION_OBJECT = 27;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__RAW_INVOCATION_OBJECT = 28;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__TYPE = 29;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__UNIT = 30;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__SELECTION = 31;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE__POSSIBLE_VALUES = 32;
	public static final int SINGLE_SELECTION_PARAMETER_VALUE_FEATURE_COUNT = 33;
	/**
	 * This class has only ParameterValue as a supertype, so there is no UNIT ID. Its two local
	 * attributes start directly at 30, which again gives a count of 32.
	 */
	public static final int MULTI_SELECTION_PARAMETER_VALUE__NAME = 0;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__DEFAULT_PARAMETER = 1;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__ENUM = 2;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__VISIBLE = 3;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__ACTIVE = 4;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__READ_ONLY = 5;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__CHANGED = 6;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__VALID = 7;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__MANDATORY = 8;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__ERROR_MESSAGE = 9;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__LISTENED_BY = 10;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__LISTENS_ON = 11;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__READS_RAM = 12;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__WRITES_RAM = 13;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__USER_VISIBLE = 14;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__USER_WRITEABLE = 15;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__IN_PROFILE = 16;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__SUB_GROUPS = 17;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__RAW_GETTER_METHOD = 18;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__RAW_SETTER_METHOD = 19;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__RAW_VALIDATOR_METHOD = 20;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__PARAMETER_GETTER_METHOD = 21;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__PARAMETER_DEFAULT_GETTER_METHOD = 22;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__PARAMETER_SETTER_METHOD = 23;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__CONTEXT_CHANGE_METHODS = 24;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__RAM_CHANGE_METHODS = 25;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__CONTEXT_OBJECT = 26;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__INVOCATION_OBJECT = 27;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__RAW_INVOCATION_OBJECT = 28;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__TYPE = 29;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__SELECTION = 30;
	public static final int MULTI_SELECTION_PARAMETER_VALUE__POSSIBLE_VALUES = 31;
	public static final int MULTI_SELECTION_PARAMETER_VALUE_FEATURE_COUNT = 32;
	/**
	 * Static flag that init sets before it resolves the other packages. A call to init made while
	 * the flag is set reads the registry instead of building a second package.
	 */
	private static boolean isInited = false;
	/**
	 * Each of these stays null until createPackageContents fills it in. The getters below return
	 * these fields unchanged, so any getter called before creation returns null or throws.
	 */
	private EClass parameterValueEClass = null;
	private EClass parameterWithUnitEClass = null;
	private EClass primitiveParameterValueEClass = null;
	private EClass singleSelectionParameterValueEClass = null;
	private EClass multiSelectionParameterValueEClass = null;
	/**
	 * Data-type handles, filled in by createPackageContents with classifier IDs 5 to 8.
	 */
	private EDataType parameterIdentificationEDataType = null;
	private EDataType iEnumParametersEDataType = null;
	private EDataType iEnumErrorCodeEDataType = null;
	private EDataType parameterTypeEDataType = null;
	/**
	 * Per-instance guards that make createPackageContents and initializePackageContents do nothing
	 * on a second call. init calls both methods on the ui and ram packages as well, so repeated
	 * calls are expected.
	 */
	private boolean isCreated = false;
	private boolean isInitialized = false;

	/**
	 * The constructor is private, so instances come only from init. It binds the package to its
	 * namespace URI and to the shared parameter factory, which getParameterFactory later casts
	 * back.
	 */
	private ParameterPackageImpl() {
		super("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter",
				(EFactory) IParameterFactory.INSTANCE);
	}

	/**
	 * Returns the single package instance, building and registering it on the first call. It
	 * resolves the ui and ram packages, runs creation for all three before initialization for any
	 * of them, freezes this package and then publishes it in the registry.
	 */
	public static ParameterPackageImpl init() {
		ParameterPackageImpl theParameterPackage;
		// This branch trusts that the registry already holds this package under its URI. Its cast
		// fails if some other kind of package was registered under that URI.
		if (isInited) {
			theParameterPackage = (ParameterPackageImpl) (EPackage.Registry.INSTANCE
					.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter"));
		} else {
			// The raw get does not resolve a lazy descriptor, so the instanceof check accepts only
			// a package that already exists. A descriptor or an absent entry leads to a new
			// instance being built.
			Object registeredParameterPackage = EPackage.Registry.INSTANCE
					.get("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
			if (registeredParameterPackage instanceof ParameterPackageImpl) {
				theParameterPackage = (ParameterPackageImpl) registeredParameterPackage;
			} else {
				theParameterPackage = new ParameterPackageImpl();
				ParameterPackageImpl impl = theParameterPackage;
				ParameterPackageImpl impl1 = theParameterPackage;
			}

			// The flag is set before the ui and ram lookups below. A re-entrant call made from
			// inside them therefore takes the registry branch instead of constructing a second
			// instance.
			isInited = true;
			// This uses the ui package already in the registry if it is the expected
			// implementation, and otherwise that class's own singleton. This keeps the
			// cross-package references pointing at the instance that other code sees.
			EPackage registeredPackage = EPackage.Registry.INSTANCE
					.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ui");
			UiPackageImpl theUiPackage = (UiPackageImpl) (registeredPackage instanceof UiPackageImpl ? registeredPackage
					: UiPackageImpl.eINSTANCE);
			registeredPackage = EPackage.Registry.INSTANCE
					.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ram");
			// The ram package is resolved the same way as the ui package.
			RamPackageImpl theRamPackage = (RamPackageImpl) (registeredPackage instanceof RamPackageImpl
					? registeredPackage
					: RamPackageImpl.eINSTANCE);
			// All three packages must have their classes and features created before any of them
			// is initialized. The initialization below reads classifiers and features such as
			// RAMValue and SubGroup from the other packages.
			theParameterPackage.createPackageContents();
			theUiPackage.createPackageContents();
			theRamPackage.createPackageContents();
			// Initialization sets names, types, multiplicities, supertypes and opposite
			// references, which can only be done once every target classifier exists.
			theParameterPackage.initializePackageContents();
			theUiPackage.initializePackageContents();
			theRamPackage.initializePackageContents();
			// Freezing marks the finished metadata as no longer changing before the package is
			// published.
			theParameterPackage.freeze();
			// After this call, EPackage lookups by namespace URI return this instance, and the
			// first branch of init depends on that.
			EPackage.Registry.INSTANCE.put(
					"http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter",
					theParameterPackage);
		}

		return theParameterPackage;
	}

	/**
	 * Each feature getter from here on indexes the class's own feature list in the order that
	 * createPackageContents added them. The index is the local position, not the feature ID, and
	 * the cast must match whether an attribute or a reference was created there.
	 */
	public EClass getParameterValue() {
		return parameterValueEClass;
	}

	public EAttribute getParameterValue_Name() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getParameterValue_DefaultParameter() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getParameterValue_Enum() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getParameterValue_Visible() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getParameterValue_Active() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getParameterValue_ReadOnly() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getParameterValue_Changed() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getParameterValue_Valid() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getParameterValue_Mandatory() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getParameterValue_ErrorMessage() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(9);
	}

	/**
	 * Positions 10 to 13 and position 17 were created with createEReference, so only these getters
	 * cast to EReference.
	 */
	public EReference getParameterValue_ListenedBy() {
		return (EReference) parameterValueEClass.getEStructuralFeatures().get(10);
	}

	public EReference getParameterValue_ListensOn() {
		return (EReference) parameterValueEClass.getEStructuralFeatures().get(11);
	}

	public EReference getParameterValue_ReadsRam() {
		return (EReference) parameterValueEClass.getEStructuralFeatures().get(12);
	}

	public EReference getParameterValue_WritesRam() {
		return (EReference) parameterValueEClass.getEStructuralFeatures().get(13);
	}

	public EAttribute getParameterValue_UserVisible() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(14);
	}

	public EAttribute getParameterValue_UserWriteable() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(15);
	}

	public EAttribute getParameterValue_InProfile() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(16);
	}

	/**
	 * SubGroups is the one reference among the later features of ParameterValue, at local position
	 * 17.
	 */
	public EReference getParameterValue_SubGroups() {
		return (EReference) parameterValueEClass.getEStructuralFeatures().get(17);
	}

	public EAttribute getParameterValue_RawGetterMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(18);
	}

	public EAttribute getParameterValue_RawSetterMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(19);
	}

	public EAttribute getParameterValue_RawValidatorMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(20);
	}

	public EAttribute getParameterValue_ParameterGetterMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(21);
	}

	public EAttribute getParameterValue_ParameterDefaultGetterMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(22);
	}

	public EAttribute getParameterValue_ParameterSetterMethod() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(23);
	}

	public EAttribute getParameterValue_ContextChangeMethods() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(24);
	}

	public EAttribute getParameterValue_RamChangeMethods() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(25);
	}

	public EAttribute getParameterValue_ContextObject() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(26);
	}

	public EAttribute getParameterValue_InvocationObject() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(27);
	}

	public EAttribute getParameterValue_RawInvocationObject() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(28);
	}

	public EAttribute getParameterValue_Type() {
		return (EAttribute) parameterValueEClass.getEStructuralFeatures().get(29);
	}

	public EClass getParameterWithUnit() {
		return parameterWithUnitEClass;
	}

	/**
	 * Unit is the only feature that ParameterWithUnit declares, so it sits at local index 0.
	 */
	public EAttribute getParameterWithUnit_Unit() {
		return (EAttribute) parameterWithUnitEClass.getEStructuralFeatures().get(0);
	}

	public EClass getPrimitiveParameterValue() {
		return primitiveParameterValueEClass;
	}

	/**
	 * Value is the only feature that this class declares, so its local index is 0, even though its
	 * feature ID is 31. That ID is the 30 features of ParameterValue plus 1 for the inherited
	 * Unit.
	 */
	public EAttribute getPrimitiveParameterValue_Value() {
		return (EAttribute) primitiveParameterValueEClass.getEStructuralFeatures().get(0);
	}

	public EClass getSingleSelectionParameterValue() {
		return singleSelectionParameterValueEClass;
	}

	/**
	 * Local indices 0 and 1 correspond to feature IDs 31 and 32, because 30 ParameterValue
	 * features and the Unit feature come first.
	 */
	public EAttribute getSingleSelectionParameterValue_Selection() {
		return (EAttribute) singleSelectionParameterValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSingleSelectionParameterValue_PossibleValues() {
		return (EAttribute) singleSelectionParameterValueEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMultiSelectionParameterValue() {
		return multiSelectionParameterValueEClass;
	}

	/**
	 * This class has no Unit feature, so local indices 0 and 1 correspond to feature IDs 30 and
	 * 31.
	 */
	public EAttribute getMultiSelectionParameterValue_Selection() {
		return (EAttribute) multiSelectionParameterValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getMultiSelectionParameterValue_PossibleValues() {
		return (EAttribute) multiSelectionParameterValueEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Returns the data type that maps to IParameter, used as the type of DefaultParameter.
	 */
	public EDataType getParameterIdentification() {
		return parameterIdentificationEDataType;
	}

	public EDataType getIEnumParameters() {
		return iEnumParametersEDataType;
	}

	public EDataType getIEnumErrorCode() {
		return iEnumErrorCodeEDataType;
	}

	public EDataType getParameterType() {
		return parameterTypeEDataType;
	}

	/**
	 * The factory given to the constructor is IParameterFactory.INSTANCE, so this cast returns the
	 * same object.
	 */
	public IParameterFactory getParameterFactory() {
		return (IParameterFactory) this.getEFactoryInstance();
	}

	/**
	 * First pass: creates empty classifiers and features, fixing their order and IDs. Names, types
	 * and supertypes are added later by initializePackageContents. The integer passed with each
	 * feature is its feature ID, and the call order sets the local index that the getters read.
	 */
	public void createPackageContents() {
		if (!this.isCreated) {
			this.isCreated = true;
			// The classifier ID 0 matches PARAMETER_VALUE. The thirty calls that follow must stay
			// in the order of the PARAMETER_VALUE__ constants.
			this.parameterValueEClass = this.createEClass(0);
			this.createEAttribute(this.parameterValueEClass, 0);
			this.createEAttribute(this.parameterValueEClass, 1);
			this.createEAttribute(this.parameterValueEClass, 2);
			this.createEAttribute(this.parameterValueEClass, 3);
			this.createEAttribute(this.parameterValueEClass, 4);
			this.createEAttribute(this.parameterValueEClass, 5);
			this.createEAttribute(this.parameterValueEClass, 6);
			this.createEAttribute(this.parameterValueEClass, 7);
			this.createEAttribute(this.parameterValueEClass, 8);
			this.createEAttribute(this.parameterValueEClass, 9);
			// IDs 10 to 13 are references, as their getters and their initEReference calls expect.
			this.createEReference(this.parameterValueEClass, 10);
			this.createEReference(this.parameterValueEClass, 11);
			this.createEReference(this.parameterValueEClass, 12);
			this.createEReference(this.parameterValueEClass, 13);
			this.createEAttribute(this.parameterValueEClass, 14);
			this.createEAttribute(this.parameterValueEClass, 15);
			this.createEAttribute(this.parameterValueEClass, 16);
			this.createEReference(this.parameterValueEClass, 17);
			this.createEAttribute(this.parameterValueEClass, 18);
			this.createEAttribute(this.parameterValueEClass, 19);
			this.createEAttribute(this.parameterValueEClass, 20);
			this.createEAttribute(this.parameterValueEClass, 21);
			this.createEAttribute(this.parameterValueEClass, 22);
			this.createEAttribute(this.parameterValueEClass, 23);
			this.createEAttribute(this.parameterValueEClass, 24);
			this.createEAttribute(this.parameterValueEClass, 25);
			this.createEAttribute(this.parameterValueEClass, 26);
			this.createEAttribute(this.parameterValueEClass, 27);
			this.createEAttribute(this.parameterValueEClass, 28);
			this.createEAttribute(this.parameterValueEClass, 29);
			// Unit is created with ID 0 because ParameterWithUnit has no supertype.
			this.parameterWithUnitEClass = this.createEClass(1);
			this.createEAttribute(this.parameterWithUnitEClass, 0);
			this.primitiveParameterValueEClass = this.createEClass(2);
			// ID 31 leaves room for the 30 ParameterValue features and the Unit feature, which
			// this class gains through its two supertypes in initializePackageContents.
			this.createEAttribute(this.primitiveParameterValueEClass, 31);
			this.singleSelectionParameterValueEClass = this.createEClass(3);
			// Selection and PossibleValues take IDs 31 and 32, after the inherited Unit at 30.
			this.createEAttribute(this.singleSelectionParameterValueEClass, 31);
			this.createEAttribute(this.singleSelectionParameterValueEClass, 32);
			this.multiSelectionParameterValueEClass = this.createEClass(4);
			// The numbering starts at 30 because multi-selection values inherit only from
			// ParameterValue.
			this.createEAttribute(this.multiSelectionParameterValueEClass, 30);
			this.createEAttribute(this.multiSelectionParameterValueEClass, 31);
			// Data types continue the classifier numbering after the five classes, matching the
			// constants 5 to 8.
			this.parameterIdentificationEDataType = this.createEDataType(5);
			this.iEnumParametersEDataType = this.createEDataType(6);
			this.iEnumErrorCodeEDataType = this.createEDataType(7);
			this.parameterTypeEDataType = this.createEDataType(8);
		}
	}

	/**
	 * Second pass: fills in the classifiers created earlier. Precondition: createPackageContents
	 * has already run on this package and on the ui and ram packages, and init follows that order.
	 */
	public void initializePackageContents() {
		if (!this.isInitialized) {
			this.isInitialized = true;
			this.setName("parameter");
			this.setNsPrefix("com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter");
			this.setNsURI("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
			// Both packages must already be registered under these URIs. A missing entry gives
			// null here, and the first use below, such as getRAMValue, would then throw.
			RamPackageImpl theRamPackage = (RamPackageImpl) EPackage.Registry.INSTANCE
					.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ram");
			UiPackageImpl theUiPackage = (UiPackageImpl) EPackage.Registry.INSTANCE
					.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ui");
			// Declares the type parameter V on each selection class. It types Selection and
			// PossibleValues, so both attributes of one value share the same element type.
			ETypeParameter singleSelectionParameterValueEClass_V = this.addETypeParameter(
					this.singleSelectionParameterValueEClass, "V");
			ETypeParameter multiSelectionParameterValueEClass_V = this
					.addETypeParameter(this.multiSelectionParameterValueEClass, "V");
			// The order of supertypes fixes the inherited feature IDs. ParameterValue is added
			// first so its features keep IDs 0 to 29, and Unit follows at 30; swapping the two
			// additions would renumber every constant.
			this.primitiveParameterValueEClass.getESuperTypes().add(this.getParameterValue());
			this.primitiveParameterValueEClass.getESuperTypes().add(this.getParameterWithUnit());
			this.singleSelectionParameterValueEClass.getESuperTypes().add(this.getParameterValue());
			this.singleSelectionParameterValueEClass.getESuperTypes().add(this.getParameterWithUnit());
			// Only ParameterValue is added here, which is why the multi-selection constants have
			// no UNIT entry.
			this.multiSelectionParameterValueEClass.getESuperTypes().add(this.getParameterValue());
			// In initEClass the three flags are abstract, interface and generated. ParameterValue
			// is therefore an abstract interface type that cannot be instantiated on its own.
			this.initEClass(this.parameterValueEClass, IParameterValue.class, "ParameterValue", true, true, true);
			// The boolean flags after the container class are transient, volatile, changeable,
			// unsettable, ID, unique, derived and ordered. Name is the only attribute with the ID
			// flag set, and it is required with bounds 1..1.
			this.initEAttribute(this.getParameterValue_Name(), ecorePackage.getEString(), "Name",
					(String) null, 1, 1, IParameterValue.class, false, false, true, false, true, true, false, true);
			// Optional, with bounds 0..1 and no default, typed by the IParameter wrapper data
			// type.
			this.initEAttribute(this.getParameterValue_DefaultParameter(), this.getParameterIdentification(),
					"DefaultParameter", (String) null, 0, 1, IParameterValue.class, false, false, true, false, false,
					true, false, true);
			// Required, but with the transient flag set, so the Enum value is not persisted when
			// the model is saved.
			this.initEAttribute(this.getParameterValue_Enum(), this.getIEnumParameters(), "Enum", (String) null, 1, 1,
					IParameterValue.class, true, false, true, false, false, true, false, true);
			// Default values are string literals that the EBoolean type converts. Visible, Active,
			// ReadOnly, Valid and InProfile default to true, while Changed, Mandatory, UserVisible
			// and UserWriteable default to false.
			this.initEAttribute(this.getParameterValue_Visible(), ecorePackage.getEBoolean(), "Visible", "true", 1, 1,
					IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_Active(), ecorePackage.getEBoolean(), "Active", "true", 1, 1,
					IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_ReadOnly(), ecorePackage.getEBoolean(), "ReadOnly", "true", 1,
					1, IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_Changed(), ecorePackage.getEBoolean(), "Changed", "false", 1, 1,
					IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_Valid(), ecorePackage.getEBoolean(), "Valid", "true", 1, 1,
					IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_Mandatory(), ecorePackage.getEBoolean(), "Mandatory", "false",
					1, 1, IParameterValue.class, false, false, true, false, false, true, false, true);
			// Optional, with bounds 0..1 and no default, typed by the IEnumErrorCode data type.
			this.initEAttribute(this.getParameterValue_ErrorMessage(), this.getIEnumErrorCode(), "ErrorMessage",
					(String) null, 0, 1, IParameterValue.class, false, false, true, false, false, true, false, true);
			// ListenedBy and ListensOn name each other as opposites, so adding A to B's ListenedBy
			// also adds B to A's ListensOn. Both are unbounded (upper -1), non-containment and
			// proxy-resolving.
			this.initEReference(this.getParameterValue_ListenedBy(), this.getParameterValue(),
					this.getParameterValue_ListensOn(), "ListenedBy", (String) null, 0, -1, IParameterValue.class,
					false, false, true, false, true, false, true, false, true);
			this.initEReference(this.getParameterValue_ListensOn(), this.getParameterValue(),
					this.getParameterValue_ListenedBy(), "ListensOn", (String) null, 0, -1, IParameterValue.class,
					false, false, true, false, true, false, true, false, true);
			// The opposite ends of ReadsRam and WritesRam are features of RAMValue in the ram
			// package, so links set from either side stay mirrored.
			this.initEReference(this.getParameterValue_ReadsRam(), theRamPackage.getRAMValue(),
					theRamPackage.getRAMValue_ReadByParameter(), "ReadsRam", (String) null, 0, -1,
					IParameterValue.class, false, false, true, false, true, false, true, false, true);
			this.initEReference(this.getParameterValue_WritesRam(), theRamPackage.getRAMValue(),
					theRamPackage.getRAMValue_WrittenByParameter(), "WritesRam", (String) null, 0, -1,
					IParameterValue.class, false, false, true, false, true, false, true, false, true);
			this.initEAttribute(this.getParameterValue_UserVisible(), ecorePackage.getEBoolean(), "UserVisible",
					"false", 1, 1, IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_UserWriteable(), ecorePackage.getEBoolean(), "UserWriteable",
					"false", 1, 1, IParameterValue.class, false, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_InProfile(), ecorePackage.getEBoolean(), "InProfile", "true", 1,
					1, IParameterValue.class, false, false, true, false, false, true, false, true);
			// The lower bound is 1, so a valid parameter value belongs to at least one SubGroup.
			// The opposite end is SubGroup.Parameters in the ui package.
			this.initEReference(this.getParameterValue_SubGroups(), theUiPackage.getSubGroup(),
					theUiPackage.getSubGroup_Parameters(), "SubGroups", (String) null, 1, -1, IParameterValue.class,
					false, false, true, false, true, false, true, false, true);
			// All method and object attributes from here to RawInvocationObject are transient and
			// typed by ui data types, so they exist only at runtime and are not persisted.
			this.initEAttribute(this.getParameterValue_RawGetterMethod(), theUiPackage.getMethod(), "RawGetterMethod",
					(String) null, 0, 1, IParameterValue.class, true, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_RawSetterMethod(), theUiPackage.getMethod(), "RawSetterMethod",
					(String) null, 0, 1, IParameterValue.class, true, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_RawValidatorMethod(), theUiPackage.getMethod(),
					"RawValidatorMethod", (String) null, 0, 1, IParameterValue.class, true, false, true, false, false,
					true, false, true);
			this.initEAttribute(this.getParameterValue_ParameterGetterMethod(), theUiPackage.getMethod(),
					"ParameterGetterMethod", (String) null, 0, 1, IParameterValue.class, true, false, true, false,
					false, true, false, true);
			this.initEAttribute(this.getParameterValue_ParameterDefaultGetterMethod(), theUiPackage.getMethod(),
					"ParameterDefaultGetterMethod", (String) null, 0, 1, IParameterValue.class, true, false, true,
					false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_ParameterSetterMethod(), theUiPackage.getMethod(),
					"ParameterSetterMethod", (String) null, 0, 1, IParameterValue.class, true, false, true, false,
					false, true, false, true);
			// ContextChangeMethods and RamChangeMethods have an upper bound of -1, so each holds a
			// list of methods rather than a single one.
			this.initEAttribute(this.getParameterValue_ContextChangeMethods(), theUiPackage.getMethod(),
					"ContextChangeMethods", (String) null, 0, -1, IParameterValue.class, true, false, true, false,
					false, true, false, true);
			this.initEAttribute(this.getParameterValue_RamChangeMethods(), theUiPackage.getMethod(), "RamChangeMethods",
					(String) null, 0, -1, IParameterValue.class, true, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_ContextObject(), theUiPackage.getObject(), "ContextObject",
					(String) null, 0, 1, IParameterValue.class, true, false, true, false, false, true, false, true);
			this.initEAttribute(this.getParameterValue_InvocationObject(), theUiPackage.getObject(),
					"InvocationObject", (String) null, 0, 1, IParameterValue.class, true, false, true, false, false,
					true, false, true);
			this.initEAttribute(this.getParameterValue_RawInvocationObject(), theUiPackage.getObject(),
					"RawInvocationObject", (String) null, 0, 1, IParameterValue.class, true, false, true, false, false,
					true, false, true);
			// Required, with bounds 1..1, typed by the ParameterType data type.
			this.initEAttribute(this.getParameterValue_Type(), this.getParameterType(), "Type", (String) null, 1, 1,
					IParameterValue.class, false, false, true, false, false, true, false, true);
			// ParameterWithUnit is also abstract and an interface type. It is used only as a
			// second supertype that contributes Unit.
			this.initEClass(this.parameterWithUnitEClass, IParameterWithUnit.class, "ParameterWithUnit", true, true,
					true);
			// Unit is required, with bounds 1..1, for every subclass that inherits it.
			this.initEAttribute(this.getParameterWithUnit_Unit(), theUiPackage.getUnit(), "Unit", (String) null, 1, 1,
					IParameterWithUnit.class, false, false, true, false, false, true, false, true);
			// The concrete classes pass false for both abstract and interface, so the factory can
			// create them.
			this.initEClass(this.primitiveParameterValueEClass, IPrimitiveParameterValue.class,
					"PrimitiveParameterValue", false, false, true);
			// Value is typed as EJavaObject, so any Java object is accepted, and it is required
			// with bounds 1..1.
			this.initEAttribute(this.getPrimitiveParameterValue_Value(), ecorePackage.getEJavaObject(), "Value",
					(String) null, 1, 1, IPrimitiveParameterValue.class, false, false, true, false, false, true, false,
					true);
			this.initEClass(this.singleSelectionParameterValueEClass, ISingleSelectionParameterValue.class,
					"SingleSelectionParameterValue", false, false, true);
			// A fresh generic type is created for each attribute because one EGenericType object
			// cannot be contained by two features.
			EGenericType g1 = this.createEGenericType(singleSelectionParameterValueEClass_V);
			// A single-selection value requires exactly one Selection, while PossibleValues below
			// is an unbounded list.
			this.initEAttribute(this.getSingleSelectionParameterValue_Selection(), g1, "Selection", (String) null, 1,
					1, ISingleSelectionParameterValue.class, false, false, true, false, false, true, false, true);
			g1 = this.createEGenericType(singleSelectionParameterValueEClass_V);
			this.initEAttribute(this.getSingleSelectionParameterValue_PossibleValues(), g1, "PossibleValues",
					(String) null, 0, -1, ISingleSelectionParameterValue.class, false, false, true, false, false, true,
					false, true);
			this.initEClass(this.multiSelectionParameterValueEClass, IMultiSelectionParameterValue.class,
					"MultiSelectionParameterValue", false, false, true);
			g1 = this.createEGenericType(multiSelectionParameterValueEClass_V);
			// For multi-selection, Selection is an unbounded list with lower bound 0, so an empty
			// selection is allowed.
			this.initEAttribute(this.getMultiSelectionParameterValue_Selection(), g1, "Selection", (String) null, 0,
					-1, IMultiSelectionParameterValue.class, false, false, true, false, false, true, false, true);
			g1 = this.createEGenericType(multiSelectionParameterValueEClass_V);
			this.initEAttribute(this.getMultiSelectionParameterValue_PossibleValues(), g1, "PossibleValues",
					(String) null, 0, -1, IMultiSelectionParameterValue.class, false, false, true, false, false, true,
					false, true);
			// In initEDataType the flags are serializable and generated. All four external types
			// are marked serializable.
			this.initEDataType(this.parameterIdentificationEDataType, IParameter.class, "ParameterIdentification", true,
					false);
			this.initEDataType(this.iEnumParametersEDataType, IEnumParameters.class, "IEnumParameters", true, false);
			this.initEDataType(this.iEnumErrorCodeEDataType, IEnumErrorCode.class, "IEnumErrorCode", true, false);
			this.initEDataType(this.parameterTypeEDataType, ParameterType.class, "ParameterType", true, false);
			// Attaches the package to a resource under its namespace URI, so that other models can
			// refer to its classifiers when they are saved.
			this.createResource("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
		}
	}

	/**
	 * Interface fields are implicitly static and final. The first access to any of them runs the
	 * initialization of ParameterPackageImpl, and therefore init, so each field holds the same
	 * object that the getters return.
	 */
	public interface Literals {
		EClass PARAMETER_VALUE = ParameterPackageImpl.eINSTANCE.getParameterValue();
		EAttribute PARAMETER_VALUE__NAME = ParameterPackageImpl.eINSTANCE.getParameterValue_Name();
		EAttribute PARAMETER_VALUE__DEFAULT_PARAMETER = ParameterPackageImpl.eINSTANCE
				.getParameterValue_DefaultParameter();
		EAttribute PARAMETER_VALUE__ENUM = ParameterPackageImpl.eINSTANCE.getParameterValue_Enum();
		EAttribute PARAMETER_VALUE__VISIBLE = ParameterPackageImpl.eINSTANCE.getParameterValue_Visible();
		EAttribute PARAMETER_VALUE__ACTIVE = ParameterPackageImpl.eINSTANCE.getParameterValue_Active();
		EAttribute PARAMETER_VALUE__READ_ONLY = ParameterPackageImpl.eINSTANCE.getParameterValue_ReadOnly();
		EAttribute PARAMETER_VALUE__CHANGED = ParameterPackageImpl.eINSTANCE.getParameterValue_Changed();
		EAttribute PARAMETER_VALUE__VALID = ParameterPackageImpl.eINSTANCE.getParameterValue_Valid();
		EAttribute PARAMETER_VALUE__MANDATORY = ParameterPackageImpl.eINSTANCE.getParameterValue_Mandatory();
		EAttribute PARAMETER_VALUE__ERROR_MESSAGE = ParameterPackageImpl.eINSTANCE.getParameterValue_ErrorMessage();
		/**
		 * These four entries and SUB_GROUPS are typed EReference, matching the casts in their
		 * getters.
		 */
		EReference PARAMETER_VALUE__LISTENED_BY = ParameterPackageImpl.eINSTANCE.getParameterValue_ListenedBy();
		EReference PARAMETER_VALUE__LISTENS_ON = ParameterPackageImpl.eINSTANCE.getParameterValue_ListensOn();
		EReference PARAMETER_VALUE__READS_RAM = ParameterPackageImpl.eINSTANCE.getParameterValue_ReadsRam();
		EReference PARAMETER_VALUE__WRITES_RAM = ParameterPackageImpl.eINSTANCE.getParameterValue_WritesRam();
		EAttribute PARAMETER_VALUE__USER_VISIBLE = ParameterPackageImpl.eINSTANCE.getParameterValue_UserVisible();
		EAttribute PARAMETER_VALUE__USER_WRITEABLE = ParameterPackageImpl.eINSTANCE.getParameterValue_UserWriteable();
		EAttribute PARAMETER_VALUE__IN_PROFILE = ParameterPackageImpl.eINSTANCE.getParameterValue_InProfile();
		EReference PARAMETER_VALUE__SUB_GROUPS = ParameterPackageImpl.eINSTANCE.getParameterValue_SubGroups();
		EAttribute PARAMETER_VALUE__RAW_GETTER_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_RawGetterMethod();
		EAttribute PARAMETER_VALUE__RAW_SETTER_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_RawSetterMethod();
		EAttribute PARAMETER_VALUE__RAW_VALIDATOR_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_RawValidatorMethod();
		EAttribute PARAMETER_VALUE__PARAMETER_GETTER_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_ParameterGetterMethod();
		EAttribute PARAMETER_VALUE__PARAMETER_DEFAULT_GETTER_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_ParameterDefaultGetterMethod();
		EAttribute PARAMETER_VALUE__PARAMETER_SETTER_METHOD = ParameterPackageImpl.eINSTANCE
				.getParameterValue_ParameterSetterMethod();
		EAttribute PARAMETER_VALUE__CONTEXT_CHANGE_METHODS = ParameterPackageImpl.eINSTANCE
				.getParameterValue_ContextChangeMethods();
		EAttribute PARAMETER_VALUE__RAM_CHANGE_METHODS = ParameterPackageImpl.eINSTANCE
				.getParameterValue_RamChangeMethods();
		EAttribute PARAMETER_VALUE__CONTEXT_OBJECT = ParameterPackageImpl.eINSTANCE
				.getParameterValue_ContextObject();
		EAttribute PARAMETER_VALUE__INVOCATION_OBJECT = ParameterPackageImpl.eINSTANCE
				.getParameterValue_InvocationObject();
		EAttribute PARAMETER_VALUE__RAW_INVOCATION_OBJECT = ParameterPackageImpl.eINSTANCE
				.getParameterValue_RawInvocationObject();
		EAttribute PARAMETER_VALUE__TYPE = ParameterPackageImpl.eINSTANCE.getParameterValue_Type();
		EClass PARAMETER_WITH_UNIT = ParameterPackageImpl.eINSTANCE.getParameterWithUnit();
		EAttribute PARAMETER_WITH_UNIT__UNIT = ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit();
		/**
		 * The class literals come before their feature literals here, but each field is read from
		 * the already built eINSTANCE, so the order of these fields does not matter.
		 */
		EClass PRIMITIVE_PARAMETER_VALUE = ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue();
		EAttribute PRIMITIVE_PARAMETER_VALUE__VALUE = ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value();
		EClass SINGLE_SELECTION_PARAMETER_VALUE = ParameterPackageImpl.eINSTANCE.getSingleSelectionParameterValue();
		EAttribute SINGLE_SELECTION_PARAMETER_VALUE__SELECTION = ParameterPackageImpl.eINSTANCE
				.getSingleSelectionParameterValue_Selection();
		EAttribute SINGLE_SELECTION_PARAMETER_VALUE__POSSIBLE_VALUES = ParameterPackageImpl.eINSTANCE
				.getSingleSelectionParameterValue_PossibleValues();
		EClass MULTI_SELECTION_PARAMETER_VALUE = ParameterPackageImpl.eINSTANCE.getMultiSelectionParameterValue();
		EAttribute MULTI_SELECTION_PARAMETER_VALUE__SELECTION = ParameterPackageImpl.eINSTANCE
				.getMultiSelectionParameterValue_Selection();
		EAttribute MULTI_SELECTION_PARAMETER_VALUE__POSSIBLE_VALUES = ParameterPackageImpl.eINSTANCE
				.getMultiSelectionParameterValue_PossibleValues();
		/**
		 * These data-type literals return the handles set by createPackageContents.
		 */
		EDataType PARAMETER_IDENTIFICATION = ParameterPackageImpl.eINSTANCE.getParameterIdentification();
		EDataType IENUM_PARAMETERS = ParameterPackageImpl.eINSTANCE.getIEnumParameters();
		EDataType IENUM_ERROR_CODE = ParameterPackageImpl.eINSTANCE.getIEnumErrorCode();
		EDataType PARAMETER_TYPE = ParameterPackageImpl.eINSTANCE.getParameterType();
	}
}
