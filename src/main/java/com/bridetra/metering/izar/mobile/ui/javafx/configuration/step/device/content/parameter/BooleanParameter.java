package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanReadonlyListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanValueListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ParameterControlUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

/**
 * Produces a toggle widget for {@link Boolean} values.
 * 
 *
 */
public final class BooleanParameter extends AbstractPrimitiveParameter<Boolean> {
	
	/**
	 * Singleton.
	 */
	public static final BooleanParameter INSTANCE = new BooleanParameter();
	
	@Override
	public void addParameter(final IDeviceHandle deviceModel, final IParameter parameterValue,
		final ConfigurationGridPane parent, final int row, final String subId,
		final StackPane popupPane) {
		
		// configure widgets
		final ConfigurationText label = new ConfigurationText();
		final ToggleWidget toggleWidget = new ToggleWidget();
		// The button ids are built from "param_" plus subId.
		toggleWidget.addDefaultButtons("param_" + subId);
		
		// from here on, use a value bean as an intermediate
		
		final PrimitiveParameterValueBean<Boolean> bean = new PrimitiveParameterValueBean<>(
			deviceModel, parameterValue, Boolean.class);
		
		// the value property of the converted object is used to transfer data from and to
		// the model.
		SimpleBooleanProperty valueProperty = new SimpleBooleanProperty(false);
		// Binding bidirectionally gives valueProperty the bean's current value, so the false
		// passed to the constructor is overwritten at once.
		valueProperty.bindBidirectional(bean.getValueProperty());
		
		// With a device identification, the label text is looked up using the device type key as
		// well. Without one, the plain parameter message is used.
		if (deviceModel.getDeviceIdentification() != null) {
			label.setText(I18nManager.INSTANCE.getMessage(parameterValue, deviceModel
				.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY)));
		} else {
			label.setText(I18nManager.INSTANCE.getMessage(parameterValue));
		}
		
		/**
		 * Add listeners that change the model.
		 */
		
		// listener that transfers GUI changes to the base model
		BooleanValueListener valueListener = new BooleanValueListener(
			toggleWidget,
			valueProperty,
			toggleWidget.getLeftButton().selectedProperty(),
			toggleWidget.getRightButton().selectedProperty(),
			bean.getActiveProperty());
		
		valueProperty.addListener(valueListener);
		bean.getActiveProperty().addListener(valueListener);
		toggleWidget.getLeftButton().selectedProperty().addListener(valueListener);
		toggleWidget.getRightButton().selectedProperty().addListener(valueListener);
		
		// this notifies the listener explicitly so that the values are initialized without a change event
		valueListener.changed(valueProperty, null, valueProperty.get());
		valueListener.changed(bean.getActiveProperty(), null, bean.getActiveProperty().get());
		
		/**
		 * Add listeners that only listen to the converted value object.
		 */
		
		// adds active listener to change the style but not the model
		addBooleanStyleListener(bean.getActiveProperty(), null, "inactive", toggleWidget, label);
		// The toggle is disabled whenever the bean is inactive, on top of the inactive style.
		toggleWidget.disableProperty().bind(bean.getActiveProperty().not());
		
		// adds readonly listener
		addBooleanStyleListener(bean.getReadonlyProperty(), "readonly", null, toggleWidget);
		BooleanReadonlyListener readonlyListener = new BooleanReadonlyListener(toggleWidget);
		// Applies the current read-only state once before registering, with false as the assumed
		// previous value.
		readonlyListener.changed(null, false, bean.getReadonlyProperty().get());
		bean.getReadonlyProperty().addListener(readonlyListener);
		
		// mandatory property
		addBooleanStyleListener(bean.getMandatoryProperty(), "mandatory", null, label);
		
		// validity property
		addBooleanStyleListener(bean.getValidProperty(), null, "invalid", label);
		
		// validity
		ParameterControlUtil.INSTANCE.addValidityListener(parent, bean, popupPane);
		// This value's validity is added to the parent's validity binding.
		parent.validityBinding().addObservable(bean.getValidProperty());
		
		// bind visibility to the visible state
		toggleWidget.visibleProperty().bind(bean.getVisibleProperty());
		label.visibleProperty().bind(bean.getVisibleProperty());
		
		// The label is placed in column 0 and the toggle in column 1 of the same row.
		label.addGrowListener(parent, 0, row);
		parent.add(toggleWidget, 1, row);
		
		// Explicitly request the focus away from the toggle widget when a button is clicked!
		toggleWidget.getLeftButton().addEventHandler(MouseEvent.MOUSE_CLICKED, event -> parent.requestFocus());
		toggleWidget.getRightButton().addEventHandler(MouseEvent.MOUSE_CLICKED, event -> parent.requestFocus());
	}
}
