/*
 * Decides whether the RSSI of repeat-meter list entry 1 is shown, and how, using only the injected
 * ramData. getValue treats the entry as empty when manufacturer, serial number, generation and
 * medium all read zero. It hides the RSSI when the RSSI is zero or any of five entry fields is
 * modified. Otherwise it publishes the RSSI as an active, read-only value in dBm. The passed-in
 * value is mutated and returned.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.EnumRamVariables;
import com.evnevan.device.module.izar.radio.extend.IRamData;

/**
 * System Variable: RAM Data [RAM] <br/>
 * Memory Variable: RepeatMeterStatusRSSI1 <br/>
 * Parameter Name: RepeatMeterStatusRSSI1 <br/>
 * Data Type: Primitive <br/>
 */
public final class ContextRepeatMeterStatusRSSI1
{

	/**
	 * Every method dereferences this field, so injection must happen before either getter runs.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	// ////////////////////////////////////////////////////////////
	// /////// region getter
	// ////////////////////////////////////////////////////////////

	@Annotations.RawGetter(EnumParameters.REPEAT_METER_STATUS_RSSI_1)
	private Long getRawValue()
	{
		final HexString rssi = this.ramData.getRepeatMeterStatusRSSI1();
		return rssi.getTypeB();
	}

	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_STATUS_RSSI_1)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
	{
		// get modified states
		final boolean manufacturerModified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MANUFACTURER_1);
		final boolean serialNumberModified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SERIAL_NUMBER_1);
		final boolean generationMediumModified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_GENERATION_1);
		final boolean mediumModified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_MEDIUM_1);
		final boolean spdeModified = this.ramData.isModified(EnumRamVariables.REPEAT_METER_LIST_SPDE_1);

		// SPDE edits count here too, although the empty-entry check below never reads SPDE.
		final boolean changed = manufacturerModified || serialNumberModified || generationMediumModified || mediumModified || spdeModified;
		
		HexString manufacturerHex = HexString.getReverted(this.ramData.getRepeatMeterListManufacturer1());
		HexString serialNumberHex = HexString.getReverted(this.ramData.getRepeatMeterListSerialNumber1());
		// Generation and medium are tested on their first byte only, so each must hold at least
		// one byte.
		HexString generationHex = this.ramData.getRepeatMeterListGeneration1();
		HexString mediumHex = this.ramData.getRepeatMeterListMedium1();
		
		HexString rssi = this.ramData.getRepeatMeterStatusRSSI1();
		
		//if the listentry is empty -> no value 
		if(manufacturerHex.getTypeC(false).intValue() == 0 && serialNumberHex.getTypeC(false).longValue() == 0
				&& generationHex.getByteArray()[0] == (byte)0 && mediumHex.getByteArray()[0] == (byte)0)
		{	
			value.setActive(false);
		}
		else if(rssi.getTypeB().intValue() != 0)
		{	
			//if parameter is Modified -> no value
			if( changed == false )
			{
				//set property
				value.setReadOnly(true);
				// Example: an RSSI of -90 makes the value mandatory and -70 does not; valid is set
				// true either way.
				if(rssi.getTypeB().intValue() <= -85)
				{	
					value.setMandatory(true);
					value.setValid(true);
				}
				else
				{	
					value.setMandatory(false);
					value.setValid(true);
				}	
				
				//set parameter value
				value.setActive(true);
				// Decodes the RSSI again through getRawValue, with the same getTypeB call used for
				// the checks above.
				value.setValue(this.getRawValue());
				value.setUnit(AdvUnits.DBM);	
			}
			else
			{	
				// Pending edits to the entry hide even a non-zero RSSI.
				value.setActive(false);
			}
			
		}
		else
		{	
			// A zero RSSI leaves the value inactive.
			value.setActive(false);
		}		
		return value;
	}

	// ////////////////////////////////////////////////////////////
	// /////// endregion getter
	// ////////////////////////////////////////////////////////////


}
