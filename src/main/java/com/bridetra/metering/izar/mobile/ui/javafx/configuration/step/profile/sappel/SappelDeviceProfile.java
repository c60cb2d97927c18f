package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel;

import com.bridetra.metering.izar.obfuscation.KeepGettersSetters;
import com.evnevan.device.module.common.CiFieldDescriptor;

import javax.measure.Unit;

/**
 * This object represents a property object for a sappel profile.
 */
@KeepGettersSetters
public class SappelDeviceProfile {

	/**
	 * Column 0 of a profile line. The manager fills every field from fixed tab-separated column
	 * positions.
	 */
	private int number;
	private String title;
	private int dmaWeeks;
	private int leakPeriodDays;
	private int leakTimeMinutes;
	private int meterBlockedWeeks;
	private int overflow;
	/**
	 * Null when the unit text could not be parsed. The profile still stays valid in that case.
	 */
	private Unit<?> overflowUnit;
	private int overflowTimeMinutes;
	private int underflow;
	/**
	 * Null when the unit text could not be parsed, as for the overflow unit.
	 */
	private Unit<?> underflowUnit;
	private int underflowTimeWeeks;
	private int backflow;
	/**
	 * Null when the unit text could not be parsed, as for the overflow unit.
	 */
	private Unit<?> backflowUnit;
	/**
	 * Set from the code in column 19's preceding column (index 18). Codes outside 0 to 7 fall back
	 * to the short frame descriptor.
	 */
	private CiFieldDescriptor ciFieldDescriptor;
	/**
	 * -1 means not set. It is only filled when a profile line has more than 20 columns.
	 */
	private int dateWeekly = -1;
	/**
	 * -1 unless the CI code is 1, where it is the month part of a "day/month" value such as
	 * "15/6".
	 */
	private int dueDateMonth = -1;
	/**
	 * -1 unless the CI code is 1 or 2. For "15/6" or "15" it becomes 15.
	 */
	private int dueDateDay = -1;
	/**
	 * -1 unless the CI code is 3, where it is the first number of column index 19.
	 */
	private int dueDateDayWeekly = -1;

	/**
	 * Starts true. The manager sets it false when any column fails to parse, and such profiles are
	 * never returned.
	 */
	private boolean valid = true;

