/*
 * Reports the return temperature maximum from TRAMAX, scaled by one decimal, with a Celsius or
 * Fahrenheit unit chosen by TEMPUF. getValue uses the TMVOLUME and DTFTRMAX guard shared with the
 * return date and time classes. It sets the value only when that guard passes. ramData must be set
 * before any call.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextMaxValueReturnTempValue {

   @Annotations.DeviceInject
   private IRamData ramData;


	/**
	 * Maximumwert Rücklauftemperatur, Wert.
	 * 
	 * @return Double: Wert
	 */
   @Annotations.RawGetter(EnumParameters.MAXVALUE_RETURN_TEMP_VALUE)
   private Double getRawValue() {
   	
   	double Result = ramData.getTRAMAX().getTypeB(false).doubleValue();
   	
   	// Divides the raw count by ten. For example, 412 becomes 41.2.
   	Result = Result * Math.pow(10, (double)-1);
   	
		// Returned as a Double, unlike the flow value, which is narrowed to Float.
		return Result;
   	
   }
   
	/**
	 * Maximumwert Rücklauftemperatur, Wert.
	 * 
	 * @param value
	 *            IPrimitiveParameterValue
	 * @return IPrimitiveParameterValue: Wert in °CF
	 */
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_RETURN_TEMP_VALUE)
   public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
   	
   	// Set active up front. The else branch below turns it off again when the guard fails.
   	value.setActive(true);
   	
      if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0
         	&& ramData.getDTFTRMAX().getTypeC(false).intValue() != 0) {
         value.setValue(getRawValue());
         
         // A TEMPUF of zero means Celsius and anything else means Fahrenheit. The scaled number is
         // the same either way.
         if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
           	value.setUnit(Units.CELSIUS);
         } else {
           value.setUnit(AdvUnits.FAHRENHEIT);
         }
      }
      else value.setActive(false);

      return value;
   	
   }

}
