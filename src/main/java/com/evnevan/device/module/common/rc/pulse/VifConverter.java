/*
 * Translates between one-byte M-Bus VIF codes and the MBusDataBlock description, unit and
 * multiplier exponent that MBusDataHelper derives from them. It also holds a fixed lookup of VIFs
 * 0x10 to 0x17 onto volume SelectableDimensionUnit values. Every block decoded here passes through
 * changeCubicMetreToLitre, which rewrites base units into prefixed or smaller units and shifts the
 * exponent so the magnitude stays the same. convertsMBusBlockToVif inverts the decoding by brute
 * force: it decodes each candidate byte and compares blocks, accepting either the raw or the
 * normalized form. The only state is the static map, which is filled once in the static
 * initializer.
 */
package com.evnevan.device.module.common.rc.pulse;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataBlock;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class VifConverter {
	/**
	 * Keys are VIF bytes as ints. Only convertsVifSelectableDimensionUnitOneByteVif reads this
	 * map, and it looks up the exact byte with no masking, so only these eight keys return a unit.
	 */
	private static final Map<Integer, SelectableDimensionUnit> oneByteVifMap;
	static {
		oneByteVifMap = new HashMap<>();

		// All eight entries share the volume dimension; only the unit and the two integer
		// arguments vary per code.
		final SemanticValueMBus.EnumDescription dimension = SemanticValueMBus.EnumDescription.VOLUME;

		oneByteVifMap.put(0x10, new SelectableDimensionUnit(dimension, Units.LITRE, -3, 0));
		oneByteVifMap.put(0x11, new SelectableDimensionUnit(dimension, Units.LITRE, -3, 1));
		oneByteVifMap.put(0x12, new SelectableDimensionUnit(dimension, Units.LITRE, -3, 2));
		oneByteVifMap.put(0x13, new SelectableDimensionUnit(dimension, Units.LITRE, 0, 0));
		oneByteVifMap.put(0x14, new SelectableDimensionUnit(dimension, Units.LITRE, 0, 1));
		oneByteVifMap.put(0x15, new SelectableDimensionUnit(dimension, Units.LITRE, 0, 2));
		oneByteVifMap.put(0x16, new SelectableDimensionUnit(dimension, Units.CUBIC_METRE, 0, 0));
		oneByteVifMap.put(0x17, new SelectableDimensionUnit(dimension, Units.CUBIC_METRE, 0, 1));
	}

	private VifConverter() {
		super();
	}

	//only one byte Vif
	public static MBusDataBlock convertsVifMBusBlock(final byte[] vif) throws InterpretationException {
		final MBusDataBlock datablock = new MBusDataBlock();
		byte tempVif;
		if (vif != null && vif.length >= 1) {
			// Masks off the top bit so only the low seven bits reach calculateVif, so 0x93 and
			// 0x13 decode the same.
			tempVif = (byte) (vif[0] & 0x7F);
		} else {
			//default value
			tempVif = 0x13;
		}
		// For null or empty input calculateVif is not called, so the returned block is a freshly
		// constructed MBusDataBlock that has only been run through the unit normalization.
		if (ArrayUtils.isNotEmpty(vif)) {
			MBusDataHelper.INSTANCE.calculateVif(new byte[] { tempVif }, datablock, 0, null);
		}
		// Normalizes, for example, cubic metres with exponent -3 to litres with exponent 0, so
		// callers see the same unit form that getAllOneByteVIFs produces.
		changeCubicMetreToLitre(datablock);

		return datablock;
	}

	/**
	 * Requires a non-null array. Returns null when the array is not exactly one byte long or the
	 * byte is not a key of oneByteVifMap.
	 */
	public static SelectableDimensionUnit convertsVifSelectableDimensionUnitOneByteVif(final byte[] vif) {
		if (vif.length == 1) {
			// The byte widens with its sign, so bytes 0x80 and above become negative ints and
			// never match the positive keys.
			final int oneByteVif = vif[0];
			final SelectableDimensionUnit dimensionUnit = oneByteVifMap.get(oneByteVif);
			if (dimensionUnit != null) {
				return dimensionUnit;
			}
		}
		return null;
	}

	public static SelectableDimensionUnit convertsVifSelectableDimensionUnit(final byte[] vif)
			throws InterpretationException {
		// Reuses the decoded, normalized block. The SelectableDimensionUnit gets 0 as its third
		// argument and the block's multiplier exponent as its fourth.
		final MBusDataBlock dataBlock = convertsVifMBusBlock(vif);
		return new SelectableDimensionUnit(dataBlock.getDescription(), dataBlock.getUnit(), 0,
				dataBlock.getMultiplierExponent());
	}

	public static List<MBusDataBlock> getAllOneByteVIFs() throws InterpretationException {

		final List<MBusDataBlock> list = new ArrayList<>();
		// Appended after each candidate VIF as a zero data byte, so calculateVif receives a
		// two-byte array.
		final HexString dummyValue = new HexString(0x00);

		// Covers 0x00 to 0xFE; 0xFF is never tried.
		for (int i = 0; i < 0xFF; ++i) {
			final MBusDataBlock datablockTmp = new MBusDataBlock();
			final HexString vifTmp = new HexString(i);

			//skip VIFs that are not converted
			if (i == 0xEF || i == 0x6c || i == 0x6d) {
				continue;
			}
			// Any VIF whose low seven bits are 0x7B to 0x7E is skipped, whether or not the top bit
			// is set.
			if (((i & 0x7F) == 0x7B) || ((i & 0x7F) == 0x7D) || ((i & 0x7F) == 0x7C) || ((i & 0x7F) == 0x7E)) {
				continue;
			}

			MBusDataHelper.INSTANCE.calculateVif(HexString.concatenate(vifTmp, dummyValue).getByteArray(), datablockTmp,
					0, null);
			changeCubicMetreToLitre(datablockTmp);
			// The list follows ascending VIF byte order, with one normalized block per decoded
			// VIF.
			list.add(datablockTmp);
		}

		return list;
	}

	/**
	 * Returns the first VIF in ascending byte order whose decoded block equals the given one.
	 * Relies on MBusDataBlock.equals and throws InterpretationException when nothing from 0x00 to
	 * 0xFE matches.
	 */
	public static HexString convertsMBusBlockToVif(final MBusDataBlock dataBlock) throws InterpretationException {
		final HexString dummyValue = new HexString(0x00);

		for (int i = 0; i < 0xFF; ++i) {
			final MBusDataBlock datablockTmp = new MBusDataBlock();
			final HexString vifTmp = new HexString(i);

			//skip VIFs that are not converted
			if (i == 0xEF || i == 0x6c || i == 0x6d) {
				continue;
			}
			if (((i & 0x7F) == 0x7B) || ((i & 0x7F) == 0x7D) || ((i & 0x7F) == 0x7C) || ((i & 0x7F) == 0x7E)) {
				continue;
			}

			MBusDataHelper.INSTANCE.calculateVif(HexString.concatenate(vifTmp, dummyValue).getByteArray(), datablockTmp,
					0, null);

			// Compared before normalization so that a block still in base units, such as cubic
			// metres with exponent -3, matches. The second comparison below catches the normalized
			// form, such as litres with exponent 0.
			if (dataBlock.equals(datablockTmp)) {
				return vifTmp;
			}
			changeCubicMetreToLitre(datablockTmp);
			if (dataBlock.equals(datablockTmp)) {
				return vifTmp;
			}
		}
		throw new InterpretationException("Could not match data block");
	}

	/**
	 * Rewrites unit and exponent in place so that value times ten to the exponent keeps its
	 * magnitude. Units not listed here, and exponents outside the listed ranges, are left
	 * unchanged.
	 */
	private static void changeCubicMetreToLitre(final MBusDataBlock datablock) {
		final Unit<?> dataBlockUnit = datablock.getUnit();
		final int exponent = datablock.getMultiplierExponent();

		if (Units.CUBIC_METRE.equals(dataBlockUnit)) {
			// Exponent -6 becomes millilitres with exponent 0, and exponent -2 becomes litres with
			// exponent 1. Exponent 0 or above stays in cubic metres.
			if (exponent < -3) {
				datablock.setUnit(MetricPrefix.MILLI(Units.LITRE));
				datablock.setMultiplierExponent(exponent + 6);
			} else if (exponent < 0) {
				datablock.setUnit(Units.LITRE);
				datablock.setMultiplierExponent(exponent + 3);
			}
		} else if (Units.WATT.multiply(Units.HOUR).equals(dataBlockUnit)) {
			// Wh with exponent 4 becomes kWh with exponent 1; lower exponents keep Wh.
			if (exponent >= 3) {
				datablock.setUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
				datablock.setMultiplierExponent(exponent - 3);
			}
		} else if (Units.JOULE.equals(dataBlockUnit)) {
			// Mega is tried first, so exponent 7 becomes MJ with exponent 1 rather than kJ with
			// exponent 4.
			if (exponent >= 6) {
				datablock.setUnit(MetricPrefix.MEGA(Units.JOULE));
				datablock.setMultiplierExponent(exponent - 6);
			} else if (exponent >= 3) {
				datablock.setUnit(MetricPrefix.KILO(Units.JOULE));
				datablock.setMultiplierExponent(exponent - 3);
			}
		} else if (Units.KILOGRAM.equals(dataBlockUnit)) {
			// Exponent -1 becomes grams with exponent 2, and exponent 3 becomes AdvUnits.TON with
			// exponent 0. Exponents 0 to 2 stay in kilograms.
			if (exponent < 0) {
				datablock.setUnit(Units.GRAM);
				datablock.setMultiplierExponent(exponent + 3);
			} else if (exponent >= 3) {
				datablock.setUnit(AdvUnits.TON);
				datablock.setMultiplierExponent(exponent - 3);
			}
		} else if (Units.WATT.equals(dataBlockUnit)) {

			if (exponent < 0) {
				datablock.setUnit(MetricPrefix.MILLI(Units.WATT));
				datablock.setMultiplierExponent(exponent + 3);
			} else if (exponent >= 3) {
				datablock.setUnit(MetricPrefix.KILO(Units.WATT));
				datablock.setMultiplierExponent(exponent - 3);
			}
		} else if (Units.JOULE.divide(Units.HOUR).equals(dataBlockUnit)) {
			if (exponent >= 6) {
				datablock.setUnit(MetricPrefix.MEGA(Units.JOULE).divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent - 6);
			} else if (exponent >= 3) {
				datablock.setUnit(MetricPrefix.KILO(Units.JOULE).divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent - 3);
			}
		} else if (Units.CUBIC_METRE.divide(Units.HOUR).equals(dataBlockUnit)) {
			// Same thresholds as plain volume: below -3 goes to millilitres per hour with the
			// exponent raised by 6, and -3 to -1 goes to litres per hour with the exponent raised
			// by 3.
			if (exponent < -3) {
				datablock.setUnit(MetricPrefix.MILLI(Units.LITRE).divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent + 6);

			} else if (exponent < 0) {
				datablock.setUnit(Units.LITRE.divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent + 3);
			}
		} else if (Units.CUBIC_METRE.divide(Units.MINUTE).equals(dataBlockUnit)) {
			if (exponent < -3) {
				datablock.setUnit(MetricPrefix.MILLI(Units.LITRE).divide(Units.MINUTE));
				datablock.setMultiplierExponent(exponent + 6);

			} else if (exponent < 0) {
				datablock.setUnit(Units.LITRE.divide(Units.MINUTE));
				datablock.setMultiplierExponent(exponent + 3);
			}
		} else if (Units.CUBIC_METRE.divide(Units.SECOND).equals(dataBlockUnit)) {
			if (exponent < -3) {
				datablock.setUnit(MetricPrefix.MILLI(Units.LITRE).divide(Units.SECOND));
				datablock.setMultiplierExponent(exponent + 6);
			} else if (exponent < 0) {
				datablock.setUnit(Units.LITRE.divide(Units.SECOND));
				datablock.setMultiplierExponent(exponent + 3);
			}
		} else if (Units.KILOGRAM.divide(Units.HOUR).equals(dataBlockUnit)) {
			if (exponent < 0) {
				datablock.setUnit(Units.GRAM.divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent + 3);
			} else if (exponent >= 3) {
				datablock.setUnit(AdvUnits.TON.divide(Units.HOUR));
				datablock.setMultiplierExponent(exponent - 3);
			}
		}
	}

}
