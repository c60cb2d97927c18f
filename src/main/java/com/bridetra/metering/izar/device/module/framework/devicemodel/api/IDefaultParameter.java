/*
 * Declares the typed value shared by device and operation parameters: a ParameterType, a list of
 * possible values with no setter (callers edit the returned list), an array kind and a unit.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * A typed value of the device model: a device parameter or a parameter of an operation.
 */
public interface IDefaultParameter extends IService {

  ParameterType getType();

  void setType(ParameterType value);

  List<String> getPossibleValues();

  ArrayType getArray();

  void setArray(ArrayType value);

  String getUnit();

  void setUnit(String value);
}
