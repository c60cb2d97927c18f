/*
 * Wraps one model parameter value as an API parameter, reading name and group from it on every
 * call rather than storing them. Equality and hash code rest only on the wrapped value, so two
 * wrappers of the same model parameter count as one key in sets and maps.
 */
package com.bridetra.metering.izar.module.config.basic.impl.bean.model;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.ISubGroup;

import java.util.List;
import java.util.Objects;

/**
 * API parameter for a model parameter that has no default (API) parameter: its name is the name of the
 * model parameter, its group the name of the first sub group the parameter is shown in.
 */
public class CustomParameterImpl implements IParameter {

    private final IParameterValue parameterValue;

    /**
     * @param parameterValue the model parameter
     */
    public CustomParameterImpl(final IParameterValue parameterValue) {
        this.parameterValue = parameterValue;
    }

    @Override
    public String getName() {
        return this.parameterValue.getName();
    }

    @Override
    public String getGroupName() {
        final List<ISubGroup> subGroups = this.parameterValue.getSubGroups();
        // A null or empty sub group list gives a null group rather than an exception.
        return subGroups == null || subGroups.isEmpty() ? null : subGroups.get(0).getName();
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Delegates to the wrapped value's own equals, so two wrappers of null values are equal
        // too.
        return Objects.equals(this.parameterValue, ((CustomParameterImpl) obj).parameterValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.parameterValue);
    }

    @Override
    public String toString() {
        // A parameter without sub groups prints as "null.NAME", since getGroupName returns null
        // there.
        return getGroupName() + '.' + getName();
    }
}
