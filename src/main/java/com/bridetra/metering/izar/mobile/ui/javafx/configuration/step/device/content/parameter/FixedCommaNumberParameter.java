/*
 * Builds the input row for a fixed-comma number parameter in the device configuration grid,
 * choosing between a plain touch field and a metering field with black and red digits. The
 * metering field is used when the value's metering flag is set and the BLACK_AND_RED_DIGIT toggle
 * is active. The row itself is built by the base class addParameter; afterwards two parameter
 * listeners keep the field in step with later model changes. One digits property is shared by the
 * string converter and the digits listener. In metering mode the field is then moved into a nested
 * grid with a unit label.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.converter.FixedCommaNumberStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchMeteringTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.handler.DigitFilter;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.IParameterListener;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.enums.EnumMeasurementParams;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.lang3.StringUtils;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.StackPane;
import javafx.util.StringConverter;

import javax.measure.format.UnitFormat;

public final class FixedCommaNumberParameter extends AbstractPrimitiveParameter<DmNumber> {

    /**
     * Reacts to value changes of the parameter by reading the monitored value from the new
     * DmNumber. It updates vifValue and redraws the red digits only when that value differs from
     * the stored one, so repeated notifications with an equal value do nothing. A null newValue is
     * ignored.
     */
    private static class VifChangeListener implements IParameterListener {

        private final TouchMeteringTextField controlItem;

        private final IntegerProperty vifValue;

        public VifChangeListener(final TouchMeteringTextField controlItem, final IntegerProperty vifValue) {
            this.controlItem = controlItem;
            this.vifValue = vifValue;
        }

        @Override
        public void changedParameter(final IDeviceHandle handle, final IParameter parameter,
                final ParameterAttribute<?> attributeCode, final Object oldValue, final Object newValue) {

            if (newValue != null) {
                // newValue must be an AttributeValue holding a DmNumber; any other object fails
                // this cast with a ClassCastException.
                final int value = ((AttributeValue) newValue).getValue(DmNumber.class).getMonitoredValue();
                if (this.vifValue.get() != value) {
                    this.vifValue.set(value);
                    this.controlItem.updateRedDigits(value);
                }
            }
        }

    }

    /**
     * Holds the KEY_TYPED DigitFilter installed on the field and keeps a reference to it in
     * oldFilter. This lets the filter be removed before a replacement is added; otherwise filters
     * with older digit limits would stack up and keep applying.
     */
    private static class DigitsChangeListener implements IParameterListener {

        private final TouchTextField controlItem;

        private final IntegerProperty digitsProperty;

        private DigitFilter oldFilter;

        public DigitsChangeListener(final TouchTextField controlItem, final IntegerProperty digitsProperty) {
            this.controlItem = controlItem;
            this.digitsProperty = digitsProperty;
            // The first filter is built from digitsProperty at construction time, so the property
            // must already hold the right count; addParameter sets it before creating this
            // listener.
            this.oldFilter = new DigitFilter(this.digitsProperty.get());
            this.controlItem.addEventFilter(KeyEvent.KEY_TYPED, this.oldFilter);
        }

        @Override
        public void changedParameter(final IDeviceHandle handle, final IParameter parameter,
                final ParameterAttribute<?> attributeCode, final Object oldValue, final Object newValue) {

            if (newValue != null) {
                final int digits = ((AttributeValue) newValue).getValue(DmNumber.class).getValidDigits();
                if (this.digitsProperty.get() != digits) {
                    // The old filter is removed first, then the shared property is updated, which
                    // the converter also reads, and only then the new filter is added.
                    this.controlItem.removeEventFilter(KeyEvent.KEY_TYPED, this.oldFilter);
                    this.digitsProperty.set(digits);
                    this.oldFilter = new DigitFilter(digits);
                    this.controlItem.addEventFilter(KeyEvent.KEY_TYPED, this.oldFilter);
                }
            }
        }

    }

    /**
     * A single shared instance serves every row. Per-row state lives in the local properties and
     * listeners created in addParameter; only usedLocale is kept on the instance.
     */
    public static final FixedCommaNumberParameter INSTANCE = new FixedCommaNumberParameter();

    // unit format used for the meter index parameter
    private static final UnitFormat RCI_UNIT_FORMAT = new tec.uom.se.format.LocalizedUnitRciFormat(I18nManager.INSTANCE.getLocale());

    /**
     * Locale handed to each new FixedCommaNumberStringConverter; it is refreshed in the
     * constructor and on each addParameter call.
     */
    private java.util.Locale usedLocale;

    private FixedCommaNumberParameter() {
        this.refreshFields();
    }

    @Override
    public void addParameter(final IDeviceHandle handle, final IParameter parameter, final ConfigurationGridPane pane,
            final int startRow, final String label, final StackPane tooltipContainer) {
        // Refreshed first so the converter built below uses the locale that is current now.
        this.refreshFields();
        // True only when both the group name and the name match the INDEX measurement parameter;
        // only then is the RCI unit format passed to the base class.
        final boolean rciMeterCount = StringUtils.equals(EnumMeasurementParams.INDEX.getGroupName(), parameter.getGroupName())
                && StringUtils.equals(EnumMeasurementParams.INDEX.getName(), parameter.getName());

        final IParameterUtilSPI parameterUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
        final DmNumber dmNumberValue = parameterUtilService.getParameterAttributeValue(handle, parameter, ParameterAttribute.VALUE_PRIMITIVE)
                .getValue(DmNumber.class);
        // Black and red digits need both the value's metering flag and the active feature toggle.
        final boolean blackRedDigits = dmNumberValue.getMeteringValue() && EnumFeatureToggle.BLACK_AND_RED_DIGIT.isActive();
        final UnitFormat unitFormat = rciMeterCount ? RCI_UNIT_FORMAT : null;
        // Starts at 0 and is shared with the converter; the real digit count is set only after the
        // base class has created the value bean.
        final IntegerProperty digitsProperty = new SimpleIntegerProperty(0);
        final StringConverter<DmNumber> stringConverter = new FixedCommaNumberStringConverter(this.usedLocale, digitsProperty);

        // "%08d" zero-pads to at least eight characters, e.g. 1234 gives "00001234". In black and
        // red mode, longer text has leading characters removed until eight remain, e.g. 123456789
        // gives "23456789", which is written back so the metering field gets at most eight digits.
        String value = String.format("%08d", dmNumberValue.longValue());
        if (blackRedDigits) {
            if (value.length() > 8) {
                while (value.length() > 8) {
                    value = value.substring(1);
                }
                dmNumberValue.setStringValue(value);
            }
        }

        // 0 for the plain field. In metering mode it is seeded from the monitored value, so
        // VifChangeListener reacts only to a real change.
        final IntegerProperty vifProperty = new SimpleIntegerProperty(0);
        final TouchTextField controlItem;
        if (blackRedDigits) {
            controlItem = new TouchMeteringTextField(dmNumberValue);
            vifProperty.setValue(dmNumberValue.getMonitoredValue());
        } else {
            controlItem = new TouchTextField(false);
            vifProperty.set(0);
        }

        // Runs on both focus gain and focus loss and replaces blank text with "0", so the field is
        // never left empty.
        controlItem.focusedProperty().addListener((observable, oldValue, newValue) -> {
            if (StringUtils.isBlank(controlItem.getText())) {
                controlItem.setText("0");
            }
        });

        // Passing controlItem and blackRedDigits makes the base class use this field; the result
        // pairs the value bean with the field.
        final Pair<PrimitiveParameterValueBean<DmNumber>, TouchTextField> addResult = super.addParameter(handle, parameter, DmNumber.class, pane, startRow,
                stringConverter, label, tooltipContainer, controlItem, blackRedDigits, unitFormat);

        final PrimitiveParameterValueBean<DmNumber> bean = addResult.getElt1();

        final ObjectProperty<DmNumber> valueProperty = addResult.getElt1().getValueProperty();

        // The digit count comes from the current value's minimum digits and falls back to 0 when
        // there is no property or its value is null. It must be set before DigitsChangeListener is
        // constructed.
        if (valueProperty != null && !valueProperty.isNull().get()) {
            digitsProperty.set(valueProperty.get().getMinDigits());
        } else {
            digitsProperty.set(0);
        }

        final IParameterListener digitsChangeListener = new DigitsChangeListener(controlItem, digitsProperty);
        // Listens to both the primitive and the single-selection value attributes of the
        // parameter.
        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService().addParameterListener(digitsChangeListener, handle, parameter,
                ParameterAttribute.VALUE_PRIMITIVE, ParameterAttribute.VALUE_SINGLE_SELECTION);

        // Registered only for the metering field, because updateRedDigits exists only on
        // TouchMeteringTextField.
        if (controlItem instanceof TouchMeteringTextField) {
            final IParameterListener vifChangeListener = new VifChangeListener((TouchMeteringTextField) controlItem, vifProperty);
            ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService().addParameterListener(vifChangeListener, handle, parameter,
                    ParameterAttribute.VALUE_PRIMITIVE, ParameterAttribute.VALUE_SINGLE_SELECTION);
        }

        if (blackRedDigits) {
            // The field is taken out of the grid and placed in a two-column GridPane, which then
            // occupies column 1 of startRow.
            pane.getChildren().remove(controlItem);

            // Add the control item and unit label in a GridPane
            final GridPane container = new GridPane();

            // fix the width of the value column to the control's maximum width
            final ColumnConstraints valueConstraint = new ColumnConstraints();
            // Min, max and preferred widths all equal the control's maximum width, so the value
            // column cannot grow or shrink and the unit label follows it directly.
            valueConstraint.setMaxWidth(controlItem.getMaxWidth());
            valueConstraint.setMinWidth(controlItem.getMaxWidth());
            valueConstraint.setPrefWidth(controlItem.getMaxWidth());
            container.getColumnConstraints().add(valueConstraint);
            container.add(controlItem, 0, 0);

            final Label unitLabel = new Label();
            unitLabel.setWrapText(true);
            // Bound to the bean's unit property so the label follows unit changes.
            unitLabel.textProperty().bind(bean.getUnitProperty());
            container.add(unitLabel, 1, 0);

            pane.add(container, 1, startRow);
        }
    }

    private void refreshFields() {
        // Uses the JVM default locale when I18nManager.INSTANCE is null.
        final java.util.Locale newLocale = I18nManager.INSTANCE == null ? java.util.Locale.getDefault() : I18nManager.INSTANCE.getLocale();
        if (this.usedLocale == null || this.usedLocale != newLocale) {
            this.usedLocale = newLocale;
        }
    }
}
