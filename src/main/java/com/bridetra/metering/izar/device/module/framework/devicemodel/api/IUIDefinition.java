/*
 * Declares a named screen made of UI operations and UI groups, each list edited through its
 * getter.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A named screen definition: its operations and groups.
 */
public interface IUIDefinition extends EObject {

  String getName();

  void setName(String value);

  List<IUIOperation> getUIOperations();

  List<IUIGroup> getUIGroups();
}
