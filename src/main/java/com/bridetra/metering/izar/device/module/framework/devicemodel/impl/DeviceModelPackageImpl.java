/*
 * Defines the device model's Ecore metamodel at run time. It builds one EClass per API interface,
 * with its attributes and references, plus seven EEnums and the inheritance between them. A single
 * instance is built by init in three steps that must run in order. createPackageContents makes
 * empty classifiers and features in ID order. initializePackageContents then sets supertypes,
 * names, types, bounds and flags. init freezes the result and registers it under eNS_URI. The int
 * constants give classifier and feature IDs, the get accessors return the metadata objects by each
 * class's own feature position, and Literals exposes the classes as constants read from the same
 * instance.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ByteDefinitionType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IByteDefinition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IConfigurationCommand;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IConfigurationCommandData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContext;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IContextParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameterGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDevice;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceGUI;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.INLSLabel;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMData;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRAMPosition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IRequestCommand;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IResponseCommand;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IService;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ISimpleParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * The EMF package of the device model: the classes, their features and the enums of the
 * devicemodel API. Classifier IDs follow {@code DeviceModelSwitch}; the feature IDs of each class
 * count its inherited features first, as the implementation classes use them.
 */
public class DeviceModelPackageImpl extends EPackageImpl {

  /**
   * Package name, applied in initializePackageContents together with eNS_PREFIX and eNS_URI, which
   * fix how the package is identified when models are saved and loaded.
   */
  public static final String eNAME = "devicemodel";

  /**
   * Namespace URI used in four places: the superclass constructor, the registry key that init
   * reads and writes, setNsURI, and the resource made at the end of initializePackageContents. All
   * four must agree, which is why they share this one constant.
   */
  public static final String eNS_URI = "http://com/bridetra/metering/izar/device/module/framework/devicemodel";

  public static final String eNS_PREFIX = "com.bridetra.metering.izar.device.module.framework.devicemodel";

  /**
   * Classes are numbered from 0 in the order createPackageContents creates them. Within a class,
   * feature IDs count every inherited feature first and its own features after, and the
   * _FEATURE_COUNT constant is the total. Device has no supertype, so its five features are simply
   * 0 to 4 and the count is 5.
   */
  public static final int DEVICE = 0;
  public static final int DEVICE__PACKAGE_NAME = 0;
  public static final int DEVICE__DEVICE_SERVICE = 1;
  public static final int DEVICE__DEVICE_DATA = 2;
  public static final int DEVICE__DEVICE_GUI = 3;
  public static final int DEVICE__ROLE_CONCEPT_ENABLED = 4;
  public static final int DEVICE_FEATURE_COUNT = 5;

  /**
   * ByteDefinition has no supertype, so its six features are 0 to 5. RAMPosition extends it and
   * therefore starts with these same six IDs.
   */
  public static final int BYTE_DEFINITION = 1;
  public static final int BYTE_DEFINITION__NAME = 0;
  public static final int BYTE_DEFINITION__OFFSET = 1;
  public static final int BYTE_DEFINITION__SIZE = 2;
  public static final int BYTE_DEFINITION__MASK = 3;
  public static final int BYTE_DEFINITION__TYPE = 4;
  public static final int BYTE_DEFINITION__BYTE_ORDER = 5;
  public static final int BYTE_DEFINITION_FEATURE_COUNT = 6;

  /**
   * DeviceData has no supertype, so its feature IDs equal the positions its getters read.
   */
  public static final int DEVICE_DATA = 2;
  public static final int DEVICE_DATA__NAME = 0;
  public static final int DEVICE_DATA__DATA = 1;
  public static final int DEVICE_DATA_FEATURE_COUNT = 2;

  /**
   * Data is the abstract supertype of RAMData and ConfigurationCommandData, so its three features
   * keep IDs 0 to 2 in both subclasses.
   */
  public static final int DATA = 3;
  public static final int DATA__NAME = 0;
  public static final int DATA__READ_ROLES = 1;
  public static final int DATA__WRITE_ROLES = 2;
  public static final int DATA_FEATURE_COUNT = 3;

  /**
   * RAMData inherits Name, ReadRoles and WriteRoles from Data as 0 to 2. Its own first feature,
   * RAMPosition, therefore gets ID 3, while getRAMData_RAMPosition finds it at position 0 of the
   * class's own list. Three inherited plus three own gives the count 6.
   */
  public static final int RAM_DATA = 4;
  public static final int RAM_DATA__NAME = 0;
  public static final int RAM_DATA__READ_ROLES = 1;
  public static final int RAM_DATA__WRITE_ROLES = 2;
  public static final int RAM_DATA__RAM_POSITION = 3;
  public static final int RAM_DATA__RAM_START_ADDRESS = 4;
  public static final int RAM_DATA__RAM_END_ADDRESS = 5;
  public static final int RAM_DATA_FEATURE_COUNT = 6;

  /**
   * RAMPosition keeps ByteDefinition's six features as 0 to 5 and adds ID, Documentation,
   * WrittenBy and ReadBy as 6 to 9. Six plus four gives the count 10.
   */
  public static final int RAM_POSITION = 5;
  public static final int RAM_POSITION__NAME = 0;
  public static final int RAM_POSITION__OFFSET = 1;
  public static final int RAM_POSITION__SIZE = 2;
  public static final int RAM_POSITION__MASK = 3;
  public static final int RAM_POSITION__TYPE = 4;
  public static final int RAM_POSITION__BYTE_ORDER = 5;
  public static final int RAM_POSITION__ID = 6;
  public static final int RAM_POSITION__DOCUMENTATION = 7;
  public static final int RAM_POSITION__WRITTEN_BY = 8;
  public static final int RAM_POSITION__READ_BY = 9;
  public static final int RAM_POSITION_FEATURE_COUNT = 10;

  /**
   * ConfigurationCommandData takes Data's three features as 0 to 2, so its single own reference,
   * Command, is ID 3.
   */
  public static final int CONFIGURATION_COMMAND_DATA = 6;
  public static final int CONFIGURATION_COMMAND_DATA__NAME = 0;
  public static final int CONFIGURATION_COMMAND_DATA__READ_ROLES = 1;
  public static final int CONFIGURATION_COMMAND_DATA__WRITE_ROLES = 2;
  public static final int CONFIGURATION_COMMAND_DATA__COMMAND = 3;
  public static final int CONFIGURATION_COMMAND_DATA_FEATURE_COUNT = 4;

  /**
   * ConfigurationCommand is abstract with four own features. RequestCommand and ResponseCommand
   * repeat IDs 0 to 3 and each adds one reference at ID 4, giving the count 5 seen below.
   */
  public static final int CONFIGURATION_COMMAND = 7;
  public static final int CONFIGURATION_COMMAND__ID = 0;
  public static final int CONFIGURATION_COMMAND__NAME = 1;
  public static final int CONFIGURATION_COMMAND__LENGTH = 2;
  public static final int CONFIGURATION_COMMAND__COMMAND_ITEMS = 3;
  public static final int CONFIGURATION_COMMAND_FEATURE_COUNT = 4;

  public static final int REQUEST_COMMAND = 8;
  public static final int REQUEST_COMMAND__ID = 0;
  public static final int REQUEST_COMMAND__NAME = 1;
  public static final int REQUEST_COMMAND__LENGTH = 2;
  public static final int REQUEST_COMMAND__COMMAND_ITEMS = 3;
  public static final int REQUEST_COMMAND__ACCORDING_RESPONSE = 4;
  public static final int REQUEST_COMMAND_FEATURE_COUNT = 5;

  public static final int RESPONSE_COMMAND = 9;
  public static final int RESPONSE_COMMAND__ID = 0;
  public static final int RESPONSE_COMMAND__NAME = 1;
  public static final int RESPONSE_COMMAND__LENGTH = 2;
  public static final int RESPONSE_COMMAND__COMMAND_ITEMS = 3;
  public static final int RESPONSE_COMMAND__ACCORDING_REQUEST = 4;
  public static final int RESPONSE_COMMAND_FEATURE_COUNT = 5;

  /**
   * DeviceService has no supertype, so its feature IDs match its getter positions.
   */
  public static final int DEVICE_SERVICE = 10;
  public static final int DEVICE_SERVICE__SERVICE = 0;
  public static final int DEVICE_SERVICE__DEFAULT_PARAMETERS = 1;
  public static final int DEVICE_SERVICE_FEATURE_COUNT = 2;

