/*
 * Base for MutableParameterValues that forward every read, write, storeTo and toString call to one
 * wrapped instance chosen by the subclass constructor. Subclasses such as InMemoryValues and
 * NullValues only decide which delegate to wrap.
 */
package com.bridetra.metering.izar.parameters.values;

import com.bridetra.metering.izar.parameters.KeyValueStorage;
import com.bridetra.metering.izar.parameters.MutableParameterValues;
import com.bridetra.metering.izar.parameters.Parameter;
import com.bridetra.metering.izar.parameters.SafeParameter;

import java.io.Serializable;
import java.util.Optional;

public abstract class DelegatedValues implements MutableParameterValues, Serializable {

    private final MutableParameterValues delegate;

    protected DelegatedValues(MutableParameterValues delegate) {
        this.delegate = delegate;
    }

    @Override
    public <T> DelegatedValues set(Parameter<T> parameter, T value) {
        delegate.set(parameter, value);
        // Returns this wrapper rather than the delegate's result, so chained set calls keep the
        // DelegatedValues type and stay routed through the wrapper.
        return this;
    }

    @Override
    public <T> DelegatedValues set(SafeParameter<T> parameter, T value) {
        delegate.set(parameter, value);
        return this;
    }

    @Override
    public <T> Optional<T> get(Parameter<T> parameter) {
        return delegate.get(parameter);
    }

    @Override
    public <T> T get(SafeParameter<T> parameter) {
        return delegate.get(parameter);
    }

    @Override
    public void storeTo(KeyValueStorage target) {
        delegate.storeTo(target);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }

}
