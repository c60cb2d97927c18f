/*
 * Declares the UI view of one device parameter, naming the parameter and the UserGroup levels
 * needed to read it and to write it.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import org.eclipse.emf.ecore.EObject;

/**
 * A device parameter as shown in the UI, with the permissions to read and write it.
 */
public interface IUIParameter extends EObject {

  String getName();

  IParameter getParameter();

  void setParameter(IParameter value);

  UserGroup getReadPermission();

  void setReadPermission(UserGroup value);

  UserGroup getWritePermission();

  void setWritePermission(UserGroup value);
}
