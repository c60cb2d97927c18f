package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;

/**
 * 
 * Class used to sum up all alarms.
 * 
 */
public final class AlarmMap {

	private final IntegerProperty countHigh;
	private final IntegerProperty countMedium;
	private final IntegerProperty countLow;
	/**
	 * Not computed from the three severity counts here; whoever updates those must set it too.
	 */
	private final IntegerProperty countAll;
	/**
	 * Only mutable field; null until setColor is called.
	 */
	private String color;
	private final EnumErrorFlag normAlarmKey;

	/**
	 * @param color the color to set
	 */
	public void setColor(final String color) {
		this.color = color;
	}

	/**
	 * @return the normAlarmKey
	 */
	public EnumErrorFlag getNormAlarmKey() {
		return normAlarmKey;
	}

	/**
	 * 
	 * @param normAlarmKey EnumErrorFlag
	 */
	public AlarmMap(final EnumErrorFlag normAlarmKey) {
		// The counts are JavaFX properties starting at 0, so views can bind to them.
		this.countHigh = new SimpleIntegerProperty();
		this.countMedium = new SimpleIntegerProperty();
		this.countLow = new SimpleIntegerProperty();
		this.countAll = new SimpleIntegerProperty();
		// Fixed at construction and not checked for null.
		this.normAlarmKey = normAlarmKey;
	}

	/**
	 * @return the countHigh
	 */
	public IntegerProperty getCountHigh() {
		return countHigh;
	}

	/**
	 * @return the countMedium
	 */
	public IntegerProperty getCountMedium() {
		return countMedium;
	}

	/**
	 * @return the countLow
	 */
	public IntegerProperty getCountLow() {
		return countLow;
	}

	/**
	 * @return the countAll
	 */
	public IntegerProperty getCountAll() {
		return countAll;
	}

	/**
	 * @return the color
	 */
	public String getColor() {
		return color;
	}

}
