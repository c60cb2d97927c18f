/*
 * Declares a UI group that can nest: besides its parameters and operations it holds sub groups, so
 * a screen forms a tree of groups.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A group of UI parameters and operations, with sub groups.
 */
public interface IUIGroup extends EObject {

  String getName();

  void setName(String value);

  List<IUIParameter> getUIParameter();

  List<IUIGroup> getSubGroups();

  String getNLSKey();

  List<IUIOperation> getUIOperations();
}
