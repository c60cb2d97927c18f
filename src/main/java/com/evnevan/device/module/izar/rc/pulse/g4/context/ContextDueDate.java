package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumRamVariables;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.SimpleRawValues;
import com.evnevan.device.module.izar.rc.pulse.g4.util.DueDateCalculationHelper;

/**
 * ContextDueDate to recalculate value and fill parameterList
 * 
 */
public final class ContextDueDate {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParamInject(EnumParameters.DUEDATEREADINGINTERVAL)
	private ISingleSelectionParameterValue<EnumDueDateReadingInterval> paramDueDateReadingInterval;

	@Annotations.ParamInject(EnumParameters.ENHANCED_DUE_DATE_FRAME_MODE)
	private ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> paramEnhancedDueDate;

	@Annotations.DeviceInject
	private DueDateCalculationHelper dueDateHelper;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * Null until the first getRawValue call. After that, past due dates are rolled only by
	 * onIntervalChange.
	 */
	private DatePoint initialDueDate;

	/**
	 * @param ramData
	 *            new ram data
	 */
	protected void setRamData(IRamData ramData) {
		this.ramData = ramData;
	}

	/**
	 * @param paramDueDateIntervalData
	 *            value if dueDateReadingInterval changed
	 */
	protected void setParamDueDateReadingInterval(final ISingleSelectionParameterValue<EnumDueDateReadingInterval> paramDueDateIntervalData) {
		this.paramDueDateReadingInterval = paramDueDateIntervalData;
	}

	/**
	 * @param simpleRawValues set util class to get many content
	 */
	protected void setSimpleRawValues(SimpleRawValues simpleRawValues) {
		this.simpleRawValues = simpleRawValues;
	}

	/**
	 * Getter for the raw due date.
	 * 
	 * @return the due date, rolled to the next one on the first read if it is past
	 */
	@Annotations.RawGetter(EnumParameters.DUE_DATE)
	public DatePoint getRawValue() {

		DateTimePoint currentDate;
		HexString hexDueDate = ramData.getDueDate();

		DatePoint dueDate = hexDueDate.getTypeG(false);
		// Only the first read rolls a past due date. The rolled date is written to RAM, so later
		// reads return it from RAM.
		if (initialDueDate == null) {
			currentDate = getCurrentDateTime();
			// roll a past due date to the next one
			DateTimePoint newDueDate = dueDateHelper.rollOldDueDateToNext(new DateTimePoint(dueDate, new TimePoint(23, 59, 59)), currentDate,
					paramDueDateReadingInterval.getSelection());
			// Null from the helper means no roll was needed, so the RAM due date is kept. The due
			// date is compared at 23:59:59 of its day.
			if (newDueDate == null) {
				initialDueDate = dueDate;
			} else {
				dueDate = newDueDate.getDate();
				initialDueDate = newDueDate.getDate();
				setRawValue(dueDate);
			}
		}
		return dueDate;
	}

	/**
	 * Setter for the raw due date.
	 * 
	 * @param value
	 *            the new value
	 */
	@Annotations.RawSetter(EnumParameters.DUE_DATE)
	public void setRawValue(DatePoint value) {

		HexString hexDueDate = ramData.getDueDate();
		hexDueDate.setTypeG(value, false);
		ramData.setDueDate(hexDueDate);
	}

	/**
	 * Validator for the raw due date.
	 * 
	 * @param newValue
	 *            the new value
	 * @return the occurred error message if value is invalid.
	 */
	@Annotations.RawValidator(EnumParameters.DUE_DATE)
	public EnumParameterErrorMessage validateValue(final DatePoint newValue) {

		final DateTimePoint currentDate;
		EnumParameterErrorMessage result = null;

		currentDate = getCurrentDateTime();

		// A due date at or before the current device date-time is rejected.
		if ((newValue.getTimeInMillis() - currentDate.getTimeInMillis()) <= 0) {
			result = EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE;
		}
		return result;
	}

	/**
	 * Getter for this parameter.
	 * 
	 * @param value
	 *            a new data packet
	 * @return a valid parameter data object.
	 */
	@Annotations.ParameterGetter(EnumParameters.DUE_DATE)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		final DateTimePoint currentDate;
		final DatePoint dueDate;
		IPrimitiveParameterValue result = value;
		// Presentation mode means the enhanced due date parameter exists, is active and is not
		// OFF.
		boolean isPresentationMode = paramEnhancedDueDate != null
				&& paramEnhancedDueDate.isActive()
				&& paramEnhancedDueDate.getSelection() != ContextEnhancedDueDateFrameMode.OFF;
		final EnumDueDateReadingInterval interval = paramDueDateReadingInterval.getSelection();
		result.setValid(true);

		// The due date is hidden for weekly and daily intervals and in presentation mode.
		if (isPresentationMode || interval == EnumDueDateReadingInterval.WEEK
				|| interval == EnumDueDateReadingInterval.DAY) {
			result.setActive(false);
		} else {
			result.setActive(true);

			final boolean valid = true;
			dueDate = getRawValue();
			currentDate = getCurrentDateTime();

			// set up result
			result.setValid(valid);
			result.setValue(dueDate);

			// The past-date error is only shown after the device date was edited. Otherwise
			// getRawValue has already rolled a past date forward.
			if (ramData.isModified(EnumRamVariables.DATE)) {
				if ((dueDate.getTimeInMillis() - currentDate.getTimeInMillis()) <= 0) {
					result.setValid(false);
					result.setErrorMessage(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
				}
			}
		}
		return result;
	}

	/**
	 * get current device date
	 * 
	 * @return DateTimePoint
	 */
	public DateTimePoint getCurrentDateTime() {

		// Uses the device date and time from the raw values, not the system clock.
		return new DateTimePoint(simpleRawValues.getCurrentDate(), simpleRawValues.getCurrentTime());
	}

	/**
	 * reaction on changing dueDateInterval or date or time -> check status of dueDate (or rollover if past)
	 * and save it <br>
	 * triggered by
	 * interval (time) changed
	 */
	@Annotations.ParameterChange(
			parameters = { EnumParameters.DUEDATEREADINGINTERVAL, EnumParameters.CURRENT_DATE },
			value = EnumParameters.DUE_DATE)
	public void onIntervalChange() {

		final DateTimePoint currentDate;
		final DatePoint dueDate;
		final EnumDueDateReadingInterval interval;

		// Runs only while the interval parameter is active. The rolled date is written back to
		// RAM.
		if (paramDueDateReadingInterval.isActive()) {
			currentDate = getCurrentDateTime();
			dueDate = getRawValue();
			interval = paramDueDateReadingInterval.getSelection();
			final DateTimePoint newDueDate = dueDateHelper.rollOldDueDateToNext(new DateTimePoint(dueDate, new TimePoint(23, 59, 59)),
					currentDate, interval);
			if (newDueDate != null) {
				setRawValue(newDueDate.getDate());
			}
		}
	}
}
