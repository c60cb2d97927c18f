/*
 * Signals a missing UI definition by carrying its name and reporting the parameter-set-mismatch
 * service-creation error code to the base exception.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

public final class NoUIDefinitionAvailableException extends DeviceServiceInitialisationException
{
  private static final long serialVersionUID = -6532341991517699703L;
  /**
   * Set once in the constructor and never changed, and it is null if null was passed.
   */
  private final String uiDefinitionName;

  /** @return the uiDefinitionName */
  public String getUiDefinitionName()
  {
    return uiDefinitionName;
  }

  /**
   * @param uiDefinitionName name of the missing UI definition
   */
  public NoUIDefinitionAvailableException(final String uiDefinitionName)
  {
    super(EnumDeviceErrorMessage.SERVICE_CREATION_FAILED_PARAMETER_SET_MISMATCH);
    this.uiDefinitionName = uiDefinitionName;
  }

}
