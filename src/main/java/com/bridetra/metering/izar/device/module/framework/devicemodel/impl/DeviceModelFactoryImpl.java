/*
 * Builds model objects and enum values for the device model package. create maps a classifier ID
 * to a new implementation object, createFromString turns a stored literal into an enum constant,
 * and convertToString does the reverse with toString. For ParameterType and UserGroup, whose
 * literal is the constant's name, a value written by convertToString reads back to the same
 * constant: FLOAT becomes "FLOAT" and "FLOAT" becomes FLOAT again. Unknown classes, unknown data
 * types and literals that no enumerator matches all end in an exception rather than a null object.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.impl;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ByteDefinitionType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.DataOrderType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates the objects of the device model, for example while a model file is loaded.
 */
public class DeviceModelFactoryImpl extends EFactoryImpl {

  @Override
  public EObject create(final EClass eClass) {
    // The switch is on the classifier ID, so only classes with a case here can be created. Any
    // EClass of the package whose ID has no case reaches the default branch and throws instead of
    // producing a dynamic object.
    switch (eClass.getClassifierID()) {
      case DeviceModelPackageImpl.DEVICE:
        return new DeviceImpl();
      case DeviceModelPackageImpl.BYTE_DEFINITION:
        return new ByteDefinitionImpl();
      case DeviceModelPackageImpl.DEVICE_DATA:
        return new DeviceDataImpl();
      case DeviceModelPackageImpl.RAM_DATA:
        return new RAMDataImpl();
      case DeviceModelPackageImpl.RAM_POSITION:
        return new RAMPositionImpl();
      case DeviceModelPackageImpl.CONFIGURATION_COMMAND_DATA:
        return new ConfigurationCommandDataImpl();
      case DeviceModelPackageImpl.REQUEST_COMMAND:
        return new RequestCommandImpl();
      case DeviceModelPackageImpl.RESPONSE_COMMAND:
        return new ResponseCommandImpl();
      case DeviceModelPackageImpl.DEVICE_SERVICE:
        return new DeviceServiceImpl();
      case DeviceModelPackageImpl.DEFAULT_PARAMETER_GROUP:
        return new DefaultParameterGroupImpl();
      case DeviceModelPackageImpl.OPERATION_PARAMETER:
        return new OperationParameterImpl();
      case DeviceModelPackageImpl.SIMPLE_PARAMETER:
        return new SimpleParameterImpl();
      case DeviceModelPackageImpl.CONTEXT:
        return new ContextImpl();
      case DeviceModelPackageImpl.CONTEXT_PARAMETER:
        return new ContextParameterImpl();
      case DeviceModelPackageImpl.OPERATION:
        return new OperationImpl();
      case DeviceModelPackageImpl.NLS_LABEL:
        return new NLSLabelImpl();
      case DeviceModelPackageImpl.DEVICE_GUI:
        return new DeviceGUIImpl();
      case DeviceModelPackageImpl.UI_DEFINITION:
        return new UIDefinitionImpl();
      case DeviceModelPackageImpl.UI_GROUP:
        return new UIGroupImpl();
      case DeviceModelPackageImpl.UI_PARAMETER:
        return new UIParameterImpl();
      case DeviceModelPackageImpl.UI_OPERATION:
        return new UIOperationImpl();
      default:
        // The exception aborts whatever is creating the object, such as loading a model file.
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  @Override
  public Object createFromString(final EDataType eDataType, final String initialValue) {
    final Object result;
    // Each enum data type is decoded by its own get(String) lookup. For ParameterType and
    // UserGroup that lookup matches the constant's name exactly, so "float" is not FLOAT.
    switch (eDataType.getClassifierID()) {
      case DeviceModelPackageImpl.ENUM_USER_ROLE:
        result = EnumUserRole.get(initialValue);
        break;
      case DeviceModelPackageImpl.USER_GROUP:
        result = UserGroup.get(initialValue);
        break;
      case DeviceModelPackageImpl.PARAMETER_TYPE:
        result = ParameterType.get(initialValue);
        break;
      case DeviceModelPackageImpl.ARRAY_TYPE:
        result = ArrayType.get(initialValue);
        break;
      case DeviceModelPackageImpl.DATA_ORDER_TYPE:
        result = DataOrderType.get(initialValue);
        break;
      case DeviceModelPackageImpl.BYTE_DEFINITION_TYPE:
        result = ByteDefinitionType.get(initialValue);
        break;
      case DeviceModelPackageImpl.ENUM_DEVICE_OPERATION:
        result = EnumDeviceOperation.get(initialValue);
        break;
      default:
        // Any data type of this package without a case throws here, before any lookup is tried.
        throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
    }
    // A null result is an error only when text was given. A null initialValue gives null for
    // ParameterType and UserGroup, whose lookups return null for it, so an absent value stays
    // null, while "FLOATX" for ParameterType throws.
    if (result == null && initialValue != null) {
      throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
    }
    return result;
  }

  @Override
  public String convertToString(final EDataType eDataType, final Object instanceValue) {
    // The data type is not consulted: any value is written with toString and null stays null. For
    // ParameterType and UserGroup, toString returns the literal that createFromString expects.
    return instanceValue == null ? null : instanceValue.toString();
  }
}
