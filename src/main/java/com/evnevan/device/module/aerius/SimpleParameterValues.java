/*
 * Fills parameter-value objects for a device from two injected sources. Readings come from the
 * raw-value helper, while flag bytes and the main version, read from the RAM data object, decide
 * whether a parameter is shown as active. Each getter is tagged with the parameter key it serves,
 * changes the value object the caller passes in and returns that same object, so the class keeps
 * no state beyond its two injected references. Volume readings get a cubic-metre unit, selection
 * parameters get their allowed choices rebuilt before the current selection is set, and due-date
 * entries turn inactive when their validity byte is nonzero. Both fields must be injected before
 * any getter runs, since every getter reads from the raw-value helper.
 */
package com.evnevan.device.module.aerius;

import static com.evnevan.device.module.aerius.EnumParameters.*;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations.DeviceInject;
import com.evnevan.device.module.aerius.Annotations.ParameterGetter;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;

import java.math.BigInteger;
import java.util.Arrays;

import tec.uom.se.unit.Units;

/**
 * Getters are matched to parameters only through the annotation key, not the method name, so a new
 * getter needs its own constant from the static import.
 */
public final class SimpleParameterValues {

	/**
	 * Supplies the validity flag bytes, the communication channel type and the main version that
	 * drive the active flag of several getters.
	 */
	@DeviceInject
	private IRamData ramData;

	/**
	 * Source of every value and selection written into the parameter objects; each getter reads
	 * from it once, after the unit and flags are set.
	 */
	@DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * Writes the raw volume into the caller's object with a cubic-metre unit and returns the same
	 * object.
	 */
	@ParameterGetter(VOLUME)
	public final IPrimitiveParameterValue getVolume(IPrimitiveParameterValue parameterValue) {
		// The unit is set before the value, and every volume-type getter below repeats it, because
		// the value object carries no unit of its own.
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setValue(simpleRawValues.getVolume());
		return parameterValue;
	}

	/**
	 * Same pattern as the volume getter: the unit is fixed to cubic metres and the raw reading is
	 * copied in unchanged.
	 */
	@ParameterGetter(EDL2124)
	public final IPrimitiveParameterValue getEdl2124(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setValue(simpleRawValues.getEdl2124());
		return parameterValue;
	}

	/**
	 * Identical to the previous getter apart from the key and the raw source it reads.
	 */
	@ParameterGetter(EDL21168)
	public final IPrimitiveParameterValue getEdl21168(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setValue(simpleRawValues.getEdl21168());
		return parameterValue;
	}

	/**
	 * Identical to the previous getter apart from the key and the raw source it reads.
	 */
	@ParameterGetter(EDL21720)
	public final IPrimitiveParameterValue getEdl21720(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setValue(simpleRawValues.getEdl21720());
		return parameterValue;
	}

	/**
	 * Offers five reading intervals for the first due date and selects the stored one.
	 */
	@ParameterGetter(DUEDATE1DUEDATETYPE)
	public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDate1DueDateType(
			ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue) {
		// The list is cleared first because the caller's object may already hold choices from an
		// earlier call; without this, each call would append five more entries.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.OFF);
		// The selection is set after the choices are rebuilt, so it is made against the fresh
		// five-entry list.
		parameterValue.setSelection(simpleRawValues.getDueDate1DueDateType());
		return parameterValue;
	}

