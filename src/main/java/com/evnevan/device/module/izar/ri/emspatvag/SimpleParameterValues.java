/*
 * Builds the flow rate, temperature and volume parameter values. Each one takes a scaled reading
 * from the injected SimpleRawValues and adds a unit chosen from the first byte of the RAM units
 * field. Each getter fills in and returns the object it was passed. Both injected fields must be
 * set before any getter runs.
 */
package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import tec.uom.se.unit.Units;

public final class SimpleParameterValues
{
  /**
   * The ram data access is needed to get the unit setting.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Gives readings that are already scaled, so no conversion happens here.
   */
  @Annotations.DeviceInject
  private SimpleRawValues simplevalues;


  @Annotations.ParameterGetter( value = EnumParameters.FLOWRATE )
  public final IPrimitiveParameterValue getFlowRate( IPrimitiveParameterValue aValue ) {
    final IPrimitiveParameterValue result = aValue;
    // For example, a type-B raw flow of 1000 arrives as 1000 × 0.00045 = 0.45.
    result.setValue( simplevalues.getFlowRate() );

    // 0x00 selects metric units, 0x11 imperial units
    byte unitByte= ramData.getEGZUnits().getByteArray()[0];

    // Any other unit byte leaves aValue with whatever unit it already had.
    if(unitByte== 0x00) {
      result.setUnit( Units.CUBIC_METRE.divide(Units.HOUR ));
    } else if(unitByte== 0x11) {
      result.setUnit( AdvUnits.CUBIC_FEET.divide(Units.HOUR ));
    }

    return result;
  }


  @Annotations.ParameterGetter( value = EnumParameters.TEMPERATURE )
  public final IPrimitiveParameterValue getTemperature( IPrimitiveParameterValue aValue ) {
    final IPrimitiveParameterValue result = aValue;
    // This value is a String: either the number, or dashes when the raw reading is FFFF.
    result.setValue( simplevalues.getTemperature() );

    byte unitByte= ramData.getEGZUnits().getByteArray()[0];

    if(unitByte== 0x00) {
      result.setUnit( Units.CELSIUS );
    } else if(unitByte== 0x11) {
      result.setUnit( AdvUnits.FAHRENHEIT);
    }

    return result;
  }

  @Annotations.ParameterGetter( value = EnumParameters.VOLUME )
  public final IPrimitiveParameterValue getVolume( IPrimitiveParameterValue aValue ) {

    final IPrimitiveParameterValue result = aValue;


    result.setValue( simplevalues.getVolume() );

    byte unitByte= ramData.getEGZUnits().getByteArray()[0];

    if(unitByte== 0x00) {
      result.setUnit( Units.CUBIC_METRE);
    } else if(unitByte== 0x11) {
      result.setUnit( AdvUnits.CUBIC_FEET);
    }

    return result;
  }

}
