/*
 * Exposes the four temperature parameters by copying raw values from the injected SimpleRawValues
 * into the supplied parameter object. Each value is tagged with a unit of a thousandth of a degree
 * Celsius. Each getter fills in and returns the same object it received.
 */
package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;

import tec.uom.se.unit.Units;

/**
 * Default accessor for parameter values as they are special for this firmware of this device
 * type.
 */
public final class SimpleParameterValues {

  /**
   * Not assigned in this class; it stays null until injection, and any getter called before then
   * throws.
   */
  @Annotations.DeviceInject
  private SimpleRawValues simplevalues;

  @Annotations.ParameterGetter(EnumParameters.AVERAGE_TEMPERATURE)
  public final IPrimitiveParameterValue getAverageTemperature(IPrimitiveParameterValue parameter) {

    parameter.setValue(this.simplevalues.getAverageTemperature());
    // Matches the raw scaling: a register value of 400 becomes 1000*400/16 = 25000, which read in
    // thousandths of a degree is 25 °C.
    parameter.setUnit(Units.CELSIUS.divide(1_000d));

    return parameter;
  } // getAverageTemperature

  @Annotations.ParameterGetter(EnumParameters.CURRENT_TEMPERATURE)
  public final IPrimitiveParameterValue getCurrentTemperature(IPrimitiveParameterValue parameter) {

    parameter.setValue(this.simplevalues.getCurrentTemperature());
    parameter.setUnit(Units.CELSIUS.divide(1_000d));

    return parameter;
  } // getCurrentTemperature

  @Annotations.ParameterGetter(EnumParameters.MAX_TEMPERATURE)
  public final IPrimitiveParameterValue getMaxTemperature(IPrimitiveParameterValue parameter) {

    parameter.setValue(this.simplevalues.getMaxTemperature());
    parameter.setUnit(Units.CELSIUS.divide(1_000d));

    return parameter;
  } // getMaxTemperature

  @Annotations.ParameterGetter(EnumParameters.MIN_TEMPERATURE)
  public final IPrimitiveParameterValue getMinTemperature(IPrimitiveParameterValue parameter) {

    parameter.setValue(this.simplevalues.getMinTemperature());
    parameter.setUnit(Units.CELSIUS.divide(1_000d));

    return parameter;
  } // getMinTemperature
}
