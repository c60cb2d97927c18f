/*
 * Declares how a device operation appears in the UI: the operation it points to, whether it sits
 * in the toolbar and with which icon, the UserGroup needed to run it, whether it may run when
 * mandatory and when not valid, and a long-running flag.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import org.eclipse.emf.ecore.EObject;

/**
 * A device operation as offered in the UI.
 */
public interface IUIOperation extends EObject {

  String getName();

  IOperation getDeviceOperation();

  void setDeviceOperation(IOperation value);

  boolean isShowInToolbar();

  void setShowInToolbar(boolean value);

  String getToolbarIconName();

  void setToolbarIconName(String value);

  UserGroup getExecutePermission();

  void setExecutePermission(UserGroup value);

  boolean isExecutableWhenMandatory();

  void setExecutableWhenMandatory(boolean value);

  boolean isExecutableWhenNotValid();

  void setExecutableWhenNotValid(boolean value);

  boolean isLongRunning();

  void setLongRunning(boolean value);
}
