/*
 * Builds one labelled text-field row in a configuration grid for a device parameter and wires it
 * to a PrimitiveParameterValueBean created for that parameter. The full addParameter creates the
 * bean and label, uses the given field or creates one, then binds the bean's active, mandatory,
 * valid, readonly, visible and value properties to the field's styles, disable and editable state,
 * visibility and text. Each style listener is applied once right away so the current state shows
 * before any change. getType finds the value type through whichever value attribute the parameter
 * supports. The bean and the field are returned so subclasses can keep wiring them.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.BooleanStyleListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ParameterControlUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ParameterValueUnitFocusProperty;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.scene.Node;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

import javax.measure.format.UnitFormat;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Base for parameter adders whose value is held in a PrimitiveParameterValueBean and edited in a
 * TouchTextField.
 */
public abstract class AbstractPrimitiveParameter<V> implements IParameterAdder {

    public static final String STYLE_PARAMETER_FIELD = "parameter-field";

    /**
     * A JavaFX listener fires only on later changes, so changed is called by hand with a null old
     * value to apply the style for the property's current value at once.
     */
    protected final void addBooleanStyleListener(final ReadOnlyProperty<Boolean> pProperty, final String pStyleTrue,
            final String pStyleFalse, final Node... controlItems) {
        final BooleanStyleListener listener = new BooleanStyleListener(pStyleTrue, pStyleFalse, controlItems);
        pProperty.addListener(listener);
        listener.changed(pProperty, null, pProperty.getValue());
    }

    /**
     * Delegates with a null field, so a plain TouchTextField is created, with the unit shown and
     * no unit format.
     */
    protected final Pair<PrimitiveParameterValueBean<V>, TouchTextField> addParameter(final IDeviceHandle handle,
                                                                                      final IParameter parameterModel, final Class<V> pValueClazz, final ConfigurationGridPane pane,
                                                                                      final int rowCounter, final StringConverter<V> pConverter, final String pStyleId, final StackPane pNextContainer) {
        return addParameter(handle, parameterModel, pValueClazz, pane, rowCounter, pConverter, pStyleId, pNextContainer, null, false, null);
    }

    /**
     * Attributes are tried in a fixed order: primitive, then single selection, then multi
     * selection; the first supported one gives the type. If none is supported the result is null,
     * so callers must handle a missing type.
     */
    protected final EnumParameterType getType(final IDeviceHandle pDeviceHandle, final IParameter pParameter) {
        final IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultParameterUtilService();
        EnumParameterType result = null;
        if (parameterUtil.isParameterAttributeSupported(pDeviceHandle, pParameter,
                ParameterAttribute.VALUE_PRIMITIVE)) {
            final AttributeValue attributePrimitiveValue = parameterUtil.getParameterAttributeValue(pDeviceHandle,
                    pParameter, ParameterAttribute.VALUE_PRIMITIVE);
            result = attributePrimitiveValue.getType();
        } else if (parameterUtil.isParameterAttributeSupported(pDeviceHandle, pParameter,
                ParameterAttribute.VALUE_SINGLE_SELECTION)) {
            final AttributeValue attributeSelectionValue = parameterUtil.getParameterAttributeValue(pDeviceHandle,
                    pParameter, ParameterAttribute.VALUE_SINGLE_SELECTION);
            result = attributeSelectionValue.getType();
        } else if (parameterUtil.isParameterAttributeSupported(pDeviceHandle, pParameter,
                ParameterAttribute.VALUE_MULTI_SELECTION)) {
            final AttributeListValue attributeListValue = parameterUtil.getParameterAttributeValue(pDeviceHandle,
                    pParameter, ParameterAttribute.VALUE_MULTI_SELECTION);
            result = attributeListValue.getType();
        }
        return result;
    }

