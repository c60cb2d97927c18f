/*
 * Unchecked exception for RAM data errors that passes an error code and its arguments on to the
 * general runtime exception.
 */
package com.bridetra.metering.izar.module.internal.iface.device.exception.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.GeneralRuntimeException;

public class RamDataException extends GeneralRuntimeException
{

  private static final long serialVersionUID = 1573986255641712322L;

  /**
   * Passes offset and size as the two arguments of the error code, and either one may be null.
   */
  public RamDataException(
      final EnumRamErrorMessage errorCode,
      final Integer offset,
      final Integer size)
  {
    super(errorCode, offset, size);
  }

  public RamDataException(
      final EnumRamErrorMessage message,
      final Object... readObjects)
  {
    super(message, readObjects);
  }

}
