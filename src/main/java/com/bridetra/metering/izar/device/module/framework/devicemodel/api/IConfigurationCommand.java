/*
 * EMF model object for one command; the ID has only a getter, while name and length are settable
 * and the items come as a list with no setter.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * A configuration command and the byte positions of its items.
 */
public interface IConfigurationCommand extends EObject {

  int getID();

  String getName();

  void setName(String value);

  int getLength();

  void setLength(int value);

  List<IRAMPosition> getCommandItems();
}
