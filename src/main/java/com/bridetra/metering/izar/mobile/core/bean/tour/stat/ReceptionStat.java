package com.bridetra.metering.izar.mobile.core.bean.tour.stat;

/**
 * Plain holder for reception counters and a duration. Values are stored as given, with no checks.
 */
public final class ReceptionStat {

	private int countDb;
	private int countI;

	private int countR;

	private int duration;

	/**
	 * @param countDb
	 *            the countDb to set
	 */
	public void setCountDb(final int countDb) {
		this.countDb = countDb;
	}

	/**
	 * @param countI
	 *            the countI to set
	 */
	public void setCountI(final int countI) {
		this.countI = countI;
	}

	/**
	 * @param countR
	 *            the countR to set
	 */
	public void setCountR(final int countR) {
		this.countR = countR;
	}

	/**
	 * @param duration
	 *            the duration to set
	 */
	public void setDuration(final int duration) {
		this.duration = duration;
	}

	/**
	 * @return the countDb
	 */
	public int getCountDb() {
		return countDb;
	}

	/**
	 * @return the countI
	 */
	public int getCountI() {
		return countI;
	}

	/**
	 * @return the countR
	 */
	public int getCountR() {
		return countR;
	}

	/**
	 * @return the duration
	 */
	public int getDuration() {
		return duration;
	}

}
