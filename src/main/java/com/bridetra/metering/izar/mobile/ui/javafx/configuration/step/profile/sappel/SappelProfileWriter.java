/*
 * Writes a Sappel device profile's alarm and due-date settings into a device's parameter model and
 * returns the parameters it changed. applyProfile first picks a reference clock (host time or the
 * device's own date and time), then converts week counts to days and flow thresholds into the unit
 * the device reports. Each value goes through setParameter, which writes only when checkParameter
 * finds the parameter supported, of the requested value kind, visible, active and writable. The
 * due-date interval, date and weekday follow from the profile's CI field descriptor. Each written
 * parameter is then read back and announced to the handle's listener adapter, so the handle must
 * be a DeviceHandleImpl whose model is a DeviceModelImpl.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumAlarmParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumDueDateParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumTimeParams;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.evnevan.device.module.common.CiFieldDescriptor;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.quantity.Quantities;

public class SappelProfileWriter {

    /**
     * Shared instance; the constructor is private, so this is the only way to reach applyProfile.
     */
    public static final SappelProfileWriter INSTANCE = new SappelProfileWriter();

    private static final Logger LOG = LoggerFactory
            .getLogger(SappelProfileWriter.class);

    private SappelProfileWriter() {
    }

    /**
     * Returns the set of parameters actually written; a parameter rejected by checkParameter is
     * left out and only logged. Any exception ends the remaining writes, and the set then holds
     * only what was written before it.
     */
    public Set<IParameter> applyProfile(SappelDeviceProfile sappelDeviceProfile,
            IDeviceHandle deviceHandle) {
        Set<IParameter> result = new HashSet<>();

        try {
            IParameterUtilSPI parameterService = ServicesImpl.INSTANCE
                    .getDeviceConfigurationLibraryServices()
                    .getDefaultParameterUtilService();

            // Reference "now" for the due-date calculation below.
            Calendar deviceCurrentDateTime;

            CommunicationParameter param = ServicesImpl.INSTANCE
                    .getSettingsService()
                    .getConfig(new CommunicationParameter());
            // With automatic time sync on write, the host clock is used. Otherwise the device's
            // own current date and time parameters are combined, so due dates roll forward
            // relative to the device's clock.
            if (param.isAutoSyncTimeOnWrite()) {
                deviceCurrentDateTime = Calendar.getInstance();
            } else {
                //Read current device date and time
                DatePoint deviceCurrentDate = parameterService
                        .getParameterAttributeValue(deviceHandle,
                                EnumTimeParams.CURRENT_DATE,
                                ParameterAttribute.VALUE_PRIMITIVE)
                        .getValue(DatePoint.class);
                TimePoint deviceCurrentTime = parameterService
                        .getParameterAttributeValue(deviceHandle,
                                EnumTimeParams.CURRENT_TIME,
                                ParameterAttribute.VALUE_PRIMITIVE)
                        .getValue(TimePoint.class);
                deviceCurrentDateTime = new DateTimePoint(deviceCurrentDate,
                        deviceCurrentTime).toCalendar();
            }

            // The profile stores this duration in weeks and the device expects days, so 2 weeks
            // becomes 14; the 7L literal makes the multiplication run in long arithmetic.
            long alarmHoldTimeDays = 7L * sappelDeviceProfile
                    .getDmaWeeks();
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.HOLD_TIME, alarmHoldTimeDays);
            long leakPeriodDays = sappelDeviceProfile.getLeakPeriodDays();
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.LEAK_THRESHOLD_TIME, leakPeriodDays);
            // Leak time and overflow time are passed through unchanged in minutes.
            long leakTimeMinutes = sappelDeviceProfile.getLeakTimeMinutes(); 
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.LEAK_DETECTION_DURATION, leakTimeMinutes);
            long meterBlockedDays = 7L * sappelDeviceProfile
                    .getMeterBlockedWeeks();
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.METER_BLOCKED_DETECTION_DURATION,
                    meterBlockedDays);

            // The unit reported for the overflow threshold is used as the target unit for both the
            // underflow and the overflow values.
            Unit<?> flowUnit = ServicesImpl.INSTANCE
                    .getDeviceConfigurationLibraryServices()
                    .getDefaultParameterUtilService().getParameterAttributeValue(
                            deviceHandle, EnumAlarmParams.OVERFLOW_THRESHOLD_VALUE,
                            ParameterAttribute.UNIT);

            // Converts the profile value into the device unit, e.g. 1.5 in m³/h becomes 1500 when
            // the device unit is l/h; with no profile unit the number is taken as already being in
            // the device unit.
            Quantity<?> underFlow = calculateToTargetQuantity(
                    sappelDeviceProfile.getUnderflow(),
                    sappelDeviceProfile.getUnderflowUnit(), flowUnit);
            double underFlowValue = underFlow.getValue().doubleValue();

            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.UNDERFLOW_THRESHOLD_VALUE, underFlowValue);

            Quantity<?> overFlow = calculateToTargetQuantity(
                    sappelDeviceProfile.getOverflow(),
                    sappelDeviceProfile.getOverflowUnit(), flowUnit);
            double overFlowValue = overFlow.getValue().doubleValue();

            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.OVERFLOW_THRESHOLD_VALUE, overFlowValue);

            // Weeks to days, as for the alarm hold time above.
            long underFlowTimeDays = sappelDeviceProfile.getUnderflowTimeWeeks()*7l;
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.UNDERFLOW_DETECTION_DURATION,
                    underFlowTimeDays);
            long overFlowTimeMinutes = sappelDeviceProfile.getOverflowTimeMinutes();
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.OVERFLOW_DETECTION_DURATION,
                    overFlowTimeMinutes);

            // Backflow has its own target unit, read from the reverse-flow threshold parameter.
            Unit<?> backFlowUnit = ServicesImpl.INSTANCE
                    .getDeviceConfigurationLibraryServices()
                    .getDefaultParameterUtilService().getParameterAttributeValue(
                            deviceHandle, EnumAlarmParams.REVERSEFLOW_THRESHOLD_VALUE,
                            ParameterAttribute.UNIT);

            Quantity<?> backFlow = calculateToTargetQuantity(
                    sappelDeviceProfile.getBackflow(),
                    sappelDeviceProfile.getBackflowUnit(), backFlowUnit);
            double backFlowValue = backFlow.getValue().doubleValue();

            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.REVERSEFLOW_THRESHOLD_VALUE,
                    backFlowValue);
            
            // The three thresholds are written a second time here, after all three have been
            // converted; result is a set, so adding a parameter again does not grow it.
            setParameter(deviceHandle, parameterService, result,
                    EnumAlarmParams.UNDERFLOW_THRESHOLD_VALUE, underFlowValue);
            setParameter(deviceHandle, parameterService, result, 
                    EnumAlarmParams.OVERFLOW_THRESHOLD_VALUE, overFlowValue);
            setParameter(deviceHandle, parameterService, result, 
                    EnumAlarmParams.REVERSEFLOW_THRESHOLD_VALUE, backFlowValue);

            CiFieldDescriptor ciFieldDescriptor = sappelDeviceProfile
                    .getCiFieldDescriptor();

            // Day and month come from the profile with a 1-based month; a value of 0 or less keeps
            // the reference date's own day or month.
            int duedateDay = sappelDeviceProfile.getDueDateDay();
            int duedateMonth = sappelDeviceProfile.getDueDateMonth();
            // Built in the reference year at 23:59:59, so a due date that falls on the reference
            // day itself is not yet counted as passed.
            Calendar dueDateCalendar = Calendar.getInstance();
            dueDateCalendar.set(deviceCurrentDateTime.get(Calendar.YEAR),
                    duedateMonth > 0 ? duedateMonth - 1
                            : deviceCurrentDateTime.get(Calendar.MONTH),
                    duedateDay > 0 ? duedateDay
                            : deviceCurrentDateTime.get(Calendar.DAY_OF_MONTH),
                    23, 59, 59);
            
            // Weekly due day: 0 means today's weekday, a positive value is shifted down by one
            // before the lookup, and a negative value falls back to Monday.
            int dueDateDayWeekly = sappelDeviceProfile.getDueDateDayWeekly();
            
            // These stay null unless the descriptor case below sets them; a null value skips the
            // matching write.
            EnumDueDateReadingInterval setInterval = null;
            EnumWeekDay setWeekDay = null;
            DatePoint setDueDate = null;

            switch (ciFieldDescriptor)
            {
            case PRIOS_YEARLY:
                // Moves the due date forward one year at a time until it is no earlier than the
                // reference time. For example, month 3 day 15 with a reference in month 6 of the
                // same year lands on month 3 day 15 of the next year.
                while (deviceCurrentDateTime
                        .getTimeInMillis() > dueDateCalendar.getTimeInMillis())
                {
                    dueDateCalendar.add(Calendar.YEAR, 1);
                }
                setInterval = EnumDueDateReadingInterval.YEAR;
                setDueDate = new DatePoint(dueDateCalendar);
                break;
            case PRIOS_MONTHLY:
                // Same roll-forward as the yearly case, but in steps of one month.
                while (deviceCurrentDateTime
                        .getTimeInMillis() > dueDateCalendar.getTimeInMillis())
                {
                    dueDateCalendar.add(Calendar.MONTH, 1);
                }
                setInterval = EnumDueDateReadingInterval.MONTH;
                setDueDate = new DatePoint(dueDateCalendar);
                break;
            // A weekly interval sets no due date, only the interval and a weekday.
            case PRIOS_WEEKLY:
                setInterval = EnumDueDateReadingInterval.WEEK;
                if (dueDateDayWeekly == 0)
                {
                    // Takes the weekday from the host clock, not from the reference time chosen
                    // above.
                    setWeekDay = EnumWeekDay
                            .getWeekDayFromDate(Calendar.getInstance());
                }
                else if (dueDateDayWeekly > 0)
                {
                    setWeekDay = EnumWeekDay
                            .getWeekDayFromByte(dueDateDayWeekly - 1);
                }
                else // weekday not set => default value monday
                {
                    setWeekDay = EnumWeekDay.MONDAY;
                }
                break;
            // Any other descriptor writes none of the three due-date parameters.
            default:
                // nothing to do
                break;
            }
            // The interval and weekday are selection parameters and the date is a primitive one,
            // which is why the last argument to checkParameter differs between them.
            if (setInterval != null && checkParameter(deviceHandle,
                    parameterService, EnumDueDateParams.INTERVAL_1, false))
            {
                parameterService.setParameterAttributeValue(deviceHandle,
                        EnumDueDateParams.INTERVAL_1,
                        ParameterAttribute.VALUE_SINGLE_SELECTION,
                        EnumParameterType.SELECTION, setInterval);
                result.add(EnumDueDateParams.INTERVAL_1);
            }
            if (setDueDate != null && checkParameter(deviceHandle,
                    parameterService, EnumDueDateParams.DATE_1, true))
            {
                parameterService.setParameterAttributeValue(deviceHandle,
                        EnumDueDateParams.DATE_1,
                        ParameterAttribute.VALUE_PRIMITIVE,
                        EnumParameterType.DATE, setDueDate);
                result.add(EnumDueDateParams.DATE_1);
            }
            if (setWeekDay != null && checkParameter(deviceHandle,
                    parameterService, EnumDueDateParams.WEEKDAY_1, false))
            {
                parameterService.setParameterAttributeValue(deviceHandle,
                        EnumDueDateParams.WEEKDAY_1,
                        ParameterAttribute.VALUE_SINGLE_SELECTION,
                        EnumParameterType.SELECTION, setWeekDay);
                result.add(EnumDueDateParams.WEEKDAY_1);
            }

            // Both casts require the concrete implementation types; any other handle type throws
            // here, which the catch logs, after all writes above have already been made.
            DeviceHandleImpl handleImpl = (DeviceHandleImpl) deviceHandle;
            DeviceModelImpl deviceModel = (DeviceModelImpl) handleImpl.getDeviceModel();

            // Order matters: the primitive value is tried first and the single selection second.
            List<ParameterAttribute<AttributeValue>> attributes =
                    Arrays.asList(ParameterAttribute.VALUE_PRIMITIVE,
                            ParameterAttribute.VALUE_SINGLE_SELECTION);

            // Each written parameter is read back from the device model and reported as changed,
            // so listeners see the new values.
            for (IParameter parameter : result)
            {
                IParameterValue parameterValue =
                        ModelHelper.INSTANCE.getModelParameterFromApiParameter(
                                (DeviceHandleImpl) deviceHandle, parameter);

                for (ParameterAttribute<AttributeValue> attribute : attributes)
                {
                    // Only the first value attribute the parameter supports is reported; the break
                    // prevents a second notification for the same parameter.
                    if (parameterService.isParameterAttributeSupported(deviceHandle, parameter, attribute))
                    {
                        Object newValue = parameterService
                                .getParameterAttributeValue(deviceHandle, parameter, attribute).getValue();
                        // The change map is always keyed by the primitive-value feature, even when
                        // the value was read through the selection attribute, and the old value is
                        // given as null.
                        Map<EStructuralFeature, Pair<Object, Object>> map = new HashMap<>();
                        map.put(ParameterPackageImpl.eINSTANCE.getPrimitiveParameterValue_Value(),
                                new Pair<Object, Object>(null, newValue));

                        handleImpl.getListenerAdapter()
                                .onParameterChange(deviceModel, parameterValue, map);
                        break;
                    }
                }
            }

        } catch (Exception ex) {
            LOG.error("Applying of Sappel profile failed", ex);
        }

        return result;
    }

    /**
     * Decides whether a parameter may be written with the requested kind of value: primitiveValue
     * true asks for a primitive value, false for a single selection. All six properties are
     * queried before any decision, so visibility, active state and read-only state are read even
     * for an unsupported parameter.
     */
    private static boolean checkParameter(IDeviceHandle deviceHandle,
            IParameterUtilSPI parameterService, IParameter targetParameter,
            boolean primitiveValue) {
        boolean supported = parameterService.isParameterSupported(deviceHandle,
                targetParameter);
        boolean primitive = parameterService.isParameterAttributeSupported(deviceHandle,
                targetParameter, ParameterAttribute.VALUE_PRIMITIVE);
        boolean selection = parameterService.isParameterAttributeSupported(deviceHandle,
                targetParameter, ParameterAttribute.VALUE_SINGLE_SELECTION);

        boolean visible = parameterService.<Boolean> getParameterAttributeValue(deviceHandle,
                targetParameter, ParameterAttribute.VISIBLE).booleanValue();

        boolean active = parameterService.<Boolean> getParameterAttributeValue(deviceHandle,
                targetParameter, ParameterAttribute.ACTIVE).booleanValue();

        boolean writable = ! parameterService.<Boolean> getParameterAttributeValue(deviceHandle,
                targetParameter, ParameterAttribute.READONLY).booleanValue();

        // Logs only the first failing condition in this order. A parameter that supports neither
        // value attribute logs nothing here but still yields false.
        if (! supported) {
            LOG.error("Skip parameter {}.{} as it is not supported by device",
                    targetParameter.getGroupName(), targetParameter.getName());
        } else if (primitive && ! primitiveValue) {
            LOG.error("Skip parameter {}.{} as it is not a selection parameter.",
                    targetParameter.getGroupName(), targetParameter.getName());
        } else if (selection && primitiveValue) {
            LOG.error("Skip parameter {}.{} as it is not a primitive parameter.",
                    targetParameter.getGroupName(), targetParameter.getName());
        } else if (! visible) {
            LOG.error("Skip parameter {}.{} as it is not visible.",
                    targetParameter.getGroupName(), targetParameter.getName());
        } else if (! active) {
            LOG.error("Skip parameter {}.{} as it is not active.",
                    targetParameter.getGroupName(), targetParameter.getName());
        } else if (!writable) {
            LOG.error("Skip parameter {}.{} as it is not writable.",
                    targetParameter.getGroupName(), targetParameter.getName());
        }

        // True only when the parameter is supported, offers the requested value attribute, and is
        // visible, active and writable.
        return supported && ((primitive && primitiveValue) || (selection && !primitiveValue)) && visible && active && writable;
    }

    /**
     * Writes a whole-number value as an integer primitive and records the parameter in result only
     * when the write was allowed.
     */
    private static void setParameter(IDeviceHandle deviceHandle,
            IParameterUtilSPI parameterService, Set<IParameter> result,
            IParameter targetParameter, long newValue) {

        if (checkParameter(deviceHandle, parameterService, targetParameter,
                true)) {

            parameterService.setParameterAttributeValue(deviceHandle, targetParameter,
                    ParameterAttribute.VALUE_PRIMITIVE,
                    EnumParameterType.INTEGER_NUMBER, newValue);

            result.add(targetParameter);
        }
    }

    /**
     * Writes a decimal value as a fixed-comma number wrapped in a DmNumber with rounding mode
     * DOWN, and records the parameter in result on success.
     */
    private static void setParameter(IDeviceHandle deviceHandle,
            IParameterUtilSPI parameterService, Set<IParameter> result,
            IParameter targetParameter, double newValue) {

        if (checkParameter(deviceHandle, parameterService, targetParameter,
                true)) {

            parameterService.setParameterAttributeValue(deviceHandle, targetParameter,
                    ParameterAttribute.VALUE_PRIMITIVE,
                    EnumParameterType.FIXED_COMMA_NUMBER,
                    new DmNumber(Double.valueOf(newValue), 0, 0, false, RoundingMode.DOWN));

            result.add(targetParameter);
        }
    }
 
    /**
     * Raw types let the quantity be converted to a unit whose type is only known as a wildcard;
     * the cast compiles unchecked and relies on both units measuring the same quantity.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private Quantity<?> calculateToTargetQuantity(
            Number number, Unit<?> unit, Unit<?> targetUnit) {

        Quantity q;
        // With no source unit, no conversion happens and the number is labelled with the target
        // unit directly.
        if (unit == null) {
            q = Quantities.getQuantity(number.doubleValue(),
                    targetUnit);
        } else {
            q = Quantities.getQuantity(number.doubleValue(),
                    unit);
            // Converts into the device's unit; for units of different dimensions the conversion
            // fails and the exception ends applyProfile through its catch.
            q = q.to((Unit) targetUnit);
        }
        return q;
    }

}