  public static final int DEFAULT_PARAMETER_GROUP = 11;
  public static final int DEFAULT_PARAMETER_GROUP__NAME = 0;
  public static final int DEFAULT_PARAMETER_GROUP__PARAMETERS = 1;
  public static final int DEFAULT_PARAMETER_GROUP_FEATURE_COUNT = 2;

  /**
   * Service is the abstract root of DefaultParameter, Context, Operation and NLSLabel. Name and
   * NLSKey are therefore IDs 0 and 1 in every one of those classes.
   */
  public static final int SERVICE = 12;
  public static final int SERVICE__NAME = 0;
  public static final int SERVICE__NLS_KEY = 1;
  public static final int SERVICE_FEATURE_COUNT = 2;

  /**
   * DefaultParameter adds Type, PossibleValues, Array and Unit after Service's two features: 2 + 4
   * = 6.
   */
  public static final int DEFAULT_PARAMETER = 13;
  public static final int DEFAULT_PARAMETER__NAME = 0;
  public static final int DEFAULT_PARAMETER__NLS_KEY = 1;
  public static final int DEFAULT_PARAMETER__TYPE = 2;
  public static final int DEFAULT_PARAMETER__POSSIBLE_VALUES = 3;
  public static final int DEFAULT_PARAMETER__ARRAY = 4;
  public static final int DEFAULT_PARAMETER__UNIT = 5;
  public static final int DEFAULT_PARAMETER_FEATURE_COUNT = 6;

  /**
   * OperationParameter takes DefaultParameter's six features and adds ListensOnOperationParameter
   * at ID 6, for a count of 7.
   */
  public static final int OPERATION_PARAMETER = 14;
  public static final int OPERATION_PARAMETER__NAME = 0;
  public static final int OPERATION_PARAMETER__NLS_KEY = 1;
  public static final int OPERATION_PARAMETER__TYPE = 2;
  public static final int OPERATION_PARAMETER__POSSIBLE_VALUES = 3;
  public static final int OPERATION_PARAMETER__ARRAY = 4;
  public static final int OPERATION_PARAMETER__UNIT = 5;
  public static final int OPERATION_PARAMETER__LISTENS_ON_OPERATION_PARAMETER = 6;
  public static final int OPERATION_PARAMETER_FEATURE_COUNT = 7;

  /**
   * Parameter takes the six features of Service and DefaultParameter and adds seven of its own.
   * DefaultGroup to Writeable become 6 to 12, so the count is 13.
   */
  public static final int PARAMETER = 15;
  public static final int PARAMETER__NAME = 0;
  public static final int PARAMETER__NLS_KEY = 1;
  public static final int PARAMETER__TYPE = 2;
  public static final int PARAMETER__POSSIBLE_VALUES = 3;
  public static final int PARAMETER__ARRAY = 4;
  public static final int PARAMETER__UNIT = 5;
  public static final int PARAMETER__DEFAULT_GROUP = 6;
  public static final int PARAMETER__DEFAULT_PARAMETER = 7;
  public static final int PARAMETER__WRITES_RAM = 8;
  public static final int PARAMETER__READS_RAM = 9;
  public static final int PARAMETER__LISTENED_BY = 10;
  public static final int PARAMETER__IN_PROFILE = 11;
  public static final int PARAMETER__WRITEABLE = 12;
  public static final int PARAMETER_FEATURE_COUNT = 13;

  /**
   * SimpleParameter adds no features of its own, so every ID and the count are identical to
   * Parameter's.
   */
  public static final int SIMPLE_PARAMETER = 16;
  public static final int SIMPLE_PARAMETER__NAME = 0;
  public static final int SIMPLE_PARAMETER__NLS_KEY = 1;
  public static final int SIMPLE_PARAMETER__TYPE = 2;
  public static final int SIMPLE_PARAMETER__POSSIBLE_VALUES = 3;
  public static final int SIMPLE_PARAMETER__ARRAY = 4;
  public static final int SIMPLE_PARAMETER__UNIT = 5;
  public static final int SIMPLE_PARAMETER__DEFAULT_GROUP = 6;
  public static final int SIMPLE_PARAMETER__DEFAULT_PARAMETER = 7;
  public static final int SIMPLE_PARAMETER__WRITES_RAM = 8;
  public static final int SIMPLE_PARAMETER__READS_RAM = 9;
  public static final int SIMPLE_PARAMETER__LISTENED_BY = 10;
  public static final int SIMPLE_PARAMETER__IN_PROFILE = 11;
  public static final int SIMPLE_PARAMETER__WRITEABLE = 12;
  public static final int SIMPLE_PARAMETER_FEATURE_COUNT = 13;

  /**
   * Context adds ListensOn after Service's Name and NLSKey, so ListensOn is ID 2.
   */
  public static final int CONTEXT = 17;
  public static final int CONTEXT__NAME = 0;
  public static final int CONTEXT__NLS_KEY = 1;
  public static final int CONTEXT__LISTENS_ON = 2;
  public static final int CONTEXT_FEATURE_COUNT = 3;

  /**
   * ContextParameter has two supertypes, Context first and Parameter second. Its list starts with
   * Context's Name, NLSKey and ListensOn as 0 to 2, then adds those of Parameter's features not
   * already present. Name and NLSKey reach it through both paths but appear once. So Type starts
   * at 3 and Writeable ends at 13: the count is 3 + 13 − 2 = 14.
   */
  public static final int CONTEXT_PARAMETER = 18;
  public static final int CONTEXT_PARAMETER__NAME = 0;
  public static final int CONTEXT_PARAMETER__NLS_KEY = 1;
  public static final int CONTEXT_PARAMETER__LISTENS_ON = 2;
  public static final int CONTEXT_PARAMETER__TYPE = 3;
  public static final int CONTEXT_PARAMETER__POSSIBLE_VALUES = 4;
  public static final int CONTEXT_PARAMETER__ARRAY = 5;
  public static final int CONTEXT_PARAMETER__UNIT = 6;
  public static final int CONTEXT_PARAMETER__DEFAULT_GROUP = 7;
  public static final int CONTEXT_PARAMETER__DEFAULT_PARAMETER = 8;
  public static final int CONTEXT_PARAMETER__WRITES_RAM = 9;
  public static final int CONTEXT_PARAMETER__READS_RAM = 10;
  public static final int CONTEXT_PARAMETER__LISTENED_BY = 11;
  public static final int CONTEXT_PARAMETER__IN_PROFILE = 12;
  public static final int CONTEXT_PARAMETER__WRITEABLE = 13;
  public static final int CONTEXT_PARAMETER_FEATURE_COUNT = 14;

  /**
   * Operation adds ID, DefaultOperation, Suffix and Parameters as 2 to 5 after Service's two
   * features.
   */
  public static final int OPERATION = 19;
  public static final int OPERATION__NAME = 0;
  public static final int OPERATION__NLS_KEY = 1;
  public static final int OPERATION__ID = 2;
  public static final int OPERATION__DEFAULT_OPERATION = 3;
  public static final int OPERATION__SUFFIX = 4;
  public static final int OPERATION__PARAMETERS = 5;
  public static final int OPERATION_FEATURE_COUNT = 6;

  /**
   * NLSLabel adds nothing, so it carries only Service's Name and NLSKey.
   */
  public static final int NLS_LABEL = 20;
  public static final int NLS_LABEL__NAME = 0;
  public static final int NLS_LABEL__NLS_KEY = 1;
  public static final int NLS_LABEL_FEATURE_COUNT = 2;

  /**
   * DeviceGUI and the four UI classes after it have no supertypes, so each feature ID equals the
   * position its getter reads.
   */
  public static final int DEVICE_GUI = 21;
  public static final int DEVICE_GUI__UI_DEFINITION = 0;
  public static final int DEVICE_GUI_FEATURE_COUNT = 1;

  public static final int UI_DEFINITION = 22;
  public static final int UI_DEFINITION__NAME = 0;
  public static final int UI_DEFINITION__UI_OPERATIONS = 1;
  public static final int UI_DEFINITION__UI_GROUPS = 2;
  public static final int UI_DEFINITION_FEATURE_COUNT = 3;

