/*
 * Named feature toggles whose on/off state sits in a mutable holder owned by each constant. A
 * change made through getActive().setActive is therefore seen by every later isActive call in the
 * process.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.includes;

/**
 * Feature toggles. Their state is held by the constants and loaded from the feature toggle
 * configuration (key = constant name); all are off until switched on there.
 */
public enum EnumFeatureToggle {

	UNLIMITED_DEVICES_FOR_TOUR,
	SHOW_DUE_DATES_WITHOUT_DATE,
	DUE_DATE_HANDLE_FORCE_NEWEST_MONTHLY,
	LOG_OFFLINE_AVAILABILITY,
	FORCE_GENERIC_DC_UI,
	BLACK_AND_RED_DIGIT,
	AST_DO_NOT_SHUTDOWN_RECEIVER,
	SKIP_WITH_FAILURE_REASON,
	BIDI_ENABLED,
	G5_OFFLINE_CAPAS,
	SHOW_GPS_TRACK,
	SHOW_GPS_TRACK_COLOR_DARK_BLUE,
	SHOW_GPS_TRACK_COLOR_MAUVE,
	TRACK_WAY_POINTS,
	BTR_RESET_ON_TOUR_START,
	FORCE_STORED_ACTIONID;

	/**
	 * The switchable state of a toggle.
	 */
	public static final class Active {

		/**
		 * This field is volatile, so a toggle changed on one thread is seen by readers on other
		 * threads without locking. It starts out false.
		 */
		private volatile boolean active;

		public boolean isActive() {
			return this.active;
		}

		public void setActive(final boolean active) {
			this.active = active;
		}
	}

	/**
	 * There is one holder per constant, created once with the enum, so the state is process-wide
	 * rather than per caller.
	 */
	private final Active active = new Active();

	/**
	 * @return the state holder of this toggle
	 */
	public Active getActive() {
		return this.active;
	}

	/**
	 * @return true if the feature is switched on
	 */
	public boolean isActive() {
		return this.active.isActive();
	}
}