	/**
	 * Same five choices and order as the first due date; only the stored selection differs.
	 */
	@ParameterGetter(DUEDATE2DUEDATETYPE)
	public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDate2DueDateType(
			ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue) {
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.OFF);
		parameterValue.setSelection(simpleRawValues.getDueDate2DueDateType());
		return parameterValue;
	}

	/**
	 * Same five choices and order as the first due date; only the stored selection differs.
	 */
	@ParameterGetter(DUEDATE3DUEDATETYPE)
	public final ISingleSelectionParameterValue<EnumDueDateReadingInterval> getDueDate3DueDateType(
			ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue) {
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
		parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.OFF);
		parameterValue.setSelection(simpleRawValues.getDueDate3DueDateType());
		return parameterValue;
	}

	/**
	 * First due-date value-0 date, marked read-only; the entry turns inactive when its validity
	 * byte is nonzero.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE0DATE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue0Date(IPrimitiveParameterValue parameterValue) {
		// Read-only is set on every call, no matter what the validity byte holds.
		parameterValue.setReadOnly(true);
		// Only the first byte of the validity field is checked. For example, 0x01 makes the entry
		// inactive, while 0x00 leaves the active flag as the caller supplied it, since this code
		// never sets it to true.
		if (ramData.getDueDate1DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		// The value is written even when the entry was just made inactive, so an invalid slot
		// still carries whatever the raw helper returns.
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue0Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE1DUEDATEVALUE0TIME)
	public final IPrimitiveParameterValue getDueDate1DueDateValue0Time(IPrimitiveParameterValue parameterValue) {
		parameterValue.setReadOnly(true);
		if (ramData.getDueDate1DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue0Time());
		return parameterValue;
	}

	/**
	 * Adds the cubic-metre unit to the same read-only and validity handling used for the value-0
	 * date and time.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE0VALUE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue0Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setReadOnly(true);
		if (ramData.getDueDate1DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue0Value());
		return parameterValue;
	}

	/**
	 * Value-1 slot of the first due date; only the validity check is applied here, and no
	 * read-only flag is set.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE1DATE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue1Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate1DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue1Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE1DUEDATEVALUE1TIME)
	public final IPrimitiveParameterValue getDueDate1DueDateValue1Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate1DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue1Time());
		return parameterValue;
	}

	/**
	 * Volume for the value-1 slot: the unit is set, then the value-1 validity byte decides the
	 * active flag.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE1VALUE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue1Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate1DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue1Value());
		return parameterValue;
	}

	/**
	 * Date of the value-2 slot; its activity is governed by the value-2 validity byte, not by the
	 * byte of slot 0 or 1.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE2DATE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue2Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate1DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue2Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE1DUEDATEVALUE2TIME)
	public final IPrimitiveParameterValue getDueDate1DueDateValue2Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate1DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue2Time());
		return parameterValue;
	}

	/**
	 * Volume for the value-2 slot, marked read-only and gated on the value-2 validity byte.
	 */
	@ParameterGetter(DUEDATE1DUEDATEVALUE2VALUE)
	public final IPrimitiveParameterValue getDueDate1DueDateValue2Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setReadOnly(true);
		if (ramData.getDueDate1DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate1DueDateValue2Value());
		return parameterValue;
	}

	/**
	 * Second due date, slot 0: each slot of each due date reads its own validity field, so the
	 * date, time and value of one slot always share one flag.
	 */
	@ParameterGetter(DUEDATE2DUEDATEVALUE0DATE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue0Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue0Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE0TIME)
	public final IPrimitiveParameterValue getDueDate2DueDateValue0Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue0Time());
		return parameterValue;
	}

	/**
	 * Volume for the second due date's slot 0, with a cubic-metre unit and the slot-0 validity
	 * check.
	 */
	@ParameterGetter(DUEDATE2DUEDATEVALUE0VALUE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue0Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate2DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue0Value());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE1DATE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue1Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue1Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE1TIME)
	public final IPrimitiveParameterValue getDueDate2DueDateValue1Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue1Time());
		return parameterValue;
	}

	/**
	 * Volume for the second due date's slot 1, marked read-only and gated on the slot-1 validity
	 * byte.
	 */
	@ParameterGetter(DUEDATE2DUEDATEVALUE1VALUE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue1Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		parameterValue.setReadOnly(true);
		if (ramData.getDueDate2DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue1Value());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE2DATE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue2Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue2Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE2TIME)
	public final IPrimitiveParameterValue getDueDate2DueDateValue2Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate2DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue2Time());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE2DUEDATEVALUE2VALUE)
	public final IPrimitiveParameterValue getDueDate2DueDateValue2Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate2DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate2DueDateValue2Value());
		return parameterValue;
	}

	/**
	 * Third due date, slot 0: same validity rule as the other due dates, and no read-only flag is
	 * set.
	 */
	@ParameterGetter(DUEDATE3DUEDATEVALUE0DATE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue0Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue0Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE0TIME)
	public final IPrimitiveParameterValue getDueDate3DueDateValue0Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue0Time());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE0VALUE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue0Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate3DueDateValue0Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue0Value());
		return parameterValue;
	}

	/**
	 * Offers two ways of identifying the meter's owner and selects the stored one; clearing first
	 * keeps repeated calls from duplicating the two entries.
	 */
	@ParameterGetter(OWNERSHIPNUMBERTYPE)
	public final ISingleSelectionParameterValue<EnumOwnershipNumberType> getOwnershipNumberType(
			ISingleSelectionParameterValue<EnumOwnershipNumberType> parameterValue) {
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(EnumOwnershipNumberType.OWNERSHIP_NUMBER);
		parameterValue.getPossibleValues().add(EnumOwnershipNumberType.METER_POINT_ID);
		parameterValue.setSelection(simpleRawValues.getOwnershipNumberType());
		return parameterValue;
	}

	/**
	 * Active only for main versions below 66304 on a channel type other than 1. For example,
	 * version 66303 with channel byte 0 gives the two choices fixed network and mobile, while
	 * version 66304 makes it inactive.
	 */
	@ParameterGetter(RADIOSENDINGCONFIGURATIONR3)
	public final ISingleSelectionParameterValue<EnumTransmissionScheme> getRadioSendingConfigurationR3(
			ISingleSelectionParameterValue<EnumTransmissionScheme> parameterValue) {
		// The version is read through getTypeC(true) as a BigInteger and compared via intValue
		// against the threshold.
		BigInteger integer = ramData.getMainVersion().getTypeC(true);
		// only main versions below 66304 use this parameter; newer ones use the sending scheme
		if (integer.intValue() < 66304) {
			// A channel type byte of 1 makes this parameter inactive even on older versions.
			if (ramData.getCommunicationChannelType().getByteArray()[0] == 1) {
				parameterValue.setActive(false);
			} else {
				parameterValue.setActive(true);
				// Choices are rebuilt only on the active path; the inactive paths leave the
				// caller's list untouched.
				parameterValue.getPossibleValues().clear();
				parameterValue.getPossibleValues().add(EnumTransmissionScheme.FIXED_NETWORK);
				parameterValue.getPossibleValues().add(EnumTransmissionScheme.MOBILE);
			}
		} else {
			// Versions at or above the threshold hand this setting over to the sending-scheme
			// getter below.
			parameterValue.setActive(false);
		}
		// The stored selection is applied on every path, including the inactive ones.
		parameterValue.setSelection(simpleRawValues.getRadioSendingConfigurationR3());
		return parameterValue;
	}

	/**
	 * The counterpart of the R3 getter: the same version threshold and channel check, with the
	 * version test reversed, so on a given device at most one of the two is active.
	 */
	@ParameterGetter(RADIOSENDINGSCHEME)
	public final ISingleSelectionParameterValue<EnumTransmissionScheme> getRadioSendingScheme(
			ISingleSelectionParameterValue<EnumTransmissionScheme> parameterValue) {
		BigInteger integer = ramData.getMainVersion().getTypeC(true);
		// For example, version 66303 makes this inactive, while 66304 with channel byte 0 makes it
		// active with seven choices.
		if (integer.intValue() < 66304) {
			parameterValue.setActive(false);
		} else {
			// Channel type byte 1 turns the scheme off here too, so on such a channel neither
			// radio parameter is active.
			if (ramData.getCommunicationChannelType().getByteArray()[0] == 1) {
				parameterValue.setActive(false);
			} else {
				parameterValue.setActive(true);
				parameterValue.getPossibleValues().clear();
				// The seven schemes are added in this fixed order after clearing, so the list has
				// the same content and order on every call.
				parameterValue.getPossibleValues().addAll(Arrays.asList(new EnumTransmissionScheme[] {
						EnumTransmissionScheme.MOBILE_R3, EnumTransmissionScheme.MOBILE_R4,
						EnumTransmissionScheme.FIXED_NETWORK_R3, EnumTransmissionScheme.FIXED_NETWORK_R4,
						EnumTransmissionScheme.FIXED_NETWORK_READY, EnumTransmissionScheme.FIXED_NETWORK,
						EnumTransmissionScheme.R4_OPTIMIZED }));
			}
		}
		// As in the R3 getter, the selection is set whether or not the parameter is active.
		parameterValue.setSelection(simpleRawValues.getRadioSendingScheme());
		return parameterValue;
	}

	/**
	 * Third due date, slot 1: only the slot-1 validity byte is checked, and no read-only flag is
	 * set.
	 */
	@ParameterGetter(DUEDATE3DUEDATEVALUE1DATE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue1Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue1Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE1TIME)
	public final IPrimitiveParameterValue getDueDate3DueDateValue1Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue1Time());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE1VALUE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue1Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate3DueDateValue1Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue1Value());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE2DATE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue2Date(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue2Date());
		return parameterValue;
	}

	@ParameterGetter(DUEDATE3DUEDATEVALUE2TIME)
	public final IPrimitiveParameterValue getDueDate3DueDateValue2Time(IPrimitiveParameterValue parameterValue) {
		if (ramData.getDueDate3DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue2Time());
		return parameterValue;
	}

	/**
	 * Volume for the third due date's slot 2, with a cubic-metre unit and gated on the slot-2
	 * validity byte.
	 */
	@ParameterGetter(DUEDATE3DUEDATEVALUE2VALUE)
	public final IPrimitiveParameterValue getDueDate3DueDateValue2Value(IPrimitiveParameterValue parameterValue) {
		parameterValue.setUnit(Units.CUBIC_METRE);
		if (ramData.getDueDate3DueDateValue2Valid().getByteArray()[0] != 0) {
			parameterValue.setActive(false);
		}
		parameterValue.setValue(simpleRawValues.getDueDate3DueDateValue2Value());
		return parameterValue;
	}

}
