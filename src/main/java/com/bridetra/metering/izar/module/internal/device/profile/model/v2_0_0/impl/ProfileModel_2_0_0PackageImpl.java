/*
 * Builds and registers the Ecore metadata for a device-profile model: an abstract DeviceDataItem
 * type, its two concrete subtypes DeviceProfile and DeviceSnapshot, a DeviceProfileValue
 * name/value type and the EnumDataItemType enumeration. Loading the class sets eINSTANCE by
 * calling init(). init() reuses or constructs the package and runs createPackageContents() to make
 * bare classifiers and features. It then runs initializePackageContents() to set names, types,
 * multiplicities and supertypes, freezes the package and stores it in the global EPackage registry
 * under eNS_URI. The integer constants are the IDs handed to those create calls. The getters find
 * features by their position in each class's own feature list, and the nested Literals interface
 * caches the finished objects.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl;

import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.EnumDataItemType;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfile;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceSnapshot;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.util.IProfileModel_2_0_0Factory;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Extends EPackageImpl, whose protected helpers such as createEClass and initEAttribute do the
 * actual metadata construction; the constructor is private, so instances come only from init().
 */
public class ProfileModel_2_0_0PackageImpl extends EPackageImpl {

	public static final String eNAME = "v2_0_0";
	public static final String eNS_PREFIX = "profilemodelv200";
	/**
	 * The namespace URI is the registry key: init() looks it up and stores the package under it,
	 * and createResource uses it as the resource URI, so anything that names a different URI will
	 * not find this package through the registry.
	 */
	public static final String eNS_URI = "http://com/bridetra/metering/izar/mobile/core/bean/device/profilemodel/v2_0_0";
	/**
	 * Built by init() when the class is first initialized; every field of the Literals interface
	 * is read from this instance, so it must be set before Literals is touched.
	 */
	public static final ProfileModel_2_0_0PackageImpl eINSTANCE = init();

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl#getDeviceDataItem()
	 */
	public static final int DEVICE_DATA_ITEM = 0;
	/**
	 * DeviceDataItem's feature IDs run 0 to 11 in the order createPackageContents creates its
	 * features; with no supertype, each ID equals the feature's position in the class's own list.
	 */
	public static final int DEVICE_DATA_ITEM__CREATION_TIME_MILLIS = 0;
	public static final int DEVICE_DATA_ITEM__ENUM_DEVICE_MODULE = 1;
	public static final int DEVICE_DATA_ITEM__VALUES = 2;
	public static final int DEVICE_DATA_ITEM__DEVICE_MANUFACTURER = 3;
	public static final int DEVICE_DATA_ITEM__DEVICE_GENERATION = 4;
	public static final int DEVICE_DATA_ITEM__DEVICE_RADIO_MODULE_TYPE = 5;
	public static final int DEVICE_DATA_ITEM__DEVICE_FIRMWARE_MAIN = 6;
	public static final int DEVICE_DATA_ITEM__DEVICE_FIRMWARE_SUB = 7;
	public static final int DEVICE_DATA_ITEM__DEVICE_FIRMWARE_PATCH = 8;
	public static final int DEVICE_DATA_ITEM__ENUM_TYPE = 9;
	public static final int DEVICE_DATA_ITEM__DEVICE_RDC_TYPE = 10;
	public static final int DEVICE_DATA_ITEM__CREATION_USER_ROLE = 11;
	/**
	 * Twelve features, so a subclass numbers its first own feature 12.
	 */
	public static final int DEVICE_DATA_ITEM_FEATURE_COUNT = 12;

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl#getDeviceProfile()
	 */
	public static final int DEVICE_PROFILE = 1;
	/**
	 * DeviceProfile repeats the twelve inherited IDs unchanged, so the same number addresses the
	 * same inherited feature on either class.
	 */
	public static final int DEVICE_PROFILE__CREATION_TIME_MILLIS = 0;
	public static final int DEVICE_PROFILE__ENUM_DEVICE_MODULE = 1;
	public static final int DEVICE_PROFILE__VALUES = 2;
	public static final int DEVICE_PROFILE__DEVICE_MANUFACTURER = 3;
	public static final int DEVICE_PROFILE__DEVICE_GENERATION = 4;
	public static final int DEVICE_PROFILE__DEVICE_RADIO_MODULE_TYPE = 5;
	public static final int DEVICE_PROFILE__DEVICE_FIRMWARE_MAIN = 6;
	public static final int DEVICE_PROFILE__DEVICE_FIRMWARE_SUB = 7;
	public static final int DEVICE_PROFILE__DEVICE_FIRMWARE_PATCH = 8;
	public static final int DEVICE_PROFILE__ENUM_TYPE = 9;
	public static final int DEVICE_PROFILE__DEVICE_RDC_TYPE = 10;
	public static final int DEVICE_PROFILE__CREATION_USER_ROLE = 11;
	/**
	 * Own features continue after the inherited ones: PROFILE_NAME is 12 + 0, SURROUNDING_VALUES
	 * 12 + 1, SYSTEM_PROVIDED 12 + 2, giving a count of 15; the getters below use positions 0 to 2
	 * for these, not the IDs.
	 */
	public static final int DEVICE_PROFILE__PROFILE_NAME = 12;
	public static final int DEVICE_PROFILE__SURROUNDING_VALUES = 13;
	public static final int DEVICE_PROFILE__SYSTEM_PROVIDED = 14;
	public static final int DEVICE_PROFILE_FEATURE_COUNT = 15;

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl#getDeviceSnapshot()
	 */
	public static final int DEVICE_SNAPSHOT = 2;
	/**
	 * DeviceSnapshot keeps the same inherited IDs 0 to 11 as the other subclass.
	 */
	public static final int DEVICE_SNAPSHOT__CREATION_TIME_MILLIS = 0;
	public static final int DEVICE_SNAPSHOT__ENUM_DEVICE_MODULE = 1;
	public static final int DEVICE_SNAPSHOT__VALUES = 2;
	public static final int DEVICE_SNAPSHOT__DEVICE_MANUFACTURER = 3;
	public static final int DEVICE_SNAPSHOT__DEVICE_GENERATION = 4;
	public static final int DEVICE_SNAPSHOT__DEVICE_RADIO_MODULE_TYPE = 5;
	public static final int DEVICE_SNAPSHOT__DEVICE_FIRMWARE_MAIN = 6;
	public static final int DEVICE_SNAPSHOT__DEVICE_FIRMWARE_SUB = 7;
	public static final int DEVICE_SNAPSHOT__DEVICE_FIRMWARE_PATCH = 8;
	public static final int DEVICE_SNAPSHOT__ENUM_TYPE = 9;
	public static final int DEVICE_SNAPSHOT__DEVICE_RDC_TYPE = 10;
	public static final int DEVICE_SNAPSHOT__CREATION_USER_ROLE = 11;
	/**
	 * Own snapshot features take IDs 12 to 15, so the count is 12 + 4 = 16.
	 */
	public static final int DEVICE_SNAPSHOT__DEVICE_FABRICATION_NUMBER = 12;
	public static final int DEVICE_SNAPSHOT__DEVICE_SERIAL_NUMBER = 13;
	public static final int DEVICE_SNAPSHOT__DEVICE_MEDIUM = 14;
	public static final int DEVICE_SNAPSHOT__DEVICE_SPDE_NUMBER = 15;
	public static final int DEVICE_SNAPSHOT_FEATURE_COUNT = 16;

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl#getDeviceProfileValue()
	 */
	public static final int DEVICE_PROFILE_VALUE = 3;
	/**
	 * DeviceProfileValue has no supertype, so its IDs start at 0.
	 */
	public static final int DEVICE_PROFILE_VALUE__NAME = 0;
	public static final int DEVICE_PROFILE_VALUE__VALUE = 1;
	public static final int DEVICE_PROFILE_VALUE_FEATURE_COUNT = 2;

