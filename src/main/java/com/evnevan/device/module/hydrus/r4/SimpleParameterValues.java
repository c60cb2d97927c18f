/*
 * Turns raw meter readings and RAM fields into the parameter values a user sees, with one getter
 * per EnumParameters entry and one setter for the radio period. Each annotated getter receives a
 * parameter value object and fills its value from the injected SimpleRawValues. Where the quantity
 * has a unit, UnitFinder picks it from the RAM settings. The getter then sets the active,
 * read-only or visible flags from bytes read out of the injected IRamData. A few RAM fields recur
 * as gates: METERTYPE bits decide whether radio or wired parameters apply, the sign of BCRITLIM
 * chooses between reverse-volume and bacterial-risc parameters, and PLEV equal to 0x01 locks
 * several values.
 */
package com.evnevan.device.module.hydrus.r4;

import static tec.uom.se.unit.Units.CELSIUS;
import static tec.uom.se.unit.Units.CUBIC_METRE;
import static tec.uom.se.unit.Units.DAY;
import static tec.uom.se.unit.Units.HOUR;
import static tec.uom.se.unit.Units.MINUTE;
import static tec.uom.se.unit.Units.SECOND;
import static tec.uom.se.unit.Units.WEEK;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.r4.Annotations.DeviceInject;
import com.evnevan.device.module.hydrus.r4.Annotations.ParameterGetter;
import com.evnevan.device.module.hydrus.r4.Annotations.ParameterSetter;
import com.evnevan.device.module.hydrus.r4.util.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.hydrus.r4.util.UnitFinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class SimpleParameterValues {

	@DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Holds the RAM fields whose numeric form drives the flag decisions. getTypeC(false) and
	 * getTypeB(false) turn a field into a number, and getTypeD reads one as a boolean.
	 */
	@DeviceInject
	private IRamData ramData;
	/**
	 * Supplies the values themselves. The getters copy its results straight across, except for the
	 * Qp scaling and the radio-period seconds-to-minutes conversion done in this class.
	 */
	@DeviceInject
	private SimpleRawValues simplevalues;

	/**
	 * Read only by getEEPROMLogType, to decide whether that parameter is offered at all.
	 */
	@DeviceInject
	private IHydrusVariant variant;

	/**
	 * One bit per placement in the METERTYPE byte, each tested with a bitwise AND. For example,
	 * METERTYPE 0x06 has both PLACEMENT_RADIO_868 (0x02) and PLACEMENT_MBUS (0x04) set, so the
	 * radio getters and the wired telegram getter are all active for that meter.
	 */
	public static final int PLACEMENT_RADIO_434 = 0x01;
	public static final int PLACEMENT_RADIO_868 = 0x02;
	public static final int PLACEMENT_MBUS = 0x04;
	public static final int PLACEMENT_LBUS = 0x08;
	public static final int PLACEMENT_PULSOUT1 = 0x10;
	public static final int PLACEMENT_PULSOUT2 = 0x20;
	public static final int PLACEMENT_2xBATTERIES = 0x40;
	public static final int PLACEMENT_ENCODER = 0x80;

	public static final int READ_LENGTH_MAX = 210;
	public static final int WRITE_LENGTH_MAX = 214;
	public static final int HEADER = 0x0C;
	/**
	 * ERRORLOG_END + 1 equals HISTORYLOG0_START (0x1A00), and HISTORYLOG0_END + 1 equals
	 * DAILY_LOG_START (0x2400), so read inclusively the regions follow one another with no gap or
	 * overlap.
	 */
	public static final int ERRORLOG_START = 0x1800;
	public static final int ERRORLOG_END = 0x19FF;
	public static final int HISTORYLOG0_START = 0x1A00;
	public static final int HISTORYLOG0_END = 0x23FF;
	public static final int DAILY_LOG_START = 0x2400;
	public static final int DAILY_LOG_END = 0x6400;

	/**
	 * A plain flag kept for callers. It starts false, and only storeResetMeterOnWrite changes it.
	 */
	private boolean resetMeterOnWrite;
	public boolean retrieveResetMeterOnWrite() {
		return resetMeterOnWrite;
	}

	public void storeResetMeterOnWrite(boolean resetMeterOnWriteArg) {
		this.resetMeterOnWrite = resetMeterOnWriteArg;
	}

	/**
	 * Starts false and changes only through storeRadioPeriodIsModified. The radio-period setter
	 * below leaves it unchanged.
	 */
	private boolean radioPeriodIsModified;
	public boolean retrieveRadioPeriodIsModified() {
		return radioPeriodIsModified;
	}

	public void storeRadioPeriodIsModified(boolean radioPeriodIsModifiedArg) {
		this.radioPeriodIsModified = radioPeriodIsModifiedArg;
	}

	/**
	 * The date becomes read-only only when both PLEV and DATEPL read 0x01. No branch clears the
	 * flag, so in every other case read-only stays as the caller passed it.
	 */
	@ParameterGetter(EnumParameters.DATE)
	public IPrimitiveParameterValue getDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getDate());

		if (ramData.getPLEV().getTypeC(false).intValue() == 0x01 && ramData.getDATEPL().getTypeC(false).intValue() == 0x01) {
			parameterValue.setReadOnly(true);
		}
		return parameterValue;
	}

	/**
	 * Offered only for the USA variant. There, DAY and HOUR are appended to whatever possible
	 * values the object already holds, without clearing first, and the stored log type is
	 * selected. Every other variant just marks the parameter inactive.
	 */
	@ParameterGetter(EnumParameters.EEPROM_LOG_TYPE)
	public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getEEPROMLogType(
			ISingleSelectionParameterValue<EnumDueDateReadingInterval> value) {

		ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue = value;

		if (variant.isUsaVariant()) {
			parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
			parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.HOUR);
			parameterValue.setSelection(simplevalues.getEEPROMLogType());
			parameterValue.setActive(true);
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	/**
	 * An invalid next accounting date deactivates the parameter without setting any value. A valid
	 * one is copied in and the parameter is activated.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
	public IPrimitiveParameterValue getAccountingDateDateNext(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		DatePoint dateValue = simplevalues.getAccountingDateDateNext();

		if (dateValue.isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(dateValue);
		}

		return parameterValue;
	}

	/**
	 * The validity of the current accounting date also gates the four current-period getters that
	 * follow, so they all go inactive together whenever this date is invalid.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_CURRENT)
	public IPrimitiveParameterValue getAccountingDateDateCurrent(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		DatePoint dateValue = simplevalues.getAccountingDateDateCurrent();

		if (dateValue.isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(dateValue);
		}
		return parameterValue;
	}

	/**
	 * Active only for a valid current accounting date. The value is set first, and UnitFinder then
	 * chooses the volume unit from the RAM settings.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_CURRENT)
	public IPrimitiveParameterValue getAccountingDateVolumeTotalCurrent(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateCurrent().isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeTotalCurrent());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_FORWARD_CURRENT)
	public IPrimitiveParameterValue getAccountingDateVolumeForwardCurrent(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateCurrent().isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeForwardCurrent());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}
		return parameterValue;
	}

	/**
	 * Two gates are checked in order. An invalid current date deactivates first, and a BCRITLIM of
	 * zero or more also deactivates. Only a negative BCRITLIM together with a valid date shows the
	 * reverse volume with its unit.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_CURRENT)
	public IPrimitiveParameterValue getAccountingDateVolumeReverseCurrent(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateCurrent().isInvalid()) {
			parameterValue.setActive(false);
		} else if (ramData.getBCRITLIM().getTypeB(false).intValue() >= 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeReverseCurrent());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}
		return parameterValue;
	}

	/**
	 * The mirror of the reverse-volume gate: active for a valid date and a BCRITLIM of zero or
	 * more. So for any valid current date exactly one of reverse volume and bacterial risc is
	 * active. No unit is applied here.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_CURRENT)
	public IPrimitiveParameterValue getAccountingDateBacterialRiscCurrent(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateCurrent().isInvalid()) {
			parameterValue.setActive(false);
		} else if (ramData.getBCRITLIM().getTypeB(false).intValue() < 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateBacterialRiscCurrent());
		}
		return parameterValue;
	}

	/**
	 * The last-period counterpart of the current accounting date. Its validity gates the four
	 * last-period getters after it in the same way.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_LAST)
	public IPrimitiveParameterValue getAccountingDateDateLast(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		DatePoint dateValue = simplevalues.getAccountingDateDateLast();

		if (dateValue.isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(dateValue);
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_LAST)
	public IPrimitiveParameterValue getAccountingDateVolumeTotalLast(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateLast().isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeTotalLast());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_FORWARD_LAST)
	public IPrimitiveParameterValue getAccountingDateVolumeForwardLast(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateLast().isInvalid()) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeForwardLast());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}
		return parameterValue;
	}

	/**
	 * Same ordering as the current-period reverse volume. An invalid last date wins first, then a
	 * non-negative BCRITLIM hides the value.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_LAST)
	public IPrimitiveParameterValue getAccountingDateVolumeReverseLast(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateLast().isInvalid()) {
			parameterValue.setActive(false);
		} else if (ramData.getBCRITLIM().getTypeB(false).intValue() >= 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateVolumeReverseLast());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}
		return parameterValue;
	}

	/**
	 * Active for a valid last date and a BCRITLIM of zero or more, which is the opposite sign test
	 * to the last reverse volume. No unit is set.
	 */
	@ParameterGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_LAST)
	public IPrimitiveParameterValue getAccountingDateBacterialRiscLast(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (simplevalues.getAccountingDateDateLast().isInvalid()) {
			parameterValue.setActive(false);
		} else if (ramData.getBCRITLIM().getTypeB(false).intValue() < 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getAccountingDateBacterialRiscLast());
		}

		return parameterValue;
	}

	/**
	 * Unlike the volume getters, this one sets read-only in both directions. It is true when PLEV
	 * reads 0x01 and false for any other PLEV value, which overrides whatever flag the caller
	 * passed.
	 */
	@ParameterGetter(EnumParameters.ADJUSTMENT_VALUE)
	public IPrimitiveParameterValue getAdjustmentValue(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAdjustmentValue());

		if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
			parameterValue.setReadOnly(true);
		} else {
			parameterValue.setReadOnly(false);
		}

		return parameterValue;
	}

	/**
	 * From here through the leak-detection alert, each alert getter copies the stored value with
	 * no gating, unit or read-only handling.
	 */
	@ParameterGetter(EnumParameters.ALERT_REVERSE_FLOW_ON)
	public IPrimitiveParameterValue getAlertReverseFlowOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertReverseFlowOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_NO_USAGE_ON)
	public IPrimitiveParameterValue getAlertNoUsageOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertNoUsageOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
	public IPrimitiveParameterValue getAlertMeaurementErrorOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertMeaurementErrorOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
	public IPrimitiveParameterValue getAlertLowTemperatureOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertLowTemperatureOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
	public IPrimitiveParameterValue getAlertEmptyPipeOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertEmptyPipeOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_END_OF_LIFE_ON)
	public IPrimitiveParameterValue getAlertEndOfLifeOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertEndOfLifeOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_OVERFLOW_ON)
	public IPrimitiveParameterValue getAlertOverflowOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertOverflowOn());

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALERT_LEAK_DETECTION_ON)
	public IPrimitiveParameterValue getAlertLeakDetectionOn(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getAlertLeakDetectionOn());

		return parameterValue;
	}

	/**
	 * The flow-rate unit comes from the RAM settings through UnitFinder, the same call used by
	 * getMinValueFlowRateValue, getFlowRate and getQp.
	 */
	@ParameterGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
	public IPrimitiveParameterValue getMaxValueFlowRateValue(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getMaxValueFlowRateValue());
		UnitFinder.setUnitFlowRate(ramData, parameterValue);

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.MINVALUE_FLOW_RATE_VALUE)
	public IPrimitiveParameterValue getMinValueFlowRateValue(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getMinValueFlowRateValue());
		UnitFinder.setUnitFlowRate(ramData, parameterValue);

		return parameterValue;
	}

	/**
	 * Appends the two ownership number types to the list the object already holds, then selects
	 * the stored type. The selection is not checked against that list.
	 */
	@ParameterGetter(EnumParameters.OWNERSHIP_NUMBER_TYPE)
	public ISingleSelectionParameterValue<EnumOwnershipNumberType> getOwnershipNumberType(
			ISingleSelectionParameterValue<EnumOwnershipNumberType> value) {

		ISingleSelectionParameterValue<EnumOwnershipNumberType> parameterValue = value;

		List<EnumOwnershipNumberType> possibleValues = parameterValue.getPossibleValues();

		possibleValues.add(EnumOwnershipNumberType.OWNERSHIP_NUMBER);
		possibleValues.add(EnumOwnershipNumberType.METER_POINT_ID);

		parameterValue.setSelection(simplevalues.getOwnershipNumberType());

		return parameterValue;
	}

	/**
	 * Always read-only, whatever PLEV holds. The high-resolution counterpart below locks only when
	 * PLEV reads 0x01.
	 */
	@ParameterGetter(EnumParameters.VOLUME_TOTAL)
	public IPrimitiveParameterValue getVolumeTotal(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setReadOnly(true);
		parameterValue.setValue(simplevalues.getVolumeTotal());
		UnitFinder.setUnitVolume(ramData, parameterValue);

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public IPrimitiveParameterValue getVolumeTotalHighResolution(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getVolumeTotalHighResolution());
		UnitFinder.setUnitVolume(ramData, parameterValue);

		// This branch only ever sets read-only. With any other PLEV value, the flag keeps the
		// caller's setting.
		if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
			parameterValue.setReadOnly(true);
		}

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.VOLUME_FORWARD)
	public IPrimitiveParameterValue getVolumeForward(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getVolumeForward());
		UnitFinder.setUnitVolume(ramData, parameterValue);
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public IPrimitiveParameterValue getVolumeForwardHighResolution(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getVolumeForwardHighResolution());
		UnitFinder.setUnitVolume(ramData, parameterValue);

		if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
			parameterValue.setReadOnly(true);
		}

		return parameterValue;
	}

	/**
	 * No accounting-date gate here; only the sign of BCRITLIM decides. A negative value shows the
	 * reverse volume with its unit, and zero or more deactivates it without setting a value.
	 */
	@ParameterGetter(EnumParameters.VOLUME_REVERSE)
	public IPrimitiveParameterValue getVolumeReverse(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getBCRITLIM().getTypeB(false).intValue() >= 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getVolumeReverse());
			UnitFinder.setUnitVolume(ramData, parameterValue);
		}
		return parameterValue;
	}

	/**
	 * Read-only is considered only inside the active branch. An inactive reverse volume therefore
	 * keeps whatever read-only flag it arrived with.
	 */
	@ParameterGetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public IPrimitiveParameterValue getVolumeReverseHighResolution(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;
		if (ramData.getBCRITLIM().getTypeB(false).intValue() >= 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getVolumeReverseHighResolution());
			UnitFinder.setUnitVolume(ramData, parameterValue);

			if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
				parameterValue.setReadOnly(true);
			}

		}

		return parameterValue;

	}

	/**
	 * Active for a BCRITLIM of zero or above, the opposite of getVolumeReverse. No unit is
	 * applied.
	 */
	@ParameterGetter(EnumParameters.BACTERIAL_RISC)
	public IPrimitiveParameterValue getBacterialRisc(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;
		if (ramData.getBCRITLIM().getTypeB(false).intValue() < 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getBacterialRisc());
		}
		return parameterValue;
	}

	/**
	 * Same BCRITLIM gate as getBacterialRisc. Inside the active branch, PLEV 0x01 additionally
	 * locks the value, as in the other high-resolution getters.
	 */
	@ParameterGetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public IPrimitiveParameterValue getBacterialRiscHighResolution(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getBCRITLIM().getTypeB(false).intValue() < 0) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getBacterialRiscHighResolution());

			if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
				parameterValue.setReadOnly(true);
			}
		}

		return parameterValue;
	}

	@ParameterGetter(EnumParameters.FLOW_RATE)
	public IPrimitiveParameterValue getFlowRate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getFlowRate());
		UnitFinder.setUnitFlowRate(ramData, parameterValue);

		return parameterValue;
	}

	/**
	 * Always read-only. The value is not copied straight across: the stored Qp is multiplied by
	 * the factor UnitFinder gives between the configured flow-rate unit and cubic metres per hour,
	 * then narrowed to float. This keeps the value in step with the unit set just before.
	 */
	@ParameterGetter(EnumParameters.QP)
	public IPrimitiveParameterValue getQp(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setReadOnly(true);
		UnitFinder.setUnitFlowRate(ramData, parameterValue);

		// Qp is held in m^3/h and scaled to the configured flow rate unit
		float scaledQp = (float) (simplevalues.getQp().floatValue() * UnitFinder.getUnitFactor(UnitFinder.getUnitFlowRate(ramData), CUBIC_METRE.divide(HOUR)));
		parameterValue.setValue(scaledQp);

		return parameterValue;
	}

	/**
	 * PLEV at 0x01 normally locks the parameter. When ramData reports PLEV as modified, the lock
	 * is skipped and the parameter stays editable. The value is always copied regardless.
	 */
	@ParameterGetter(EnumParameters.PROTECTION_LEVEL)
	public IPrimitiveParameterValue getProtectionLevel(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getProtectionLevel());

		if (ramData.getPLEV().getTypeC(false).intValue() == 0x01) {
			if (!ramData.isModified(EnumRamVariables.PLEV)) {
				parameterValue.setReadOnly(true);
			}
		}

		return parameterValue;

	}

	/**
	 * Builds the offered intervals fresh on every call, each carrying a byte value in hours: 1, 2,
	 * 3, 4, 6, 8 and 12 hours, then 1 day as 24 and 2 days as 48. The raw ALMPLE byte is matched
	 * against those byte values, so a raw 24 selects the 1-day entry.
	 */
	@ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterPeriod(
			ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {

		ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue = value;

		List<SelectableTimeInterval<Integer>> possibleValues = new ArrayList<SelectableTimeInterval<Integer>>(10);
		possibleValues.add(new SelectableTimeInterval<Integer>(1, HOUR, 1));
		possibleValues.add(new SelectableTimeInterval<Integer>(2, HOUR, 2));
		possibleValues.add(new SelectableTimeInterval<Integer>(3, HOUR, 3));
		possibleValues.add(new SelectableTimeInterval<Integer>(4, HOUR, 4));
		possibleValues.add(new SelectableTimeInterval<Integer>(6, HOUR, 6));
		possibleValues.add(new SelectableTimeInterval<Integer>(8, HOUR, 8));
		possibleValues.add(new SelectableTimeInterval<Integer>(12, HOUR, 12));
		possibleValues.add(new SelectableTimeInterval<Integer>(1, DAY, 24));
		possibleValues.add(new SelectableTimeInterval<Integer>(2, DAY, 48));

		int rawValue = ramData.getALMPLE().getTypeC(false).intValue();

		SelectableTimeInterval<Integer> selection = null;

		// The first entry whose byte value equals the raw byte wins. Byte values in the list are
		// distinct, so at most one can match.
		for (SelectableTimeInterval<Integer> next : possibleValues) {
			if (next.getByteValue().intValue() == rawValue) {
				selection = next;
				break;
			}
		}

		// A raw byte that matches no entry, such as 5, becomes a 5-hour interval inserted at the
		// front of the list. This way the selection is always one of the possible values.
		if (selection == null) {
			selection = new SelectableTimeInterval<Integer>(rawValue, HOUR, rawValue);
			possibleValues.add(0, selection);
		}

		// The caller's list is cleared before the new one is added, so repeated calls never
		// accumulate entries.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(possibleValues);
		parameterValue.setSelection(selection);
		return parameterValue;
	}

	/**
	 * The volume unit is applied and the threshold is copied unchanged, with no gating.
	 */
	@ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
	public IPrimitiveParameterValue getLeakDetectionWaterThreshold(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		UnitFinder.setUnitVolume(ramData, parameterValue);

		DmNumber threshold = simplevalues.getLeakDetectionWaterThreshold();

		parameterValue.setValue(threshold);

		return parameterValue;
	}

	/**
	 * Offers OFF as byte 0, then 1 day, 1 to 4 weeks, and 1, 3 and 6 months, with byte values 1,
	 * 7, 14, 21, 28, 30, 90 and 180. The last entry, labelled 8.5 months, has byte 255. For
	 * example, an ALHTIMED byte of 14 selects 2 weeks.
	 */
	@ParameterGetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmTimeout(
			ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {

		ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue = value;

		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(0, "OFF"));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, DAY, 1));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, WEEK, 7));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(2, WEEK, 14));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, WEEK, 21));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(4, WEEK, 28));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH, 30));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, AdvUnits.MONTH, 90));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>(6, AdvUnits.MONTH, 180));
		parameterValue.getPossibleValues().add(new SelectableTimeInterval<Integer>("8.5", AdvUnits.MONTH, 255));

		HexString rawValue = ramData.getALHTIMED();
		Integer intValue = rawValue.getTypeC(false).intValue();

		SelectableTimeInterval<Integer> selectedInterval = null;

		// Matching runs over the list just built. The list was cleared first, so only these ten
		// entries can match.
		for (SelectableTimeInterval<Integer> interval : parameterValue.getPossibleValues()) {
			if (interval.getByteValue().intValue() == intValue) {
				selectedInterval = interval;
				break;
			}
		}

		// An unmatched byte such as 10 becomes a 10-day interval. It is selected, but unlike in
		// the leak-detection period getter it is not added to the possible values.
		if (selectedInterval == null) {// fallback in case the value is
									// not in the list
			selectedInterval = new SelectableTimeInterval<Integer>(intValue, DAY, intValue);
		}

		parameterValue.setSelection(selectedInterval);

		return parameterValue;
	}

	/**
	 * Without radio the parameter is made inactive and read-only, and no value is set. With radio
	 * it is editable and holds the stored flag.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_RADIO_ENCRYPT_STATIC_TELEGRAM)
	public IPrimitiveParameterValue getCommunicationRadioEncryptStaticTelegram(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		// Radio is present when METERTYPE has PLACEMENT_RADIO_434 or PLACEMENT_RADIO_868 set. Only
		// when both bits are clear does the no-radio branch run.
		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
			parameterValue.setReadOnly(true);

		} else {
			parameterValue.setActive(true);
			parameterValue.setReadOnly(false);
			parameterValue.setValue(simplevalues.getCommunicationRadioEncryptStaticTelegram());
		}

		return parameterValue;

	}

	/**
	 * Applies only when METERTYPE has PLACEMENT_MBUS or PLACEMENT_LBUS set. Both the possible
	 * values and the selection are cleared and refilled. The list comes from
	 * CommunicationTelegramContentsEnumeration with the argument true, where the radio telegram
	 * getters pass false.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_WIRED_TELEGRAM_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationWiredTelegramContents(
			IMultiSelectionParameterValue<SelectableDataRecord> value) {

		IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;

		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_MBUS) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_LBUS) > 0)) {
			parameterValue.setActive(false);

		} else {

			parameterValue.getPossibleValues().clear();
			parameterValue.getPossibleValues().addAll(CommunicationTelegramContentsEnumeration.getAllValues(true));
					parameterValue.getSelection().clear();
					parameterValue.getSelection()
							.addAll(simplevalues.getCommunicationWiredTelegramContents());

					// UVRAMT0 equal to 0xE1 locks the selection. Any other value leaves read-only
					// as it was passed in.
					if (ramData.getUVRAMT0().getTypeC(false).intValue() == 0xE1) {
						parameterValue.setReadOnly(true);
					}

					parameterValue.setActive(true);
		}

		return parameterValue;
	}

	/**
	 * Radio-gated counterpart of the wired contents. Its lock comes from UVRAMTM0, the same byte
	 * that restricts getCommunicationRadioProtocol to PRIOS.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_MOBILE_TELEGRAM_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationMobileTelegramContents(
			IMultiSelectionParameterValue<SelectableDataRecord> value) {

		IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;

		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
		} else {
			parameterValue.getPossibleValues().clear();
					parameterValue.getPossibleValues().addAll(CommunicationTelegramContentsEnumeration.getAllValues(false));
					parameterValue.getSelection().clear();
					parameterValue.getSelection()
							.addAll(simplevalues.getCommunicationMobileTelegramContents());

					if (ramData.getUVRAMTM0().getTypeC(false).intValue() == 0xE1) {
						parameterValue.setReadOnly(true);
					}

					parameterValue.setActive(true);
		}
		return parameterValue;
	}

	/**
	 * Same as the mobile contents, but it selects the stored fixed contents and locks when
	 * UVRAMTF0 equals 0xE1.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_FIXED_TELEGRAM_CONTENTS)
	public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationFixedTelegramContents(
			IMultiSelectionParameterValue<SelectableDataRecord> value) {

		IMultiSelectionParameterValue<SelectableDataRecord> parameterValue = value;

		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
		} else {
			parameterValue.getPossibleValues().clear();
					parameterValue.getPossibleValues().addAll(CommunicationTelegramContentsEnumeration.getAllValues(false));
					parameterValue.getSelection().clear();
					parameterValue.getSelection()
							.addAll(simplevalues.getCommunicationFixedTelegramContents());

					if (ramData.getUVRAMTF0().getTypeC(false).intValue() == 0xE1) {
						parameterValue.setReadOnly(true);
					}
					parameterValue.setActive(true);
		}

		return parameterValue;
	}

	/**
	 * For a radio meter, the offered protocols depend on UVRAMTM0: 0xE1 offers only PRIOS, and any
	 * other value offers OPEN_METERING and REAL_DATA. The stored protocol is selected as is, even
	 * when it is not in the offered list.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
	public ISingleSelectionParameterValue<EnumRadioProtocol> getCommunicationRadioProtocol(
			ISingleSelectionParameterValue<EnumRadioProtocol> value) {

		ISingleSelectionParameterValue<EnumRadioProtocol> parameterValue = value;

		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
		} else {

			List<EnumRadioProtocol> possiblePrios = Collections.singletonList(EnumRadioProtocol.PRIOS);
			List<EnumRadioProtocol> possibleRDOM = Arrays.asList(EnumRadioProtocol.OPEN_METERING,
					EnumRadioProtocol.REAL_DATA);

					// The list is cleared before either choice is added, so switching UVRAMTM0
					// between calls replaces the protocols rather than mixing them.
					parameterValue.getPossibleValues().clear();

					if (ramData.getUVRAMTM0().getTypeC(false).intValue() == 0xE1) {
						parameterValue.getPossibleValues().addAll(possiblePrios);
					} else {
						parameterValue.getPossibleValues().addAll(possibleRDOM);
					}

					parameterValue.setSelection(simplevalues.getCommunicationRadioProtocol());
					parameterValue.setActive(true);
		}

		return parameterValue;

	}

	/**
	 * The offered periods and unit depend on HFMCH0MOF, read as a boolean through getTypeD. When
	 * true, the stored value is offered directly in seconds, from 8 to 255. When false, it is
	 * offered in minutes, from 1 to 240.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
	public ISingleSelectionParameterValue<Long> getCommunicationRadioPeriodR3(ISingleSelectionParameterValue<Long> value) {
		ISingleSelectionParameterValue<Long> parameterValue = value;

		// check if radio is available
		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
		} else {

			parameterValue.getPossibleValues().clear();
					if (ramData.getHFMCH0MOF().getTypeD()) {
						List<Long> possibleValues = Arrays.asList(8l, 12l, 16l, 32l, 64l, 128l, 192l, 255l);
						parameterValue.getPossibleValues().addAll(possibleValues);
						parameterValue.setSelection(this.simplevalues.getCommunicationRadioPeriodR3());
						parameterValue.setUnit(SECOND); // unit is second
					} else {
						// Long division truncates. A stored 900 selects 15, while a stored 90
						// shows as 1, and writing that 1 back stores 60.
						List<Long> possibleValues = Arrays.asList(1l, 2l, 5l, 10l, 15l, 30l, 60l, 120l, 240l);
						parameterValue.getPossibleValues().addAll(possibleValues);
						// stored in seconds, offered in minutes
						parameterValue.setSelection(this.simplevalues.getCommunicationRadioPeriodR3() / 60);
						parameterValue.setUnit(MINUTE); // unit is minute
					}
					parameterValue.setActive(true);
		}

		return parameterValue;
	}

	/**
	 * Inverse of the getter's conversion, chosen by the same HFMCH0MOF check, so both must see the
	 * same RAM state. In minute mode a selected 15 is stored as 900 seconds. In that branch
	 * newValue is unboxed, so a null throws NullPointerException.
	 */
	@ParameterSetter(EnumParameters.COMMUNICATION_RADIO_PERIOD_R3)
	public void setCommunicationRadioPeriodR3(ISingleSelectionParameterValue<Long> value, Long newValue) {
		if (ramData.getHFMCH0MOF().getTypeD()) {
			this.simplevalues.setCommunicationRadioPeriodR3(newValue);
		} else {
			// selection is in minutes, stored in seconds
			this.simplevalues.setCommunicationRadioPeriodR3(newValue * 60);
		}
	}

	/**
	 * Read-only is set before the radio check, so the frequency is never editable, whether active
	 * or not.
	 */
	@ParameterGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
	public ISingleSelectionParameterValue<EnumRadioFrequency> getCommunicationRadioFrequency(
			ISingleSelectionParameterValue<EnumRadioFrequency> value) {

		ISingleSelectionParameterValue<EnumRadioFrequency> parameterValue = value;

		parameterValue.setReadOnly(true);

		if (!((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_434) > 0)
				&& !((ramData.getMETERTYPE().getTypeC(false).intValue() & PLACEMENT_RADIO_868) > 0)) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setSelection(simplevalues.getCommunicationRadioFrequency());
			parameterValue.setActive(true);
		}

		return parameterValue;
	}

	/**
	 * The event-log date getters follow two patterns. Alarm and error dates are active only when
	 * their counter is above zero. Disabled dates are active only when their bit in ACTEVTFORLOG
	 * is clear. An inactive date never has a value set.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_LOW_TEMPERATURE_DATE)
	public IPrimitiveParameterValue getEventLogAlarmLowTemperatureDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getELALLTCNT().getTypeC(false).longValue() > 0L) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmLowTemperatureDate());

		} else {
			parameterValue.setActive(false);

		}
		return parameterValue;
	}

	/**
	 * Tests bit 0x80 of ACTEVTFORLOG. For example, 0x0180 has both this bit and the no-usage bit
	 * 0x100 set, so both disabled dates go inactive.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_LOW_TEMPERATURE_DISABLED_DATE)
	public IPrimitiveParameterValue getEventLogAlarmLowTemperatureDisabledDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		int logErrorField = ramData.getACTEVTFORLOG().getTypeC(false).intValue();

		if ((logErrorField & 0x80) == 0) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmLowTemperatureDisabledDate());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * The ELALNUCNT counter is read as a long. Any positive count shows the stored no-usage date.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_NO_USAGE_DATE)
	public IPrimitiveParameterValue getEventLogAlarmNoUsageDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getELALNUCNT().getTypeC(false).longValue() > 0L) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmNoUsageDate());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * Uses bit 0x100 of ACTEVTFORLOG; a clear bit shows the date.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_NO_USAGE_DISABLED_DATE)
	public IPrimitiveParameterValue getEventLogAlarmNoUsageDisabledDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		int logErrorField = ramData.getACTEVTFORLOG().getTypeC(false).intValue();

		if ((logErrorField & 0x100) == 0) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmNoUsageDisabledDate());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * Active when ELERR7CNT is above zero. A count of zero leaves the value unset.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ERROR_7_DATE)
	public IPrimitiveParameterValue getEventLogError7Date(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getELERR7CNT().getTypeC(false).longValue() > 0L) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogError7Date());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * Uses bit 0x1000 of ACTEVTFORLOG.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ERROR_7_DISABLED_DATE)
	public IPrimitiveParameterValue getEventLogError7DisabledDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		int logErrorField = ramData.getACTEVTFORLOG().getTypeC(false).intValue();

		if ((logErrorField & 0x1000) == 0) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogError7DisabledDate());
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	/**
	 * Gated by the ELALRFERRHCNT counter being above zero.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_REVERSE_FLOW_DATE)
	public IPrimitiveParameterValue getEventLogAlarmReverseFlowDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getELALRFERRHCNT().getTypeC(false).longValue() > 0L) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmReverseFlowDate());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * Uses bit 0x2000 of ACTEVTFORLOG; a clear bit means the date is shown.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_REVERSE_FLOW_DISABLED_DATE)
	public IPrimitiveParameterValue getEventLogAlarmReverseFlowDisabledDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		int logErrorField = ramData.getACTEVTFORLOG().getTypeC(false).intValue();

		if ((logErrorField & 0x2000) == 0) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmReverseFlowDisabledDate());
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	/**
	 * Gated by the ELALLEDCNT counter being above zero.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_LEACKAGE_DATE)
	public IPrimitiveParameterValue getEventLogAlarmLeackageDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		if (ramData.getELALLEDCNT().getTypeC(false).longValue() > 0L) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmLeackageDate());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

	/**
	 * Uses bit 0x8000, the highest of the ACTEVTFORLOG bits tested in these getters.
	 */
	@ParameterGetter(EnumParameters.EVENT_LOG_ALARM_LEACKAGE_DISABLED_DATE)
	public IPrimitiveParameterValue getEventLogAlarmLeackageDisabledDate(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		int logErrorField = ramData.getACTEVTFORLOG().getTypeC(false).intValue();

		if ((logErrorField & 0x8000) == 0) {
			parameterValue.setActive(true);
			parameterValue.setValue(simplevalues.getEventLogAlarmLeackageDisabledDate());
		} else {
			parameterValue.setActive(false);
		}

		return parameterValue;
	}

	/**
	 * Visible and active only when METERTYPE shows radio and the manufacturer code taken from
	 * HFMFIELD equals "SAP". Both flags are set from the same result. The method declares
	 * ParseException, which passes to the caller.
	 */
	@ParameterGetter(EnumParameters.RADIO_SPDE)
	public IPrimitiveParameterValue getRadioSpde(IPrimitiveParameterValue value) throws ParseException {
		IPrimitiveParameterValue parameterValue = value;

		int meterType = ramData.getMETERTYPE().getTypeC(false).intValue();
		boolean radioAvailable = false;

		if ((meterType & PLACEMENT_RADIO_434) > 0 || (meterType & PLACEMENT_RADIO_868) > 0) {
			radioAvailable = true; // radio is available
		}

		// HFMFIELD is reversed before its bytes go to Manufacturer.extractManufacturer.
		HexString hfMField = HexString.getReverted(ramData.getHFMFIELD());
		byte[] hfmFieldBytes = hfMField.getByteArray();
		// three-letter manufacturer code
		String manufacturerCode = Manufacturer.extractManufacturer(hfmFieldBytes);

		// StringUtils.equals accepts null, so an extraction that yields null simply counts as no
		// match.
		boolean sappelMode = StringUtils.equals(manufacturerCode, "SAP");

		boolean available = sappelMode && radioAvailable;

		parameterValue.setActive(available);
		parameterValue.setVisible(available);
		// The value is reset before the availability check. Only the available path reads
		// simplevalues, so an unavailable parameter never carries the stored value.
		parameterValue.setValue("");
		if (available) {
			parameterValue.setValue(simplevalues.getRadioSpde());
		}
		return parameterValue;
	}

	/**
	 * The unit is fixed to Celsius here rather than taken from UnitFinder.
	 */
	@ParameterGetter(EnumParameters.TEMPERATURE_CELCIUS)
	public IPrimitiveParameterValue getTemperatureCelcius(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getTemperatureCelcius());
		parameterValue.setUnit(CELSIUS);

		return parameterValue;
	}

	/**
	 * The unit is fixed to AdvUnits.FAHRENHEIT. The value comes straight from simplevalues, with
	 * no conversion from the Celsius reading in this class.
	 */
	@ParameterGetter(EnumParameters.TEMPERATURE_FAHRENHEIT)
	public IPrimitiveParameterValue getTemperatureFahrenheit(IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;

		parameterValue.setValue(simplevalues.getTemperatureFahrenheit());
		parameterValue.setUnit(AdvUnits.FAHRENHEIT);

		return parameterValue;
	}

}
