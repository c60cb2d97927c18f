/*
 * Wraps one device parameter shown as a multi-select list and exposes its possible values and
 * current selection as JavaFX properties. The constructor reads both attributes through the
 * default parameter util service and copies them into fresh observable lists. It then registers a
 * ParameterValueFeatureAdapter as the model listener that feeds both properties. A
 * BeanPropertyChangeListener on the selection property carries UI changes back to the model, and
 * the adapter and that listener are each handed the other.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.adapters.ParameterValueFeatureAdapter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.BeanPropertyChangeListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Bean class for all device parameters that are mapped to a list view element
 *
 * @param <V>
 *            type of parameter this bean wraps
 */
public final class MultiSelectionParameterValueBean<V> extends AbstractParameterValueBean {
	private static final Logger LOG = LoggerFactory.getLogger(MultiSelectionParameterValueBean.class);

	/**
	 * Writable selection; a listener on this property sees the list object being replaced, not
	 * edits made inside the same list.
	 */
	private final ObjectProperty<ObservableList<V>> selectionListProperty;
	/**
	 * Only a read-only view leaves the bean; the writable local property is held by the model
	 * adapter alone.
	 */
	private final ReadOnlyObjectProperty<ObservableList<V>> possibleValuesListProperty;

	/**
	 * Getter {@link #selectionListProperty}
	 *
	 * @return the {@link #selectionListProperty}
	 */
	public ObjectProperty<ObservableList<V>> getSelectionListProperty() {
		return selectionListProperty;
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
	@SuppressWarnings("unchecked")
	public MultiSelectionParameterValueBean(IDeviceHandle device, IParameter parameter) {
		super(device, parameter);

		// Maps each parameter attribute to the property it feeds, and serves as the model-side
		// listener registered below.
		ParameterValueFeatureAdapter<ObservableList<V>> listAdapter = new ParameterValueFeatureAdapter<>();
		if (LOG.isDebugEnabled()) {
			LOG.debug("Initialize primitive parameter value bean for parameter {}.{}", parameter.getGroupName(),
					parameter.getName());
		}

		ObjectProperty<ObservableList<V>> localPossibleValuesListProperty = new SimpleObjectProperty<>();
		ObjectProperty<ObservableList<V>> localSelectionListProperty = new SimpleObjectProperty<>();

		// The same service instance reads both attributes and later registers the model listener.
		IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
				.getDefaultParameterUtilService();
		AttributeListValue possibleValuesAttribute = parameterUtil.getParameterAttributeValue(device, parameter,
				ParameterAttribute.POSSIBLE_VALUES);
		AttributeListValue selectionAttribute = parameterUtil.getParameterAttributeValue(device, parameter,
				ParameterAttribute.VALUE_MULTI_SELECTION);

		// Unchecked casts: the element type is not checked here, so a mismatch only shows when
		// elements are later used as V.
		List<V> possibleValues = (List<V>) possibleValuesAttribute.getValue();
		List<V> selectedValues = (List<V>) selectionAttribute.getValue();

		// Adapt possible values to model -> UI
		ObservableList<V> localPossibleValuesList = FXCollections.observableList(new ArrayList<>());
		// Copies the model's elements into a new backing list, so the UI list is a different
		// object from the one the attribute returned.
		localPossibleValuesList.addAll(possibleValues);
		localPossibleValuesListProperty.setValue(localPossibleValuesList);
		// Must be added before the listener is registered, so the adapter already knows which
		// property serves POSSIBLE_VALUES.
		listAdapter.addFeature(ParameterAttribute.POSSIBLE_VALUES, localPossibleValuesListProperty);

		// Adapt current value to model -> UI
		ObservableList<V> localSelectionList = FXCollections.observableList(new ArrayList<>());
		localSelectionList.addAll(selectedValues);
		localSelectionListProperty.setValue(localSelectionList);
		listAdapter.addFeature(ParameterAttribute.VALUE_MULTI_SELECTION, localSelectionListProperty);

		// Register model listener
		parameterUtil.addParameterListener(listAdapter, device, parameter, ParameterAttribute.POSSIBLE_VALUES,
				ParameterAttribute.VALUE_MULTI_SELECTION);

		// Register UI listener for current value
		BeanPropertyChangeListener<ObservableList<V>> selectionListener = new BeanPropertyChangeListener<>(device,
				parameter);
		// SELECTION type with VALUE_MULTI_SELECTION tells the listener which attribute to write
		// when the selection property changes.
		selectionListener.addFeature(ParameterAttribute.VALUE_MULTI_SELECTION, EnumParameterType.SELECTION,
				localSelectionListProperty);
		// Added after the initial value was set, so filling the selection from the model does not
		// fire a UI-to-model write.
		localSelectionListProperty.addListener(selectionListener);

		// Each listener keeps a reference to its counterpart; how that reference is used lives in
		// those classes.
		listAdapter.setOther(selectionListener);
		selectionListener.setOther(listAdapter);

		// Fields are final, so they are assigned only after all wiring is complete.
		this.selectionListProperty = localSelectionListProperty;
		this.possibleValuesListProperty = localPossibleValuesListProperty;
	}
}
