package com.evnevan.device.module.izar.ra.ehz.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.ra.ehz.Annotations;
import com.evnevan.device.module.izar.ra.ehz.EnumParameters;
import com.evnevan.device.module.izar.ra.ehz.IRamData;
import com.evnevan.device.module.izar.ra.ehz.util.EnumEHZDueDateType;

/**
 * Provides the due date type in form of {@link EnumDueDateReadingInterval} based on the EHZ raw value read from RAM.
 */
public final class ContextDueDateType {
	
	/**
	 * Module RAM handler for getting and setting needed values from and to RAM.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/**
	 * Returns the due date type based on EnumEHZDueDateType read from RAM. Function called as RawGetter by proper
	 * {@link ContextDueDate}.
	 * @return {@link EnumDueDateReadingInterval} from {@link EnumEHZDueDateType}
	 */
	@Annotations.RawGetter(EnumParameters.DUEDATETYPE)
  public EnumDueDateReadingInterval getRawValue() {
	 byte duedatecontrol1 = ramData.getDueDate1Control().getByteArray()[0];
	 // Only the low two bits select the type, so the masked value is always 0 to 3 and the default
	 // branch cannot be reached.
	 duedatecontrol1 = (byte)(duedatecontrol1 & 0x03);
	 EnumEHZDueDateType retVal;
		switch (duedatecontrol1) {
		case 0:
			retVal = EnumEHZDueDateType.OFF;
			break;
		case 1:
			retVal = EnumEHZDueDateType.WEEKLY;
			break;
		case 2:
			retVal = EnumEHZDueDateType.MONTHLY;
			break;
		case 3:
			retVal = EnumEHZDueDateType.YEARLY;
			break;
		default:
			throw new ParameterUnknownValueException(duedatecontrol1);
		}
	  // The device-specific type is translated into the common reading interval through
	  // EnumEHZDueDateType.
	  return retVal.getEnumMessage();
  }
	
	/**
	 * Sets the interval for due date reading based on EnumDueDateReadingInterval. Function called as RawSetter by proper
	 * {@link ContextDueDate}.
	 * @param value  EnumDueDateReadingInterval type.
	 */
	@Annotations.RawSetter(EnumParameters.DUEDATETYPE)
	public void setRawValue( final EnumDueDateReadingInterval value){
		// Keeps the upper six bits of the control byte and replaces the low two, e.g. 0x32 set to
		// YEAR becomes 0x33.
		byte oldduedatecontrol = (byte)(ramData.getDueDate1Control().getByteArray()[0] & 0xFC);
		byte newduedatecontrol;
		if(value == EnumDueDateReadingInterval.WEEK){
			newduedatecontrol = 0x01;
		} else if(value == EnumDueDateReadingInterval.MONTH){
			newduedatecontrol = 0x02;
		} else if(value == EnumDueDateReadingInterval.YEAR){
			newduedatecontrol = 0x03;
		}else{
			// Any other value, including OFF, writes type 0.
			newduedatecontrol = 0x00;
		}
		ramData.setDueDate1Control(new HexString(new byte[] {(byte)(oldduedatecontrol | newduedatecontrol)}));
	}
	
	/**
	 * Generates a {@link ISingleSelectionParameterValue} for EnumParameters.DUEDATETYPE from RAM values. Function
	 * called as soon as parameter gets requested by server. Date gets transferred without any change from raw RAM value
	 * to {@link ISingleSelectionParameterValue}.
	 * @param isingleselectionparametervalue Given holder for a single selection parametervalue
	 * @return Filled selectionparametervalue with possible values and appropriate selection.
	 */
	@Annotations.ParameterGetter(EnumParameters.DUEDATETYPE)
  public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getValue(final ISingleSelectionParameterValue<EnumDueDateReadingInterval> isingleselectionparametervalue){
		// Cleared first so repeated requests do not accumulate duplicate entries.
		isingleselectionparametervalue.getPossibleValues().clear();
		isingleselectionparametervalue.getPossibleValues().addAll(EnumEHZDueDateType.getIntervals());
		isingleselectionparametervalue.setSelection(getRawValue());
	  return isingleselectionparametervalue;
  }
}
