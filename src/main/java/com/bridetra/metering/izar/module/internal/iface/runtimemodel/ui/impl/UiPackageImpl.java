/*
 * Builds and registers the EMF metamodel for a UI runtime model. Screens hold tabs, operations,
 * parameter values and two maps from operation keys to device operations; tabs hold subgroups and
 * operations; tabs, subgroups and operations inherit a translation key. Loading the class runs
 * init(), which reuses or creates the singleton, then calls createPackageContents() on it and on
 * the ram and parameter packages, then initializePackageContents() on all three, and finally
 * freezes and registers it. Creation must come before initialization because initialization links
 * features to classifiers from the other packages. The int constants give classifier and feature
 * IDs, and the Literals interface caches the resulting metamodel objects.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl.RamPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.EnumDeviceDefaultOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITab;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ITranslateable;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.util.IUiFactory;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Map;

import javax.measure.Unit;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

@SuppressWarnings("all")
public class UiPackageImpl extends EPackageImpl {
	/**
	 * Package name; initializePackageContents() applies it with setName.
	 */
	public static final String			eNAME				= "ui";
	
	/**
	 * Namespace URI. init() uses it to look up and register this package in the global EPackage
	 * registry, and it also becomes the URI of the package's resource.
	 */
	public static final String			eNS_URI				= "http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ui";
	
	/**
	 * Namespace prefix; initializePackageContents() applies it with setNsPrefix.
	 */
	public static final String			eNS_PREFIX			= "com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui";
	
	/**
	 * Set by calling init() while the class is being initialized, so reading this field or any
	 * Literals constant builds the whole metamodel.
	 */
	public static final UiPackageImpl	eINSTANCE			= init();
	
	/**
	 * Static guard checked at the top of init(). Once it is true, init() returns whatever the
	 * registry holds for eNS_URI instead of building a new package.
	 */
	private static boolean				isInited			= false;
	
	/**
	 * The classifier fields below stay null until createPackageContents() fills them. Their
	 * getters return them as they are, so a feature getter called before creation throws
	 * NullPointerException when it asks a null class for its features.
	 */
	private EClass						screenEClass		= null;
	
	private EClass						tabEClass			= null;
	
	private EClass						subGroupEClass		= null;
	
	private EClass						operationEClass		= null;
	
	private EClass						translateableEClass	= null;
	
	/**
	 * Map-entry classes that serve as element types of Screen.DefaultOperations and
	 * Screen.SpecialOperations.
	 */
	private EClass						enumDeviceDefaultOperationToIDeviceOperationEClass
																	= null;
	
	private EClass						enumDeviceOperationToIDeviceOperationEClass
																	= null;
	
	private EEnum						enumDeviceDefaultOperationEEnum
																	= null;
	
	/**
	 * Data types that wrap plain Java types so those types can be used as attribute types;
	 * initializePackageContents() binds them to their Java classes.
	 */
	private EDataType					initDoneTwiceExceptionEDataType
																	= null;
	
	private EDataType					classEDataType		= null;
	
	private EDataType					objectEDataType		= null;
	
	private EDataType					comparatorEDataType	= null;
	
	private EDataType					methodEDataType		= null;
	
	private EDataType					iDeviceOperationEDataType
																	= null;
	
	private EDataType					unitEDataType		= null;
	
	private EDataType					enumDeviceOperationEDataType
																	= null;
	
	/**
	 * Per-instance guards that let createPackageContents() and initializePackageContents() run
	 * their bodies at most once; any later call returns at once.
	 */
	private boolean						isCreated			= false;
	
	private boolean						isInitialized		= false;
	
	/**
	 * Private, so instances come only from init(). EPackageImpl receives the factory singleton as
	 * this package's EFactory; the cast throws ClassCastException unless IUiFactory.INSTANCE is an
	 * EFactory.
	 */
	private UiPackageImpl() {
		super(eNS_URI, (EFactory) IUiFactory.INSTANCE);
	}
	
	/**
	 * Returns the single package instance and builds it on the first call. It creates the contents
	 * of the ui, ram and parameter packages, initializes all three, freezes this package and
	 * registers it under eNS_URI.
	 */
	public static UiPackageImpl init() {
		if (isInited)
			return (UiPackageImpl) EPackage.Registry.INSTANCE.getEPackage(UiPackageImpl.eNS_URI);
		
		// An instance already registered under the URI is reused; any other registry value,
		// including none, leads to a new instance.
		Object registeredUiPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
		UiPackageImpl theUiPackage = (registeredUiPackage instanceof UiPackageImpl
				? (UiPackageImpl) registeredUiPackage
				: new UiPackageImpl());
		
		// The guard is set before the dependent packages are touched, so the rest of this method
		// runs at most once per class load.
		isInited = true;
		
		// Each dependency is the registered instance when it has the expected type; otherwise it
		// is that class's eINSTANCE, which loads its class if needed.
		EPackage registeredPackage = EPackage.Registry.INSTANCE
				.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ram");
		RamPackageImpl theRamPackage = (RamPackageImpl) (registeredPackage instanceof RamPackageImpl
				? registeredPackage
				: RamPackageImpl.eINSTANCE);
		
		registeredPackage = EPackage.Registry.INSTANCE
				.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
		ParameterPackageImpl theParameterPackage = (ParameterPackageImpl) (registeredPackage instanceof ParameterPackageImpl
				? registeredPackage
				: ParameterPackageImpl.eINSTANCE);
		
		// All three packages get their classifiers before any of them is initialized. This
		// package's initialization reads parameter-package classifiers such as ParameterValue and
		// its Enum attribute, so those must already exist.
		theUiPackage.createPackageContents();
		theRamPackage.createPackageContents();
		theParameterPackage.createPackageContents();
		
		theUiPackage.initializePackageContents();
		theRamPackage.initializePackageContents();
		theParameterPackage.initializePackageContents();
		
		// Only this package is frozen, and only after its initialization has finished.
		theUiPackage.freeze();
		
		// Registration comes last, so the registry maps eNS_URI to this package only once it is
		// fully built.
		EPackage.Registry.INSTANCE.put(UiPackageImpl.eNS_URI, theUiPackage);
		
		return theUiPackage;
	}
	
	public EClass getScreen() {
		return screenEClass;
	}
	
	/**
	 * Feature getters index the class's own feature list in the order createPackageContents()
	 * created it (Tabs 0 through SpecialOperations 4). Reordering those createE* calls would make
	 * these getters return the wrong feature or fail the cast.
	 */
	public EReference getScreen_Tabs() {
		return (EReference) screenEClass.getEStructuralFeatures().get(0);
	}
	
	public EReference getScreen_Operations() {
		return (EReference) screenEClass.getEStructuralFeatures().get(1);
	}
	
	public EReference getScreen_Parameters() {
		return (EReference) screenEClass.getEStructuralFeatures().get(2);
	}
	
	public EReference getScreen_DefaultOperations() {
		return (EReference) screenEClass.getEStructuralFeatures().get(3);
	}
	
	public EReference getScreen_SpecialOperations() {
		return (EReference) screenEClass.getEStructuralFeatures().get(4);
	}
	
	public EClass getTab() {
		return tabEClass;
	}
	
	/**
	 * Index 0 here is Name even though TAB__NAME is 1. getEStructuralFeatures() holds only Tab's
	 * own features, while the ID constants count the inherited TranslationKey at 0.
	 */
	public EAttribute getTab_Name() {
		return (EAttribute) tabEClass.getEStructuralFeatures().get(0);
	}
	
	public EReference getTab_SubGroups() {
		return (EReference) tabEClass.getEStructuralFeatures().get(1);
	}
	
	public EReference getTab_Operations() {
		return (EReference) tabEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getTab_UserVisible() {
		return (EAttribute) tabEClass.getEStructuralFeatures().get(3);
	}
	
	public EClass getSubGroup() {
		return subGroupEClass;
	}
	
	public EAttribute getSubGroup_Name() {
		return (EAttribute) subGroupEClass.getEStructuralFeatures().get(0);
	}
	
	public EReference getSubGroup_Parameters() {
		return (EReference) subGroupEClass.getEStructuralFeatures().get(1);
	}
	
	public EReference getSubGroup_Operations() {
		return (EReference) subGroupEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getSubGroup_UserVisible() {
		return (EAttribute) subGroupEClass.getEStructuralFeatures().get(3);
	}
	
	/**
	 * Own index 4 is the fifth local feature; it matches SUB_GROUP__TAB = 5 once the inherited
	 * TranslationKey slot is left out.
	 */
	public EReference getSubGroup_Tab() {
		return (EReference) subGroupEClass.getEStructuralFeatures().get(4);
	}
	
	public EClass getOperation() {
		return operationEClass;
	}
	
	public EAttribute getOperation_LongRunning() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getOperation_Operation() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(1);
	}
	
	public EAttribute getOperation_UserExecutable() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(2);
	}
	
	/**
	 * The name says ID, but initializePackageContents() types this attribute with the
	 * EnumDeviceOperation data type and marks it !IS_ID, so it is not the EMF identifier
	 * attribute.
	 */
	public EAttribute getOperation_ID() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(3);
	}
	
	public EAttribute getOperation_ClassName() {
		return (EAttribute) operationEClass.getEStructuralFeatures().get(4);
	}
	
	public EReference getOperation_Parameters() {
		return (EReference) operationEClass.getEStructuralFeatures().get(5);
	}
	
	public EClass getTranslateable() {
		return translateableEClass;
	}
	
	public EAttribute getTranslateable_TranslationKey() {
		return (EAttribute) translateableEClass.getEStructuralFeatures().get(0);
	}
	
	/**
	 * Map-entry class whose own feature 0 is the key and feature 1 is the value.
	 */
	public EClass getEnumDeviceDefaultOperationToIDeviceOperation() {
		return enumDeviceDefaultOperationToIDeviceOperationEClass;
	}
	
	public EAttribute getEnumDeviceDefaultOperationToIDeviceOperation_Key() {
		return (EAttribute) enumDeviceDefaultOperationToIDeviceOperationEClass
				.getEStructuralFeatures().get(0);
	}
	
	public EAttribute getEnumDeviceDefaultOperationToIDeviceOperation_Value() {
		return (EAttribute) enumDeviceDefaultOperationToIDeviceOperationEClass
				.getEStructuralFeatures().get(1);
	}
	
	public EClass getEnumDeviceOperationToIDeviceOperation() {
		return enumDeviceOperationToIDeviceOperationEClass;
	}
	
	public EAttribute getEnumDeviceOperationToIDeviceOperation_Key() {
		return (EAttribute) enumDeviceOperationToIDeviceOperationEClass.getEStructuralFeatures()
				.get(0);
	}
	
	public EAttribute getEnumDeviceOperationToIDeviceOperation_Value() {
		return (EAttribute) enumDeviceOperationToIDeviceOperationEClass.getEStructuralFeatures()
				.get(1);
	}
	
	public EEnum getEnumDeviceDefaultOperation() {
		return enumDeviceDefaultOperationEEnum;
	}
	
	public EDataType getInitDoneTwiceException() {
		return initDoneTwiceExceptionEDataType;
	}
	
	/**
	 * The trailing underscore is required: a no-argument getClass() would clash with the final
	 * Object.getClass().
	 */
	public EDataType getClass_() {
		return classEDataType;
	}
	
	public EDataType getObject() {
		return objectEDataType;
	}
	
	public EDataType getComparator() {
		return comparatorEDataType;
	}
	
	public EDataType getMethod() {
		return methodEDataType;
	}
	
	public EDataType getIDeviceOperation() {
		return iDeviceOperationEDataType;
	}
	
	public EDataType getUnit() {
		return unitEDataType;
	}
	
	public EDataType getEnumDeviceOperation() {
		return enumDeviceOperationEDataType;
	}
	
	/**
	 * Returns the factory passed to the constructor, cast back to IUiFactory.
	 */
	public IUiFactory getUiFactory() {
		return (IUiFactory) getEFactoryInstance();
	}
	
	/**
	 * Creates each classifier and its own features with the IDs from the constants below. Names,
	 * types, bounds and supertypes stay unset until initializePackageContents(). The order of the
	 * createE* calls within a class fixes the indexes the feature getters rely on.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		
		// Classes take classifier IDs 0 to 6, the enum takes 7 and the data types 8 to 15,
		// matching the constants.
		screenEClass = createEClass(SCREEN);
		createEReference(screenEClass, SCREEN__TABS);
		createEReference(screenEClass, SCREEN__OPERATIONS);
		createEReference(screenEClass, SCREEN__PARAMETERS);
		createEReference(screenEClass, SCREEN__DEFAULT_OPERATIONS);
		createEReference(screenEClass, SCREEN__SPECIAL_OPERATIONS);
		
		// Tab's feature IDs start at 1 because slot 0 is left for the TranslationKey inherited
		// from Translateable. The supertype itself is only attached during initialization.
		tabEClass = createEClass(TAB);
		createEAttribute(tabEClass, TAB__NAME);
		createEReference(tabEClass, TAB__SUB_GROUPS);
		createEReference(tabEClass, TAB__OPERATIONS);
		createEAttribute(tabEClass, TAB__USER_VISIBLE);
		
		subGroupEClass = createEClass(SUB_GROUP);
		createEAttribute(subGroupEClass, SUB_GROUP__NAME);
		createEReference(subGroupEClass, SUB_GROUP__PARAMETERS);
		createEReference(subGroupEClass, SUB_GROUP__OPERATIONS);
		createEAttribute(subGroupEClass, SUB_GROUP__USER_VISIBLE);
		createEReference(subGroupEClass, SUB_GROUP__TAB);
		
		operationEClass = createEClass(OPERATION);
		createEAttribute(operationEClass, OPERATION__LONG_RUNNING);
		createEAttribute(operationEClass, OPERATION__OPERATION);
		createEAttribute(operationEClass, OPERATION__USER_EXECUTABLE);
		createEAttribute(operationEClass, OPERATION__ID);
		createEAttribute(operationEClass, OPERATION__CLASS_NAME);
		createEReference(operationEClass, OPERATION__PARAMETERS);
		
		translateableEClass = createEClass(TRANSLATEABLE);
		createEAttribute(translateableEClass, TRANSLATEABLE__TRANSLATION_KEY);
		
		// Each map-entry class gets exactly two attributes, key first and value second, matching
		// the *_KEY = 0 and *_VALUE = 1 constants.
		enumDeviceDefaultOperationToIDeviceOperationEClass = createEClass(ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION);
		createEAttribute(enumDeviceDefaultOperationToIDeviceOperationEClass,
				ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__KEY);
		createEAttribute(enumDeviceDefaultOperationToIDeviceOperationEClass,
				ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__VALUE);
		
		enumDeviceOperationToIDeviceOperationEClass = createEClass(ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION);
		createEAttribute(enumDeviceOperationToIDeviceOperationEClass,
				ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__KEY);
		createEAttribute(enumDeviceOperationToIDeviceOperationEClass,
				ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__VALUE);
		
		// Only the empty enum is created here; initializePackageContents() adds its nine literals.
		enumDeviceDefaultOperationEEnum = createEEnum(ENUM_DEVICE_DEFAULT_OPERATION);
		
		initDoneTwiceExceptionEDataType = createEDataType(INIT_DONE_TWICE_EXCEPTION);
		classEDataType = createEDataType(CLASS);
		objectEDataType = createEDataType(OBJECT);
		comparatorEDataType = createEDataType(COMPARATOR);
		methodEDataType = createEDataType(METHOD);
		iDeviceOperationEDataType = createEDataType(IDEVICE_OPERATION);
		unitEDataType = createEDataType(UNIT);
		enumDeviceOperationEDataType = createEDataType(ENUM_DEVICE_OPERATION);
	}
	
	/**
	 * Fills in names, types, bounds, flags, supertypes and enum literals for what
	 * createPackageContents() created, then puts the package into a resource. It expects
	 * createPackageContents() to have run already, because it dereferences the classifier fields.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		
		// The parameter package is fetched from the registry, not passed in. This method therefore
		// needs that package registered under this URI; otherwise the cast yields null and the
		// first use below throws NullPointerException.
		ParameterPackageImpl theParameterPackage = (ParameterPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
		
		// Declares a type parameter V on the Class and Comparator data types, which gives them
		// generic form in the metamodel.
		addETypeParameter(classEDataType, "V");
		addETypeParameter(comparatorEDataType, "V");
		
		// Tab, SubGroup and Operation inherit TranslationKey from Translateable, which is why
		// their feature ID constants start at 1.
		tabEClass.getESuperTypes().add(getTranslateable());
		subGroupEClass.getESuperTypes().add(getTranslateable());
		operationEClass.getESuperTypes().add(getTranslateable());
		
		initEClass(screenEClass, IScreen.class, "Screen", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Tabs is a non-containing, unbounded list (upper bound -1), so a screen refers to its
		// tabs without owning them. Operations, DefaultOperations and SpecialOperations below are
		// containment lists.
		initEReference(getScreen_Tabs(), getTab(), null, "Tabs", null, 0, -1, IScreen.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScreen_Operations(), getOperation(), null, "Operations", null, 0, -1,
				IScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScreen_Parameters(), theParameterPackage.getParameterValue(), null,
				"Parameters", null, 0, -1, IScreen.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		// The ParameterValue Enum attribute becomes the key of this reference, so entries of
		// Screen.Parameters are identified by that attribute's value.
		getScreen_Parameters().getEKeys().add(theParameterPackage.getParameterValue_Enum());
		// The element type is the map-entry class, so DefaultOperations acts as a map from
		// EnumDeviceDefaultOperation to IDeviceOperation. SpecialOperations does the same, keyed
		// by EnumDeviceOperation.
		initEReference(getScreen_DefaultOperations(),
				getEnumDeviceDefaultOperationToIDeviceOperation(), null, "DefaultOperations",
				null, 0, -1, IScreen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getScreen_SpecialOperations(), getEnumDeviceOperationToIDeviceOperation(),
				null, "SpecialOperations", null, 0, -1, IScreen.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		initEClass(tabEClass, ITab.class, "Tab", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Lower and upper bounds of 1 make Name required and single-valued. SubGroup.Name,
		// TranslationKey, UserExecutable and Operation.ID are bounded the same way.
		initEAttribute(getTab_Name(), ecorePackage.getEString(), "Name", null, 1, 1, ITab.class,
				!IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
				!IS_DERIVED, IS_ORDERED);
		// SubGroups and SubGroup.Tab name each other as opposites, so EMF keeps both ends in step:
		// adding a subgroup to a tab sets that subgroup's Tab, and setting Tab adds the subgroup
		// to the list.
		initEReference(getTab_SubGroups(), getSubGroup(), getSubGroup_Tab(), "SubGroups", null, 0,
				-1, ITab.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getTab_Operations(), getOperation(), null, "Operations", null, 0, -1,
				ITab.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES,
				!IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// With the default literal "false", UserVisible reads false until it is set; the same
		// holds for SubGroup.UserVisible.
		initEAttribute(getTab_UserVisible(), ecorePackage.getEBoolean(), "UserVisible", "false", 1,
				1, ITab.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(subGroupEClass, ISubGroup.class, "SubGroup", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSubGroup_Name(), ecorePackage.getEString(), "Name", null, 1, 1,
				ISubGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Marked not changeable, and paired as the opposite of ParameterValue.SubGroups in the
		// parameter package, so each end mirrors the other.
		initEReference(getSubGroup_Parameters(), theParameterPackage.getParameterValue(),
				theParameterPackage.getParameterValue_SubGroups(), "Parameters", null, 0, -1,
				ISubGroup.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSubGroup_Operations(), getOperation(), null, "Operations", null, 0, -1,
				ISubGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSubGroup_UserVisible(), ecorePackage.getEBoolean(), "UserVisible",
				"false", 1, 1, ISubGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 requires every subgroup to have exactly one owning tab, which is the other
		// end of Tab.SubGroups.
		initEReference(getSubGroup_Tab(), getTab(), getTab_SubGroups(), "Tab", null, 1, 1,
				ISubGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
				IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		initEClass(operationEClass, IOperation.class, "Operation", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// LongRunning defaults to true, unlike the UserVisible flags; UserExecutable has no
		// default literal.
		initEAttribute(getOperation_LongRunning(), ecorePackage.getEBoolean(), "LongRunning",
				"true", 1, 1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional (0..1) attribute holding the IDeviceOperation value itself, stored through the
		// IDeviceOperation data type.
		initEAttribute(getOperation_Operation(), getIDeviceOperation(), "Operation", null, 0, 1,
				IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE,
				!IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperation_UserExecutable(), ecorePackage.getEBoolean(),
				"UserExecutable", null, 1, 1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperation_ID(), getEnumDeviceOperation(), "ID", null, 1, 1,
				IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getOperation_ClassName(), ecorePackage.getEString(), "ClassName", null, 0, 1,
				IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
				IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Like SubGroup.Parameters, this list is marked not changeable and does not contain its
		// elements. Unlike it, it has no opposite end.
		initEReference(getOperation_Parameters(), theParameterPackage.getParameterValue(), null,
				"Parameters", null, 0, -1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE,
				!IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		// Abstract and an interface, so Translateable has no instances of its own and only
		// supplies TranslationKey to its subclasses.
		initEClass(translateableEClass, ITranslateable.class, "Translateable", IS_ABSTRACT,
				IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTranslateable_TranslationKey(), ecorePackage.getEString(),
				"TranslationKey", null, 1, 1, ITranslateable.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// An instance class of Map.Entry with features named key and value is the EMF map-entry
		// pattern; !IS_GENERATED_INSTANCE_CLASS because Map.Entry is a library type. The key is
		// required (1..1), while the value may be absent (0..1).
		initEClass(enumDeviceDefaultOperationToIDeviceOperationEClass, Map.Entry.class,
				"EnumDeviceDefaultOperationToIDeviceOperation", !IS_ABSTRACT, !IS_INTERFACE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEnumDeviceDefaultOperationToIDeviceOperation_Key(),
				getEnumDeviceDefaultOperation(), "key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		initEAttribute(getEnumDeviceDefaultOperationToIDeviceOperation_Value(),
				getIDeviceOperation(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED,
				IS_ORDERED);
		
		initEClass(enumDeviceOperationToIDeviceOperationEClass, Map.Entry.class,
				"EnumDeviceOperationToIDeviceOperation", !IS_ABSTRACT, !IS_INTERFACE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getEnumDeviceOperationToIDeviceOperation_Key(), getEnumDeviceOperation(),
				"key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getEnumDeviceOperationToIDeviceOperation_Value(), getIDeviceOperation(),
				"value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		
		// Literals are added in this order, which fixes their order in the EEnum.
		initEEnum(enumDeviceDefaultOperationEEnum, EnumDeviceDefaultOperation.class,
				"EnumDeviceDefaultOperation");
		addEEnumLiteral(enumDeviceDefaultOperationEEnum, EnumDeviceDefaultOperation.INITIALIZE);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.CHECK_FOR_SAME_TYPE);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.CHECK_FOR_SAME_DEVICE);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum, EnumDeviceDefaultOperation.LOGIN);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.READ_MEASUREMENT);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.READ_CONFIGURATION);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.READ_DEBUG_INFORMATION);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum,
				EnumDeviceDefaultOperation.WRITE_CONFIGURATION);
		addEEnumLiteral(enumDeviceDefaultOperationEEnum, EnumDeviceDefaultOperation.SHUTDOWN);
		
		// Binds each data type to its Java class; Class and Object are the only two marked not
		// serializable.
		initEDataType(initDoneTwiceExceptionEDataType, Exception.class, "InitDoneTwiceException",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(classEDataType, Class.class, "Class", !IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(objectEDataType, Object.class, "Object", !IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(comparatorEDataType, Comparator.class, "Comparator", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(methodEDataType, Method.class, "Method", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(iDeviceOperationEDataType, IDeviceOperation.class, "IDeviceOperation",
				IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(unitEDataType, Unit.class, "Unit", IS_SERIALIZABLE,
				!IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumDeviceOperationEDataType, EnumDeviceOperation.class,
				"EnumDeviceOperation", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		
		// Places the finished package in a resource with its namespace URI, so references to its
		// classifiers can be resolved by that URI.
		createResource(eNS_URI);
	}
	
	/**
	 * Classifier IDs 0 to 15 in creation order. Each class is followed by its feature IDs, which
	 * count inherited features first, and then by its feature count.
	 */
	public static final int SCREEN = 0;
	
	public static final int SCREEN__TABS = 0;
	
	public static final int SCREEN__OPERATIONS = 1;
	
	public static final int SCREEN__PARAMETERS = 2;
	
	public static final int SCREEN__DEFAULT_OPERATIONS = 3;
	
	public static final int SCREEN__SPECIAL_OPERATIONS = 4;
	
	/**
	 * Screen has no supertype, so its five features are numbered from 0.
	 */
	public static final int SCREEN_FEATURE_COUNT = 5;
	
	public static final int TAB = 1;
	
	/**
	 * Inherited from Translateable.
	 */
	public static final int TAB__TRANSLATION_KEY = 0;
	
	public static final int TAB__NAME = 1;
	
	public static final int TAB__SUB_GROUPS = 2;
	
	public static final int TAB__OPERATIONS = 3;
	
	public static final int TAB__USER_VISIBLE = 4;
	
	/**
	 * Four own features plus the inherited TranslationKey give 5.
	 */
	public static final int TAB_FEATURE_COUNT = 5;
	
	public static final int SUB_GROUP = 2;
	
	public static final int SUB_GROUP__TRANSLATION_KEY = 0;
	
	public static final int SUB_GROUP__NAME = 1;
	
	public static final int SUB_GROUP__PARAMETERS = 2;
	
	public static final int SUB_GROUP__OPERATIONS = 3;
	
	public static final int SUB_GROUP__USER_VISIBLE = 4;
	
	public static final int SUB_GROUP__TAB = 5;
	
	/**
	 * Five own features plus the inherited TranslationKey give 6.
	 */
	public static final int SUB_GROUP_FEATURE_COUNT = 6;
	
	public static final int OPERATION = 3;
	
	public static final int OPERATION__TRANSLATION_KEY = 0;
	
	public static final int OPERATION__LONG_RUNNING = 1;
	
	public static final int OPERATION__OPERATION = 2;
	
	public static final int OPERATION__USER_EXECUTABLE = 3;
	
	public static final int OPERATION__ID = 4;
	
	public static final int OPERATION__CLASS_NAME = 5;
	
	public static final int OPERATION__PARAMETERS = 6;
	
	/**
	 * Six own features plus the inherited TranslationKey give 7.
	 */
	public static final int OPERATION_FEATURE_COUNT = 7;
	
	public static final int TRANSLATEABLE = 4;
	
	public static final int TRANSLATEABLE__TRANSLATION_KEY = 0;
	
	public static final int TRANSLATEABLE_FEATURE_COUNT = 1;
	
	/**
	 * The map-entry classes have no supertype: key is 0 and value is 1.
	 */
	public static final int ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION = 5;
	
	public static final int ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__KEY = 0;
	
	public static final int ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__VALUE = 1;
	
	public static final int ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION_FEATURE_COUNT = 2;
	
	public static final int ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION = 6;
	
	public static final int ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__KEY = 0;
	
	public static final int ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__VALUE = 1;
	
	public static final int ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION_FEATURE_COUNT = 2;
	
	/**
	 * IDs 7 to 15 belong to the enum and the data types, which have no features.
	 */
	public static final int ENUM_DEVICE_DEFAULT_OPERATION = 7;
	
	public static final int INIT_DONE_TWICE_EXCEPTION = 8;
	
	public static final int CLASS = 9;
	
	public static final int OBJECT = 10;
	
	public static final int COMPARATOR = 11;
	
	public static final int METHOD = 12;
	
	public static final int IDEVICE_OPERATION = 13;
	
	public static final int UNIT = 14;
	
	public static final int ENUM_DEVICE_OPERATION = 15;
	
	/**
	 * Each constant is read from eINSTANCE when Literals is first initialized. Touching Literals
	 * therefore forces the package to be built, and it then returns the same objects as the
	 * getters.
	 */
	public interface Literals {
		public final static EClass				SCREEN						= eINSTANCE.getScreen();
		
		public final static EReference			SCREEN__TABS				= eINSTANCE.getScreen_Tabs();
		
		public final static EReference			SCREEN__OPERATIONS			= eINSTANCE
																					.getScreen_Operations();
		
		public final static EReference			SCREEN__PARAMETERS			= eINSTANCE
																					.getScreen_Parameters();
		
		public final static EReference			SCREEN__DEFAULT_OPERATIONS	= eINSTANCE
																					.getScreen_DefaultOperations();
		
		public final static EReference			SCREEN__SPECIAL_OPERATIONS	= eINSTANCE
																					.getScreen_SpecialOperations();
		
		public final static EClass				TAB							= eINSTANCE.getTab();
		
		public final static EAttribute			TAB__NAME					= eINSTANCE.getTab_Name();
		
		public final static EReference			TAB__SUB_GROUPS				= eINSTANCE
																					.getTab_SubGroups();
		
		public final static EReference			TAB__OPERATIONS				= eINSTANCE
																					.getTab_Operations();
		
		public final static EAttribute			TAB__USER_VISIBLE			= eINSTANCE
																					.getTab_UserVisible();
		
		public final static EClass				SUB_GROUP					= eINSTANCE.getSubGroup();
		
		public final static EAttribute			SUB_GROUP__NAME				= eINSTANCE
																					.getSubGroup_Name();
		
		public final static EReference			SUB_GROUP__PARAMETERS		= eINSTANCE
																					.getSubGroup_Parameters();
		
		public final static EReference			SUB_GROUP__OPERATIONS		= eINSTANCE
																					.getSubGroup_Operations();
		
		public final static EAttribute			SUB_GROUP__USER_VISIBLE		= eINSTANCE
																					.getSubGroup_UserVisible();
		
		public final static EReference			SUB_GROUP__TAB				= eINSTANCE
																					.getSubGroup_Tab();
		
		public final static EClass				OPERATION					= eINSTANCE.getOperation();
		
		public final static EAttribute			OPERATION__LONG_RUNNING		= eINSTANCE
																					.getOperation_LongRunning();
		
		public final static EAttribute			OPERATION__OPERATION		= eINSTANCE
																					.getOperation_Operation();
		
		public final static EAttribute			OPERATION__USER_EXECUTABLE	= eINSTANCE
																					.getOperation_UserExecutable();
		
		public final static EAttribute			OPERATION__ID				= eINSTANCE
																					.getOperation_ID();
		
		public final static EAttribute			OPERATION__CLASS_NAME		= eINSTANCE
																					.getOperation_ClassName();
		
		public final static EReference			OPERATION__PARAMETERS		= eINSTANCE
																					.getOperation_Parameters();
		
		public final static EClass				TRANSLATEABLE				= eINSTANCE
																					.getTranslateable();
		
		public final static EAttribute			TRANSLATEABLE__TRANSLATION_KEY
																					= eINSTANCE
																							.getTranslateable_TranslationKey();
		
		public final static EClass				ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION
																					= eINSTANCE
																							.getEnumDeviceDefaultOperationToIDeviceOperation();
		
		public final static EAttribute			ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__KEY
																					= eINSTANCE
																							.getEnumDeviceDefaultOperationToIDeviceOperation_Key();
		
		public final static EAttribute			ENUM_DEVICE_DEFAULT_OPERATION_TO_IDEVICE_OPERATION__VALUE
																					= eINSTANCE
																							.getEnumDeviceDefaultOperationToIDeviceOperation_Value();
		
		public final static EClass				ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION
																					= eINSTANCE
																							.getEnumDeviceOperationToIDeviceOperation();
		
		public final static EAttribute			ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__KEY
																					= eINSTANCE
																							.getEnumDeviceOperationToIDeviceOperation_Key();
		
		public final static EAttribute			ENUM_DEVICE_OPERATION_TO_IDEVICE_OPERATION__VALUE
																					= eINSTANCE
																							.getEnumDeviceOperationToIDeviceOperation_Value();
		
		public final static EEnum				ENUM_DEVICE_DEFAULT_OPERATION
																					= eINSTANCE
																							.getEnumDeviceDefaultOperation();
		
		public final static EDataType			INIT_DONE_TWICE_EXCEPTION	= eINSTANCE
																					.getInitDoneTwiceException();
		
		public final static EDataType			CLASS						= eINSTANCE.getClass_();
		
		public final static EDataType			OBJECT						= eINSTANCE.getObject();
		
		public final static EDataType			COMPARATOR					= eINSTANCE.getComparator();
		
		public final static EDataType			METHOD						= eINSTANCE.getMethod();
		
		public final static EDataType			IDEVICE_OPERATION			= eINSTANCE
																					.getIDeviceOperation();
		
		public final static EDataType			UNIT						= eINSTANCE.getUnit();
		
		public final static EDataType			ENUM_DEVICE_OPERATION		= eINSTANCE
																					.getEnumDeviceOperation();
	}
}
