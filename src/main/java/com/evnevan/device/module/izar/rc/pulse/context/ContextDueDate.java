package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.izar.rc.pulse.SimpleRawValues;
import com.evnevan.device.module.izar.rc.pulse.util.DueDateUtil;

/**
 * Context listener handling the two due date registers C and D.
 */
public final class ContextDueDate {

    /** Delegate for RAM variables. */
    @Annotations.DeviceInject
    private IRamData ramdata;

    /** Delegate for device data. */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /** Access manager for internal used registers, e.g. CI field. */
    @Annotations.DeviceInject
    private ContextDueDateReadingInterval contextDueDateReadingInterval;

    /**
     * Gets the delegate for RAM variables.
     * @return The delegate
     */
    protected IRamData getRamdata() {
        return ramdata;
    }

    /**
     * Sets the device delegate (instance of {@link IRamData})
     * @param ramdata The new delegate value to set
     */
    protected void setRamdata(final IRamData ramdata) {
        this.ramdata = ramdata;
    }

    /**
     * Gets the delegate of the global device data.
     * @return The delegate
     */
    protected IDeviceModel getDeviceModel() {
        return deviceModel;
    }

    /**
     * Sets the delegate of the global device data (instance of {@link IDeviceModel})
     * @param deviceModel The new delegate value to set
     */
    protected void setDeviceModel(final IDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Gets the delegate of the register manager for the CI field holding the due date reading interval.
     * @return The delegate
     */
    protected ContextDueDateReadingInterval getContextDueDateReadingInterval() {
        return contextDueDateReadingInterval;
    }

    /**
     * Sets the access manager for the due date reading interval.
     * @param contextDueDateReadingInterval The new value to set
     */
    protected void setContextDueDateReadingInterval(final ContextDueDateReadingInterval contextDueDateReadingInterval) {
        this.contextDueDateReadingInterval = contextDueDateReadingInterval;
    }

    /** The value manager. */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    /**
     * Gets the value manager for raw value access.
     * @return The value manager
     */
    protected SimpleRawValues getSimpleRawValues() {
        return simpleRawValues;
    }

    /**
     * Sets the value manager for raw value access.
     * @param simpleRawValues The new value to set
     */
    protected void setSimpleRawValues(final SimpleRawValues simpleRawValues) {
        this.simpleRawValues = simpleRawValues;
    }

    /**
     * Getter for raw context value.
     * @return The due date stored in the registers C and D.
     */
    @Annotations.RawGetter(EnumParameters.DUE_DATE)
    public DatePoint getRawValue() {
        final HexString valueC = ramdata.getValueC();
        final HexString valueD = ramdata.getValueD();
        // The due date spans register C followed by register D and is decoded as one type G date.
        final HexString hdate = HexString.concatenate(valueC, valueD);
        final DatePoint date = hdate.getTypeG();
        return date;
    }

    /**
     * Setter for raw context value, splits the date into the registers C and D.
     * @param value value to set.
     */
    @Annotations.RawSetter(EnumParameters.DUE_DATE)
    public void setRawValue(final DatePoint value) {
        // The date is encoded into two bytes. The first byte goes to register C and the remaining
        // byte to register D, the reverse of getRawValue.
        final HexString date = new HexString(value, 2);
        final HexString dateC = date.getSlice(0, 1);
        final HexString dateD = date.getSlice(1);
        ramdata.setValueC(dateC);
        ramdata.setValueD(dateD);
    }

    /**
     * Gets the parameter value information object including the date.
     * @param value The current parameter value to update.
     * @return The updated parameter value, inactive for a weekly reading interval.
     */
    @Annotations.ParameterGetter(EnumParameters.DUE_DATE)
    public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
        final IPrimitiveParameterValue parameterValue = value;

        // check the due date reading interval and set the parameter values
        final EnumDueDateReadingInterval cifield = contextDueDateReadingInterval.getRawValue();
        // Only WEEK disables the date. An unrecognised CI field is reported as DAY and keeps the
        // parameter active.
        final boolean active = cifield != EnumDueDateReadingInterval.WEEK;

        parameterValue.setActive(active);
        parameterValue.setValid(true);

        if (active) {
            // The date is optional whenever it is active.
            parameterValue.setMandatory(false);
            final DatePoint rawValue = getRawValue();
            // For WEEK no value is set, so the parameter keeps whatever value it had.
            parameterValue.setValue(rawValue);
        }

        return parameterValue;
    }

    /**
     * Custom validation for the parameter value to validate the dates depending on due date reading interval.
     * @return The resulting error code for invalid dates
     * @param value The value to check
     */
    @Annotations.RawValidator(EnumParameters.DUE_DATE)
    public EnumParameterErrorMessage validateValue(final DatePoint value) {
        final EnumDueDateReadingInterval ciFieldDescriptor = contextDueDateReadingInterval.getRawValue();
        final EnumParameterErrorMessage message;
        // WEEK accepts any date, and MONTH and YEAR are checked against the device data. DAY,
        // which is also returned for unknown CI fields, rejects every date.
        switch (ciFieldDescriptor) {
            case WEEK:
                message = null;
                break;
            case MONTH:
            case YEAR:
                message = DueDateUtil.INSTANCE.checkDate(simpleRawValues, value, deviceModel.getDeviceRuntimeData());
                break;
            default:
                message = EnumParameterErrorMessage.VALUE_UNKNOWN;
                break;
        }
        return message;
    }
}
