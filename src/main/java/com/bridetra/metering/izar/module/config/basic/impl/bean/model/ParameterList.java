package com.bridetra.metering.izar.module.config.basic.impl.bean.model;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.ConfigParamOut;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterMultiplicity;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameterList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

/**
 * See itf doc
 */
public final class ParameterList implements IParameterList {
    /**
     * Keyed by "groupName.name", so adding a parameter with the same group and name replaces the
     * earlier entry. HashMap iteration means getAll does not keep insertion order.
     */
    private final Map<String, ConfigParamOut<?>> parameters = new HashMap<String, ConfigParamOut<?>>();

    /**
     * Add an inactive parameter to the list.
     * @param parameter Parameter
     * @param type Type
     * @param multiplicity Multiplicity
     */
    public void addInactiveParameter(final IParameter parameter, final EnumParameterType type, final EnumParameterMultiplicity multiplicity) {
        // An inactive parameter has active set to false and a null value, read-only flag, valid
        // flag, possible values, unit and error code. The constructor takes value before active,
        // unlike the add methods.
        final ConfigParamOut<?> outParam = new ConfigParamOutImpl<Object>(parameter, type, multiplicity, null, false, null, null, null, null, null);
        this.parameters.put(parameter.getGroupName() + "." + parameter.getName(), outParam);
    }

    /**
     * Add a new parameter to the list
     * @param param Parameter to add
     * @param <T> Type of the parameter
     */
    public <T> void addParameter(final ConfigParamOut<T> param) {
        final IParameter parameter = param.getParameter();
        this.parameters.put(parameter.getGroupName() + "." + parameter.getName(), param);
    }

    /**
     * Add a new parameter to the list
     * @param parameter Parameter
     * @param type Type
     * @param multiplicity Multiplicity
     * @param active Parameter active?
     * @param valid Valid?
     * @param readOnly Read only?
     * @param value Current device value
     * @param possibleValues Possible values
     * @param unit Unit
     * @param errorCode Error
     * @param <T> Type of the parameter
     */
    public <T> void addParameter(final IParameter parameter, final EnumParameterType type, final EnumParameterMultiplicity multiplicity, final boolean active, final boolean valid, final boolean readOnly, final T value, final List<T> possibleValues,
            final Unit<?> unit, final IEnumErrorCode<?> errorCode) {
        // The constructor's argument order is value, active, readOnly, valid. It differs from this
        // method's parameter order, so check the order when editing.
        final ConfigParamOut<T> outParam = new ConfigParamOutImpl<T>(parameter, type, multiplicity, value, active, readOnly, valid, possibleValues, unit, errorCode);
        this.parameters.put(parameter.getGroupName() + "." + parameter.getName(), outParam);
    }

    /**
     * Get a list of all parameters
     * @return All parameters
     */
    @Override
    public List<ConfigParamOut<?>> getAll() {
        // A copy taken now: parameters added later do not appear in a list already returned.
        final List<ConfigParamOut<?>> output = new ArrayList<ConfigParamOut<?>>(this.parameters.size());
        output.addAll(this.parameters.values());
        // Callers cannot change the list, but the parameter objects inside it are shared with this
        // map.
        return Collections.unmodifiableList(output);
    }

    /**
     * Get a single parameter
     * @param parameter Parameter
     * @return Parameter or null, if parameter does not exist
     */
    @Override
    public ConfigParamOut<?> getParameter(final IParameter parameter) {
        // Builds the same "groupName.name" key as the add methods. If the key is not present, the
        // result is null.
        return this.parameters.get(parameter.getGroupName() + "." + parameter.getName());
    }
}
