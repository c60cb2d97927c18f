package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

/**
 * Groups of telegrams under which the readings of a metering point are kept.
 */
public enum EnumTelegramGrpType {

	/** standard radio telegram */
	STD(true),
	/** short radio telegram of a G4 meter */
	STD_G4_SHORT(true),
	/** static radio frame */
	STATIC(false),
	/** optical readout */
	OPTICAL(true),
	/** manual reading */
	MANUAL(true),
	/** historic values */
	HISTORY(true),
	/** on demand reading */
	ON_DEMAND(true),
	/** readout of a log memory */
	LOG_READ_OUT(true),
	/** error telegram */
	ERROR(false),
	/** alarm telegram */
	ALARM(false),
	/** details of the alarms */
	ALARM_DETAILS(false),
	/** details of a dedicated alarm */
	DEDICATED_ALARM_DETAILS(false),
	/** telegram sent to the meter */
	TO_DEVICE(false),
	/** other telegrams */
	OTHERS(false);

	private final boolean hasValue;

	EnumTelegramGrpType(final boolean hasValue) {
		this.hasValue = hasValue;
	}

	/**
	 * @return true if telegrams of this group carry meter values
	 */
	public boolean isHasValue() {
		return this.hasValue;
	}
}