  public static final int UI_GROUP = 23;
  public static final int UI_GROUP__NAME = 0;
  public static final int UI_GROUP__UI_PARAMETER = 1;
  public static final int UI_GROUP__SUB_GROUPS = 2;
  public static final int UI_GROUP__NLS_KEY = 3;
  public static final int UI_GROUP__UI_OPERATIONS = 4;
  public static final int UI_GROUP_FEATURE_COUNT = 5;

  public static final int UI_PARAMETER = 24;
  public static final int UI_PARAMETER__NAME = 0;
  public static final int UI_PARAMETER__PARAMETER = 1;
  public static final int UI_PARAMETER__READ_PERMISSION = 2;
  public static final int UI_PARAMETER__WRITE_PERMISSION = 3;
  public static final int UI_PARAMETER_FEATURE_COUNT = 4;

  public static final int UI_OPERATION = 25;
  public static final int UI_OPERATION__NAME = 0;
  public static final int UI_OPERATION__DEVICE_OPERATION = 1;
  public static final int UI_OPERATION__SHOW_IN_TOOLBAR = 2;
  public static final int UI_OPERATION__TOOLBAR_ICON_NAME = 3;
  public static final int UI_OPERATION__EXECUTE_PERMISSION = 4;
  public static final int UI_OPERATION__EXECUTABLE_WHEN_MANDATORY = 5;
  public static final int UI_OPERATION__EXECUTABLE_WHEN_NOT_VALID = 6;
  public static final int UI_OPERATION__LONG_RUNNING = 7;
  public static final int UI_OPERATION_FEATURE_COUNT = 8;

  /**
   * The enums continue the classifier numbering after the last class (25), as 26 to 32, in the
   * order createPackageContents calls createEEnum.
   */
  public static final int ENUM_USER_ROLE = 26;
  public static final int USER_GROUP = 27;
  public static final int PARAMETER_TYPE = 28;
  public static final int ARRAY_TYPE = 29;
  public static final int DATA_ORDER_TYPE = 30;
  public static final int BYTE_DEFINITION_TYPE = 31;
  public static final int ENUM_DEVICE_OPERATION = 32;

  /**
   * The single package instance, built by init when the class is first initialized; Literals and
   * other callers read all metadata through it.
   */
  public static final DeviceModelPackageImpl eINSTANCE = init();

  /**
   * Set by init before the contents are built; while it is true, init returns whatever the
   * registry holds under eNS_URI instead of building again.
   */
  private static boolean isInited = false;

  /**
   * Classifier handles, filled by createPackageContents and returned by the getters. They stay
   * null until that method runs: a class getter then returns null, and a feature getter throws
   * NullPointerException.
   */
  private EClass deviceEClass = null;
  private EClass byteDefinitionEClass = null;
  private EClass deviceDataEClass = null;
  private EClass dataEClass = null;
  private EClass rAMDataEClass = null;
  private EClass rAMPositionEClass = null;
  private EClass configurationCommandDataEClass = null;
  private EClass configurationCommandEClass = null;
  private EClass requestCommandEClass = null;
  private EClass responseCommandEClass = null;
  private EClass deviceServiceEClass = null;
  private EClass defaultParameterGroupEClass = null;
  private EClass serviceEClass = null;
  private EClass defaultParameterEClass = null;
  private EClass operationParameterEClass = null;
  private EClass parameterEClass = null;
  private EClass simpleParameterEClass = null;
  private EClass contextEClass = null;
  private EClass contextParameterEClass = null;
  private EClass operationEClass = null;
  private EClass nLSLabelEClass = null;
  private EClass deviceGUIEClass = null;
  private EClass uIDefinitionEClass = null;
  private EClass uIGroupEClass = null;
  private EClass uIParameterEClass = null;
  private EClass uIOperationEClass = null;
  private EEnum enumUserRoleEEnum = null;
  private EEnum userGroupEEnum = null;
  private EEnum parameterTypeEEnum = null;
  private EEnum arrayTypeEEnum = null;
  private EEnum dataOrderTypeEEnum = null;
  private EEnum byteDefinitionTypeEEnum = null;
  private EEnum enumDeviceOperationEEnum = null;

  /**
   * Guards createPackageContents. A second run would append a second set of classifiers and
   * features, and the positions the feature getters read would no longer point at the intended
   * objects.
   */
  private boolean isCreated = false;

  /**
   * Guards initializePackageContents. A second run would add each supertype again and append every
   * enum literal a second time.
   */
  private boolean isInitialized = false;

  /**
   * Private, so instances come only from init; the factory passed here is the one
   * getDeviceModelFactory later casts and returns.
   */
  private DeviceModelPackageImpl() {
    super(eNS_URI, new DeviceModelFactoryImpl());
  }

  /**
   * Builds, freezes and registers the package once; later calls return the registered instance.
   */
  public static DeviceModelPackageImpl init() {
    // A repeat call skips all building and returns the registered object under eNS_URI, cast to
    // this class.
    if (isInited) {
      return (DeviceModelPackageImpl) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
    }
    // Uses the plain map lookup, so nothing is resolved here. Only an existing
    // DeviceModelPackageImpl is reused; any other entry is replaced by a new instance when the put
    // below runs.
    final Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
    final DeviceModelPackageImpl thePackage = registered instanceof DeviceModelPackageImpl
        ? (DeviceModelPackageImpl) registered
        : new DeviceModelPackageImpl();
    // Set before the contents are built, so an init call reached while building takes the registry
    // branch instead of starting a second build.
    isInited = true;
    // Creation must precede initialization, because initializePackageContents reads the EClass
    // fields and feature lists that createPackageContents fills. Both methods skip their work on
    // an instance that has already done it, so a reused registered instance passes through
    // unchanged.
    thePackage.createPackageContents();
    thePackage.initializePackageContents();
    // Frozen only after both build steps, and before the instance is published in the registry.
    thePackage.freeze();
    // Publishing the built package makes lookups by eNS_URI, including a later init call, return
    // this instance.
    EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
    return thePackage;
  }

  /**
   * Class getters return the field set by createPackageContents. Feature getters index the class's
   * own feature list in the order its create calls ran, not the list that includes inherited
   * features.
   */
  public EClass getDevice() {
    return deviceEClass;
  }