	/**
	 * Classifier IDs 0 to 4 match the order of the createEClass and createEEnum calls below.
	 */
	public static final int ENUM_DATA_ITEM_TYPE = 4;

	/**
	 * Filled by createPackageContents and null until then; before that, getDeviceDataItem returns
	 * null and the feature getters throw on the null field.
	 */
	private EClass deviceDataItemEClass = null;

	private EClass deviceProfileEClass = null;

	private EClass deviceSnapshotEClass = null;

	private EClass deviceProfileValueEClass = null;

	private EEnum enumDataItemTypeEEnum = null;

	/**
	 * Guards createPackageContents so a repeated call keeps the existing classifiers instead of
	 * creating a second set.
	 */
	private boolean isCreated = false;

	/**
	 * Guards initializePackageContents the same way; without it, supertypes and enum literals
	 * would be added a second time.
	 */
	private boolean isInitialized = false;

	/**
	 * @see com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.impl.ProfileModel_2_0_0PackageImpl#init()
	 */
	private ProfileModel_2_0_0PackageImpl() {
		// Hands the factory to EPackageImpl; getProfileModel_2_0_0Factory later returns it through
		// getEFactoryInstance with the reverse cast.
		super(eNS_URI, (EFactory) IProfileModel_2_0_0Factory.INSTANCE);
	}

