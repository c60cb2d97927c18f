/*
 * Fills parameter value objects that a caller passes in and returns the same object after setting
 * its value, unit, active flag or selection. Alarm getters take their flags from the raw value
 * source, but only when the device model reports a firmware sub-version above 4. Count and flow
 * getters copy measurement quantities stored earlier through the setters, so those setters must
 * run before the matching getters, or the result is NaN with no unit. The count unit and medium
 * choices come from the injected RAM data, VT calculator and raw value source.
 */
package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.mci.Annotations.DeviceInject;
import com.evnevan.device.module.izar.mci.Annotations.ParameterGetter;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public class SimpleParameterValues {

	/**
	 * Supplies the device runtime data whose firmware sub-version decides whether each alarm
	 * getter fills its parameter or marks it inactive.
	 */
	@DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Raw source for the alarm flags, meter medium, meter count and hardware model version that
	 * the getters copy without change.
	 */
	@DeviceInject
	private SimpleRawValues simpleRawValues;

	/**
	 * Turns the pulse weight VIF read from RAM data into the unit attached to the meter count.
	 */
	@DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;

	@DeviceInject
	private IRamData ramData;

	/**
	 * Each quantity stays null until its setter runs; the matching getter then reports NaN,
	 * precision 0 and a null unit.
	 */
	private MeasurementQuantity<Volume, ISemanticValue> currentCountForwardQuantity;
	private MeasurementQuantity<Volume, ISemanticValue> currentCountBackwardQuantity;
	private MeasurementQuantity<?, ISemanticValue> flowrateMaxQuantity;
	private MeasurementQuantity<?, ISemanticValue> flowrateMinQuantity;
	private MeasurementQuantity<?, ISemanticValue> flowrateAvgQuantity;
	/**
	 * Holds the lifetime as a number of days, which the lifetime getter converts before reporting.
	 */
	private MeasurementQuantity<?, ISemanticValue> lifetimeQuantity;

	/**
	 * Setters only store the reference, and getters read the field on every call, so a later set
	 * changes what every later getter call reports.
	 */
	public void setCurrentCountForwardQuantity(MeasurementQuantity<Volume, ISemanticValue> currentCountForwardQuantity) {
		this.currentCountForwardQuantity = currentCountForwardQuantity;
	}

	public void setCurrentCountBackwardQuantity(MeasurementQuantity<Volume, ISemanticValue> currentCountBackwardQuantity) {
		this.currentCountBackwardQuantity = currentCountBackwardQuantity;
	}

	public void setFlowrateAvgQuantity(MeasurementQuantity<?, ISemanticValue> flowrateAvgQuantity) {
		this.flowrateAvgQuantity = flowrateAvgQuantity;
	}

	public void setFlowrateMaxQuantity(MeasurementQuantity<?, ISemanticValue> flowrateMaxQuantity) {
		this.flowrateMaxQuantity = flowrateMaxQuantity;
	}

	public void setFlowrateMinQuantity(MeasurementQuantity<?, ISemanticValue> flowrateMinQuantity) {
		this.flowrateMinQuantity = flowrateMinQuantity;
	}

	public void setLifetimeQuantity(MeasurementQuantity<?, ISemanticValue> lifetimeQuantity) {
		this.lifetimeQuantity = lifetimeQuantity;
	}

	// ***** Alarms (only active for firmware sub version > 4) *****

	@ParameterGetter(EnumParameters.ALARM_BACKFLOW_HISTORIC)
	public IPrimitiveParameterValue getAlarmBackflowHistoric(IPrimitiveParameterValue parameterValue) {
		// The sub-version is read again on each call rather than cached, so a change in runtime
		// data shows on the next call.
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			// Sub-version 4 or below makes the parameter inactive and leaves its value as passed
			// in; sub-version 5 or above activates it and copies the raw flag.
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmBackflowHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_BLOCKING)
	public IPrimitiveParameterValue getAlarmBlocking(IPrimitiveParameterValue parameterValue) {
		// Same sub-version gate as the other alarm getters; only the raw flag read differs.
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmBlocking());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_BLOCKING_HISTORIC)
	public IPrimitiveParameterValue getAlarmBlockingHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmBlockingHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_LEAKAGE)
	public IPrimitiveParameterValue getAlarmLeakage(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmLeakage());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_LEAKAGE_HISTORIC)
	public IPrimitiveParameterValue getAlarmLeakageHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmLeakageHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_MECHANICAL_TAMPER)
	public IPrimitiveParameterValue getAlarmMechanicalTamper(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmMechanicalTamper());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_MECHANICAL_TAMPER_HISTORIC)
	public IPrimitiveParameterValue getAlarmMechanicalTamperHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmMechanicalTamperHistoric());
		}
		return parameterValue;
	}

	/**
	 * Overflow and underflow alarms follow the same rule: inactive at sub-version 4 or below,
	 * otherwise active with the raw flag.
	 */
	@ParameterGetter(EnumParameters.ALARM_OVERFLOW)
	public IPrimitiveParameterValue getAlarmOverflow(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmOverflow());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_OVERFLOW_HISTORIC)
	public IPrimitiveParameterValue getAlarmOverflowHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmOverflowHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_SENSOR_FRAUD)
	public IPrimitiveParameterValue getAlarmSensorFraud(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmSensorFraud());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_SENSOR_FRAUD_HISTORIC)
	public IPrimitiveParameterValue getAlarmSensorFraudHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmSensorFraudHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.ALARM_UNDERFLOW)
	public IPrimitiveParameterValue getAlarmUnderflow(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmUnderflow());
		}
		return parameterValue;
	}

	/**
	 * The threshold 4 is repeated in every alarm getter, so changing the gate means changing each
	 * of them.
	 */
	@ParameterGetter(EnumParameters.ALARM_UNDERFLOW_HISTORIC)
	public IPrimitiveParameterValue getAlarmUnderflowHistoric(IPrimitiveParameterValue parameterValue) {
		int subVersion = deviceModel.getDeviceRuntimeData().getDeviceFirmwareVersionSub();
		if (subVersion <= 4) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
			parameterValue.setValue(simpleRawValues.getAlarmUnderflowHistoric());
		}
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.METER_MEDIUM)
	public ISingleSelectionParameterValue<SelectableDeviceType> getMeterMedium(
			ISingleSelectionParameterValue<SelectableDeviceType> parameterValue) {
		// Add possible items
		parameterValue.getPossibleValues().clear();
		// The list is cleared first so repeated calls do not pile up entries; it then holds
		// exactly the two device types for codes 6 and 7, in that order.
		parameterValue.getPossibleValues().add(SelectableDeviceType.getDeviceTypeFromInt(6));
		parameterValue.getPossibleValues().add(SelectableDeviceType.getDeviceTypeFromInt(7));
		// The selection is set after the possible values are in place and comes straight from the
		// raw medium value.
		parameterValue.setSelection(simpleRawValues.getMeterMedium());
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.METER_COUNT)
	public IPrimitiveParameterValue getMeterCount(IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(simpleRawValues.getMeterCount());
		// The false argument is passed to the calculator as it stands; the unit follows whatever
		// pulse weight VIF the RAM data holds at call time.
		parameterValue.setUnit(vtCalculator.getUnit(ramData.getPulseWeightVIF(), false));
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.HARDWARE_MODEL_VERSION)
	public IPrimitiveParameterValue getHardwareModelVersion(IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(simpleRawValues.getHardwareModelVersion());
		// The hardware model version is reported with a millimetre unit, built from the metric
		// prefix and metre units.
		parameterValue.setUnit(MetricPrefix.MILLI(Units.METRE));
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.CURRENT_COUNT_BACKWARD)
	public IPrimitiveParameterValue getCurrentCountBackward(IPrimitiveParameterValue parameterValue) {
		// All count and flow getters delegate to the shared helper, which handles an unset
		// quantity the same way for each.
		return handleQuantity(parameterValue, currentCountBackwardQuantity);
	}

	@ParameterGetter(EnumParameters.CURRENT_COUNT_FORWARD)
	public IPrimitiveParameterValue getCurrentCountForward(IPrimitiveParameterValue parameterValue) {
		return handleQuantity(parameterValue, currentCountForwardQuantity);
	}

	@ParameterGetter(EnumParameters.FLOWRATE_MAX)
	public IPrimitiveParameterValue getFlowrateMax(IPrimitiveParameterValue parameterValue) {
		return handleQuantity(parameterValue, flowrateMaxQuantity);
	}

	@ParameterGetter(EnumParameters.FLOWRATE_MIN)
	public IPrimitiveParameterValue getFlowrateMin(IPrimitiveParameterValue parameterValue) {
		return handleQuantity(parameterValue, flowrateMinQuantity);
	}

	@ParameterGetter(EnumParameters.FLOWRATE_AVG)
	public IPrimitiveParameterValue getFlowrateAvg(IPrimitiveParameterValue parameterValue) {
		return handleQuantity(parameterValue, flowrateAvgQuantity);
	}

	/**
	 * Collects unit, value and precision in one of two branches, then writes them together, so
	 * every path sets both the unit and a DmNumber value.
	 */
	private static IPrimitiveParameterValue handleQuantity(IPrimitiveParameterValue parameterValue,
			MeasurementQuantity<?, ISemanticValue> measurement) {
		Unit<?> setUnit;
		double setValue;
		int setPrecision;

		// With no quantity set, the value becomes NaN with precision 0 and the unit is cleared to
		// null, replacing whatever the parameter held before.
		if (measurement == null) {
			setUnit = null;
			setValue = Double.NaN;
			setPrecision = 0;
		} else {
			// Reads the measurement's value twice, once for its unit and once for its number; for
			// example a value of 12.5 with precision 2 becomes DmNumber(12.5, 2) with the
			// measurement's unit.
			setUnit = measurement.getValue().getUnit();
			setValue = measurement.getValue().getValue().doubleValue();
			setPrecision = measurement.getPrecision();
		}

		parameterValue.setUnit(setUnit);
		// The value is always wrapped in a DmNumber carrying the precision, unlike the lifetime
		// getter, which sets plain doubles.
		parameterValue.setValue(new DmNumber(setValue, setPrecision));
		return parameterValue;
	}

	@ParameterGetter(EnumParameters.LIFETIME)
	public IPrimitiveParameterValue getLifetime(IPrimitiveParameterValue parameterValue) {
		Double lifetimeDays;
		Double lifetimeYears;

		// An unset lifetime clears the unit and sets NaN directly as a double, without a DmNumber.
		if (lifetimeQuantity == null) {
			parameterValue.setUnit(null);
			parameterValue.setValue(Double.NaN);
		} else {
			// The quantity's number is taken as days whatever its stated unit, and the unit of the
			// parameter is left as passed in.
			lifetimeDays = lifetimeQuantity.getValue().getValue().doubleValue();
			// The helper rounds the day count into a years value; its result, not the raw days, is
			// what goes on to the range check.
			lifetimeYears = LifetimeCalculator.roundDaysToSemester(lifetimeDays);
			// Whatever the range check returns becomes the parameter value, so any clamping or
			// rejection of out-of-range years happens inside that helper.
			parameterValue.setValue(LifetimeCalculator.checkRange(lifetimeYears));
		}
		return parameterValue;
	}
}
