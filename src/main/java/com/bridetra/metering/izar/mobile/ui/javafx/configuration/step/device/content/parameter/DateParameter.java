/*
 * Builds one row of the device configuration grid for a date-valued parameter, with a label in
 * column 0 and a non-editable date picker in column 1. The starting date is read from the device
 * library as a DatePoint and converted to a LocalDate for the picker. After that, a
 * PrimitiveParameterValueBean and the picker are kept in step by two listeners that share one
 * AtomicBoolean guard. The bean's active, readonly, visible and valid properties drive the
 * picker's disabled state, visibility and style classes, and the valid property also feeds the
 * grid's validity binding.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.PrimitiveParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util.ParameterControlUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;
import com.bridetra.metering.izar.mobile.ui.javafx.util.LocalDateUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.IncompatibleTypeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.time.LocalDate;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javafx.scene.control.DatePicker;
import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton with a private constructor; addParameter keeps all per-row state in locals, so this
 * one instance serves every date row.
 */
public final class DateParameter extends AbstractPrimitiveParameter<Date> {
    private static final Logger LOG = LoggerFactory.getLogger(DateParameter.class);

    public static final DateParameter INSTANCE = new DateParameter();

    private DateParameter() {
        super();
    }

    @Override
    public void addParameter(
            final IDeviceHandle deviceModel,
            final IParameter parameterValue,
            final ConfigurationGridPane parent,
            final int counter,
            final String uniqueID,
            final StackPane validityPane) {

        //create label with common style
        final ConfigurationText label = new ConfigurationText();
        // When the device is identified, the label message is resolved with the device type as
        // well, so the wording can differ per device type; otherwise only the parameter is used
        // for the lookup.
        if (deviceModel.getDeviceIdentification() != null) {
            label.setText(I18nManager.INSTANCE.getMessage(parameterValue,
                deviceModel.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY)));
        } else {
            label.setText(I18nManager.INSTANCE.getMessage(parameterValue));
        }

        //create date picker with common style
        final DatePicker datePicker = new IzarDatePicker();
        datePicker.setId(uniqueID);

        final DatePoint item;
        // Reads the primitive value attribute and asks for it as a DatePoint; a null result means
        // no date has been set yet.
        try {
            item = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService()
                .getParameterAttributeValue(deviceModel, parameterValue, ParameterAttribute.VALUE_PRIMITIVE)
                .getValue(DatePoint.class);
        } catch (IncompatibleTypeException e) {
            // Logs group and name so the failing parameter can be found, then rethrows, so no row
            // is added to the grid.
            LOG.error("Incompatible type detected for parameter {}.{}", parameterValue.getGroupName(), parameterValue.getName());
            throw e;
        }
        //show a prompt text if no date is set, otherwise the current date
        datePicker.setEditable(false);
        // With no date, the picker stays empty and shows the localized prompt; because it is not
        // editable, a date can only be chosen, not typed.
        if (item == null) {
            final String promptText = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumLangData.CALENDAR_PROMPT_TEXT);
            datePicker.setPromptText(promptText);
        } else {
            final LocalDate localDate = LocalDateUtil.INSTANCE.getConvertedLocalDate(item);
            datePicker.setValue(localDate);
        }

        //create value bean
        final PrimitiveParameterValueBean<DatePoint> bean = new PrimitiveParameterValueBean<>(deviceModel,
            parameterValue, DatePoint.class);

        //Add validity listener
        ParameterControlUtil.INSTANCE.addValidityListener(datePicker, bean, validityPane);

        // Use loop guard to prevent infinite loops between JavaFX property listener and external listener
        final AtomicBoolean isLoop = new AtomicBoolean(false);

        // sync bean value to date picker
        bean.getValueProperty().addListener((observable, oldValue, newValue) -> {
            if (isLoop.get()) {
                // avoid infinite loop
            } else {
                // The guard is set before writing the picker because setValue fires the picker
                // listener at once; seeing the guard set, that listener returns without writing
                // back into the bean. For example, the bean changes from null to a DatePoint: the
                // guard goes true, the picker gets the LocalDate, the picker listener skips, and
                // the guard goes false again.
                isLoop.set(true);
                LOG.debug("BeanListner: Set loop true");

                final LocalDate convertedLocalDate = LocalDateUtil.INSTANCE.getConvertedLocalDate(newValue);
                datePicker.setValue(convertedLocalDate);

                isLoop.set(false);
            }
        });

        // sync date picker value to bean
        datePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
            if (isLoop.get()) {
                // avoid infinite loop
            } else {
                // Same guard in the other direction: a date picked by the user is converted to a
                // DatePoint and stored in the bean, and the bean listener, fired by that set,
                // returns without touching the picker.
                isLoop.set(true);
                LOG.debug("PickerListener: Set loop true");

                final DatePoint newDate = LocalDateUtil.INSTANCE.getConvertedDatePoint(newValue);
                bean.getValueProperty().setValue(newDate);

                isLoop.set(false);
            }
        });

        addBooleanStyleListener(bean.getActiveProperty(), null, "inactive", label, datePicker);
        // The picker is disabled whenever the bean is inactive or readonly; because this is a
        // binding, the picker's disabled state must not be set anywhere else.
        datePicker.disableProperty().bind(bean.getActiveProperty().not().or(bean.getReadonlyProperty()));

        addBooleanStyleListener(bean.getMandatoryProperty(), "mandatory", null, label, datePicker);
        addBooleanStyleListener(bean.getReadonlyProperty(), "readonly", null, datePicker);

        addBooleanStyleListener(bean.getValidProperty(), null, "invalid", label, datePicker);
        // Adds this row's valid property to the grid's combined validity, so one invalid date
        // affects the whole grid.
        parent.validityBinding().addObservable(bean.getValidProperty());

        label.visibleProperty().bind(bean.getVisibleProperty());
        datePicker.visibleProperty().bind(bean.getVisibleProperty());

        label.getStyleClass().add("parameter-label");
        // The label takes column 0 and the picker column 1 of the same row, counter.
        label.addGrowListener(parent, 0, counter);
        parent.add(datePicker, 1, counter);


    }

}
