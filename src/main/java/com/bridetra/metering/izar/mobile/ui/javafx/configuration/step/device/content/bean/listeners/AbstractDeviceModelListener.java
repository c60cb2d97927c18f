package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This is a helper class for all listeners which should just listen to a few fixed {@link ParameterAttribute}s<br>
 * 
 */
public abstract class AbstractDeviceModelListener<V> implements IParameterListener {

	/**
	 * All stored features which are available and need to adapt the value
	 */
	private final Map<ParameterAttribute<?>, V> features = new LinkedHashMap<>();

	/**
	 * Add a new feature combination to this listener
	 * 
	 * @param feature
	 *        the {@link ParameterAttribute}
	 * @param value
	 *        the value stored for the feature
	 */
	protected void addFeature(final ParameterAttribute<?> feature, final V value) {
		// The LinkedHashMap keeps registration order, so init reports features in the order they
		// were added; adding a feature again replaces its value but keeps its position.
		features.put(feature, value);
	}

	protected final V getFeature(final ParameterAttribute<?> feature) {
		return features.get(feature);
	}

	/**
	 * Reports the current model value of every registered feature as a change from its default value
	 */
	public final void init(final IDeviceHandle deviceModel, final IParameter parameter) {
		for (final ParameterAttribute<?> feature : features.keySet()) {
			final Object modelValue = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService().getParameterAttributeValue(deviceModel, parameter, feature);
			// Passing the attribute default as the old value means a listener that skips equal
			// values does nothing while the model still holds the default.
			changedParameter(deviceModel, parameter, feature, feature.getDefaultValue(), modelValue);
		}
	}

}
