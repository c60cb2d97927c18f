package com.bridetra.metering.izar.module.internal.iface.device;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumAddressParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumAlarmParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumDueDateParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeasurementParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeterParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumPulseParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumRadioParams;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumTimeParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper to return a predefined parameter.
 *
 *
 */
public final class ParameterEnumHelper {

    /**
     * singleton
     */
    public static final ParameterEnumHelper INSTANCE = new ParameterEnumHelper();

    /**
     * Keys are group name and parameter name joined by a dot. For example, group "A" and name "B"
     * give "A.B".
     */
    private final Map<String, IParameter> defaultParameters;

    /**
     * Enums are added in this order. If two constants share group and name, the later one
     * overwrites the earlier, so this order decides which default wins.
     */
    private ParameterEnumHelper() {
        defaultParameters = new ConcurrentHashMap<>();
        addDefaultToMap(defaultParameters, EnumAddressParams.values());
        addDefaultToMap(defaultParameters, EnumAlarmParams.values());
        addDefaultToMap(defaultParameters, EnumDueDateParams.values());
        addDefaultToMap(defaultParameters, EnumMeasurementParams.values());
        addDefaultToMap(defaultParameters, EnumMeterParams.values());
        addDefaultToMap(defaultParameters, EnumPulseParams.values());
        addDefaultToMap(defaultParameters, EnumRadioParams.values());
        addDefaultToMap(defaultParameters, EnumTimeParams.values());
    }

    /**
     * Each element is cast to IParameter. A constant that does not implement it throws
     * ClassCastException here, which makes the initialisation of INSTANCE fail.
     */
    private static void addDefaultToMap(final Map<String, IParameter> defaultParameterMap, final Object[] defaultParameterList) {
        for (final Object objDefaultParameter : defaultParameterList) {
            final IParameter defaultParameter = (IParameter) objDefaultParameter;
            defaultParameterMap.put(defaultParameter.getGroupName() + "." + defaultParameter.getName(), defaultParameter);
        }
    }

    /**
     * Checks whether a specific group and name is defined by default.
     *
     * @param group Group of the parameter which might have a default, must not be null.
     * @param name Name of the parameter which might have a default, must not be null.
     * @return true if the parameter is predefined.
     */
    public boolean isDefault(final String group, final String name) {
        // Built the same way as the keys in addDefaultToMap. A dot inside group or name can make
        // different pairs meet: ("a.b", "c") and ("a", "b.c") both give "a.b.c".
        final String toSearch = group + "." + name;
        return defaultParameters.containsKey(toSearch);
    }

    /**
     * @param parameter to check
     */
    public boolean isDefault(final IParameter parameter) {
        // parameter must not be null.
        return isDefault(parameter.getGroupName(), parameter.getName());
    }

    /**
     * Returns the predefined default parameter for the specified group and name and null if none exists.
     *
     * @param group Group of the parameter which might have a default, must not be null.
     * @param name Name of the parameter which might have a default, must not be null.
     * @return The default parameter or null if the parameter is not predefined.
     */
    public IParameter getDefault(final String group, final String name) {
        final String toSearch = group + "." + name;
        return defaultParameters.get(toSearch);
    }

    /**
     * @param parameter to check
     * @return default parameter or null when there is no default parameter
     */
    public IParameter getDefault(final IParameter parameter) {
        return getDefault(parameter.getGroupName(), parameter.getName());
    }

    /**
     * Getter for all parameters.
     *
     * @return All parameters as unmodifiable list.
     */
    public List<IParameter> getAllParameters() {
        // The result is a new list, so later map changes do not show in it. Its order follows the
        // map's iteration, not the enum declaration order.
        final List<IParameter> list = new ArrayList<IParameter>();
        list.addAll(defaultParameters.values());
        return Collections.unmodifiableList(list);
    }

}
