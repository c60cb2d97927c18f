/*
 * Lists the telegram groups of a reading, each with two flags: whether its telegrams carry meter
 * values and whether they are radio telegrams with current values.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

/**
 * Groups of telegrams under which the readings of a metering point are kept.
 */
public enum EnumTelegramGrpType {

	/** standard radio telegram */
	STD(true, true),
	/** short radio telegram of a G4 meter */
	STD_G4_SHORT(true, true),
	/** static radio frame */
	STATIC(false, false),
	/** optical readout */
	OPTICAL(true, false),
	/** manual reading */
	MANUAL(true, false),
	/** historic values */
	HISTORY(true, false),
	/** on demand reading over the radio */
	ON_DEMAND(true, true),
	/** readout of a log memory */
	LOG_READ_OUT(true, false),
	/** error telegram */
	ERROR(false, false),
	/** alarm telegram */
	ALARM(false, false),
	/** details of the alarms */
	ALARM_DETAILS(false, false),
	/** details of a dedicated alarm */
	DEDICATED_ALARM_DETAILS(false, false),
	/** telegram sent to the meter */
	TO_DEVICE(false, false),
	/** other telegrams */
	OTHERS(false, false);

	/**
	 * True for STD, STD_G4_SHORT, OPTICAL, MANUAL, HISTORY, ON_DEMAND and LOG_READ_OUT.
	 */
	private final boolean hasValue;

	/**
	 * True only for STD, STD_G4_SHORT and ON_DEMAND, which also have hasValue set; MANUAL has
	 * values but is false here.
	 */
	private final boolean radioWithMeasurement;

	EnumTelegramGrpType(final boolean hasValue, final boolean radioWithMeasurement) {
		this.hasValue = hasValue;
		this.radioWithMeasurement = radioWithMeasurement;
	}

	/**
	 * @return true for radio telegrams that carry the current meter values; they replace a manual
	 *         reading
	 */
	public boolean isRadioWithMeasurement() {
		return this.radioWithMeasurement;
	}

	/**
	 * @return true if telegrams of this group carry meter values
	 */
	public boolean isHasValue() {
		return this.hasValue;
	}
}
