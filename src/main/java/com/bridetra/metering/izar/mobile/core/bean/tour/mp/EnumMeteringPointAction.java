package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

/**
 * The action planned for, or done at, a metering point; stored by name.
 */
public enum EnumMeteringPointAction {

	/** read */
	R,
	/** manual reading */
	M,
	/** exchange of the meter */
	X,
	/** installation */
	I,
	/** configuration */
	C,
	/** configuration: change of the password */
	C_CHANGE_PASSWORD,
	/** no action */
	N,
	CHANGED_PLANNED_DATE,
	READ_CONSUMPTION_LOG,
	READ_ALARM_LOG,
	RESET_ALARM,
	REQUEST_BASIC_ALARM_DETAILS,
	REQUEST_DEDICATED_ALARM_DETAILS,
	PROFILE_CONFIGURATION,
	LED_CONTROL,
	ON_DEMAND_READING,
	SET_TIME,
	FACTORY_RESET,
	JOIN_REQUEST,
	/** a task of a child device that duplicates the one of its parent */
	CHILD_PARENT_DUPLICATED_TASK;

	/**
	 * @param code the stored name
	 * @return the action of that name, or null if the name is unknown
	 */
	public static EnumMeteringPointAction getFromCode(final String code) {
		for (final EnumMeteringPointAction elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
