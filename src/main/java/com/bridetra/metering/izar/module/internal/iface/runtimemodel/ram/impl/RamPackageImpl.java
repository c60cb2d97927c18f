/*
 * Defines the Ecore metamodel of the RAM runtime model: a cache class, RAM values, RAM byte
 * values, four map entry classes and two data types, all under one namespace URI. Integer
 * constants give every classifier and feature an ID. createPackageContents builds them in that
 * order, and the positional getters read them back by the same indices. init creates the contents
 * of this package, the parameter package and the UI package before initializing any of them,
 * because several features here are typed by parameter package classifiers. Literals exposes the
 * classifiers and triggers the build on first use.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMByteValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRAMValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.api.IRamCache;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram.util.IRamFactory;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.UiPackageImpl;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The EMF package of the RAM model: the RAM cache of a device model, its RAM values and RAM bytes, and the
 * map entries of the cache. The classifier IDs (0 to 8) and the feature IDs below must match the switch
 * statements of the factory and of the model classes.
 */
public class RamPackageImpl extends EPackageImpl {

    /**
     * Package name, set during phase two. eNS_URI is the key under which init looks the package up
     * and later registers it, and eNS_PREFIX is its namespace prefix.
     */
    public static final String eNAME = "ram";

    public static final String eNS_URI = "http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/ram";

    public static final String eNS_PREFIX = "com.bridetra.metering.izar.module.internal.iface.runtimemodel.ram";

    /**
     * Classifier ID of the cache class. Classifier IDs are passed to createEClass and
     * createEDataType in ascending order.
     */
    public static final int RAM_CACHE = 0;

    /**
     * Cache feature IDs run from 0 to 6 in the order of the create calls, and each ID is also the
     * index the matching getter reads. Inserting a feature in the middle shifts every later ID and
     * index.
     */
    public static final int RAM_CACHE__RAM_VALUES = 0;

    public static final int RAM_CACHE__NAME_CACHE = 1;

    public static final int RAM_CACHE__ENUM_CACHE = 2;

    public static final int RAM_CACHE__OFFSET_RAM_BYTE_VALUE_CACHE = 3;

    public static final int RAM_CACHE__LOADED_DEVICE_DATA_NAMES = 4;

    public static final int RAM_CACHE__NAME_TO_ROLES_READ = 5;

    public static final int RAM_CACHE__NAME_TO_ROLES_WRITE = 6;

    /**
     * Number of cache features, which is one more than the last feature ID.
     */
    public static final int RAM_CACHE_FEATURE_COUNT = 7;

    /**
     * Classifier ID of the RAM value class. Its features run from 0 to 10; IDs 6 to 8 are
     * references and the rest are attributes, matching the create calls.
     */
    public static final int RAM_VALUE = 1;

    public static final int RAM_VALUE__NAME = 0;

    public static final int RAM_VALUE__OFFSET = 1;

    public static final int RAM_VALUE__SIZE = 2;

    public static final int RAM_VALUE__MASK = 3;

    public static final int RAM_VALUE__BYTE_ORDER = 4;

    public static final int RAM_VALUE__DOCUMENTATION = 5;

    public static final int RAM_VALUE__READ_BY_PARAMETER = 6;

    public static final int RAM_VALUE__WRITTEN_BY_PARAMETER = 7;

    public static final int RAM_VALUE__CONSISTS_OF = 8;

    public static final int RAM_VALUE__CALCULATED_MASK = 9;

    public static final int RAM_VALUE__ENUM = 10;

    /**
     * Eleven features, IDs 0 to 10.
     */
    public static final int RAM_VALUE_FEATURE_COUNT = 11;

    /**
     * Classifier ID of the RAM byte value class. It has three attributes followed by the PartOf
     * reference at ID 3.
     */
    public static final int RAM_BYTE_VALUE = 2;

    public static final int RAM_BYTE_VALUE__OFFSET = 0;

