/*
 * Maps a temperature from 0 to 100 to an enthalpy, encoded as a 3-byte type C HexString. Multiples
 * of 5 are read straight from a per-instance table, and other temperatures are scaled linearly
 * from one nearby table entry.
 */
package com.evnevan.device.module.sharky.typ775.r4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;

import java.util.HashMap;
import java.util.Map;

public class EnthalpyUtil {
	/**
	 * Keys are the multiples of 5 from 0 to 100, filled once per instance by the initializer
	 * below.
	 */
	private final Map<Integer, Integer> enthalpyMap = new HashMap<Integer, Integer>();

	{
		enthalpyMap.put(0, 00000);
		enthalpyMap.put(5, 58356);
		enthalpyMap.put(10, 116558);
		enthalpyMap.put(15, 174659);
		enthalpyMap.put(20, 232696);
		enthalpyMap.put(25, 290695);
		enthalpyMap.put(30, 348676);
		enthalpyMap.put(35, 406652);
		enthalpyMap.put(40, 464632);
		enthalpyMap.put(45, 522625);
		enthalpyMap.put(50, 580635);
		enthalpyMap.put(55, 638667);
		enthalpyMap.put(60, 696725);
		enthalpyMap.put(65, 754815);
		enthalpyMap.put(70, 812941);
		enthalpyMap.put(75, 871108);
		enthalpyMap.put(80, 929320);
		enthalpyMap.put(85, 987586);
		enthalpyMap.put(90, 1045910);
		enthalpyMap.put(95, 1104300);
		enthalpyMap.put(100, 1162764);
	}

	/**
	 * Returns the enthalpy for a temperature between 0 and 100 as a 3 byte type C value.
	 * 
	 * @param temperature
	 *          temperature between 0 and 100
	 * @return the enthalpy as hex string
	 */
	public final HexString getEnthalpy(int temperature) throws ParameterValidationException {
		if (temperature < 0 || temperature > 100) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, temperature);
		}

		Integer enthalpy = enthalpyMap.get(temperature);
		if (enthalpy == null) {
			//
			// No direct value available. Interpolate.
			//
			int lowBound = (temperature / 10) * 10;
			// Picks the entry at the multiple of 5 at or below the temperature, using 5 instead of
			// 0 so the later division never hits zero; for example, 12 uses 10, 17 uses 15 and 3
			// uses 5.
			if (temperature % 10 < 5) {
				if (temperature < 5) {
					lowBound = 5;
				}
			}
			else {
				lowBound += 5;
			}
			int lowValue = enthalpyMap.get(lowBound);
			// Scales through the origin from that single entry: for 12 this gives 116558 / 10 * 12
			// = 139869.6, which is truncated to 139869.
			double factor = (double) lowValue / (double) lowBound;
			enthalpy = (int) (factor * temperature);
		}
		HexString hexenthalpy = new HexString(new byte[3]);
		hexenthalpy.setTypeC(Long.valueOf(enthalpy.longValue()), false);
		return hexenthalpy;
	}

}
