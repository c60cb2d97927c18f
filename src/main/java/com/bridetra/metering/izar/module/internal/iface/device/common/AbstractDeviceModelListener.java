package com.bridetra.metering.izar.module.internal.iface.device.common;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * abstract base class for a model listener
 * @param <V> feature type
 */
public abstract class AbstractDeviceModelListener<V> implements IDeviceModelListener {

    /**
     * Not synchronized. Adding the same feature again replaces its value.
     */
    private final Map<EStructuralFeature, V> features = new HashMap<>();

    /**
     * getter
     *
     * @param feature The structural feature, must not be null.
     * @return The value of the parameter or null if the EStructuralFeature was not added.
     */
    protected final V getFeature(EStructuralFeature feature) {
        return features.get(feature);
    }

    /**
     * Registers a feature for observing.
     *
     * @param feature The structural feature, must not be null.
     */
    protected void addFeature(EStructuralFeature feature, V value) {
        this.features.put(feature, value);
    }

    /**
     * This must be invoked after all features have been added to initialize them. This is necessary,
     * as the ParameterListeners only notices changes, not current values.
     *
     * @param deviceModel The device model this provider belongs to, must not be null.
     */
    public final void init(IDeviceModel deviceModel, IParameterValue parameter) {
        // Each registered feature is reported as a change from null to its current value.
        // onParameterChange therefore sees the initial state the same way as a later update. A
        // feature added after init is only reported once it changes.
        Map<EStructuralFeature, Pair<Object, Object>> changes = new HashMap<>();

        for (EStructuralFeature structuralFeature : features.keySet()) {
            changes.put(structuralFeature, new Pair<Object, Object>(null, parameter.eGet(structuralFeature)));
        }
        onParameterChange(deviceModel, parameter, changes);
    }

}