    public static final int RAM_BYTE_VALUE__VALUE = 1;

    public static final int RAM_BYTE_VALUE__MODIFIED_BITS = 2;

    public static final int RAM_BYTE_VALUE__PART_OF = 3;

    public static final int RAM_BYTE_VALUE_FEATURE_COUNT = 4;

    /**
     * The four map entry classes have no feature constants of their own. They all use
     * MAP_ENTRY__KEY and MAP_ENTRY__VALUE, which the entry classes' switches test as the literals
     * 0 and 1.
     */
    public static final int OFFSET_TO_RAM_BYTE_VALUE = 3;

    public static final int NAME_TO_RAM_VALUE = 4;

    public static final int ENUM_TO_RAM_VALUE = 5;

    public static final int NAME_TO_ROLE_LIST = 6;

    /** Feature ID of the key of every map entry class. */
    public static final int MAP_ENTRY__KEY = 0;

    /** Feature ID of the value of every map entry class. */
    public static final int MAP_ENTRY__VALUE = 1;

    /**
     * Data types are numbered after the seven classes, so the classifier IDs continue at 7 and 8.
     */
    public static final int DATA_ORDER_TYPE = 7;

    public static final int ENUM_USER_ROLE = 8;

    /**
     * This field is assigned while the class is being loaded, so the first use of the class runs
     * init and builds the whole package.
     */
    public static final RamPackageImpl eINSTANCE = init();

    /**
     * Static flag that lets init do its build only once.
     */
    private static boolean isInited = false;

    /**
     * Classifiers are filled in by createPackageContents. Until that runs, every classifier and
     * feature getter returns null or fails.
     */
    private EClass ramCacheEClass = null;

    private EClass ramValueEClass = null;

    private EClass ramByteValueEClass = null;

    private EClass offsetToRAMByteValueEClass = null;

    private EClass nameToRAMValueEClass = null;

    private EClass enumToRAMValueEClass = null;

    private EClass nameToRoleListEClass = null;

    private EDataType dataOrderTypeEDataType = null;

    private EDataType enumUserRoleEDataType = null;

    /**
     * The two phases are guarded separately, so init can call each phase on each package and
     * repeated calls do nothing.
     */
    private boolean isCreated = false;

    private boolean isInitialized = false;

    /**
     * Only init constructs the package. The factory passed here is what getRamFactory later casts
     * back.
     */
    private RamPackageImpl() {
        super(eNS_URI, (EFactory) IRamFactory.INSTANCE);
    }

    /**
     * Builds or reuses this package and makes sure the parameter and UI packages exist; creates the
     * contents of all three before initializing any, then freezes and registers this package.
     *
     * @return the package
     */
    public static RamPackageImpl init() {
        // Once the build has run, init returns the package found in the registry instead of
        // building again.
        if (isInited) {
            return (RamPackageImpl) EPackage.Registry.INSTANCE.getEPackage(RamPackageImpl.eNS_URI);
        }
        // A RamPackageImpl already registered under the URI is reused; otherwise a new instance is
        // made.
        final Object registeredRamPackage = EPackage.Registry.INSTANCE.get(eNS_URI);
        final RamPackageImpl theRamPackage = registeredRamPackage instanceof RamPackageImpl
            ? (RamPackageImpl) registeredRamPackage
            : new RamPackageImpl();
        // The flag is set before the other packages are looked up, so any call to init made while
        // they are being built takes the early return.
        isInited = true;

        // The parameter package is found by its namespace URI. When nothing of that type is
        // registered there, it is reached through its eINSTANCE.
        EPackage registeredPackage = EPackage.Registry.INSTANCE.getEPackage(
            "http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");
        final ParameterPackageImpl theParameterPackage = (ParameterPackageImpl) (registeredPackage instanceof ParameterPackageImpl
            ? registeredPackage
            : ParameterPackageImpl.eINSTANCE);
        // The UI package is resolved the same way, using its own URI constant.
        registeredPackage = EPackage.Registry.INSTANCE.getEPackage(UiPackageImpl.eNS_URI);
        final UiPackageImpl theUiPackage = (UiPackageImpl) (registeredPackage instanceof UiPackageImpl
            ? registeredPackage
            : UiPackageImpl.eINSTANCE);

        // All three packages get their classifiers before any is initialized. Phase two here uses
        // parameter package classifiers, such as the parameter value class, its ReadsRam and
        // WritesRam references and the enum data type, and these exist only after that package's
        // phase one.
        theRamPackage.createPackageContents();
        theParameterPackage.createPackageContents();
        theUiPackage.createPackageContents();

        // The three initialize calls follow in the same order. Each phase is guarded, so a package
        // that already ran it skips it.
        theRamPackage.initializePackageContents();
        theParameterPackage.initializePackageContents();
        theUiPackage.initializePackageContents();

        // The package is frozen once complete, and registering it last means later lookups under
        // the URI find the finished package.
        theRamPackage.freeze();
        EPackage.Registry.INSTANCE.put(RamPackageImpl.eNS_URI, theRamPackage);
        return theRamPackage;
    }

