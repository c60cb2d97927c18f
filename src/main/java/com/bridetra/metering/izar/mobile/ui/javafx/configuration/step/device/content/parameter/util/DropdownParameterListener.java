/*
 * Keeps an IzarComboBox and one device parameter in step in both directions. Model-to-UI events
 * arrive through changedParameter, which moves the work to the UI thread. There,
 * helperOnParameterChange detaches this listener from the combo box's selected item and stores the
 * handle and parameter. It then lets the unit, active, possible-values and selection handlers each
 * react to their own attribute, and re-attaches the listener. UI-to-model changes go through
 * changed, which reads the stored handle and parameter and queues a write of the single selection.
 * Within this class, the listener is attached only at the end of a model event that passes the
 * null check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.StringConverterProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeListValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.AttributeValue;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class focuses on listening to changes on parameter's model (of combobox type)
 * and supporting utility methods.
 * 
 * 
 * @param <V>
 *            V type.
 */
public final class DropdownParameterListener<V> extends AbstractDeviceModelListener<Object>
        implements ChangeListener<V> {

    private static final Logger LOG = LoggerFactory.getLogger(DropdownParameterListener.class);

    /**
     * Set from each model event on the UI thread, and read later by changed and by the task it
     * queues.
     */
    private IDeviceHandle handle;
    private IParameter parameter;

    /**
     * The parameter util service.
     */
    private final IParameterUtilSPI parameterUtil;

    /**
     * Control item.
     */
    private final IzarComboBox<V> controlItem;
    /**
     * Passed along both when writing the selection to the model and when choosing the string
     * converter for a unit.
     */
    private final EnumParameterType type;

    /**
     * Constructor.
     * 
     * @param controlItem
     *            The control item to be observed (View).
     */
    public DropdownParameterListener(final IzarComboBox<V> controlItem, final EnumParameterType type) {

        // Resolved once from the services singleton and shared by all reads and writes below.
        this.parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                .getDefaultParameterUtilService();

        this.controlItem = controlItem;

        this.type = type;

        // Registers the four attributes the handlers below act on; no payload is stored, because
        // the handlers work on the combo box directly.
        this.addFeature(ParameterAttribute.UNIT, null);
        this.addFeature(ParameterAttribute.ACTIVE, null);
        this.addFeature(ParameterAttribute.POSSIBLE_VALUES, null);
        this.addFeature(ParameterAttribute.VALUE_SINGLE_SELECTION, null);
    }

    @Override
    public void changed(final ObservableValue<? extends V> value, final V oldValue, final V newValue) {
        // The ACTIVE attribute is read synchronously on the calling thread, so an inactive
        // parameter never gets a selection written. A null selection, as after clearSelection, is
        // never written back either.
        if (this.parameterUtil.getParameterAttributeValue(this.handle, this.parameter, ParameterAttribute.ACTIVE)
                .booleanValue()) {
            if (newValue != null) {
                // The write runs on the ThreadUtils queue instead of the calling thread. The
                // lambda reads this.handle and this.parameter when it executes, not when it is
                // queued.
                ThreadUtils.INSTANCE.addToQueue(() -> {
                    DropdownParameterListener.LOG.debug(
                            "Received change event (UI=>Model) to set parameter's {}.{} value from {} to {}",
                            this.parameter.getGroupName(), this.parameter.getName(), oldValue, newValue);
                    this.parameterUtil.setParameterAttributeValue(this.handle, this.parameter,
                            ParameterAttribute.VALUE_SINGLE_SELECTION, this.type, newValue);
                    DropdownParameterListener.LOG.trace(
                            "Successfully set parameter's {}.{} value from {} to value {}", //$NON-NLS-1$
                            this.parameter.getGroupName(), this.parameter.getName(), oldValue, newValue);
                });
            }
        }
    }

    /**
     * Reacts on parameter change.
     * 
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener#changedParameter(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle,
     *      com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter,
     *      com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute,
     *      java.lang.Object, java.lang.Object)
     */
    @Override
    public void changedParameter(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object oldValue, final Object newValue) {
        // All combo box changes happen inside runInUi, whichever thread raised the model event.
        UiThreadUtil.INSTANCE
                .runInUi(() -> helperOnParameterChange(handle, parameter, attribute, oldValue, newValue));
    }

    private void helperOnParameterChange(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object oldValue, final Object newValue) {
        // Detaching first keeps the select and clear calls below from firing changed and echoing
        // the model value back into the model. If the null check fails, the listener stays
        // detached until a later valid event.
        this.controlItem.selectedItemProperty().removeListener(this);

        // Stored before the null check, so a null handle or parameter is kept as well.
        this.handle = handle;
        this.parameter = parameter;

        final boolean nullCheck = nullCheckSuccess(handle, parameter, attribute);
        if (nullCheck) {
            DropdownParameterListener.LOG.debug(
                    "Received change event (Model=>UI) Parameter: {}.{} attribute {} to new value {}", //$NON-NLS-1$
                    this.parameter.getGroupName(), this.parameter.getName(), attribute.name(), newValue);

            final ObservableList<V> items = this.controlItem.getItems();

            // Each handler compares the attribute by identity and returns at once on a mismatch,
            // so exactly one of them acts for any of the four registered attributes.
            handleUnit(handle, parameter, attribute, newValue);
            handleActive(handle, parameter, attribute, newValue, items);
            handlePossibleValues(handle, parameter, attribute, newValue, items);
            handleSelection(attribute, oldValue, newValue, items);

            this.controlItem.selectedItemProperty().addListener(this);
        }
    }

    /**
     * Checks handle, then parameter, then attribute, logs only the first null it finds and returns
     * false in that case.
     */
    private static boolean nullCheckSuccess(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute) {
        boolean result = true;
        if (handle == null) {
            DropdownParameterListener.LOG.error("Device model is {}", handle); //$NON-NLS-1$
            result = false;
        } else if (parameter == null) {
            DropdownParameterListener.LOG.error("Parameter is {}", parameter); //$NON-NLS-1$
            result = false;
        } else if (attribute == null) {
            DropdownParameterListener.LOG.error("Attribute for parameter {}.{} is {}", //$NON-NLS-1$
                    parameter.getGroupName(), parameter.getName(), attribute);
            result = false;
        }
        return result;
    }

    private void handleUnit(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object newValue) {
        // newValue must be a Unit here; the converter is chosen from the constructor's type
        // together with that unit.
        if (attribute == ParameterAttribute.UNIT) {
            if (DropdownParameterListener.LOG.isDebugEnabled()) {
                DropdownParameterListener.LOG.debug("\tUnit changed to: {}", newValue); //$NON-NLS-1$
            }

            // handle unit changes...
            final Unit<?> unitValue = (Unit<?>) newValue;
            this.controlItem.converterProperty()
                    .set(StringConverterProvider.INSTANCE.getStringConverter(this.type, unitValue));

            // request refresh to accept the format
            final ObservableList<V> items = this.controlItem.getItems();
            // Copying, clearing and re-adding the items makes the cells render again with the new
            // converter. This drops the selection, so it is restored from the model's current
            // single-selection value.
            final List<V> temp_items = new ArrayList<>(items);
            items.clear();
            items.addAll(temp_items);

            // handle current selection
            final AttributeValue selectedValue = this.parameterUtil.getParameterAttributeValue(handle,
                    parameter, ParameterAttribute.VALUE_SINGLE_SELECTION);
            this.controlItem.select((V) selectedValue.getValue());
        }
    }

    private void handleActive(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object newValue, final List<V> items) {
        if (attribute == ParameterAttribute.ACTIVE) {
            // newValue is unboxed as a Boolean, so a null value would throw here.
            if (((Boolean) newValue).booleanValue()) {
                // item has been activated
                // restore possible values
                final AttributeListValue possiblevalues = this.parameterUtil.getParameterAttributeValue(
                        handle, parameter, ParameterAttribute.POSSIBLE_VALUES);

                // restore selected value
                final AttributeValue selectedValue = this.parameterUtil.getParameterAttributeValue(
                        handle, parameter, ParameterAttribute.VALUE_SINGLE_SELECTION);

                // The list is refilled from the model's possible values before selecting, so the
                // stored selection can be found among the new items.
                items.clear();
                items.addAll((List<V>) possiblevalues.getValue());
                this.controlItem.select((V) selectedValue.getValue());
            } else {
                // item has been deactivated
                this.controlItem.clearSelection();
                // On deactivation, the selection is cleared before the items, leaving an empty,
                // unselected combo box.
                items.clear();
            }
        }
    }

    private void handlePossibleValues(final IDeviceHandle handle, final IParameter parameter,
            final ParameterAttribute<?> attribute, final Object newValue, final List<V> items) {
        if (attribute == ParameterAttribute.POSSIBLE_VALUES) {
            // newValue must be an AttributeListValue whose value is a collection of V; the debug
            // line joins newValue itself, not the extracted collection.
            final AttributeListValue attributeListValue = (AttributeListValue) newValue;
            final Collection<V> newValues = (Collection<V>) attributeListValue.getValue();
            if (DropdownParameterListener.LOG.isDebugEnabled()) {
                DropdownParameterListener.LOG.debug(
                        "\tPossible values changed to: [{}]", //$NON-NLS-1$
                        StringUtils.join(newValue, ", ")); //$NON-NLS-1$
            }

            // update of the single selection must be done directly
            // after setting new possible values because
            // setting new values may reset the selected value
            // if the old one is no more present

            // set the new values
            items.clear();
            items.addAll(newValues);

            // fetch actual selection
            final Object value = this.parameterUtil.getParameterAttributeValue(handle, parameter,
                    ParameterAttribute.VALUE_SINGLE_SELECTION).getValue();
            // indexOf uses equals. Example: new items [A, B, C] with model value B give index 1,
            // which is selected. If the value is not among the items, index is -1 and the
            // selection is left as the list change left it.
            final int valueIndex = items.indexOf(value);
            if (valueIndex >= 0) {
                this.controlItem.selectIndex(valueIndex);
            }
        }
    }

    private void handleSelection(final ParameterAttribute<?> attribute, final Object oldValue,
            final Object newValue, final List<V> items) {
        // handle value changes
        if (attribute == ParameterAttribute.VALUE_SINGLE_SELECTION) {
            if (DropdownParameterListener.LOG.isDebugEnabled()) {
                DropdownParameterListener.LOG.debug("Value final changed from: {} to {}.", oldValue, newValue); //$NON-NLS-1$
            }

            // Example: with nothing selected (index -1) and a value missing from the items (-1),
            // the indices are equal, so only "already selected" is logged. With item 2 selected
            // and a missing value, an error is logged. With item 0 selected and a value at index
            // 2, clearAndSelect(2) runs.
            if (newValue != null) {
                // only do something if new value is unequal to old value.
                final AttributeValue attributeValue = (AttributeValue) newValue;
                final int index = items.indexOf(attributeValue.getValue());
                if (this.controlItem.getSelectedIndex() == index) {
                    DropdownParameterListener.LOG.debug("\nIndex {} already selected.", index); //$NON-NLS-1$
                } else if (index < 0) {
                    DropdownParameterListener.LOG.error("No item to select {}", index); //$NON-NLS-1$
                } else {
                    DropdownParameterListener.LOG.debug("Select item {}. Which is {}.", index, //$NON-NLS-1$
                            this.controlItem.getItems().get(index));
                    this.controlItem.clearAndSelect(index);
                }
            } else {
                // A null new value clears the selection only when an old value existed; null to
                // null does nothing.
                if (oldValue != null) {
                    // something has been selected earlier, but now nothing is
                    // selected
                    this.controlItem.clearSelection();
                }
            }
        }
    }
}
