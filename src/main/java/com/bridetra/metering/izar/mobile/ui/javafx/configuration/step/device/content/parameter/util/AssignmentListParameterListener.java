package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.IAssignmentListSelectionListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.WritableValue;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A device-model-listener to an assignment-list parameter.<br>
 * This listener resolves the underlying multi-selection-item from a super-set of possible-values.
 * @param <V> Type of the value to be selected
 */
public class AssignmentListParameterListener<V> extends AbstractDeviceModelListener<WritableValue<?>> implements IAssignmentListSelectionListener<V> {
	/**
	 * The logger of this class
	 */
	private static final Logger LOG = LoggerFactory.getLogger(AssignmentListParameterListener.class);

	/**
	 * The reference to {@link IParameterUtilSPI}
	 */
	private final IParameterUtilSPI parameterUtil;

	/**
	 * The device handle the parameter belongs to
	 */
	private final IDeviceHandle handle;
	/**
	 * The parameter whose selection is written
	 */
	private final IParameter parameter;

	/**
	 * The type of parameter supported by this listener.
	 */
	private final EnumParameterType type;

	/**
	 * Constructor for {@link AssignmentListParameterListener}
	 * @param handle
	 * @param parameter
	 * @param type
	 */
	public AssignmentListParameterListener(IDeviceHandle handle, IParameter parameter, EnumParameterType type) {
		// The service is looked up once, so the library services must already be available when a
		// listener is constructed.
		this.parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
		this.handle = handle;
		this.parameter = parameter;
		this.type = type;
	}

	/**
	 * {@inheritDoc}
	 *
	 * A change in one of the {@link ParameterAttribute#POSSIBLE_VALUES} or the {@link ParameterAttribute#VALUE_MULTI_SELECTION} will result in:<br>
	 * The refreshing the selection and the possible-values-set.
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener#changedParameter(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle, com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changedParameter(IDeviceHandle handle, IParameter parameter, ParameterAttribute<?> attribute, Object oldValue, Object newValue) {
		// Model changes can arrive off the UI thread. The refresh runs through the UI thread
		// because it mutates lists that back controls.
		UiThreadUtil.INSTANCE.runInUi(() -> refreshParameter(handle, parameter, attribute, newValue));
	}

	/**
	 * The attribute that changed takes its value from newValue, and the other one is read back
	 * from the model. Both features must be registered before the first change arrives, because
	 * the casts below are unchecked.
	 */
	private void refreshParameter(IDeviceHandle handle, IParameter parameter, ParameterAttribute<?> attribute, Object newValue) {
		List<V> newPosVals;
		List<V> selection;
		WritableValue<ObservableList<V>> possibleValuesProperty;
		WritableValue<ObservableList<V>> selectionProperty;
		/*
		 * Check if one of the listed attributes has changed.
		 */
		if (attribute == ParameterAttribute.POSSIBLE_VALUES) {
			possibleValuesProperty = (WritableValue<ObservableList<V>>) getFeature(attribute);
			selectionProperty = (WritableValue<ObservableList<V>>) getFeature(ParameterAttribute.VALUE_MULTI_SELECTION);
			newPosVals = (List<V>) ((AttributeListValue) newValue).getValue();
			selection = (List<V>) parameterUtil.getParameterAttributeValue(handle, parameter, ParameterAttribute.VALUE_MULTI_SELECTION).getValue();
		} else if (attribute == ParameterAttribute.VALUE_MULTI_SELECTION) {
			possibleValuesProperty = (WritableValue<ObservableList<V>>) getFeature(ParameterAttribute.POSSIBLE_VALUES);
			selectionProperty = (WritableValue<ObservableList<V>>) getFeature(attribute);
			newPosVals = (List<V>) parameterUtil.getParameterAttributeValue(handle, parameter, ParameterAttribute.POSSIBLE_VALUES).getValue();
			selection = (List<V>) ((AttributeListValue) newValue).getValue();
		} else {
			// Any other attribute is logged and ignored, leaving both lists untouched.
			LOG.error("Unsupported attribte {} changed", attribute);
			return;
		}
		/* the possible values are only refreshed if the selection is empty or reduces them */
		newPosVals = new ArrayList<>(newPosVals);
		// The list is copied so removeAll never alters the model's own list. Example: possible
		// [A,B,C] with selection [B] shows [A,C]. An empty selection shows the full list. If
		// nothing selected is among the possible values, removeAll returns false and the shown
		// possible values keep their previous content.
		if (selection.isEmpty() || (newPosVals.removeAll(selection))) {
			possibleValuesProperty.getValue().setAll(newPosVals);
		}
		// The selection is always pushed, whether or not the possible values changed.
		selectionProperty.getValue().setAll(selection);
	}

	/**
	 * {@inheritDoc}
	 *
	 * After the selection of an item, the {@link ParameterAttribute#VALUE_MULTI_SELECTION} will be set to the new value.
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.util.IAssignmentListSelectionListener#onChange(javafx.collections.ObservableList)
	 */
	@Override
	public void onChange(ObservableList<V> list) {
		// The whole current list replaces the multi-selection; there is no incremental add or
		// remove.
		parameterUtil.setParameterAttributeListValue(handle, parameter, ParameterAttribute.VALUE_MULTI_SELECTION, type, list);
	}

	/**
	 * set the {@link ParameterAttribute#POSSIBLE_VALUES} feature.
	 *
	 * @param value
	 */
	public void setPossibleValuesFeature(WritableValue<ObservableList<V>> value) {
		// Stored under POSSIBLE_VALUES, the key refreshParameter uses to find it.
		super.addFeature(ParameterAttribute.POSSIBLE_VALUES, value);
	}

	/**
	 * set the {@link ParameterAttribute#VALUE_MULTI_SELECTION} feature.
	 *
	 * @param value
	 */
	public void setSelectionFeature(WritableValue<ObservableList<V>> value) {
		// Stored under VALUE_MULTI_SELECTION, the key refreshParameter uses to find it.
		super.addFeature(ParameterAttribute.VALUE_MULTI_SELECTION, value);
	}
}
