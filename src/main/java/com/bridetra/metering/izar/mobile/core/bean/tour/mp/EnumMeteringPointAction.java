/*
 * Lists the actions of a metering point, each with the path of the image shown for it, and maps a
 * stored name back with getFromCode, exactly and case-sensitively, giving null for an unknown or
 * null name.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

/**
 * The action planned for, or done at, a metering point; stored by name.
 */
public enum EnumMeteringPointAction {

	/** read */
	R("/images/actions/action-r"),
	/** manual reading */
	M("/images/actions/action-m"),
	/** exchange of the meter */
	X("/images/actions/action-x"),
	/** installation */
	I("/images/actions/action-i"),
	/** configuration */
	C("icon/action-configure.png"),
	/** configuration: change of the password */
	C_CHANGE_PASSWORD("/images/actions/action-c-change-password"),
	/** no action */
	N("/images/actions/action-n"),
	/**
	 * All paths but C's start at /images/actions/ and have no file ending, while C's is a relative
	 * bitmap path, so code reading imgPath cannot assume one form.
	 */
	CHANGED_PLANNED_DATE("/images/actions/action-changed-planned-date"),
	READ_CONSUMPTION_LOG("/images/actions/action-read-consumption-log"),
	READ_ALARM_LOG("/images/actions/action-read-alarm-log"),
	RESET_ALARM("/images/actions/action-reset-alarm"),
	REQUEST_BASIC_ALARM_DETAILS("/images/actions/action-request-basic-alarm-details"),
	REQUEST_DEDICATED_ALARM_DETAILS("/images/actions/action-request-dedicated-alarm-details"),
	PROFILE_CONFIGURATION("/images/actions/action-profile-configuration"),
	LED_CONTROL("/images/actions/action-led-control"),
	ON_DEMAND_READING("/images/actions/action-on-demand-reading"),
	SET_TIME("/images/actions/action-set-time"),
	FACTORY_RESET("/images/actions/action-factory-reset"),
	JOIN_REQUEST("/images/actions/action-join-request"),
	/** a task of a child device that duplicates the one of its parent */
	CHILD_PARENT_DUPLICATED_TASK("/images/actions/action-child-parent-duplicated-task");

	/** the image of the action: for {@link #C} a bitmap, for the others an SVG (without ending) */
	private final String imgPath;

	EnumMeteringPointAction(final String imgPath) {
		this.imgPath = imgPath;
	}

	/**
	 * @return the path of the image shown for the action
	 */
	public String getImgPath() {
		return this.imgPath;
	}

	/**
	 * @param code the stored name
	 * @return the action of that name, or null if the name is unknown
	 */
	public static EnumMeteringPointAction getFromCode(final String code) {
		// Matching is by name, not by image path, so renaming a constant makes stored actions of
		// the old name resolve to null.
		for (final EnumMeteringPointAction elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