	/**
	 * @return the number
	 */
	public int getNumber() {
		return number;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the dmaWeeks
	 */
	public int getDmaWeeks() {
		return dmaWeeks;
	}

	/**
	 * @param dmaWeeks
	 *            the dmaWeeks to set
	 */
	public void setDmaWeeks(int dmaWeeks) {
		this.dmaWeeks = dmaWeeks;
	}

	/**
	 * @return the leakPeriodDays
	 */
	public int getLeakPeriodDays() {
		return leakPeriodDays;
	}

	/**
	 * @param leakPeriodDays
	 *            the leakPeriodDays to set
	 */
	public void setLeakPeriodDays(int leakPeriodDays) {
		this.leakPeriodDays = leakPeriodDays;
	}

	/**
	 * @return the leakTimeMinutes
	 */
	public int getLeakTimeMinutes() {
		return leakTimeMinutes;
	}

	/**
	 * @param leakTimeMinutes
	 *            the leakTimeMinutes to set
	 */
	public void setLeakTimeMinutes(int leakTimeMinutes) {
		this.leakTimeMinutes = leakTimeMinutes;
	}

	/**
	 * @return the meterBlockedWeeks
	 */
	public int getMeterBlockedWeeks() {
		return meterBlockedWeeks;
	}

	/**
	 * @param meterBlockedWeeks
	 *            the meterBlockedWeeks to set
	 */
	public void setMeterBlockedWeeks(int meterBlockedWeeks) {
		this.meterBlockedWeeks = meterBlockedWeeks;
	}

	/**
	 * @return the overflow
	 */
	public int getOverflow() {
		return overflow;
	}

	/**
	 * @param overflow
	 *            the overflow to set
	 */
	public void setOverflow(int overflow) {
		this.overflow = overflow;
	}

	/**
	 * @return the overflowUnit
	 */
	public Unit<?> getOverflowUnit() {
		return overflowUnit;
	}

	/**
	 * @param overflowUnit
	 *            the overflowUnit to set
	 */
	public void setOverflowUnit(Unit<?> overflowUnit) {
		this.overflowUnit = overflowUnit;
	}

	/**
	 * @return the overflowTimeMinutes
	 */
	public int getOverflowTimeMinutes() {
		return overflowTimeMinutes;
	}

	/**
	 * @param overflowTimeMinutes
	 *            the overflowTimeMinutes to set
	 */
	public void setOverflowTimeMinutes(int overflowTimeMinutes) {
		this.overflowTimeMinutes = overflowTimeMinutes;
	}

	/**
	 * @return the underflow
	 */
	public int getUnderflow() {
		return underflow;
	}

	/**
	 * @param underflow
	 *            the underflow to set
	 */
	public void setUnderflow(int underflow) {
		this.underflow = underflow;
	}

	/**
	 * @return the underflowUnit
	 */
	public Unit<?> getUnderflowUnit() {
		return underflowUnit;
	}

	/**
	 * @param underflowUnit
	 *            the underflowUnit to set
	 */
	public void setUnderflowUnit(Unit<?> underflowUnit) {
		this.underflowUnit = underflowUnit;
	}

	/**
	 * @return the underflowTimeWeeks
	 */
	public int getUnderflowTimeWeeks() {
		return underflowTimeWeeks;
	}

	/**
	 * @param underflowTimeWeeks
	 *            the underflowTimeWeeks to set
	 */
	public void setUnderflowTimeWeeks(int underflowTimeWeeks) {
		this.underflowTimeWeeks = underflowTimeWeeks;
	}

	/**
	 * @return the backflow
	 */
	public int getBackflow() {
		return backflow;
	}

	/**
	 * @param backflow
	 *            the backflow to set
	 */
	public void setBackflow(int backflow) {
		this.backflow = backflow;
	}

	/**
	 * @return the backflowUnit
	 */
	public Unit<?> getBackflowUnit() {
		return backflowUnit;
	}

	/**
	 * @param backflowUnit
	 *            the backflowUnit to set
	 */
	public void setBackflowUnit(Unit<?> backflowUnit) {
		this.backflowUnit = backflowUnit;
	}

	/**
	 * @return the ciFieldDescriptor
	 */
	public CiFieldDescriptor getCiFieldDescriptor() {
		return ciFieldDescriptor;
	}

	/**
	 * @param ciFieldDescriptor
	 *            the ciFieldDescriptor to set
	 */
	public void setCiFieldDescriptor(CiFieldDescriptor ciFieldDescriptor) {
		this.ciFieldDescriptor = ciFieldDescriptor;
	}

	/**
	 * @return the dateWeekly
	 */
	public int getDateWeekly() {
		return dateWeekly;
	}

	/**
	 * @param dateWeekly
	 *            the dateWeekly to set
	 */
	public void setDateWeekly(int dateWeekly) {
		this.dateWeekly = dateWeekly;
	}

	/**
	 * @return the dueDateMonth
	 */
	public int getDueDateMonth() {
		return dueDateMonth;
	}

	/**
	 * @param dueDateMonth
	 *            the dueDateMonth to set
	 */
	public void setDueDateMonth(int dueDateMonth) {
		this.dueDateMonth = dueDateMonth;
	}

	/**
	 * @return the dueDateDay
	 */
	public int getDueDateDay() {
		return dueDateDay;
	}

	/**
	 * @param dueDateDay
	 *            the dueDateDay to set
	 */
	public void setDueDateDay(int dueDateDay) {
		this.dueDateDay = dueDateDay;
	}

	/**
	 * @return the dueDateDayWeekly
	 */
	public int getDueDateDayWeekly() {
		return dueDateDayWeekly;
	}

	/**
	 * @param dueDateDayWeekly
	 *            the dueDateDayWeekly to set
	 */
	public void setDueDateDayWeekly(int dueDateDayWeekly) {
		this.dueDateDayWeekly = dueDateDayWeekly;
	}

	/**
	 * @return the valid
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * @param valid
	 *            the valid to set
	 */
	public void setValid(boolean valid) {
		this.valid = valid;
	}

}
