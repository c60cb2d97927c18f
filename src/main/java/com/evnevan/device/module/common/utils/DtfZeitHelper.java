/*
 * Reads and writes a RAM variable that holds a date and time as four bytes in type F form. Both
 * getters clear the bits outside FFFF1F3F, set the bit 00002000, then decode the date or the time.
 * The setter encodes first and then applies the same mask before storing.
 */
package com.evnevan.device.module.common.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;

/**
* Getting correct Values from DTFZEIT
*
*/
public final class DtfZeitHelper<E extends IEnumParameters> {


	public DatePoint getCorrectedDate(final IGenericRamData<E> ramData, final E dtfzeitVariable)
	{
		HexString rawTime = ramData.getRamVariableValue(dtfzeitVariable);
		// The masking and OR steps here must stay the same as in getCorrectedTime, or a date and a
		// time read from the same variable would disagree.
		rawTime = HexString.getMasked(rawTime, new HexString("FFFF1F3F"));
		rawTime = HexString.getORValue(rawTime, new HexString("00002000"));
		return rawTime.getTypeF(false).getDate();
	}

    public TimePoint getCorrectedTime(final IGenericRamData<E> ramData, final E dtfzeitVariable)
    {
        HexString rawTime = ramData.getRamVariableValue(dtfzeitVariable);
        rawTime = HexString.getMasked(rawTime, new HexString("FFFF1F3F"));
        rawTime = HexString.getORValue(rawTime, new HexString("00002000"));
        return rawTime.getTypeF(false).getTime();
    }

	public void setCorrectedDTFZEIT( final IGenericRamData<E> ramData, final E dtfzeitVariable, final DateTimePoint point )
	{
		// A four-byte zero buffer is the target for the type F encoding.
		HexString tempValue = new HexString(new byte[4]);
		tempValue.setTypeF(point, false);
		// The 00002000 bit lies outside the mask, so the stored value always has it cleared. The
		// getters set it again when reading.
		tempValue = HexString.getMasked(tempValue, new HexString("FFFF1F3F"));
		ramData.setRamVariableValue(dtfzeitVariable, tempValue);
	}


}
