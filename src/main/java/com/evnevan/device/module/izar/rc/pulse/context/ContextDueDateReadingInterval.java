package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.CiFieldDescriptor;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Context listener handling the due date reading interval stored in the CI field of the due date register.
 */
public final class ContextDueDateReadingInterval {

    /**
     * Slf4j Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ContextDueDateReadingInterval.class);

    /** The parameter's possible values. */
    private final List<EnumDueDateReadingInterval> possibleValues = new ArrayList<EnumDueDateReadingInterval>(3);

    /** The ramdata for the corresponding due dates. */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Default constructor.
     */
    public ContextDueDateReadingInterval() {
        // DAY is not selectable; unknown CI field values are reported as DAY by getRawValue().

        // interval YEAR
        possibleValues.add(EnumDueDateReadingInterval.YEAR);

        // interval MONTH
        possibleValues.add(EnumDueDateReadingInterval.MONTH);

        // interval WEEK
        possibleValues.add(EnumDueDateReadingInterval.WEEK);

    }

    /**
     * Gets the reading interval from the CI field of due date register.
     * @return The currently set reading interval
     */
    @Annotations.RawGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public EnumDueDateReadingInterval getRawValue() {
        // Only the first byte of the CI field is used.
        final byte cifield = ramData.getCIField().getByteArray()[0];
        final CiFieldDescriptor descriptor = CiFieldDescriptor.getByByte(cifield);
        final EnumDueDateReadingInterval checkedvalue;
        // Unknown bytes and descriptors without an interval both fall back to DAY. DAY is not
        // among the selectable values.
        if (descriptor == null) {
            LOG.error("No match found for ci field: {}", cifield);
            checkedvalue = EnumDueDateReadingInterval.DAY;
        } else if (descriptor.getReadingInterval() == null) {
            LOG.warn("Ci field {} does not have corresponding interval", cifield);
            checkedvalue = EnumDueDateReadingInterval.DAY;
        } else {
            checkedvalue = descriptor.getReadingInterval();
        }
        return checkedvalue;
    }

    /**
     * Sets the value for reading interval to the CI field in due date RAM values.
     * @param value The due date raw value
     * @throws ParameterValidationException if the reading interval is invalid for the due date implementation
     */
    @Annotations.RawSetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public void setRawValue(final EnumDueDateReadingInterval value) throws ParameterValidationException {
        final CiFieldDescriptor ciField = CiFieldDescriptor.getByReadingInterval(value);
        // Only the three PRIOS descriptors may be written. Any other interval throws and leaves
        // RAM unchanged.
        if (ciField.equals(CiFieldDescriptor.PRIOS_MONTHLY) || ciField.equals(CiFieldDescriptor.PRIOS_WEEKLY)
                || ciField.equals(CiFieldDescriptor.PRIOS_YEARLY)) {
            // The CI field is replaced by this single byte.
            ramData.setCIField(new HexString(new byte[] { ciField.getByteValue() }));
        } else {
            // the CI field is left unchanged
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN, ciField);
        }
    }

    /**
     * Gets the parameter value information object for device information field of due date registers.
     * @param value The current parameter value to update.
     * @return An initialized, valid and editable parameter value.
     */
    @Annotations.ParameterGetter(EnumParameters.DUEDATEREADINGINTERVAL)
    public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getValue(
            final ISingleSelectionParameterValue<EnumDueDateReadingInterval> value) {
        final ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue = value;
        parameterValue.setReadOnly(false);
        parameterValue.setValid(true);
        // The list is refilled on every call so that repeated gets do not duplicate entries.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValues);
        // The selection can be DAY, which is not one of the possible values offered.
        parameterValue.setSelection(getRawValue());
        return parameterValue;
    }
}
