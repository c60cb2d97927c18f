/*
 * Tracks whether the tariff-4 settings TACM4, TAGM4 and TASWO4 differ from their first observed
 * values, and drives the TACLR4 clear flag from that. getValue captures the snapshots on its first
 * call and validates the flag against them; changed() sets TACLR4 ON when any setting differs and
 * OFF when all match. reset() drops the snapshots, so the next getValue records fresh ones.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextTariff4Clear
{
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Null means not yet captured; getValue fills each one once and reset() empties them.
	 */
	private HexString initialTACM = null;
	private HexString initialTAGM = null;
	private HexString initialTASWO = null;

	private static final HexString ON = new HexString(0x01);
	private static final HexString OFF = new HexString(0x00);

	@Annotations.RawGetter(EnumParameters.TARIFF_4_CLEAR)
	public Boolean getRawValue()
	{
		// The TACLR4 byte is returned as a boolean through getTypeD.
		return ramData.getTACLR4().getTypeD(false);
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_4_CLEAR)
	public void setRawValue(Boolean value)
	{
		// A null argument fails here on unboxing.
		if (value)
		{
			ramData.setTACLR4(ON);
		} else
		{
			ramData.setTACLR4(OFF);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_4_CLEAR)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
	{

		// Only the first call after construction or reset() stores the baseline; later calls keep
		// it.
		if (initialTACM == null)
		{
			initialTACM = ramData.getTACM4();
		}

		if (initialTAGM == null)
		{
			initialTAGM = ramData.getTAGM4();
		}

		if (initialTASWO == null)
		{
			initialTASWO = ramData.getTASWO4();
		}

		HexString currentTACM = ramData.getTACM4();
		HexString currentTAGM = ramData.getTAGM4();
		HexString currentTASWO = ramData.getTASWO4();

		boolean rawValue = getRawValue().booleanValue();
		parameterValue.setValue(rawValue);
		parameterValue.setReadOnly(false); // Default = Not Read Only
		parameterValue.setValid(true);

		// Is plomb + plomb for this value active?
		if (ramData.getPLEV().getTypeC(false).intValue() == 1 && ramData.getTA4PL().getTypeC(false).intValue() == 1)
		{
			// When sealed, the change checks below are skipped, so the value stays valid even if
			// settings changed.
			parameterValue.setReadOnly(true);
		} else
		{

			// A changed count mode with the clear flag off marks the value invalid with
			// VALUE_TARIFF_CLEAR_NECESSARY; with the flag on it stays valid.
			if (!currentTACM.equals(initialTACM))
			{
				if (rawValue)
				{
					parameterValue.setValid(true);
				} else
				{
					parameterValue.setValid(false);
					parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
				}
			} else if (!currentTAGM.equals(initialTAGM) || !currentTASWO.equals(initialTASWO))
			{
				if (rawValue)
				{
					parameterValue.setValid(true);
				} else
				{
					parameterValue.setValid(false);
					parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_TARIFF_CLEAR_NECESSARY);
				}
			}

		}

		return parameterValue;
	}

	@Annotations.RamChange(EnumParameters.TARIFF_4_CLEAR)
	public final void changed()
	{

		HexString currentTACM = ramData.getTACM4();
		HexString currentTAGM = ramData.getTAGM4();
		HexString currentTASWO = ramData.getTASWO4();

		// Needs getValue to have captured the snapshots first; under the general equals contract a
		// null snapshot never matches, which would set TACLR4 ON.
		if (currentTACM.equals(initialTACM) && currentTAGM.equals(initialTAGM) && currentTASWO.equals(initialTASWO))
		{
			ramData.setTACLR4(OFF);
		} else
		{
			ramData.setTACLR4(ON);
		}
	}

	/**
	 * Calling this after the device settings change makes the next getValue treat them as the new
	 * baseline.
	 */
	public void reset()
	{
		initialTACM = null;
		initialTAGM = null;
		initialTASWO = null;
	}

}
