package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TimeChooser;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.scene.layout.StackPane;

/**
 * This class as time-parameter-type with fusing two text-fields (hours,minutes) to one function
 */
public final class TimeParameter extends AbstractPrimitiveParameter<TimePoint> {

	/**
	 * Single shared instance; all per-row state lives in locals and in the bean created for each
	 * call, so one instance can build any number of rows.
	 */
	public static final TimeParameter INSTANCE = new TimeParameter();
	private TimeParameter() {}
	
	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.AbstractPrimitiveParameter#addParameter(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle, com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter, com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane, int, java.lang.String, javafx.scene.layout.StackPane)
	 */
	@Override
	public void addParameter(IDeviceHandle handle, IParameter parameter, ConfigurationGridPane pane, int rowCounter,
	                         String uniqueId, StackPane stackPane) {
		/* create the input line to the parameter */
		final TimeChooser controlItem = new TimeChooser(uniqueId);
		final ConfigurationText label = new ConfigurationText();
		
		/* create the bean to access the parameter features */
		final PrimitiveParameterValueBean<TimePoint> bean = new PrimitiveParameterValueBean<>(handle, parameter, TimePoint.class);
		
		/* set the label */
		label.setText(I18nManager.INSTANCE.getMessage(parameter));
		
		/* add an active-listener */
		final ReadOnlyBooleanProperty activeProperty = bean.getActiveProperty();
		// A null styleTrue means nothing is added while active; only the "inactive" class is
		// toggled, on the label and on both fields.
		addBooleanStyleListener(activeProperty, null, "inactive", label, controlItem.getTimechooserHoursField(),
		                        controlItem.getTimechooserMinutesField());
		
		/* Bind the activeProperty of bean to the timepicker */
		controlItem.disableProperty().bind(bean.getActiveProperty().not());
		
		/* add an mandatory-listener */
		final ReadOnlyBooleanProperty mandatoryProperty = bean.getMandatoryProperty();
		// Only the true case adds a class here, so a non-mandatory parameter carries no extra
		// style.
		addBooleanStyleListener(mandatoryProperty, "mandatory", null, label, controlItem.getTimechooserHoursField(),
		                        controlItem.getTimechooserMinutesField());
		
		/* add an valid-listener */
		final ReadOnlyBooleanProperty validProperty = bean.getValidProperty();
		// The same valid flag also feeds the pane's overall validity binding below, so an invalid
		// time both marks the fields and affects the whole pane.
		addBooleanStyleListener(validProperty, null, "invalid", label, controlItem.getTimechooserHoursField(),
		                        controlItem.getTimechooserMinutesField());
		
		/* enhance the validation binding */
		pane.validityBinding().addObservable(bean.getValidProperty());
		
		/* add an readonly-listener */
		final ReadOnlyBooleanProperty readonlyProperty = bean.getReadonlyProperty();
		// The readonly style goes on the two fields only, never on the label.
		addBooleanStyleListener(readonlyProperty, "readonly", null, controlItem.getTimechooserMinutesField(),
		                        controlItem.getTimechooserHoursField());
		
		/* Bind the readonlyProperty of bean to the timepicker */
		controlItem.editableProperty().bind(bean.getReadonlyProperty().not());
		
		/* bind the value of the parameter to the line */
		controlItem.bindBidirectional(bean.getValueProperty());
		
		/* enhance the visibility binding */
		label.visibleProperty().bind(bean.getVisibleProperty());
		// Label and chooser share one visible flag, so the row always hides as a whole.
		controlItem.visibleProperty().bind(bean.getVisibleProperty());
		
		/* assign the parameter css class */
		controlItem.getTimechooserHoursField().getStyleClass().add("parameter-field");
		controlItem.getTimechooserMinutesField().getStyleClass().add("parameter-field");
		
		/* add the line to the grid */
		pane.setCustomColumnWidth(28.0);
		// Label sits in column 0 and the chooser in column 1 of the same row.
		label.addGrowListener(pane, 0, rowCounter);
		pane.add(controlItem, 1, rowCounter);
		// Forces an immediate layout pass so the new row is sized right away.
		pane.layout();
	}
}