    public EClass getRamCache() {
        return ramCacheEClass;
    }

    /*
     * Each feature getter reads the feature at a fixed local position, in the order of the create calls.
     */

    public EReference getRamCache_RAMValues() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(0);
    }

    public EReference getRamCache_NameCache() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(1);
    }

    public EReference getRamCache_EnumCache() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(2);
    }

    public EReference getRamCache_OffsetRAMByteValueCache() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(3);
    }

    /**
     * Index 4 is an attribute, not a reference, because it was made with createEAttribute; each
     * getter's cast must follow its create call.
     */
    public EAttribute getRamCache_LoadedDeviceDataNames() {
        return (EAttribute) ramCacheEClass.getEStructuralFeatures().get(4);
    }

    public EReference getRamCache_NameToRolesRead() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(5);
    }

    public EReference getRamCache_NameToRolesWrite() {
        return (EReference) ramCacheEClass.getEStructuralFeatures().get(6);
    }

    public EClass getRAMValue() {
        return ramValueEClass;
    }

    public EAttribute getRAMValue_Name() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRAMValue_Offset() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRAMValue_Size() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getRAMValue_Mask() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getRAMValue_ByteOrder() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getRAMValue_Documentation() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(5);
    }

    public EReference getRAMValue_ReadByParameter() {
        return (EReference) ramValueEClass.getEStructuralFeatures().get(6);
    }

    public EReference getRAMValue_WrittenByParameter() {
        return (EReference) ramValueEClass.getEStructuralFeatures().get(7);
    }

    public EReference getRAMValue_ConsistsOf() {
        return (EReference) ramValueEClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getRAMValue_CalculatedMask() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getRAMValue_Enum() {
        return (EAttribute) ramValueEClass.getEStructuralFeatures().get(10);
    }

    public EClass getRAMByteValue() {
        return ramByteValueEClass;
    }

    public EAttribute getRAMByteValue_Offset() {
        return (EAttribute) ramByteValueEClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getRAMByteValue_Value() {
        return (EAttribute) ramByteValueEClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getRAMByteValue_ModifiedBits() {
        return (EAttribute) ramByteValueEClass.getEStructuralFeatures().get(2);
    }

    public EReference getRAMByteValue_PartOf() {
        return (EReference) ramByteValueEClass.getEStructuralFeatures().get(3);
    }

    public EClass getOffsetToRAMByteValue() {
        return offsetToRAMByteValueEClass;
    }

    public EAttribute getOffsetToRAMByteValue_Key() {
        return (EAttribute) offsetToRAMByteValueEClass.getEStructuralFeatures().get(0);
    }

    public EReference getOffsetToRAMByteValue_Value() {
        return (EReference) offsetToRAMByteValueEClass.getEStructuralFeatures().get(1);
    }

    public EClass getNameToRAMValue() {
        return nameToRAMValueEClass;
    }

    public EAttribute getNameToRAMValue_Key() {
        return (EAttribute) nameToRAMValueEClass.getEStructuralFeatures().get(0);
    }

    public EReference getNameToRAMValue_Value() {
        return (EReference) nameToRAMValueEClass.getEStructuralFeatures().get(1);
    }

    public EClass getEnumToRAMValue() {
        return enumToRAMValueEClass;
    }

    public EAttribute getEnumToRAMValue_Key() {
        return (EAttribute) enumToRAMValueEClass.getEStructuralFeatures().get(0);
    }

    public EReference getEnumToRAMValue_Value() {
        return (EReference) enumToRAMValueEClass.getEStructuralFeatures().get(1);
    }

    public EClass getNameToRoleList() {
        return nameToRoleListEClass;
    }

    public EAttribute getNameToRoleList_Key() {
        return (EAttribute) nameToRoleListEClass.getEStructuralFeatures().get(0);
    }

    /**
     * The role list value is an attribute, unlike the values of the other map entries, which are
     * references. Its elements are EnumUserRole data values, not model objects.
     */
    public EAttribute getNameToRoleList_Value() {
        return (EAttribute) nameToRoleListEClass.getEStructuralFeatures().get(1);
    }

    public EDataType getDataOrderType() {
        return dataOrderTypeEDataType;
    }

    public EDataType getEnumUserRole() {
        return enumUserRoleEDataType;
    }

    /**
     * Returns the factory given to the constructor, cast to the model's factory interface.
     */
    public IRamFactory getRamFactory() {
        return (IRamFactory) getEFactoryInstance();
    }

    /**
     * Phase one: creates the classifiers and their features. Runs only once.
     */
    public void createPackageContents() {
        // This guard stops repeated calls from creating the classifiers a second time.
        if (isCreated) {
            return;
        }
        isCreated = true;

        // Each create call appends to the class's feature list. The call order, not just the ID
        // argument, therefore fixes the index each getter reads.
        ramCacheEClass = createEClass(RAM_CACHE);
        createEReference(ramCacheEClass, RAM_CACHE__RAM_VALUES);
        createEReference(ramCacheEClass, RAM_CACHE__NAME_CACHE);
        createEReference(ramCacheEClass, RAM_CACHE__ENUM_CACHE);
        createEReference(ramCacheEClass, RAM_CACHE__OFFSET_RAM_BYTE_VALUE_CACHE);
        createEAttribute(ramCacheEClass, RAM_CACHE__LOADED_DEVICE_DATA_NAMES);
        createEReference(ramCacheEClass, RAM_CACHE__NAME_TO_ROLES_READ);
        createEReference(ramCacheEClass, RAM_CACHE__NAME_TO_ROLES_WRITE);

        ramValueEClass = createEClass(RAM_VALUE);
        createEAttribute(ramValueEClass, RAM_VALUE__NAME);
        createEAttribute(ramValueEClass, RAM_VALUE__OFFSET);
        createEAttribute(ramValueEClass, RAM_VALUE__SIZE);
        createEAttribute(ramValueEClass, RAM_VALUE__MASK);
        createEAttribute(ramValueEClass, RAM_VALUE__BYTE_ORDER);
        createEAttribute(ramValueEClass, RAM_VALUE__DOCUMENTATION);
        createEReference(ramValueEClass, RAM_VALUE__READ_BY_PARAMETER);
        createEReference(ramValueEClass, RAM_VALUE__WRITTEN_BY_PARAMETER);
        createEReference(ramValueEClass, RAM_VALUE__CONSISTS_OF);
        createEAttribute(ramValueEClass, RAM_VALUE__CALCULATED_MASK);
        createEAttribute(ramValueEClass, RAM_VALUE__ENUM);

        ramByteValueEClass = createEClass(RAM_BYTE_VALUE);
        createEAttribute(ramByteValueEClass, RAM_BYTE_VALUE__OFFSET);
        createEAttribute(ramByteValueEClass, RAM_BYTE_VALUE__VALUE);
        createEAttribute(ramByteValueEClass, RAM_BYTE_VALUE__MODIFIED_BITS);
        createEReference(ramByteValueEClass, RAM_BYTE_VALUE__PART_OF);

        offsetToRAMByteValueEClass = createEClass(OFFSET_TO_RAM_BYTE_VALUE);
        // Every map entry class creates its key before its value, which gives the key index 0 and
        // the value index 1.
        createEAttribute(offsetToRAMByteValueEClass, MAP_ENTRY__KEY);
        createEReference(offsetToRAMByteValueEClass, MAP_ENTRY__VALUE);

        nameToRAMValueEClass = createEClass(NAME_TO_RAM_VALUE);
        createEAttribute(nameToRAMValueEClass, MAP_ENTRY__KEY);
        createEReference(nameToRAMValueEClass, MAP_ENTRY__VALUE);

        enumToRAMValueEClass = createEClass(ENUM_TO_RAM_VALUE);
        createEAttribute(enumToRAMValueEClass, MAP_ENTRY__KEY);
        createEReference(enumToRAMValueEClass, MAP_ENTRY__VALUE);

        nameToRoleListEClass = createEClass(NAME_TO_ROLE_LIST);
        createEAttribute(nameToRoleListEClass, MAP_ENTRY__KEY);
        // Here the value is created as an attribute, not a reference.
        createEAttribute(nameToRoleListEClass, MAP_ENTRY__VALUE);

        // The data types get their Java instance classes only in phase two.
        dataOrderTypeEDataType = createEDataType(DATA_ORDER_TYPE);
        enumUserRoleEDataType = createEDataType(ENUM_USER_ROLE);
    }

    /**
     * Phase two: names the package and sets type, bounds and flags of every feature. Needs the contents of
     * the parameter package. Runs only once.
     */
    public void initializePackageContents() {
        // Phase two also runs only once.
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        // Name, prefix and URI are set only in this phase, from the constants above.
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);

        // The parameter package is taken from the global registry by its URI, so this phase needs
        // that package registered there already. Its classifiers type several features below.
        final ParameterPackageImpl theParameterPackage = (ParameterPackageImpl) EPackage.Registry.INSTANCE
            .getEPackage("http://com/bridetra/metering/izar/module/internal/iface/runtimemodel/parameter");

        initEClass(ramCacheEClass, IRamCache.class, "RamCache", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // The cache contains its RAM values; the maps are containments of map entries.
        initEReference(getRamCache_RAMValues(), getRAMValue(), null, "RAMValues", null, 0, -1, IRamCache.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // The three map caches and both role maps are transient containments without proxy
        // resolution. They own their entries but are not saved with the cache, unlike RAMValues
        // and loadedDeviceDataNames.
        initEReference(getRamCache_NameCache(), getNameToRAMValue(), null, "nameCache", null, 0, -1, IRamCache.class,
            IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEReference(getRamCache_EnumCache(), getEnumToRAMValue(), null, "enumCache", null, 0, -1, IRamCache.class,
            IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEReference(getRamCache_OffsetRAMByteValueCache(), getOffsetToRAMByteValue(), null,
            "offsetRAMByteValueCache", null, 0, -1, IRamCache.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
            IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Many-valued string attribute (upper bound -1 means unbounded). It is unique, so each
        // name is kept only once.
        initEAttribute(getRamCache_LoadedDeviceDataNames(), ecorePackage.getEString(), "loadedDeviceDataNames", null,
            0, -1, IRamCache.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // The read and write role maps share the NameToRoleList entry class and differ only in
        // their feature.
        initEReference(getRamCache_NameToRolesRead(), getNameToRoleList(), null, "nameToRolesRead", null, 0, -1,
            IRamCache.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getRamCache_NameToRolesWrite(), getNameToRoleList(), null, "nameToRolesWrite", null, 0, -1,
            IRamCache.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(ramValueEClass, IRAMValue.class, "RAMValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        // Name is the ID attribute of a RAM value and is required, with bounds 1 to 1.
        initEAttribute(getRAMValue_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Offset and Size are longs with the default literal 0 and exactly one value each.
        initEAttribute(getRAMValue_Offset(), ecorePackage.getELong(), "Offset", "0", 1, 1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRAMValue_Size(), ecorePackage.getELong(), "Size", "0", 1, 1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRAMValue_Mask(), ecorePackage.getEString(), "Mask", null, 0, 1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // ByteOrder is typed by this package's DataOrderType and has no default literal.
        initEAttribute(getRAMValue_ByteOrder(), getDataOrderType(), "ByteOrder", null, 1, 1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Documentation defaults to the empty string. It is the only unsettable RAM value feature,
        // so an explicitly set value can be told apart from one never set.
        initEAttribute(getRAMValue_Documentation(), ecorePackage.getEString(), "Documentation", "", 0, 1,
            IRAMValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // ReadByParameter and WrittenByParameter are the opposites of the parameter values' ReadsRam and
        // WritesRam; ConsistsOf is the opposite of the RAM bytes' PartOf.
        initEReference(getRAMValue_ReadByParameter(), theParameterPackage.getParameterValue(),
            theParameterPackage.getParameterValue_ReadsRam(), "ReadByParameter", null, 0, -1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // Both parameter references are many-valued, non-containing and resolve proxies.
        initEReference(getRAMValue_WrittenByParameter(), theParameterPackage.getParameterValue(),
            theParameterPackage.getParameterValue_WritesRam(), "WrittenByParameter", null, 0, -1, IRAMValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEReference(getRAMValue_ConsistsOf(), getRAMByteValue(), getRAMByteValue_PartOf(), "ConsistsOf", null, 0,
            -1, IRAMValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The calculated mask is derived from Mask, Size and ByteOrder on every read.
        initEAttribute(getRAMValue_CalculatedMask(), ecorePackage.getEByteArray(), "CalculatedMask", null, 0, 1,
            IRAMValue.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED,
            IS_ORDERED);
        // Enum is transient, so it is not saved, and it is typed by the parameter package's enum
        // data type.
        initEAttribute(getRAMValue_Enum(), theParameterPackage.getIEnumParameters(), "Enum", null, 0, 1,
            IRAMValue.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);

        initEClass(ramByteValueEClass, IRAMByteValue.class, "RAMByteValue", !IS_ABSTRACT, !IS_INTERFACE,
            IS_GENERATED_INSTANCE_CLASS);
        // The byte offset is an Integer object with no default, so it can be null until set,
        // unlike the long Offset of RAM values.
        initEAttribute(getRAMByteValue_Offset(), ecorePackage.getEIntegerObject(), "Offset", null, 1, 1,
            IRAMByteValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // Value and ModifiedBits are single bytes with the default literal 0.
        initEAttribute(getRAMByteValue_Value(), ecorePackage.getEByte(), "Value", "0", 1, 1, IRAMByteValue.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getRAMByteValue_ModifiedBits(), ecorePackage.getEByte(), "ModifiedBits", "0", 1, 1,
            IRAMByteValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // PartOf and ConsistsOf are both many-valued, so one byte can belong to several RAM
        // values. As opposites, a change on one side is reflected on the other.
        initEReference(getRAMByteValue_PartOf(), getRAMValue(), getRAMValue_ConsistsOf(), "PartOf", null, 0, -1,
            IRAMByteValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Map.Entry as a not generated instance class marks the map entry classes.
        initEClass(offsetToRAMByteValueEClass, Map.Entry.class, "OffsetToRAMByteValue", !IS_ABSTRACT, !IS_INTERFACE,
            !IS_GENERATED_INSTANCE_CLASS);
        // Keys are required single values, and the key type here is Integer, the same as the entry
        // class's Java key type.
        initEAttribute(getOffsetToRAMByteValue_Key(), ecorePackage.getEIntegerObject(), "key", null, 1, 1,
            Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        // The entry only refers to its byte value and does not contain it, so removing the entry
        // does not remove the byte value from any container.
        initEReference(getOffsetToRAMByteValue_Value(), getRAMByteValue(), null, "value", null, 0, 1,
            Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES,
            !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(nameToRAMValueEClass, Map.Entry.class, "NameToRAMValue", !IS_ABSTRACT, !IS_INTERFACE,
            !IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNameToRAMValue_Key(), ecorePackage.getEString(), "key", null, 1, 1, Map.Entry.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The same layout as the offset entry: a string key and a non-containing reference to a
        // RAM value.
        initEReference(getNameToRAMValue_Value(), getRAMValue(), null, "value", null, 0, 1, Map.Entry.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);

        initEClass(enumToRAMValueEClass, Map.Entry.class, "EnumToRAMValue", !IS_ABSTRACT, !IS_INTERFACE,
            !IS_GENERATED_INSTANCE_CLASS);
        // Enum cache keys use the parameter package's enum data type, the same type as the Enum
        // attribute of RAM values.
        initEAttribute(getEnumToRAMValue_Key(), theParameterPackage.getIEnumParameters(), "key", null, 1, 1,
            Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);
        initEReference(getEnumToRAMValue_Value(), getRAMValue(), null, "value", null, 0, 1, Map.Entry.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE,
            !IS_DERIVED, IS_ORDERED);

        initEClass(nameToRoleListEClass, Map.Entry.class, "NameToRoleList", !IS_ABSTRACT, !IS_INTERFACE,
            !IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getNameToRoleList_Key(), ecorePackage.getEString(), "key", null, 1, 1, Map.Entry.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // This value is many-valued and unique, which matches the unique data type list
        // NameToRoleListImpl creates for its value.
        initEAttribute(getNameToRoleList_Value(), getEnumUserRole(), "value", null, 0, -1, Map.Entry.class,
            !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Both data types use enums from the device model API as instance classes and are marked
        // serializable.
        initEDataType(dataOrderTypeEDataType, DataOrderType.class, "DataOrderType", IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);
        initEDataType(enumUserRoleEDataType, EnumUserRole.class, "EnumUserRole", IS_SERIALIZABLE,
            !IS_GENERATED_INSTANCE_CLASS);

        // Creates the resource holding this package under its namespace URI, after every
        // classifier has been set up.
        createResource(eNS_URI);
    }

    /**
     * The classifiers of the package. Every constant reads eINSTANCE, so the first use builds the package.
     */
    public interface Literals {
        EClass RAM_CACHE = eINSTANCE.getRamCache();

        EClass RAM_VALUE = eINSTANCE.getRAMValue();

        EClass RAM_BYTE_VALUE = eINSTANCE.getRAMByteValue();

        EClass OFFSET_TO_RAM_BYTE_VALUE = eINSTANCE.getOffsetToRAMByteValue();

        EClass NAME_TO_RAM_VALUE = eINSTANCE.getNameToRAMValue();

        EClass ENUM_TO_RAM_VALUE = eINSTANCE.getEnumToRAMValue();

        /**
         * NameToRoleListImpl.eStaticClass returns this value, so using an entry's class requires
         * the package to be built.
         */
        EClass NAME_TO_ROLE_LIST = eINSTANCE.getNameToRoleList();

        EDataType DATA_ORDER_TYPE = eINSTANCE.getDataOrderType();

        EDataType ENUM_USER_ROLE = eINSTANCE.getEnumUserRole();
    }
}
