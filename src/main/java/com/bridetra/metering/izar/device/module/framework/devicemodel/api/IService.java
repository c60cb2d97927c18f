/*
 * Declares the common base of service elements: a settable name and a read-only NLS key that has
 * no setter and so is never assigned directly.
 */
package com.bridetra.metering.izar.device.module.framework.devicemodel.api;

import org.eclipse.emf.ecore.EObject;

/**
 * A named element of the device service: parameter, operation, context or label.
 */
public interface IService extends EObject {

  String getName();

  void setName(String value);

  /** The key of the element's translated label, derived from its name. */
  String getNLSKey();
}
