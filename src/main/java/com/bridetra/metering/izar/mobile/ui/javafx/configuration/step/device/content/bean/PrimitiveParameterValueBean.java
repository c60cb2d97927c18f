package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;

import javax.measure.format.UnitFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean class for all device parameters that are mapped to a basic element like
 * a textfield or numeric spinner element
 *
 * @param <V>
 *            type of parameter this bean wraps
 */
public final class PrimitiveParameterValueBean<V> extends AbstractParameterValueBean {
	private static final Logger LOG = LoggerFactory.getLogger(PrimitiveParameterValueBean.class);

	private final ObjectProperty<V> valueProperty;
	private final ReadOnlyStringProperty unitProperty;

	/**
	 * Getter {@link #valueProperty}
	 *
	 * @return the {@link #valueProperty}
	 */
	public ObjectProperty<V> getValueProperty() {
		return valueProperty;
	}

	/**
	 * Getter {@link #unitProperty}
	 *
	 * @return the {@link #unitProperty}
	 */
	public ReadOnlyStringProperty getUnitProperty() {
		return unitProperty;
	}

	/**
	 * Fully initialized constructor
	 *
	 * @param device
	 *            the device on which to work
	 * @param parameter
	 *            here's where the action happens
	 * @param clazz
	 *            the class of {@code V} for casting reasons
	 */
	public PrimitiveParameterValueBean(IDeviceHandle device, IParameter parameter, Class<V> clazz) {
		// Without a unit format, null is passed on to createStringConverter.
		this(device, parameter, clazz, null);
	}

	/**
	 * Fully initialized constructor
	 *
	 * @param device
	 *            the device on which to work
	 * @param parameter
	 *            here's where the action happens
	 * @param clazz
	 *            the class of {@code V} for casting reasons
	 * @param format
	 *            {@link UnitFormat} to format the unit of the parameter
	 */
	public PrimitiveParameterValueBean(IDeviceHandle device, IParameter parameter, Class<V> clazz, UnitFormat format) {
		super(device, parameter);
		if (LOG.isDebugEnabled()) {
			LOG.debug("Initialize primitive parameter value bean for parameter {}.{}", parameter.getGroupName(),
					parameter.getName());
		}

		SimpleStringProperty localUnitProperty = new SimpleStringProperty();
		SimpleObjectProperty<V> localValueProperty = new SimpleObjectProperty<>();

		// Register model listener for the unit
		super.registerModelToUiProperty(device, parameter, ParameterAttribute.UNIT, localUnitProperty,
				super.createStringConverter(format));

		// Read the initial value from the model
		AttributeValue modelValue = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
				.getDefaultParameterUtilService()
				.getParameterAttributeValue(device, parameter, ParameterAttribute.VALUE_PRIMITIVE);
		// A null model value leaves the property null. Any other value must be an instance of
		// clazz, or the cast throws ClassCastException here in the constructor. The value is set
		// before the bidirectional registration below.
		if (modelValue.getValue() == null) {
			LOG.debug("Initial null value");
		} else {
			localValueProperty.set(clazz.cast(modelValue.getValue()));
		}

		// Register transforming model to UI and UI to model listeners
		super.registerBidirectionalProperty(ParameterAttribute.VALUE_PRIMITIVE, localValueProperty);

		// The unit is exposed only as read-only, because it is driven by the model registration
		// above.
		this.valueProperty = localValueProperty;
		this.unitProperty = localUnitProperty;
	}
}
