package com.bridetra.metering.izar.module.internal.iface.device.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

/**
 * In case the mandatory Device Model file for a device was not found
 */
public final class DeviceModelFileMissingException extends DeviceServiceInitialisationException
{
  /**
   * Carries the path of the missing model, reported as a general service creation failure.
   */
  private static final long serialVersionUID = 3691765135810721475L;
  private final String modelPath;

  /**
   * @return the modelPath
   */
  public String getModelPath()
  {
    return modelPath;
  }

  /**
   * @param modelPath path of the missing model file
   */
  public DeviceModelFileMissingException(final String modelPath)
  {
    super(EnumDeviceErrorMessage.SERVICE_CREATION_FAILED);
    this.modelPath = modelPath;
  }

}
