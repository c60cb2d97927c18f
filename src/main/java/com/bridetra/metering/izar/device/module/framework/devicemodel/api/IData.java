/*
 * Declares a named data block with read and write role lists, each of which has an unset state
 * that the unset method clears and the isSet method tests, apart from the list contents.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A block of device data with the user roles that may read and write it.
 */
public interface IData extends EObject {

  String getName();

  void setName(String value);

  List<EnumUserRole> getReadRoles();

  void unsetReadRoles();

  boolean isSetReadRoles();

  List<EnumUserRole> getWriteRoles();

  void unsetWriteRoles();

  boolean isSetWriteRoles();
}
