package com.evnevan.device.module.izar.re.lbus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.re.lbus.Annotations;
import com.evnevan.device.module.izar.re.lbus.EnumParameters;
import com.evnevan.device.module.izar.re.lbus.EnumRamVariables;
import com.evnevan.device.module.izar.re.lbus.IRamData;
import com.evnevan.device.module.izar.re.lbus.KamstrupProgIDManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The ContextKamstrupProgID class gets the correct ProgID to parameter context and
 * sets correct DRH strings for the selected ProgID.
 *
 */
public final class ContextKamstrupProgID {

    /**
     * First PC config byte values for which the Kamstrup ProgID parameter applies. Any other value
     * makes the parameter inactive and the setter ignore its input.
     */
    private static final Set<Integer> KAMSTRUMP_PC_ID;

    static {
        final Set<Integer> result = new HashSet<Integer>();
        result.add(10);
        result.add(11);
        result.add(210);
        result.add(211);
        KAMSTRUMP_PC_ID = Collections.unmodifiableSet(result);
    }

    @Annotations.DeviceInject
    private IRamData ramData;
    private Long              kamstrupprogid;

    @Annotations.RawGetter(EnumParameters.KAMSTRUPPROGID)
    private Long getRawValue() {
        Long result;
        final HexString hexnewvalue = ramData.getPcConfig();
        // The first byte is read unsigned, so 0xD2 gives 210, which is in the set, and not -46.
        int deviceid = hexnewvalue.getByteArray()[0] & 0xFF;
        if (KAMSTRUMP_PC_ID.contains(deviceid)) {
            // Until a ProgID has been set, 0 is reported. getValue marks this invalid only once
            // the PC config has been modified.
            if (kamstrupprogid == null) {
                result = 0L;
            } else {
                result = kamstrupprogid;
            }
        } else {
            // Marker for an unsupported device. getValue compares against it to show an inactive
            // dummy value.
            result = Long.MIN_VALUE;
        }
        return result;
    }

    @Annotations.RawSetter(EnumParameters.KAMSTRUPPROGID)
    private void setRawValue(Long value) {
        final HexString hexnewvalue = ramData.getPcConfig();
        int deviceid = hexnewvalue.getByteArray()[0] & 0xFF;
        if (KAMSTRUMP_PC_ID.contains(deviceid)) {
            // Only five-digit values from 10000 to 99999 that the manager knows are accepted.
            // Anything else throws before any state is changed.
            KamstrupProgIDManager progidmanager = KamstrupProgIDManager.INSTANCE;
            /*
             * Check if value is correct for the Kamstrup ProgID (must have 5
             * digit)
             */
            if (value >= 100000 || value <= 9999 || !progidmanager.containsProgID(value)) {
                throw new ParameterUnknownValueException(new Object[] { value });
            }
            kamstrupprogid = value;
            StringBuilder drhstring = new StringBuilder();

            // The DRH string is built as hex byte pairs in a fixed order. Manager values sit
            // between the fixed segments.
            drhstring.append("0C");
            /* Energy */
            drhstring.append(progidmanager.getEnergy(value).toString());
            drhstring.append("0C");
            /* Volume */
            drhstring.append(progidmanager.getVolume(value).toString());
            drhstring.append("0C26");
            drhstring.append("0B59");
            drhstring.append("0B5D");
            drhstring.append("00");
            /* Flow */
            drhstring.append("0C");
            drhstring.append(progidmanager.getFlow(value));
            /* Power */
            drhstring.append("0C");
            drhstring.append(progidmanager.getPower(value));
            drhstring.append("00");
            drhstring.append("0AFD17");
            drhstring.append("0C78");
            drhstring.append("0F");

            /* Fill with FFs */
            while (drhstring.length() < 160) {
                // Pads with FF to 160 hex characters, which is 80 bytes. A longer string is
                // neither padded nor cut.
                drhstring.append("FF");
            }

            ramData.setDRHString(new HexString(drhstring.toString()));

        }
    }

    @Annotations.ParameterGetter(EnumParameters.KAMSTRUPPROGID)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parametervalue) {
        Long rawvalue = getRawValue();
        // Long.MIN_VALUE is the unsupported-device marker from getRawValue. Its branch shows 0 as
        // an inactive, valid dummy.
        if (rawvalue == Long.MIN_VALUE) {
            /*
             * If value is not supported, only a dummy value is shown.
             *
             * <br> The value is not active, therefore the value can be greater
             * than the maximum.
             */
            parametervalue.setActive(false);
            parametervalue.setValue(0L);
            parametervalue.setValid(true);
        } else {
            /*
             * The value is supported, check if value is correct. A change to a
             * Kamstrup Drh, may create wrong value. Tag as not a valid value in
             * this case.
             */
            parametervalue.setActive(true);
            parametervalue.setValue(rawvalue);
            /*
             * ProgID is not available and the PC config was modified, so there may be a
             * wrong/not mapped value.
             */
            if (rawvalue >= 100000 || rawvalue <= 9999 || !KamstrupProgIDManager.INSTANCE.containsProgID(rawvalue)) {
                // An out-of-range or unknown ProgID counts as invalid only when the PC config has
                // been modified. Otherwise it is still shown as valid.
                if (ramData.isModified(new EnumRamVariables[] { EnumRamVariables.PCCONFIG })) {
                    parametervalue.setValid(false);
                    return parametervalue;
                }
            }
            parametervalue.setValid(true);
        }
        return parametervalue;
    }

}