  /**
   * Position 0 matches DEVICE__PACKAGE_NAME only because Device has no supertype. Reordering
   * Device's create calls would make these casts return the wrong feature, or throw
   * ClassCastException where a reference lands in an attribute's place.
   */
  public EAttribute getDevice_PackageName() {
    return (EAttribute) deviceEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDevice_DeviceService() {
    return (EReference) deviceEClass.getEStructuralFeatures().get(1);
  }

  public EReference getDevice_DeviceData() {
    return (EReference) deviceEClass.getEStructuralFeatures().get(2);
  }

  public EReference getDevice_DeviceGUI() {
    return (EReference) deviceEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getDevice_RoleConceptEnabled() {
    return (EAttribute) deviceEClass.getEStructuralFeatures().get(4);
  }

  public EClass getByteDefinition() {
    return byteDefinitionEClass;
  }

  public EAttribute getByteDefinition_Name() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getByteDefinition_Offset() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getByteDefinition_Size() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getByteDefinition_Mask() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getByteDefinition_Type() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getByteDefinition_ByteOrder() {
    return (EAttribute) byteDefinitionEClass.getEStructuralFeatures().get(5);
  }

  public EClass getDeviceData() {
    return deviceDataEClass;
  }

  public EAttribute getDeviceData_Name() {
    return (EAttribute) deviceDataEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDeviceData_Data() {
    return (EReference) deviceDataEClass.getEStructuralFeatures().get(1);
  }

  public EClass getData() {
    return dataEClass;
  }

  public EAttribute getData_Name() {
    return (EAttribute) dataEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getData_ReadRoles() {
    return (EAttribute) dataEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getData_WriteRoles() {
    return (EAttribute) dataEClass.getEStructuralFeatures().get(2);
  }

  public EClass getRAMData() {
    return rAMDataEClass;
  }

  /**
   * RAMPosition is the first feature RAMData declares itself, hence position 0, while its feature
   * ID is RAM_DATA__RAM_POSITION = 3 after Data's three inherited features.
   */
  public EReference getRAMData_RAMPosition() {
    return (EReference) rAMDataEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getRAMData_RAMStartAddress() {
    return (EAttribute) rAMDataEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getRAMData_RAMEndAddress() {
    return (EAttribute) rAMDataEClass.getEStructuralFeatures().get(2);
  }

  public EClass getRAMPosition() {
    return rAMPositionEClass;
  }

  /**
   * Positions 0 to 3 count only what RAMPosition adds to ByteDefinition, so ID here is position 0
   * but feature ID 6. The size, mask and byte-order features are read through the ByteDefinition
   * getters.
   */
  public EAttribute getRAMPosition_ID() {
    return (EAttribute) rAMPositionEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getRAMPosition_Documentation() {
    return (EAttribute) rAMPositionEClass.getEStructuralFeatures().get(1);
  }

  public EReference getRAMPosition_WrittenBy() {
    return (EReference) rAMPositionEClass.getEStructuralFeatures().get(2);
  }

  public EReference getRAMPosition_ReadBy() {
    return (EReference) rAMPositionEClass.getEStructuralFeatures().get(3);
  }

  public EClass getConfigurationCommandData() {
    return configurationCommandDataEClass;
  }

  /**
   * Command is position 0 of ConfigurationCommandData's own list but has feature ID 3.
   */
  public EReference getConfigurationCommandData_Command() {
    return (EReference) configurationCommandDataEClass.getEStructuralFeatures().get(0);
  }

  public EClass getConfigurationCommand() {
    return configurationCommandEClass;
  }

  public EAttribute getConfigurationCommand_ID() {
    return (EAttribute) configurationCommandEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getConfigurationCommand_Name() {
    return (EAttribute) configurationCommandEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getConfigurationCommand_Length() {
    return (EAttribute) configurationCommandEClass.getEStructuralFeatures().get(2);
  }

  public EReference getConfigurationCommand_CommandItems() {
    return (EReference) configurationCommandEClass.getEStructuralFeatures().get(3);
  }

  public EClass getRequestCommand() {
    return requestCommandEClass;
  }

  /**
   * AccordingResponse and ResponseCommand's AccordingRequest are each passed as the other's
   * opposite in initializePackageContents. Both getters must therefore work before either
   * reference is initialized, which holds because createPackageContents already made both.
   */
  public EReference getRequestCommand_AccordingResponse() {
    return (EReference) requestCommandEClass.getEStructuralFeatures().get(0);
  }

  public EClass getResponseCommand() {
    return responseCommandEClass;
  }

  public EReference getResponseCommand_AccordingRequest() {
    return (EReference) responseCommandEClass.getEStructuralFeatures().get(0);
  }

  public EClass getDeviceService() {
    return deviceServiceEClass;
  }

  public EReference getDeviceService_Service() {
    return (EReference) deviceServiceEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDeviceService_DefaultParameters() {
    return (EReference) deviceServiceEClass.getEStructuralFeatures().get(1);
  }

  public EClass getDefaultParameterGroup() {
    return defaultParameterGroupEClass;
  }

  public EAttribute getDefaultParameterGroup_Name() {
    return (EAttribute) defaultParameterGroupEClass.getEStructuralFeatures().get(0);
  }

  public EReference getDefaultParameterGroup_Parameters() {
    return (EReference) defaultParameterGroupEClass.getEStructuralFeatures().get(1);
  }

  public EClass getService() {
    return serviceEClass;
  }

  public EAttribute getService_Name() {
    return (EAttribute) serviceEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getService_NLSKey() {
    return (EAttribute) serviceEClass.getEStructuralFeatures().get(1);
  }

  public EClass getDefaultParameter() {
    return defaultParameterEClass;
  }

  public EAttribute getDefaultParameter_Type() {
    return (EAttribute) defaultParameterEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getDefaultParameter_PossibleValues() {
    return (EAttribute) defaultParameterEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getDefaultParameter_Array() {
    return (EAttribute) defaultParameterEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getDefaultParameter_Unit() {
    return (EAttribute) defaultParameterEClass.getEStructuralFeatures().get(3);
  }

  public EClass getOperationParameter() {
    return operationParameterEClass;
  }

  public EReference getOperationParameter_ListensOnOperationParameter() {
    return (EReference) operationParameterEClass.getEStructuralFeatures().get(0);
  }

  public EClass getParameter() {
    return parameterEClass;
  }

  /**
   * DefaultGroup is position 0 of Parameter's own list; its feature ID is 6, after the six
   * features of Service and DefaultParameter.
   */
  public EReference getParameter_DefaultGroup() {
    return (EReference) parameterEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getParameter_DefaultParameter() {
    return (EAttribute) parameterEClass.getEStructuralFeatures().get(1);
  }

  public EReference getParameter_WritesRam() {
    return (EReference) parameterEClass.getEStructuralFeatures().get(2);
  }

  public EReference getParameter_ReadsRam() {
    return (EReference) parameterEClass.getEStructuralFeatures().get(3);
  }

  public EReference getParameter_ListenedBy() {
    return (EReference) parameterEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getParameter_InProfile() {
    return (EAttribute) parameterEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getParameter_Writeable() {
    return (EAttribute) parameterEClass.getEStructuralFeatures().get(6);
  }

  /**
   * SimpleParameter declares no features, so it has no feature getters; its structure is described
   * by getParameter and that class's supertypes.
   */
  public EClass getSimpleParameter() {
    return simpleParameterEClass;
  }

  public EClass getContext() {
    return contextEClass;
  }

  /**
   * ListensOn is Context's only own feature, position 0, with feature ID 2 after Service's two.
   */
  public EReference getContext_ListensOn() {
    return (EReference) contextEClass.getEStructuralFeatures().get(0);
  }

  /**
   * ContextParameter declares no features; the accessors of Context and Parameter describe
   * everything it carries.
   */
  public EClass getContextParameter() {
    return contextParameterEClass;
  }

  public EClass getOperation() {
    return operationEClass;
  }

  /**
   * Operation's own features start here at position 0, although OPERATION__ID is 2.
   */
  public EAttribute getOperation_ID() {
    return (EAttribute) operationEClass.getEStructuralFeatures().get(0);
  }

  public EAttribute getOperation_DefaultOperation() {
    return (EAttribute) operationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getOperation_Suffix() {
    return (EAttribute) operationEClass.getEStructuralFeatures().get(2);
  }

  public EReference getOperation_Parameters() {
    return (EReference) operationEClass.getEStructuralFeatures().get(3);
  }

  /**
   * NLSLabel adds no features, so a label is described entirely by Service's Name and NLSKey.
   */
  public EClass getNLSLabel() {
    return nLSLabelEClass;
  }

  public EClass getDeviceGUI() {
    return deviceGUIEClass;
  }

  public EReference getDeviceGUI_UIDefinition() {
    return (EReference) deviceGUIEClass.getEStructuralFeatures().get(0);
  }

  public EClass getUIDefinition() {
    return uIDefinitionEClass;
  }

  public EAttribute getUIDefinition_Name() {
    return (EAttribute) uIDefinitionEClass.getEStructuralFeatures().get(0);
  }

  public EReference getUIDefinition_UIOperations() {
    return (EReference) uIDefinitionEClass.getEStructuralFeatures().get(1);
  }

  public EReference getUIDefinition_UIGroups() {
    return (EReference) uIDefinitionEClass.getEStructuralFeatures().get(2);
  }

  public EClass getUIGroup() {
    return uIGroupEClass;
  }

  public EAttribute getUIGroup_Name() {
    return (EAttribute) uIGroupEClass.getEStructuralFeatures().get(0);
  }

  public EReference getUIGroup_UIParameter() {
    return (EReference) uIGroupEClass.getEStructuralFeatures().get(1);
  }

  public EReference getUIGroup_SubGroups() {
    return (EReference) uIGroupEClass.getEStructuralFeatures().get(2);
  }

  /**
   * NLSKey sits at position 3, between SubGroups and UIOperations, because that is the order in
   * which UIGroup's features are created. Position and feature ID coincide because UIGroup has no
   * supertype.
   */
  public EAttribute getUIGroup_NLSKey() {
    return (EAttribute) uIGroupEClass.getEStructuralFeatures().get(3);
  }

  public EReference getUIGroup_UIOperations() {
    return (EReference) uIGroupEClass.getEStructuralFeatures().get(4);
  }

  public EClass getUIParameter() {
    return uIParameterEClass;
  }

  public EAttribute getUIParameter_Name() {
    return (EAttribute) uIParameterEClass.getEStructuralFeatures().get(0);
  }

  public EReference getUIParameter_Parameter() {
    return (EReference) uIParameterEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getUIParameter_ReadPermission() {
    return (EAttribute) uIParameterEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getUIParameter_WritePermission() {
    return (EAttribute) uIParameterEClass.getEStructuralFeatures().get(3);
  }

  public EClass getUIOperation() {
    return uIOperationEClass;
  }

  public EAttribute getUIOperation_Name() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(0);
  }

  public EReference getUIOperation_DeviceOperation() {
    return (EReference) uIOperationEClass.getEStructuralFeatures().get(1);
  }

  public EAttribute getUIOperation_ShowInToolbar() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(2);
  }

  public EAttribute getUIOperation_ToolbarIconName() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(3);
  }

  public EAttribute getUIOperation_ExecutePermission() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(4);
  }

  public EAttribute getUIOperation_ExecutableWhenMandatory() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(5);
  }

  public EAttribute getUIOperation_ExecutableWhenNotValid() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(6);
  }

  public EAttribute getUIOperation_LongRunning() {
    return (EAttribute) uIOperationEClass.getEStructuralFeatures().get(7);
  }

  /**
   * Enum getters return the EEnums made last by createPackageContents. Their literals exist only
   * after initializePackageContents has run.
   */
  public EEnum getEnumUserRole() {
    return enumUserRoleEEnum;
  }

  public EEnum getUserGroup() {
    return userGroupEEnum;
  }

  public EEnum getParameterType() {
    return parameterTypeEEnum;
  }

  public EEnum getArrayType() {
    return arrayTypeEEnum;
  }

  public EEnum getDataOrderType() {
    return dataOrderTypeEEnum;
  }

  public EEnum getByteDefinitionType() {
    return byteDefinitionTypeEEnum;
  }

  public EEnum getEnumDeviceOperation() {
    return enumDeviceOperationEEnum;
  }

  /**
   * Casts the factory set on the package, which is the DeviceModelFactoryImpl given in the
   * constructor for as long as it stays in place.
   */
  public DeviceModelFactoryImpl getDeviceModelFactory() {
    return (DeviceModelFactoryImpl) getEFactoryInstance();
  }

  /**
   * Creates the classes, their features and the enums, without names or types.
   */
  public void createPackageContents() {
    // Returns at once on a second call, so init can pass an already built, registered instance
    // through without duplicating anything.
    if (isCreated) {
      return;
    }
    isCreated = true;

    // createEClass and createEEnum append to the package's classifier list with the given
    // classifier ID. Each createEAttribute or createEReference appends to its class's own feature
    // list and records the given feature ID. The getters depend on the append order and the
    // constants on the IDs, so a new feature must be created at the position its getter reads,
    // with an ID that counts inherited features first.
    deviceEClass = createEClass(DEVICE);
    createEAttribute(deviceEClass, DEVICE__PACKAGE_NAME);
    createEReference(deviceEClass, DEVICE__DEVICE_SERVICE);
    createEReference(deviceEClass, DEVICE__DEVICE_DATA);
    createEReference(deviceEClass, DEVICE__DEVICE_GUI);
    createEAttribute(deviceEClass, DEVICE__ROLE_CONCEPT_ENABLED);

    byteDefinitionEClass = createEClass(BYTE_DEFINITION);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__NAME);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__OFFSET);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__SIZE);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__MASK);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__TYPE);
    createEAttribute(byteDefinitionEClass, BYTE_DEFINITION__BYTE_ORDER);

    deviceDataEClass = createEClass(DEVICE_DATA);
    createEAttribute(deviceDataEClass, DEVICE_DATA__NAME);
    createEReference(deviceDataEClass, DEVICE_DATA__DATA);

    dataEClass = createEClass(DATA);
    createEAttribute(dataEClass, DATA__NAME);
    createEAttribute(dataEClass, DATA__READ_ROLES);
    createEAttribute(dataEClass, DATA__WRITE_ROLES);

    // RAMData's own features are created with IDs 3 to 5 even though the class has no supertype
    // yet; Data is attached in initializePackageContents.
    rAMDataEClass = createEClass(RAM_DATA);
    createEReference(rAMDataEClass, RAM_DATA__RAM_POSITION);
    createEAttribute(rAMDataEClass, RAM_DATA__RAM_START_ADDRESS);
    createEAttribute(rAMDataEClass, RAM_DATA__RAM_END_ADDRESS);

    rAMPositionEClass = createEClass(RAM_POSITION);
    createEAttribute(rAMPositionEClass, RAM_POSITION__ID);
    createEAttribute(rAMPositionEClass, RAM_POSITION__DOCUMENTATION);
    createEReference(rAMPositionEClass, RAM_POSITION__WRITTEN_BY);
    createEReference(rAMPositionEClass, RAM_POSITION__READ_BY);

    configurationCommandDataEClass = createEClass(CONFIGURATION_COMMAND_DATA);
    createEReference(configurationCommandDataEClass, CONFIGURATION_COMMAND_DATA__COMMAND);

    configurationCommandEClass = createEClass(CONFIGURATION_COMMAND);
    createEAttribute(configurationCommandEClass, CONFIGURATION_COMMAND__ID);
    createEAttribute(configurationCommandEClass, CONFIGURATION_COMMAND__NAME);
    createEAttribute(configurationCommandEClass, CONFIGURATION_COMMAND__LENGTH);
    createEReference(configurationCommandEClass, CONFIGURATION_COMMAND__COMMAND_ITEMS);

    requestCommandEClass = createEClass(REQUEST_COMMAND);
    createEReference(requestCommandEClass, REQUEST_COMMAND__ACCORDING_RESPONSE);

    responseCommandEClass = createEClass(RESPONSE_COMMAND);
    createEReference(responseCommandEClass, RESPONSE_COMMAND__ACCORDING_REQUEST);

    deviceServiceEClass = createEClass(DEVICE_SERVICE);
    createEReference(deviceServiceEClass, DEVICE_SERVICE__SERVICE);
    createEReference(deviceServiceEClass, DEVICE_SERVICE__DEFAULT_PARAMETERS);

    defaultParameterGroupEClass = createEClass(DEFAULT_PARAMETER_GROUP);
    createEAttribute(defaultParameterGroupEClass, DEFAULT_PARAMETER_GROUP__NAME);
    createEReference(defaultParameterGroupEClass, DEFAULT_PARAMETER_GROUP__PARAMETERS);

    serviceEClass = createEClass(SERVICE);
    createEAttribute(serviceEClass, SERVICE__NAME);
    createEAttribute(serviceEClass, SERVICE__NLS_KEY);

    defaultParameterEClass = createEClass(DEFAULT_PARAMETER);
    createEAttribute(defaultParameterEClass, DEFAULT_PARAMETER__TYPE);
    createEAttribute(defaultParameterEClass, DEFAULT_PARAMETER__POSSIBLE_VALUES);
    createEAttribute(defaultParameterEClass, DEFAULT_PARAMETER__ARRAY);
    createEAttribute(defaultParameterEClass, DEFAULT_PARAMETER__UNIT);

    operationParameterEClass = createEClass(OPERATION_PARAMETER);
    createEReference(operationParameterEClass, OPERATION_PARAMETER__LISTENS_ON_OPERATION_PARAMETER);

    // Parameter mixes references and attributes. The order reference, attribute, reference,
    // reference, reference, attribute, attribute must match the casts in its getters, or they
    // throw ClassCastException.
    parameterEClass = createEClass(PARAMETER);
    createEReference(parameterEClass, PARAMETER__DEFAULT_GROUP);
    createEAttribute(parameterEClass, PARAMETER__DEFAULT_PARAMETER);
    createEReference(parameterEClass, PARAMETER__WRITES_RAM);
    createEReference(parameterEClass, PARAMETER__READS_RAM);
    createEReference(parameterEClass, PARAMETER__LISTENED_BY);
    createEAttribute(parameterEClass, PARAMETER__IN_PROFILE);
    createEAttribute(parameterEClass, PARAMETER__WRITEABLE);

    // SimpleParameter, ContextParameter and NLSLabel get a class but no features; everything they
    // carry comes from supertypes added later.
    simpleParameterEClass = createEClass(SIMPLE_PARAMETER);

    contextEClass = createEClass(CONTEXT);
    createEReference(contextEClass, CONTEXT__LISTENS_ON);

    contextParameterEClass = createEClass(CONTEXT_PARAMETER);

    operationEClass = createEClass(OPERATION);
    createEAttribute(operationEClass, OPERATION__ID);
    createEAttribute(operationEClass, OPERATION__DEFAULT_OPERATION);
    createEAttribute(operationEClass, OPERATION__SUFFIX);
    createEReference(operationEClass, OPERATION__PARAMETERS);

    nLSLabelEClass = createEClass(NLS_LABEL);

    deviceGUIEClass = createEClass(DEVICE_GUI);
    createEReference(deviceGUIEClass, DEVICE_GUI__UI_DEFINITION);

    uIDefinitionEClass = createEClass(UI_DEFINITION);
    createEAttribute(uIDefinitionEClass, UI_DEFINITION__NAME);
    createEReference(uIDefinitionEClass, UI_DEFINITION__UI_OPERATIONS);
    createEReference(uIDefinitionEClass, UI_DEFINITION__UI_GROUPS);

    uIGroupEClass = createEClass(UI_GROUP);
    createEAttribute(uIGroupEClass, UI_GROUP__NAME);
    createEReference(uIGroupEClass, UI_GROUP__UI_PARAMETER);
    createEReference(uIGroupEClass, UI_GROUP__SUB_GROUPS);
    createEAttribute(uIGroupEClass, UI_GROUP__NLS_KEY);
    createEReference(uIGroupEClass, UI_GROUP__UI_OPERATIONS);

    uIParameterEClass = createEClass(UI_PARAMETER);
    createEAttribute(uIParameterEClass, UI_PARAMETER__NAME);
    createEReference(uIParameterEClass, UI_PARAMETER__PARAMETER);
    createEAttribute(uIParameterEClass, UI_PARAMETER__READ_PERMISSION);
    createEAttribute(uIParameterEClass, UI_PARAMETER__WRITE_PERMISSION);

    uIOperationEClass = createEClass(UI_OPERATION);
    createEAttribute(uIOperationEClass, UI_OPERATION__NAME);
    createEReference(uIOperationEClass, UI_OPERATION__DEVICE_OPERATION);
    createEAttribute(uIOperationEClass, UI_OPERATION__SHOW_IN_TOOLBAR);
    createEAttribute(uIOperationEClass, UI_OPERATION__TOOLBAR_ICON_NAME);
    createEAttribute(uIOperationEClass, UI_OPERATION__EXECUTE_PERMISSION);
    createEAttribute(uIOperationEClass, UI_OPERATION__EXECUTABLE_WHEN_MANDATORY);
    createEAttribute(uIOperationEClass, UI_OPERATION__EXECUTABLE_WHEN_NOT_VALID);
    createEAttribute(uIOperationEClass, UI_OPERATION__LONG_RUNNING);

    // The enums are created after all classes, with IDs 26 to 32, and stay without literals until
    // initializePackageContents fills them.
    enumUserRoleEEnum = createEEnum(ENUM_USER_ROLE);
    userGroupEEnum = createEEnum(USER_GROUP);
    parameterTypeEEnum = createEEnum(PARAMETER_TYPE);
    arrayTypeEEnum = createEEnum(ARRAY_TYPE);
    dataOrderTypeEEnum = createEEnum(DATA_ORDER_TYPE);
    byteDefinitionTypeEEnum = createEEnum(BYTE_DEFINITION_TYPE);
    enumDeviceOperationEEnum = createEEnum(ENUM_DEVICE_OPERATION);
  }

  /**
   * Names and types the classifiers and features created by {@link #createPackageContents()}.
   */
  public void initializePackageContents() {
    // Guards against a second run, which would duplicate supertypes and enum literals.
    if (isInitialized) {
      return;
    }
    isInitialized = true;

    // Sets the package identity to the same values the constants publish, so name, prefix and URI
    // stay consistent with the registry key.
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
    setNsURI(eNS_URI);

    // Supertypes are attached here, after every classifier exists, since a class may inherit from
    // one created later. The order of the calls for one class fixes how its inherited features are
    // laid out.
    rAMDataEClass.getESuperTypes().add(getData());
    rAMPositionEClass.getESuperTypes().add(getByteDefinition());
    configurationCommandDataEClass.getESuperTypes().add(getData());
    requestCommandEClass.getESuperTypes().add(getConfigurationCommand());
    responseCommandEClass.getESuperTypes().add(getConfigurationCommand());
    defaultParameterEClass.getESuperTypes().add(getService());
    operationParameterEClass.getESuperTypes().add(getDefaultParameter());
    parameterEClass.getESuperTypes().add(getDefaultParameter());
    simpleParameterEClass.getESuperTypes().add(getParameter());
    contextEClass.getESuperTypes().add(getService());
    contextParameterEClass.getESuperTypes().add(getContext());
    // ContextParameter gets Context before Parameter. This puts ListensOn at 2 ahead of
    // Parameter's features, as CONTEXT_PARAMETER__LISTENS_ON = 2 and CONTEXT_PARAMETER__TYPE = 3
    // require; swapping the two lines would misalign its features with those constants.
    contextParameterEClass.getESuperTypes().add(getParameter());
    operationEClass.getESuperTypes().add(getService());
    nLSLabelEClass.getESuperTypes().add(getService());

    // initEClass binds each class to its API interface and name and sets whether it is abstract.
    // Device is concrete and is the top of the containment tree built by the references below.
    initEClass(deviceEClass, IDevice.class, "Device", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // After the type come: name, default literal, lower and upper bound, declaring interface, then
    // the flags transient, volatile, changeable, unsettable, ID, unique, derived and ordered.
    // PackageName is a required single string with no default.
    initEAttribute(getDevice_PackageName(), ecorePackage.getEString(), "PackageName", null, 1, 1, IDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // For references, the third argument is the opposite, and the flags after the interface are
    // transient, volatile, changeable, containment, resolve proxies, unsettable, unique, derived
    // and ordered. DeviceService is a required 1..1 containment, so each Device owns exactly one.
    initEReference(getDevice_DeviceService(), getDeviceService(), null, "DeviceService", null, 1, 1, IDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Upper bound −1 means unbounded: a Device owns any number of DeviceData, while DeviceGUI
    // below is optional (0..1).
    initEReference(getDevice_DeviceData(), getDeviceData(), null, "DeviceData", null, 0, -1, IDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDevice_DeviceGUI(), getDeviceGUI(), null, "DeviceGUI", null, 0, 1, IDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The literal "false" becomes the EBoolean default, so RoleConceptEnabled reads false until it
    // is set.
    initEAttribute(getDevice_RoleConceptEnabled(), ecorePackage.getEBoolean(), "RoleConceptEnabled", "false", 1, 1, IDevice.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(byteDefinitionEClass, IByteDefinition.class, "ByteDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getByteDefinition_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getByteDefinition_Offset(), ecorePackage.getELong(), "Offset", null, 1, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getByteDefinition_Size(), ecorePackage.getELong(), "Size", null, 1, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getByteDefinition_Mask(), ecorePackage.getEString(), "Mask", null, 0, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Enum defaults are given as literal names of the target EEnum, HEX_BIT of ByteDefinitionType
    // here and LSB_FIRST of DataOrderType below. Each string must name an existing literal of that
    // enum.
    initEAttribute(getByteDefinition_Type(), getByteDefinitionType(), "Type", "HEX_BIT", 1, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getByteDefinition_ByteOrder(), getDataOrderType(), "ByteOrder", "LSB_FIRST", 1, 1, IByteDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(deviceDataEClass, IDeviceData.class, "DeviceData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDeviceData_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IDeviceData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDeviceData_Data(), getData(), null, "Data", null, 0, -1, IDeviceData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Data is abstract, so concrete data objects are RAMData or ConfigurationCommandData, both
    // owned through DeviceData.Data.
    initEClass(dataEClass, IData.class, "Data", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getData_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // ReadRoles and WriteRoles are unbounded, unique lists of EnumUserRole, so a role appears at
    // most once. Being unsettable, an emptied list can be told apart from one never set.
    initEAttribute(getData_ReadRoles(), getEnumUserRole(), "ReadRoles", null, 0, -1, IData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getData_WriteRoles(), getEnumUserRole(), "WriteRoles", null, 0, -1, IData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(rAMDataEClass, IRAMData.class, "RAMData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // RAMData owns its RAMPosition entries as a containment list, and both RAM addresses are
    // required ints.
    initEReference(getRAMData_RAMPosition(), getRAMPosition(), null, "RAMPosition", null, 0, -1, IRAMData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRAMData_RAMStartAddress(), ecorePackage.getEInt(), "RAMStartAddress", null, 1, 1, IRAMData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRAMData_RAMEndAddress(), ecorePackage.getEInt(), "RAMEndAddress", null, 1, 1, IRAMData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(rAMPositionEClass, IRAMPosition.class, "RAMPosition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getRAMPosition_ID(), ecorePackage.getEString(), "ID", null, 0, 1, IRAMPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getRAMPosition_Documentation(), ecorePackage.getEString(), "Documentation", null, 0, 1, IRAMPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // WrittenBy and ReadBy point to Parameter without an opposite, and Parameter's WritesRam and
    // ReadsRam point back without one either. EMF keeps neither pair in step, so linking one side
    // does not update the other.
    initEReference(getRAMPosition_WrittenBy(), getParameter(), null, "WrittenBy", null, 0, -1, IRAMPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getRAMPosition_ReadBy(), getParameter(), null, "ReadBy", null, 0, -1, IRAMPosition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(configurationCommandDataEClass, IConfigurationCommandData.class, "ConfigurationCommandData", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getConfigurationCommandData_Command(), getConfigurationCommand(), null, "Command", null, 0, -1, IConfigurationCommandData.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(configurationCommandEClass, IConfigurationCommand.class, "ConfigurationCommand", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // ID is a required int marked not changeable, unlike Name and Length. ConfigurationCommand is
    // abstract, so values live in RequestCommand and ResponseCommand instances.
    initEAttribute(getConfigurationCommand_ID(), ecorePackage.getEInt(), "ID", null, 1, 1, IConfigurationCommand.class, !IS_TRANSIENT, !IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConfigurationCommand_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IConfigurationCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getConfigurationCommand_Length(), ecorePackage.getEInt(), "Length", null, 1, 1, IConfigurationCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // CommandItems contains RAMPosition objects. An object has only one container, so adding a
    // position here removes it from any RAMData or other command that held it.
    initEReference(getConfigurationCommand_CommandItems(), getRAMPosition(), null, "CommandItems", null, 0, -1, IConfigurationCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(requestCommandEClass, IRequestCommand.class, "RequestCommand", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // These opposites keep a request and its response paired. Setting AccordingResponse on a
    // request also sets that response's AccordingRequest, and clearing one side clears the other.
    initEReference(getRequestCommand_AccordingResponse(), getResponseCommand(), getResponseCommand_AccordingRequest(), "AccordingResponse", null, 0, 1, IRequestCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(responseCommandEClass, IResponseCommand.class, "ResponseCommand", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getResponseCommand_AccordingRequest(), getRequestCommand(), getRequestCommand_AccordingResponse(), "AccordingRequest", null, 0, 1, IResponseCommand.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // DeviceService owns a mixed list of Service objects, any concrete subtype such as Operation,
    // Context, NLSLabel or a parameter class, plus its DefaultParameterGroups.
    initEClass(deviceServiceEClass, IDeviceService.class, "DeviceService", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getDeviceService_Service(), getService(), null, "Service", null, 0, -1, IDeviceService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getDeviceService_DefaultParameters(), getDefaultParameterGroup(), null, "DefaultParameters", null, 0, -1, IDeviceService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(defaultParameterGroupEClass, IDefaultParameterGroup.class, "DefaultParameterGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getDefaultParameterGroup_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IDefaultParameterGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Parameters is a containment whose opposite is Parameter.DefaultGroup. Adding a parameter to
    // a group sets its DefaultGroup, and adding it to another group moves it out of the first.
    initEReference(getDefaultParameterGroup_Parameters(), getParameter(), getParameter_DefaultGroup(), "Parameters", null, 0, -1, IDefaultParameterGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Service is abstract and its NLSKey below has no stored value of its own.
    initEClass(serviceEClass, IService.class, "Service", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getService_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IService.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // NLSKey is transient, volatile, derived and not changeable. It has no stored value and is not
    // saved, so its implementation class supplies it on each read. UIGroup.NLSKey and the Name of
    // UIParameter and UIOperation follow the same pattern.
    initEAttribute(getService_NLSKey(), ecorePackage.getEString(), "NLSKey", null, 0, 1, IService.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);

    initEClass(defaultParameterEClass, IDefaultParameter.class, "DefaultParameter", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // Type defaults to HEX_STRING and Array to NO_ARRAY. PossibleValues is an unbounded unique
    // list of strings, so adding a value already present is refused.
    initEAttribute(getDefaultParameter_Type(), getParameterType(), "Type", "HEX_STRING", 1, 1, IDefaultParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDefaultParameter_PossibleValues(), ecorePackage.getEString(), "PossibleValues", null, 0, -1, IDefaultParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getDefaultParameter_Array(), getArrayType(), "Array", "NO_ARRAY", 1, 1, IDefaultParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Unit is optional but defaults to the text EMPTY, so an unset unit reads as that string
    // rather than null.
    initEAttribute(getDefaultParameter_Unit(), ecorePackage.getEString(), "Unit", "EMPTY", 0, 1, IDefaultParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(operationParameterEClass, IOperationParameter.class, "OperationParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // An OperationParameter may list other OperationParameters it depends on. The reference has no
    // opposite, so the listened-to side keeps no record of its listeners.
    initEReference(getOperationParameter_ListensOnOperationParameter(), getOperationParameter(), null, "ListensOnOperationParameter", null, 0, -1, IOperationParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(parameterEClass, IParameter.class, "Parameter", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // DefaultGroup is the container side of DefaultParameterGroup.Parameters. It is transient, so
    // it is not written when saving, since the group's Parameters list already holds the link.
    initEReference(getParameter_DefaultGroup(), getDefaultParameterGroup(), getDefaultParameterGroup_Parameters(), "DefaultGroup", null, 0, 1, IParameter.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParameter_DefaultParameter(), ecorePackage.getEString(), "DefaultParameter", null, 0, 1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // WritesRam and ReadsRam only refer to RAMPosition objects owned by a RAMData or a command, so
    // removing a parameter never removes the positions.
    initEReference(getParameter_WritesRam(), getRAMPosition(), null, "WritesRam", null, 0, -1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getParameter_ReadsRam(), getRAMPosition(), null, "ReadsRam", null, 0, -1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // ListenedBy and Context.ListensOn are opposite many-to-many references: adding a parameter to
    // a context's ListensOn also adds the context to that parameter's ListenedBy.
    initEReference(getParameter_ListenedBy(), getContext(), getContext_ListensOn(), "ListenedBy", null, 0, -1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // InProfile defaults to true and Writeable to false, so a new parameter is in the profile but
    // read-only until configured otherwise.
    initEAttribute(getParameter_InProfile(), ecorePackage.getEBoolean(), "InProfile", "true", 1, 1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getParameter_Writeable(), ecorePackage.getEBoolean(), "Writeable", "false", 1, 1, IParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // SimpleParameter is concrete, so besides ContextParameter it is the form in which the
    // abstract Parameter is instantiated.
    initEClass(simpleParameterEClass, ISimpleParameter.class, "SimpleParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(contextEClass, IContext.class, "Context", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEReference(getContext_ListensOn(), getParameter(), getParameter_ListenedBy(), "ListensOn", null, 0, -1, IContext.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(contextParameterEClass, IContextParameter.class, "ContextParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(operationEClass, IOperation.class, "Operation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getOperation_ID(), ecorePackage.getEInt(), "ID", "-1000000", 1, 1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // The default operation is given as a literal name of EnumDeviceOperation and must exist in
    // that enum. ID has a fixed int default and Suffix is optional.
    initEAttribute(getOperation_DefaultOperation(), getEnumDeviceOperation(), "DefaultOperation", "START_RADIO_INSTALLATION_TELEGRAM", 1, 1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getOperation_Suffix(), ecorePackage.getEString(), "Suffix", null, 0, 1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // An Operation owns its OperationParameters as a containment list, separate from the
    // Parameters owned by default parameter groups.
    initEReference(getOperation_Parameters(), getOperationParameter(), null, "Parameters", null, 0, -1, IOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(nLSLabelEClass, INLSLabel.class, "NLSLabel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

    initEClass(deviceGUIEClass, IDeviceGUI.class, "DeviceGUI", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // DeviceGUI owns any number of UIDefinitions, and each UIDefinition owns its top-level
    // UIOperations and UIGroups.
    initEReference(getDeviceGUI_UIDefinition(), getUIDefinition(), null, "UIDefinition", null, 0, -1, IDeviceGUI.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(uIDefinitionEClass, IUIDefinition.class, "UIDefinition", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getUIDefinition_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IUIDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getUIDefinition_UIOperations(), getUIOperation(), null, "UIOperations", null, 0, -1, IUIDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getUIDefinition_UIGroups(), getUIGroup(), null, "UIGroups", null, 0, -1, IUIDefinition.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(uIGroupEClass, IUIGroup.class, "UIGroup", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getUIGroup_Name(), ecorePackage.getEString(), "Name", null, 1, 1, IUIGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEReference(getUIGroup_UIParameter(), getUIParameter(), null, "UIParameter", null, 0, -1, IUIGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // SubGroups contains UIGroups, so groups nest to any depth, and each group has exactly one
    // parent group or UIDefinition.
    initEReference(getUIGroup_SubGroups(), getUIGroup(), null, "SubGroups", null, 0, -1, IUIGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIGroup_NLSKey(), ecorePackage.getEString(), "NLSKey", null, 0, 1, IUIGroup.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    initEReference(getUIGroup_UIOperations(), getUIOperation(), null, "UIOperations", null, 0, -1, IUIGroup.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(uIParameterEClass, IUIParameter.class, "UIParameter", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    // UIParameter.Name is derived and stored nowhere, like Service.NLSKey.
    initEAttribute(getUIParameter_Name(), ecorePackage.getEString(), "Name", null, 0, 1, IUIParameter.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // Parameter is a required 1..1 plain reference. The UI entry points at a Parameter owned
    // elsewhere in the model and does not own it.
    initEReference(getUIParameter_Parameter(), getParameter(), null, "Parameter", null, 1, 1, IUIParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // Read and write permissions default to the STANDARD literal of UserGroup, and
    // ExecutePermission below uses the same default.
    initEAttribute(getUIParameter_ReadPermission(), getUserGroup(), "ReadPermission", "STANDARD", 1, 1, IUIParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIParameter_WritePermission(), getUserGroup(), "WritePermission", "STANDARD", 1, 1, IUIParameter.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    initEClass(uIOperationEClass, IUIOperation.class, "UIOperation", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
    initEAttribute(getUIOperation_Name(), ecorePackage.getEString(), "Name", null, 0, 1, IUIOperation.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
    // DeviceOperation is a required plain reference to an Operation owned by a DeviceService; the
    // UI operation only points at it.
    initEReference(getUIOperation_DeviceOperation(), getOperation(), null, "DeviceOperation", null, 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIOperation_ShowInToolbar(), ecorePackage.getEBoolean(), "ShowInToolbar", "false", 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIOperation_ToolbarIconName(), ecorePackage.getEString(), "ToolbarIconName", null, 0, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIOperation_ExecutePermission(), getUserGroup(), "ExecutePermission", "STANDARD", 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    // A new UIOperation is executable when mandatory, not executable when not valid, long-running,
    // and hidden from the toolbar.
    initEAttribute(getUIOperation_ExecutableWhenMandatory(), ecorePackage.getEBoolean(), "ExecutableWhenMandatory", "true", 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIOperation_ExecutableWhenNotValid(), ecorePackage.getEBoolean(), "ExecutableWhenNotValid", "false", 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
    initEAttribute(getUIOperation_LongRunning(), ecorePackage.getEBoolean(), "LongRunning", "true", 1, 1, IUIOperation.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

    // Each EEnum takes every constant of its Java enum as a literal, in declaration order, so
    // every Java enum must implement EMF's Enumerator. A constant added to a Java enum appears in
    // the model with no change here.
    initEEnum(enumUserRoleEEnum, EnumUserRole.class, "EnumUserRole");
    for (final EnumUserRole literal : EnumUserRole.values()) {
      addEEnumLiteral(enumUserRoleEEnum, literal);
    }
    initEEnum(userGroupEEnum, UserGroup.class, "UserGroup");
    for (final UserGroup literal : UserGroup.values()) {
      addEEnumLiteral(userGroupEEnum, literal);
    }
    initEEnum(parameterTypeEEnum, ParameterType.class, "ParameterType");
    for (final ParameterType literal : ParameterType.values()) {
      addEEnumLiteral(parameterTypeEEnum, literal);
    }
    initEEnum(arrayTypeEEnum, ArrayType.class, "ArrayType");
    for (final ArrayType literal : ArrayType.values()) {
      addEEnumLiteral(arrayTypeEEnum, literal);
    }
    initEEnum(dataOrderTypeEEnum, DataOrderType.class, "DataOrderType");
    for (final DataOrderType literal : DataOrderType.values()) {
      addEEnumLiteral(dataOrderTypeEEnum, literal);
    }
    initEEnum(byteDefinitionTypeEEnum, ByteDefinitionType.class, "ByteDefinitionType");
    for (final ByteDefinitionType literal : ByteDefinitionType.values()) {
      addEEnumLiteral(byteDefinitionTypeEEnum, literal);
    }
    initEEnum(enumDeviceOperationEEnum, EnumDeviceOperation.class, "EnumDeviceOperation");
    for (final EnumDeviceOperation literal : EnumDeviceOperation.values()) {
      addEEnumLiteral(enumDeviceOperationEEnum, literal);
    }

    // Places the finished package in a resource under eNS_URI, so references into the package
    // resolve against that URI.
    createResource(eNS_URI);
  }

  /**
   * The classes of the package.
   */
  public interface Literals {
    /**
     * Interface fields are static and final and are set when Literals is first used. They read
     * eINSTANCE, which the outer class has built by then. Only classes are listed here; features
     * are reached through the package getters.
     */
    EClass DEVICE = eINSTANCE.getDevice();
    EClass BYTE_DEFINITION = eINSTANCE.getByteDefinition();
    EClass DEVICE_DATA = eINSTANCE.getDeviceData();
    EClass DATA = eINSTANCE.getData();
    EClass RAM_DATA = eINSTANCE.getRAMData();
    EClass RAM_POSITION = eINSTANCE.getRAMPosition();
    EClass CONFIGURATION_COMMAND_DATA = eINSTANCE.getConfigurationCommandData();
    EClass CONFIGURATION_COMMAND = eINSTANCE.getConfigurationCommand();
    EClass REQUEST_COMMAND = eINSTANCE.getRequestCommand();
    EClass RESPONSE_COMMAND = eINSTANCE.getResponseCommand();
    EClass DEVICE_SERVICE = eINSTANCE.getDeviceService();
    EClass DEFAULT_PARAMETER_GROUP = eINSTANCE.getDefaultParameterGroup();
    EClass SERVICE = eINSTANCE.getService();
    EClass DEFAULT_PARAMETER = eINSTANCE.getDefaultParameter();
    EClass OPERATION_PARAMETER = eINSTANCE.getOperationParameter();
    EClass PARAMETER = eINSTANCE.getParameter();
    EClass SIMPLE_PARAMETER = eINSTANCE.getSimpleParameter();
    EClass CONTEXT = eINSTANCE.getContext();
    EClass CONTEXT_PARAMETER = eINSTANCE.getContextParameter();
    EClass OPERATION = eINSTANCE.getOperation();
    EClass NLS_LABEL = eINSTANCE.getNLSLabel();
    EClass DEVICE_GUI = eINSTANCE.getDeviceGUI();
    EClass UI_DEFINITION = eINSTANCE.getUIDefinition();
    EClass UI_GROUP = eINSTANCE.getUIGroup();
    EClass UI_PARAMETER = eINSTANCE.getUIParameter();
    EClass UI_OPERATION = eINSTANCE.getUIOperation();
  }
}
