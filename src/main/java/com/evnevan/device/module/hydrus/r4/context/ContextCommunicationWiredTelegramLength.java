/*
 * Computes the wired telegram length in bytes from the telegram definition in RAM and reports it
 * as a parameter. getRawValue parses the definition into data records, sums the length of each
 * record and adds a fixed overhead. getValue uses that sum only when meter type bit 0x04 or 0x08
 * is set, and marks the result invalid when it exceeds MAXLENGTH_MBUS.
 */
package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;
import com.evnevan.device.module.hydrus.r4.util.CommunicationTelegramContentsEnumeration;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context for parameter COMMUNICATION_WIRED_TELEGRAM_LENGTH.
 */
public final class ContextCommunicationWiredTelegramLength
{
  private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationWiredTelegramLength.class);

  /**
   * Upper bound in bytes: a computed length of exactly 261 still passes, while 262 or more marks
   * the parameter invalid.
   */
  private static final int MAXLENGTH_MBUS = 261;

  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.COMMUNICATION_WIRED_TELEGRAM_LENGTH)
  private Long getRawValue()
  {
    List<SelectableDataRecord> contents = new ArrayList<SelectableDataRecord>();
    try
    {
      // If parsing throws, nothing is added and the list stays empty, so the method logs the error
      // and returns 0 instead of failing.
      contents.addAll(CommunicationTelegramContentsEnumeration.parseTelegramDefinition(this.ramData.getUVRAMT(), 0));
    }
    catch (ParameterValidationException e)
    {
      LOG.error(e.getMessage(), e);
    }

    int value = 0;
    for (int i = 0; i < contents.size(); i++)
    {
      if (contents.get(i).equals(SelectableDataRecordsList.ADDRESS_OWNERSHIPNUMBER))
      {
        // The ownership-number record has no fixed length; its size is the TypeC value of
        // OWSNMPIDL plus 4, so a value of 8 gives 12 bytes.
        value = value + this.ramData.getOWSNMPIDL().getTypeC().intValue() + 4;
      }
      else
      {
        // The length of every other record comes from its enumeration entry and may depend on the
        // volume unit and the rate definition.
        value = value + CommunicationTelegramContentsEnumeration.findByDataRecord(contents.get(i)).getLength(this.ramData.getVOLUNIT(), this.ramData.getRATEDEF());
      }
    }

    // Fixed telegram overhead is only added when there is any content
    if (value > 0)
    {
      // Example: a single ownership record with OWSNMPIDL 8 gives 12 + 21 = 33 bytes.
      value = value + 21;
    }

    return (long) value;
  }

  @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_WIRED_TELEGRAM_LENGTH)
  public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
  {
    // Active only when meter type bit 0x04 or 0x08 is set
    if (((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 4) > 0) || ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 8) > 0))
    {
      // The flags are set again on each call, so a length that was too long before is valid again
      // once it shrinks.
      parameterValue.setActive(true);
      parameterValue.setMandatory(false);
      parameterValue.setValid(true);
      parameterValue.setUnit(AdvUnits.BYTE);
      parameterValue.setValue(getRawValue());
      Long value = getRawValue();
      parameterValue.setValue(value);
      if (value > MAXLENGTH_MBUS)
      {
        parameterValue.setValid(false);
        parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TELEGRAM_TOO_LONG);
      }

    }
    else
    {
      parameterValue.setActive(false);
    }
    return parameterValue;
  }
}
