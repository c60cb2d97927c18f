/*
 * Reports the date on which the return temperature maximum was recorded. getValue fills it only
 * when TMVOLUME reads zero and DTFTRMAX, read as type C, is non-zero. getRawValue takes the date
 * part of DTFTRMAX decoded as type F and moves two-digit-style years into the 2000s. ramData must
 * be set before use.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextMaxValueReturnTempDate {

   @Annotations.DeviceInject
   private IRamData ramData;


	/**
	 * Maximumwert Rücklauftemperatur - Datum.
	 * 
	 * @return DatePoint: Datum
	 */
   @Annotations.RawGetter(EnumParameters.MAXVALUE_RETURN_TEMP_DATE)
   private DatePoint getRawValue() {
   
      final DatePoint value = ramData.getDTFTRMAX().getTypeF(false).getDate();
      
      // Years below 2000 are shifted forward a century, so 1998 becomes 2098. A year of 2000 or
      // later passes unchanged.
      if (value.getYear() < 2000) value.setYear(value.getYear()+100);
		return value;
   	
   }
   
	/**
	 * Maximumwert Rücklauftemperatur - Datum.
	 * 
	 * @param value IPrimitiveParameterValue
	 * @return IPrimitiveParameterValue: Datum
	 */
	@Annotations.ParameterGetter(EnumParameters.MAXVALUE_RETURN_TEMP_DATE)
   public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
   	
      // A DTFTRMAX that reads zero as type C leaves the parameter inactive with no value set.
      if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0
         	&& ramData.getDTFTRMAX().getTypeC(false).intValue() != 0) {
      	value.setActive(true);
         value.setValue(getRawValue());
      }
      else value.setActive(false);

      return value;
   	
   }

}
