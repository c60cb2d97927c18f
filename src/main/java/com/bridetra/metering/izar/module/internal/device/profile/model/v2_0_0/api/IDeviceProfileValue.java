/*
 * Declares a named entry carrying a raw byte array, the element type of the data items' value
 * lists.
 */
package com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api;

import org.eclipse.emf.ecore.EObject;

public interface IDeviceProfileValue extends EObject {
  
  public void setName(String value);
  
  public String getName();
  
  public void setValue(byte[] value);
  
  public byte[] getValue();
  
}