	private static boolean isInited = false;

	/**
	 * Returns the package for eNS_URI. A later call returns the registered instance, either
	 * through the early return or through the registry lookup, and the isCreated and isInitialized
	 * guards keep that instance from being rebuilt.
	 */
	public static ProfileModel_2_0_0PackageImpl init() {
		if (isInited) return (ProfileModel_2_0_0PackageImpl)EPackage.Registry.INSTANCE.getEPackage(ProfileModel_2_0_0PackageImpl.eNS_URI);

		// Reuses an instance already registered under the URI; if the entry is missing or is some
		// other object, such as a descriptor, a new instance is constructed.
		Object registeredProfileModel_2_0_0Package = EPackage.Registry.INSTANCE.get(eNS_URI);
		ProfileModel_2_0_0PackageImpl theProfileModel_2_0_0Package = registeredProfileModel_2_0_0Package instanceof ProfileModel_2_0_0PackageImpl ? 
				(ProfileModel_2_0_0PackageImpl)registeredProfileModel_2_0_0Package : 
				new ProfileModel_2_0_0PackageImpl();

		isInited = true;

		// Create must come before initialize: initializePackageContents reads the classifier
		// fields and feature lists that this call fills, and would hit null fields without it.
		theProfileModel_2_0_0Package.createPackageContents();

		theProfileModel_2_0_0Package.initializePackageContents();

		// Freezing comes only after both steps, once the metadata is complete.
		theProfileModel_2_0_0Package.freeze();

		// Registered last, so lookups by URI, including the early return above, find only a fully
		// built, frozen package.
		EPackage.Registry.INSTANCE.put(ProfileModel_2_0_0PackageImpl.eNS_URI, theProfileModel_2_0_0Package);
		return theProfileModel_2_0_0Package;
	}

	public EClass getDeviceDataItem() {
		return deviceDataItemEClass;
	}

