package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Bean class for all device parameters that are mapped to a combo box
 *
 * @param <V>
 *            type of parameter this bean wraps
 */
public final class SingleSelectionParameterValueBean<V> extends AbstractParameterValueBean {

	/**
	 * Exposed as SimpleObjectProperty, not as the ObjectProperty interface.
	 */
	private final SimpleObjectProperty<V> selectionProperty;

	private final ReadOnlyObjectProperty<ObservableList<V>> possibleValuesListProperty;

	/**
	 * Getter {@link #selectionProperty}
	 *
	 * @return the {@link #selectionProperty}
	 */
	public SimpleObjectProperty<V> getSelectionProperty() {
		return selectionProperty;
	}

	/**
	 * Getter {@link #possibleValuesListProperty}
	 *
	 * @return the {@link #possibleValuesListProperty}
	 */
	public ReadOnlyObjectProperty<ObservableList<V>> getPossibleValuesListProperty() {
		return possibleValuesListProperty;
	}

	/**
	 * Fully initialized constructor
	 *
	 * @param device
	 *            the device on which to work
	 * @param parameter
	 *            here's where the action happens
	 */
	public SingleSelectionParameterValueBean(IDeviceHandle device, IParameter parameter) {
		super(device, parameter);

		// No initial value is read here. The list starts empty and the selection starts null. Both
		// are filled only through the registrations below.
		ObservableList<V> localPosValLst = FXCollections.observableArrayList();

		// The property is created holding this list, so it is never null before the model
		// registration.
		ObjectProperty<ObservableList<V>> localPosValListProperty = new SimpleObjectProperty<>(localPosValLst);
		SimpleObjectProperty<V> localSelectionProperty = new SimpleObjectProperty<>();

		// Register model listener
		super.registerModelToUiProperty(ParameterAttribute.POSSIBLE_VALUES, localPosValListProperty);

		// Register transforming model to UI and UI to model listeners
		super.registerBidirectionalProperty(ParameterAttribute.VALUE_SINGLE_SELECTION, localSelectionProperty);

		this.selectionProperty = localSelectionProperty;
		this.possibleValuesListProperty = localPosValListProperty;
	}
}
