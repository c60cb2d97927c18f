/*
 * Reports the time of day at which the return temperature maximum was recorded. getValue marks it
 * active and fills it from getRawValue only when TMVOLUME reads zero and DTFTRMAX, read as type C,
 * is non-zero. Otherwise it only marks it inactive. ramData is not assigned in this class and must
 * be set first.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueReturnTempTime {

   @Annotations.DeviceInject
   private IRamData ramData;


	/**
	 * Maximumwert Rücklauftemperatur - Zeitpunkt.
	 * 
	 * @return TimePoint: Zeitpunkt
	 */
   @Annotations.RawGetter(EnumParameters.MAXVALUE_RETURN_TEMP_TIME)
   private TimePoint getRawValue() {
   	
   	// Uses the type F decoding of DTFTRMAX and keeps only its time part.
   	return ramData.getDTFTRMAX().getTypeF(false).getTime();
   	
   }
   
	/**
	 * Maximumwert Rücklauftemperatur - Zeitpunkt.
	 * 
	 * @param value
	 *            IPrimitiveParameterValue
	 * @return IPrimitiveParameterValue: Zeitpunkt
	 */
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_RETURN_TEMP_TIME)
   public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
   	
      if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0
         	&& ramData.getDTFTRMAX().getTypeC(false).intValue() != 0) {
      	value.setActive(true);
         value.setValue(getRawValue());
      }
      else value.setActive(false);

      // The caller's object is returned, changed in place.
      return value;
   	
   }

}
