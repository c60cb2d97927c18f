/*
 * Declares a named group of device parameters; the member list has no setter, so membership
 * changes go through the list the getter returns.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A named group holding device parameters.
 */
public interface IDefaultParameterGroup extends EObject {

  String getName();

  void setName(String value);

  /** The parameters of this group; the other end of {@link IParameter#getDefaultGroup()}. */
  List<IParameter> getParameters();
}