	/**
	 * Each getter indexes getEStructuralFeatures() by the order of the create calls in
	 * createPackageContents; here position 1 is the second feature created for DeviceDataItem.
	 */
	public EAttribute getDeviceDataItem_CreationTimeMillis() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDeviceDataItem_EnumDeviceModule() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(1);
	}

	public EReference getDeviceDataItem_Values() {
		// Position 2 is the only reference among DeviceDataItem's features, hence the EReference
		// cast; reordering the create calls would make these casts fail or return the wrong
		// feature.
		return (EReference)deviceDataItemEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDeviceDataItem_DeviceManufacturer() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getDeviceDataItem_DeviceGeneration() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getDeviceDataItem_DeviceRadioModuleType() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(5);
	}

	public EAttribute getDeviceDataItem_DeviceFirmwareMain() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(6);
	}

	public EAttribute getDeviceDataItem_DeviceFirmwareSub() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(7);
	}

	public EAttribute getDeviceDataItem_DeviceFirmwarePatch() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(8);
	}

	public EAttribute getDeviceDataItem_EnumType() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(9);
	}

	public EAttribute getDeviceDataItem_DeviceRdcType() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(10);
	}

	public EAttribute getDeviceDataItem_CreationUserRole() {
		return (EAttribute)deviceDataItemEClass.getEStructuralFeatures().get(11);
	}

	public EClass getDeviceProfile() {
		return deviceProfileEClass;
	}

	public EAttribute getDeviceProfile_ProfileName() {
		// Inherited features are not in this list, so ProfileName sits at position 0 even though
		// its feature ID is DEVICE_PROFILE__PROFILE_NAME, which is 12.
		return (EAttribute)deviceProfileEClass.getEStructuralFeatures().get(0);
	}

	public EReference getDeviceProfile_SurroundingValues() {
		return (EReference)deviceProfileEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDeviceProfile_SystemProvided() {
		return (EAttribute)deviceProfileEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDeviceSnapshot() {
		return deviceSnapshotEClass;
	}

	public EAttribute getDeviceSnapshot_DeviceFabricationNumber() {
		// Same scheme as DeviceProfile: positions 0 to 3 here correspond to feature IDs 12 to 15.
		return (EAttribute)deviceSnapshotEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDeviceSnapshot_DeviceSerialNumber() {
		return (EAttribute)deviceSnapshotEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDeviceSnapshot_DeviceMedium() {
		return (EAttribute)deviceSnapshotEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getDeviceSnapshot_DeviceSpdeNumber() {
		return (EAttribute)deviceSnapshotEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDeviceProfileValue() {
		return deviceProfileValueEClass;
	}

	public EAttribute getDeviceProfileValue_Name() {
		// Name at position 0 and Value at position 1, matching IDs 0 and 1 since this class has no
		// supertype.
		return (EAttribute)deviceProfileValueEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDeviceProfileValue_Value() {
		return (EAttribute)deviceProfileValueEClass.getEStructuralFeatures().get(1);
	}

	public EEnum getEnumDataItemType() {
		return enumDataItemTypeEEnum;
	}

	public IProfileModel_2_0_0Factory getProfileModel_2_0_0Factory() {
		return (IProfileModel_2_0_0Factory)getEFactoryInstance();
	}

	/**
	 * Creates empty classifiers and features, each tagged with its ID constant; names, types and
	 * bounds stay unset until initializePackageContents. Within each class, the order of these
	 * calls fixes the list positions that the getters rely on.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		deviceDataItemEClass = createEClass(DEVICE_DATA_ITEM);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__CREATION_TIME_MILLIS);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__ENUM_DEVICE_MODULE);
		// Third feature created, hence position 2 in getDeviceDataItem_Values.
		createEReference(deviceDataItemEClass, DEVICE_DATA_ITEM__VALUES);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_MANUFACTURER);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_GENERATION);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_RADIO_MODULE_TYPE);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_FIRMWARE_MAIN);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_FIRMWARE_SUB);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_FIRMWARE_PATCH);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__ENUM_TYPE);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__DEVICE_RDC_TYPE);
		createEAttribute(deviceDataItemEClass, DEVICE_DATA_ITEM__CREATION_USER_ROLE);

		// Only DeviceProfile's three own features are created here; the inherited ones come
		// through the supertype link added in initializePackageContents.
		deviceProfileEClass = createEClass(DEVICE_PROFILE);
		createEAttribute(deviceProfileEClass, DEVICE_PROFILE__PROFILE_NAME);
		createEReference(deviceProfileEClass, DEVICE_PROFILE__SURROUNDING_VALUES);
		createEAttribute(deviceProfileEClass, DEVICE_PROFILE__SYSTEM_PROVIDED);

		deviceSnapshotEClass = createEClass(DEVICE_SNAPSHOT);
		createEAttribute(deviceSnapshotEClass, DEVICE_SNAPSHOT__DEVICE_FABRICATION_NUMBER);
		createEAttribute(deviceSnapshotEClass, DEVICE_SNAPSHOT__DEVICE_SERIAL_NUMBER);
		createEAttribute(deviceSnapshotEClass, DEVICE_SNAPSHOT__DEVICE_MEDIUM);
		createEAttribute(deviceSnapshotEClass, DEVICE_SNAPSHOT__DEVICE_SPDE_NUMBER);

		deviceProfileValueEClass = createEClass(DEVICE_PROFILE_VALUE);
		createEAttribute(deviceProfileValueEClass, DEVICE_PROFILE_VALUE__NAME);
		createEAttribute(deviceProfileValueEClass, DEVICE_PROFILE_VALUE__VALUE);

		// The enum starts with no literals; they are added in initializePackageContents.
		enumDataItemTypeEEnum = createEEnum(ENUM_DATA_ITEM_TYPE);
	}

	/**
	 * Fills in what createPackageContents left blank and so must run after it; the names, types,
	 * bounds and flags set here decide what instances may hold.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Both concrete classes get DeviceDataItem as their supertype, which is why their own
		// feature IDs continue from 12.
		deviceProfileEClass.getESuperTypes().add(this.getDeviceDataItem());
		deviceSnapshotEClass.getESuperTypes().add(this.getDeviceDataItem());

		// Marked abstract and interface, so DeviceDataItem serves only as the shared supertype of
		// DeviceProfile and DeviceSnapshot.
		initEClass(deviceDataItemEClass, IDeviceDataItem.class, "DeviceDataItem", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1, 1 make an attribute required and single-valued, while 0, 1 makes it optional;
		// CreationTimeMillis has the default literal "0", converted through the ELong data type.
		initEAttribute(getDeviceDataItem_CreationTimeMillis(), ecorePackage.getELong(), "CreationTimeMillis", "0", 1, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_EnumDeviceModule(), ecorePackage.getEString(), "EnumDeviceModule", null, 1, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded, so Values holds one or more DeviceProfileValue objects;
		// as a composite reference it contains them, and a contained object has only one
		// container.
		initEReference(getDeviceDataItem_Values(), this.getDeviceProfileValue(), null, "Values", null, 1, -1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceManufacturer(), ecorePackage.getEString(), "DeviceManufacturer", null, 1, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceGeneration(), ecorePackage.getEString(), "DeviceGeneration", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceRadioModuleType(), ecorePackage.getEString(), "DeviceRadioModuleType", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceFirmwareMain(), ecorePackage.getEString(), "DeviceFirmwareMain", null, 1, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Sub, Patch, RdcType and CreationUserRole are unsettable, so EMF tracks whether they were
		// set separately from their value; Main is required and not unsettable.
		initEAttribute(getDeviceDataItem_DeviceFirmwareSub(), ecorePackage.getEString(), "DeviceFirmwareSub", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceFirmwarePatch(), ecorePackage.getEString(), "DeviceFirmwarePatch", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Typed by this package's own enum instead of an Ecore data type, so its values are the
		// three literals added at the end of this method.
		initEAttribute(getDeviceDataItem_EnumType(), this.getEnumDataItemType(), "EnumType", null, 1, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_DeviceRdcType(), ecorePackage.getEString(), "DeviceRdcType", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceDataItem_CreationUserRole(), ecorePackage.getEString(), "CreationUserRole", null, 0, 1, IDeviceDataItem.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deviceProfileEClass, IDeviceProfile.class, "DeviceProfile", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDeviceProfile_ProfileName(), ecorePackage.getEString(), "ProfileName", null, 1, 1, IDeviceProfile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike Values, SurroundingValues has lower bound 0 and may be empty; it is also
		// composite and contains its DeviceProfileValue objects.
		initEReference(getDeviceProfile_SurroundingValues(), this.getDeviceProfileValue(), null, "SurroundingValues", null, 0, -1, IDeviceProfile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Optional boolean with the default literal "false".
		initEAttribute(getDeviceProfile_SystemProvided(), ecorePackage.getEBoolean(), "SystemProvided", "false", 0, 1, IDeviceProfile.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deviceSnapshotEClass, IDeviceSnapshot.class, "DeviceSnapshot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getDeviceSnapshot_DeviceFabricationNumber(), ecorePackage.getEString(), "DeviceFabricationNumber", null, 1, 1, IDeviceSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceSnapshot_DeviceSerialNumber(), ecorePackage.getEString(), "DeviceSerialNumber", null, 0, 1, IDeviceSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceSnapshot_DeviceMedium(), ecorePackage.getEString(), "DeviceMedium", null, 0, 1, IDeviceSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getDeviceSnapshot_DeviceSpdeNumber(), ecorePackage.getEString(), "DeviceSpdeNumber", null, 0, 1, IDeviceSnapshot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(deviceProfileValueEClass, IDeviceProfileValue.class, "DeviceProfileValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Name is the ID attribute, which EMF can use to identify a value object within its
		// resource.
		initEAttribute(getDeviceProfileValue_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IDeviceProfileValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Required byte array whose default literal "00" is converted through Ecore's byte-array
		// data type.
		initEAttribute(getDeviceProfileValue_Value(), ecorePackage.getEByteArray(), "Value", "00", 1, 1, IDeviceProfileValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The literals are added in this order, which sets their order in the enum's literal list.
		initEEnum(enumDataItemTypeEEnum, EnumDataItemType.class, "EnumDataItemType");
		addEEnumLiteral(enumDataItemTypeEEnum, EnumDataItemType.SNAPSHOT);
		addEEnumLiteral(enumDataItemTypeEEnum, EnumDataItemType.FULL_PROFILE);
		addEEnumLiteral(enumDataItemTypeEEnum, EnumDataItemType.CHANGE_PROFILE);

		// Places the package in a resource whose URI is eNS_URI, so the metadata can be referenced
		// by that URI.
		createResource(eNS_URI);
	}

	/**
	 * Each constant is read once from eINSTANCE when this interface is first used; the names match
	 * the ID constants above, but these fields hold the metadata objects themselves rather than
	 * numbers.
	 */
	public static interface Literals {
		public static final EClass DEVICE_DATA_ITEM = eINSTANCE.getDeviceDataItem();
		public static final EAttribute DEVICE_DATA_ITEM__CREATION_TIME_MILLIS = eINSTANCE.getDeviceDataItem_CreationTimeMillis();
		public static final EAttribute DEVICE_DATA_ITEM__ENUM_DEVICE_MODULE = eINSTANCE.getDeviceDataItem_EnumDeviceModule();
		public static final EReference DEVICE_DATA_ITEM__VALUES = eINSTANCE.getDeviceDataItem_Values();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_MANUFACTURER = eINSTANCE.getDeviceDataItem_DeviceManufacturer();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_GENERATION = eINSTANCE.getDeviceDataItem_DeviceGeneration();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_RADIO_MODULE_TYPE = eINSTANCE.getDeviceDataItem_DeviceRadioModuleType();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_FIRMWARE_MAIN = eINSTANCE.getDeviceDataItem_DeviceFirmwareMain();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_FIRMWARE_SUB = eINSTANCE.getDeviceDataItem_DeviceFirmwareSub();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_FIRMWARE_PATCH = eINSTANCE.getDeviceDataItem_DeviceFirmwarePatch();
		public static final EAttribute DEVICE_DATA_ITEM__ENUM_TYPE = eINSTANCE.getDeviceDataItem_EnumType();
		public static final EAttribute DEVICE_DATA_ITEM__DEVICE_RDC_TYPE = eINSTANCE.getDeviceDataItem_DeviceRdcType();
		public static final EAttribute DEVICE_DATA_ITEM__CREATION_USER_ROLE = eINSTANCE.getDeviceDataItem_CreationUserRole();
		public static final EClass DEVICE_PROFILE = eINSTANCE.getDeviceProfile();
		public static final EAttribute DEVICE_PROFILE__PROFILE_NAME = eINSTANCE.getDeviceProfile_ProfileName();
		public static final EReference DEVICE_PROFILE__SURROUNDING_VALUES = eINSTANCE.getDeviceProfile_SurroundingValues();
		public static final EAttribute DEVICE_PROFILE__SYSTEM_PROVIDED = eINSTANCE.getDeviceProfile_SystemProvided();
		public static final EClass DEVICE_SNAPSHOT = eINSTANCE.getDeviceSnapshot();
		public static final EAttribute DEVICE_SNAPSHOT__DEVICE_FABRICATION_NUMBER = eINSTANCE.getDeviceSnapshot_DeviceFabricationNumber();
		public static final EAttribute DEVICE_SNAPSHOT__DEVICE_SERIAL_NUMBER = eINSTANCE.getDeviceSnapshot_DeviceSerialNumber();
		public static final EAttribute DEVICE_SNAPSHOT__DEVICE_MEDIUM = eINSTANCE.getDeviceSnapshot_DeviceMedium();
		public static final EAttribute DEVICE_SNAPSHOT__DEVICE_SPDE_NUMBER = eINSTANCE.getDeviceSnapshot_DeviceSpdeNumber();
		public static final EClass DEVICE_PROFILE_VALUE = eINSTANCE.getDeviceProfileValue();
		public static final EAttribute DEVICE_PROFILE_VALUE__NAME = eINSTANCE.getDeviceProfileValue_Name();
		public static final EAttribute DEVICE_PROFILE_VALUE__VALUE = eINSTANCE.getDeviceProfileValue_Value();
		public static final EEnum ENUM_DATA_ITEM_TYPE = eINSTANCE.getEnumDataItemType();
	}
}
