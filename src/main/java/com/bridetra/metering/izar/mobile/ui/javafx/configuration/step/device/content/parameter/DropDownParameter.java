/*
 * Builds one grid row for a single-selection parameter, with a label in column 0 and a combo box
 * in column 1. The value type and an optional unit are read from the device library and used to
 * choose the combo's string converter. Four listener objects copy library attributes into the row:
 * active, readonly, valid and visible state, style classes, the validity popup and the selectable
 * values. Each is first initialized with the current values and then registered with the library,
 * so later changes reach the row.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanStyleChanger;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanStyleListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.DropdownParameterListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.GenericParameterListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ValidityPopupChanger;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DropDownParameter<V> implements IParameterAdder {

    private static final Logger LOG = LoggerFactory.getLogger(DropDownParameter.class);

    public static final DropDownParameter INSTANCE = new DropDownParameter();

    private DropDownParameter() {
        super();
    }

    /**
     * Registers the listener and then calls it once with the current value, so the controls get
     * their styles at once and not only after the first change.
     */
    protected void addBooleanStyleListener(final ReadOnlyProperty<Boolean> property, final String styleTrue,
        final String styleFalse, final Node... controlItems) {
        final BooleanStyleListener listener = new BooleanStyleListener(styleTrue, styleFalse, controlItems);
        property.addListener(listener);
        //set initial values
        listener.changed(property, null, property.getValue());

    }

    @Override
    public void addParameter(
            final IDeviceHandle deviceModel,
            final IParameter parameterValue,
            final ConfigurationGridPane parent,
            final int counter,
            final String uniqueID,
            final StackPane validityPane) {
        LOG.debug("Adding dropdown parameter {}.{}", parameterValue.getGroupName(), parameterValue.getName());

        //get data type
        final IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
            .getDefaultParameterUtilService();
        // The selection's value type decides both the string converter and how the dropdown
        // listener handles values.
        final EnumParameterType type = parameterUtil.getParameterAttributeValue(
                deviceModel, parameterValue, ParameterAttribute.VALUE_SINGLE_SELECTION).getType();

        final String labelText;
        if (deviceModel.getDeviceIdentification() != null) {
            labelText = I18nManager.INSTANCE.getMessage(parameterValue,
                deviceModel.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
        } else {
            labelText = I18nManager.INSTANCE.getMessage(parameterValue);
        }

        //create combo box
        final IzarComboBox<V> contentPane = new IzarComboBox<>(labelText);
        contentPane.setId(uniqueID);

        //create label
        final ConfigurationText label = new ConfigurationText();
        label.setText(labelText);
        contentPane.setHeaderText(labelText);

        //set unit (if applicable) and string converter
        final Unit<?> unit = parameterUtil.isParameterAttributeSupported(deviceModel, parameterValue, ParameterAttribute.UNIT)
                ? parameterUtil.getParameterAttributeValue(deviceModel, parameterValue, ParameterAttribute.UNIT)
                : null;
        // The converter is cast to V unchecked, so V must match the values the library supplies
        // for this parameter type.
        @SuppressWarnings({ "unchecked", "rawtypes" })
        final StringConverter<V> stringConverter = StringConverterProvider.INSTANCE.getStringConverter(type, unit);
        contentPane.converterProperty().set(stringConverter);
        contentPane.setComparator(null);

        //init listeners
        final GenericParameterListener deviceModelListener = new GenericParameterListener();
        final BooleanStyleChanger styleChanger = new BooleanStyleChanger();
        final ValidityPopupChanger popupChanger = new ValidityPopupChanger(contentPane, validityPane);
        final DropdownParameterListener<V> dropDownListener = new DropdownParameterListener<>(contentPane, type);

        deviceModelListener.addFeatures(ParameterAttribute.ACTIVE, contentPane.activeProperty());
        styleChanger.addFeature(
                ParameterAttribute.ACTIVE,
                null,
                "inactive",
                label);

        //the editable property of the combo box is the inverse of the readonly property
        final BooleanProperty readonlyProperty = new SimpleBooleanProperty();
        contentPane.editableProperty().bind(readonlyProperty.not());
        deviceModelListener.addFeatures(ParameterAttribute.READONLY, readonlyProperty);
        styleChanger.addFeature(
                ParameterAttribute.READONLY,
                "readonly",
                null,
                contentPane);

        styleChanger.addFeature(
                ParameterAttribute.VALID,
                null,
                "invalid",
                contentPane,
                label);
        // Starts as true, so the grid counts this row as valid until the library reports
        // otherwise.
        final BooleanProperty validProperty = new SimpleBooleanProperty(true);
        deviceModelListener.addFeatures(ParameterAttribute.VALID, validProperty);
        parent.validityBinding().addObservable(validProperty);

        // One visible attribute drives both the label and the combo, so they are always shown or
        // hidden together.
        deviceModelListener.addFeatures(ParameterAttribute.VISIBLE, label.visibleProperty(), contentPane.visibleProperty());

        contentPane.getStyleClass().add("parameter-field");

        //init all listeners to set the initial values
        deviceModelListener.init(deviceModel, parameterValue);
        styleChanger.init(deviceModel, parameterValue);
        popupChanger.init(deviceModel, parameterValue);
        dropDownListener.init(deviceModel, parameterValue);

        //add listeners
        parameterUtil.addParameterListener(
                deviceModelListener,
                deviceModel,
                parameterValue);
        parameterUtil.addParameterListener(
                styleChanger,
                deviceModel,
                parameterValue);
        parameterUtil.addParameterListener(
                popupChanger,
                deviceModel,
                parameterValue);
        parameterUtil.addParameterListener(
                dropDownListener,
                deviceModel,
                parameterValue);

        // Label in column 0 and combo in column 1 of row counter.
        label.addGrowListener(parent, 0, counter);
        parent.add(contentPane, 1, counter);
    }

}
