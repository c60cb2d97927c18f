/*
 * Reports the flow temperature maximum from TVAMAX, scaled to one decimal, with a Celsius or
 * Fahrenheit unit chosen by TEMPUF. getValue applies the same TMVOLUME and DTFTVMAX guard as the
 * matching time class. So the value is active only when that pair of conditions holds. ramData is
 * never assigned here and must be set before use.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextMaxValueFlowTempValue {

   @Annotations.DeviceInject
   private IRamData ramData;


	/**
	 * Maximumwert Vorlauftemperatur, Wert.
	 * 
	 * @return Float : Wert in °CF
	 */
   @Annotations.RawGetter(EnumParameters.MAXVALUE_FLOW_TEMP_VALUE)
   private Float getRawValue() {
   	
   	double Result = ramData.getTVAMAX().getTypeB(false).doubleValue();
   	
   	// Scales the raw count down by ten. For example, a raw 853 becomes 85.3.
   	Result = Result * Math.pow(10, (double)-1);
   	
		// Narrows the double to a Float, so precision beyond float range is lost.
		return new Float(Result);
   	   		   	
   }
   
	/**
	 * Maximumwert Vorlauftemperatur, Wert.
	 * 
	 * @param value
	 *            IPrimitiveParameterValue
	 * @return IPrimitiveParameterValue: Wert
	 */
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_TEMP_VALUE)
   public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
   	
   	// Active is set first and cleared in the else branch, so the final flag depends only on the
   	// guard.
   	value.setActive(true);
   	
      // The guard tests the DTFTVMAX date field, not TVAMAX itself.
      if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0
         	&& ramData.getDTFTVMAX().getTypeC(false).intValue() != 0) {
         value.setValue(getRawValue());
         
         // A TEMPUF of zero selects Celsius and any other value selects Fahrenheit. The number
         // itself is not converted, only labelled.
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
