/*
 * Declares a device operation with a numeric ID, a default operation kind, a name suffix and an
 * ordered list of operation parameters.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

/**
 * An operation the device offers.
 */
public interface IOperation extends IService {

  int getID();

  void setID(int value);

  EnumDeviceOperation getDefaultOperation();

  void setDefaultOperation(EnumDeviceOperation value);

  String getSuffix();

  void setSuffix(String value);

  List<IOperationParameter> getParameters();
}
