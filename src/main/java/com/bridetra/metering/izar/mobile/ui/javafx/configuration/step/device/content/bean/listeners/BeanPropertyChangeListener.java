package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.util.IDisableable;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A generic change listener to connect bean properties with advanced model properties<br>
 * 
 */
public class BeanPropertyChangeListener<T> implements ChangeListener<T>, IDisableable {

	/**
	 * {@link Logger}
	 */
	private static final Logger LOG = LoggerFactory.getLogger(BeanPropertyChangeListener.class);

	/**
	 * {@link IParameterUtilSPI}
	 */
	private static final IParameterUtilSPI PARAMETER_UTIL = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();

	/**
	 * {@link IDisableable other} {@link IDisableable} which needs to be enabled/disabled together with this {@link BeanPropertyChangeListener}
	 * <p>
	 * This is needed when one model uses multiple {@link BeanPropertyChangeListener BeanPropertyChangeListeners} and all needs to be dis- or enabled at the same time<br>
	 */
	private IDisableable other;

	/**
	 * Is this node disabled yet.<br>
	 * This prevents cycles - while a user is doing something the model will be updated which will then in turn update the original field - which again will update the model ...
	 */
	private boolean disabled = false;

	/**
	 * A {@link Map} {@link ObservableValue} to its {@link ParameterAttribute} and {@link EnumParameterType}
	 */
	private final Map<ObservableValue<T>, MapEntry> observablesMap = new HashMap<>();

	/**
	 * {@link IParameter}
	 */
	private final IParameter parameter;

	/**
	 * {@link IDeviceHandle}
	 */
	private final IDeviceHandle deviceHandle;

	/**
	 * Create a new instance of {@link BeanPropertyChangeListener}
	 * 
	 * @param deviceHandle
	 *        {@link IDeviceHandle}
	 * @param parameter
	 *        {@link IParameter}
	 */
	public BeanPropertyChangeListener(@NonNull final IDeviceHandle deviceHandle, @NonNull final IParameter parameter) {
		// Lombok's @NonNull makes a null device handle or parameter fail with NullPointerException
		// before these fields are set.
		super();
		this.deviceHandle = deviceHandle;
		this.parameter = parameter;
	}

	private static class MapEntry {
		private final ParameterAttribute<?> attribute;
		private final EnumParameterType type;

		public MapEntry(final ParameterAttribute<?> attribute, final EnumParameterType type) {
			this.attribute = attribute;
			this.type = type;
		}

		public ParameterAttribute<?> getAttribute() {
			return attribute;
		}

		public EnumParameterType getType() {
			return type;
		}

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDisabled(final boolean disabled) {
		this.disabled = disabled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IDisableable getOther() {
		return other;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOther(final IDisableable other) {
		this.other = other;
	}

	/**
	 * Add a new feature combination to this listener
	 * 
	 * @param feature
	 *        the {@link ParameterAttribute}
	 * @param type
	 *        the {@link EnumParameterType}
	 * @param observable
	 *        the {@link ObservableValue}
	 */
	public void addFeature(final ParameterAttribute<?> feature, final EnumParameterType type, final ObservableValue<T> observable) {
		// Keyed by observable instance; adding the same observable again replaces its attribute
		// and type.
		observablesMap.put(observable, new MapEntry(feature, type));
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void changed(final ObservableValue<? extends T> observable, final T oldValue, final T newValue) {
		// UI changes arriving while disabled are dropped, so values written into the UI from the
		// model are not written back.
		if (!isDisabled()) {
			// Every observable this listener is attached to must first be registered through
			// addFeature.
			final MapEntry entry = observablesMap.get(observable);
			final ParameterAttribute<?> feature = entry.getAttribute();

			if (getOther() != null) {
				// The paired listener stays disabled while the model is written, so the model's
				// change event is not pushed back into this UI.
				getOther().setDisabled(true);
			}
			if (feature == null) {
				LOG.error("No corresponding EStructrualFeature found for observable {}", observable);
			} else {
				// The util service is resolved once when the class loads.
				if (PARAMETER_UTIL == null) {
					LOG.error("No parameter util available");
					return;
				}
				final Object modelValue = PARAMETER_UTIL.getParameterAttributeValue(deviceHandle, parameter, feature);
				// A null model value, or one already equal to the UI value, leads to no model
				// write.
				if ((modelValue != null) && !modelValue.equals(newValue)) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("Changed parameter {}.{} from UI: {} from {} to {}", parameter.getGroupName(), parameter.getName(), feature.name(), modelValue, newValue);
					}

					final EnumParameterType type = entry.getType();
					// These two attributes hold lists and need the list setter;
					// ParameterValueFeatureAdapter uses the same two attributes for its list
					// handling.
					final boolean isList = (feature == ParameterAttribute.POSSIBLE_VALUES) || (feature == ParameterAttribute.VALUE_MULTI_SELECTION);
					if (isList) {
						PARAMETER_UTIL.setParameterAttributeListValue(deviceHandle, parameter, (ParameterAttribute) feature, type, (List) newValue);
					} else {
						PARAMETER_UTIL.setParameterAttributeValue(deviceHandle, parameter, (ParameterAttribute) feature, type, newValue);
					}
				}
			}
			// The paired listener is re-enabled only after the model write has finished.
			if (getOther() != null) {
				getOther().setDisabled(false);
			}
		}
	}

}