    protected final <T extends TouchTextField> Pair<PrimitiveParameterValueBean<V>, T> addParameter(final IDeviceHandle handle,
                                                                                                     final IParameter pParameterModel, final Class<V> pValueClazz, final ConfigurationGridPane pane,
                                                                                                     final int rowCounter, final StringConverter<V> pConverter, final String pStyleId, final StackPane pNextContainer, final T field,
                                                                                                     final boolean noUnit, final UnitFormat unitFormat) {
        final ConfigurationText label = new ConfigurationText();
        final PrimitiveParameterValueBean<V> billBinding = new PrimitiveParameterValueBean<>(handle, pParameterModel, pValueClazz,
                unitFormat);

        // With device identification present, the label text is looked up for the device type;
        // otherwise the plain parameter text is used.
        if (handle.getDeviceIdentification() != null) {
            label.setText(I18nManager.INSTANCE.getMessage(pParameterModel, handle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY)));
        } else {
            label.setText(I18nManager.INSTANCE.getMessage(pParameterModel));
        }

        final T controlItem;
        // When no field is passed, a plain TouchTextField is created and cast to T, so callers
        // that need a subclass of TouchTextField must pass their own instance.
        if (field == null) {
            @SuppressWarnings("unchecked")
            final T newField = (T) new TouchTextField(false);
            controlItem = newField;
        } else {
            controlItem = field;
        }
        controlItem.setId(pStyleId);

        ParameterControlUtil.INSTANCE.addValidityListener(controlItem, billBinding, pNextContainer);

        addBooleanStyleListener(billBinding.getActiveProperty(), null, "inactive",
                label, controlItem);

        // Because disable, editable and visible are bound here, calling their setters later on
        // this control throws; change the bean's properties instead.
        controlItem.disableProperty().bind(billBinding.getActiveProperty().not());

        addBooleanStyleListener(billBinding.getMandatoryProperty(), "mandatory", null, label,
                controlItem);

        addBooleanStyleListener(billBinding.getValidProperty(), null, "invalid", label,
                controlItem);
        // Adding the valid property to the pane's validity binding lets the pane's overall
        // validity take this field into account.
        pane.validityBinding().addObservable(billBinding.getValidProperty());

        addBooleanStyleListener(billBinding.getReadonlyProperty(), "readonly", null, controlItem);
        controlItem.editableProperty().bind(billBinding.getReadonlyProperty().not());

        ReadOnlyStringProperty unitProperty;
        // With noUnit, an empty string property is passed so no unit is shown next to the value.
        if (noUnit) {
            unitProperty = new SimpleStringProperty();
        } else {
            unitProperty = billBinding.getUnitProperty();
        }

        // The text shown depends on focus, value, unit, readonly and active state together; the
        // converter turns text to and from V, and the bidirectional binding writes edits back into
        // the bean's value property.
        final ParameterValueUnitFocusProperty<V> focusStringProperty = new ParameterValueUnitFocusProperty<>(
                controlItem.focusedProperty(), billBinding.getValueProperty(), unitProperty,
                billBinding.getReadonlyProperty(), billBinding.getActiveProperty(), pConverter);
        controlItem.textProperty().bindBidirectional(focusStringProperty);

        label.visibleProperty().bind(billBinding.getVisibleProperty());
        controlItem.visibleProperty().bind(billBinding.getVisibleProperty());

        // The label goes in column 0 and the field in column 1 of the given row, so each call must
        // use its own row number.
        label.addGrowListener(pane, 0, rowCounter);
        pane.add(controlItem, 1, rowCounter);

        // Deferring also lets other listeners on the focused property, such as the text property
        // above, finish their updates first; focus and editability are checked again when the task
        // runs because they may have changed by then, and empty or read-only text is never
        // selected.
        controlItem.focusedProperty().addListener((value, oldValue, newValue) ->
                // on focus change, select the whole text later on the UI thread
                ServicesImpl.INSTANCE.getUiThreadService().runLater(() -> {
                    if (controlItem.isFocused() && controlItem.isEditable() && StringUtils.isNotEmpty(controlItem.getText())) {
                        controlItem.selectAll();
                    }
                })
        );
        // Callers get the bean and the control so they can add more listeners or bindings of their
        // own.
        return new Pair<PrimitiveParameterValueBean<V>, T>(billBinding, controlItem);
    }

}
