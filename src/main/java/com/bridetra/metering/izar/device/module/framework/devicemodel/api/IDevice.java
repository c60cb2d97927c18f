/*
 * Declares the model root, which ties together a package name, one device service, any number of
 * device data sets and one GUI description, plus a flag that makes reading and writing depend on
 * user roles.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The root of a device model: the package of the device family, its services, its data and its
 * UI.
 */
public interface IDevice extends EObject {

  String getPackageName();

  void setPackageName(String value);

  IDeviceService getDeviceService();

  void setDeviceService(IDeviceService value);

  List<IDeviceData> getDeviceData();

  IDeviceGUI getDeviceGUI();

  void setDeviceGUI(IDeviceGUI value);

  /** Whether the device knows user roles, so reading and writing depend on the role. */
  boolean isRoleConceptEnabled();

  void setRoleConceptEnabled(boolean value);
}
