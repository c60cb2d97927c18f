package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mdc;

/**
 * Carries the due-date day and hour between visits of the MDC config step through the
 * "miuContainer" session object; values are stored unchecked and read as 0 until set.
 */
public final class MiuConfigDataContainer {

	// ______________________________________________________________________________
	// Attributes

	private int dueDateDay;
	private int dueDateHour;

	// ______________________________________________________________________________
	// Methods

	/**
	 ** @param dueDateDay
	 **            the dueDateDay to set
	 **/
	public void setDueDateDay(final int dueDateDay) {

		this.dueDateDay = dueDateDay;
	}

	/**
	 ** @param dueDateHour
	 **            the dueDateHour to set
	 **/
	public void setDueDateHour(final int dueDateHour) {

		this.dueDateHour = dueDateHour;
	}

	/**
	 ** @return the dueDateDay
	 **/
	public int getDueDateDay() {

		return dueDateDay;
	}

	/**
	 ** @return the dueDateHour
	 **/
	public int getDueDateHour() {

		return dueDateHour;
	}
}
