/*
 * Reports the time of day at which the flow temperature maximum was recorded, as a parameter
 * value. getValue checks two fields of the shared ramData and calls getRawValue only when both
 * conditions hold. The raw value is the time part of DTFTVMAX decoded as type F. Nothing here
 * assigns ramData, so it must be set before getValue runs.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueFlowTempTime {

   @Annotations.DeviceInject
   private IRamData ramData;


	/**
	 * Maximumwert Vorlauftemperatur - Zeitpunkt.
	 * 
	 * @return TimePoint : Zeitpunkt
	 */
   @Annotations.RawGetter(EnumParameters.MAXVALUE_FLOW_TEMP_TIME)
   private TimePoint getRawValue() {
	   
	   // Reads the same DTFTVMAX field that getValue tests, but decodes it as type F and keeps
	   // only the time.
	   return ramData.getDTFTVMAX().getTypeF(false).getTime();
   	   
   }
   
	/**
	 * Maximumwert Vorlauftemperatur - Zeitpunkt.
	 * 
	 * @param value
	 *            IPrimitiveParameterValue
	 * @return IPrimitiveParameterValue: Zeitpunkt
	 */
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_TEMP_TIME)
   public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
   	
      // Active only if TMVOLUME reads zero and DTFTVMAX, read as type C, is non-zero. Otherwise
      // the value stays inactive and its content is not set.
      if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0
         	&& ramData.getDTFTVMAX().getTypeC(false).intValue() != 0) {
      	value.setActive(true);
         value.setValue(getRawValue());
      }
      else value.setActive(false);

      // The object passed in is returned after being changed in place.
      return value;
   	
   }

}
