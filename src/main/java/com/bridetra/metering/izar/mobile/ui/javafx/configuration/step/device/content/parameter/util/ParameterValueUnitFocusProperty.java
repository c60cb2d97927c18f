package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.property.StringPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This class checks the focusing property of a node and the concatenated parameterUnit property to show the user the
 * parameter value and its unit. This class is used in the node corresponding listener.
 * 
 * @param <V>
 *            the value type of the original value.
 */
public class ParameterValueUnitFocusProperty<V> extends StringPropertyBase implements ChangeListener<Object> {

	/** Logger */
	private static final Logger LOG = LoggerFactory.getLogger(ParameterValueUnitFocusProperty.class);

	/** The value property which is bound to binded node. */
	private final StringProperty valueProperty;

	/** The parameter value adding its unit value. */
	private final StringProperty valueUnitProperty;

	/** The focused property of the controlled node. */
	private final ReadOnlyBooleanProperty focusedProperty;

	/** The original value property of the bean. */
	private final Property<V> beanValueProperty;

	/** The unit value property. */
	private final ReadOnlyStringProperty beanUnitProperty;

	/** The read only property of the bean. */
	private final ReadOnlyBooleanProperty beanReadonlyProperty;

	/** The active property of the bean. */
	private final ReadOnlyBooleanProperty beanActiveProperty;

	/** converter used to bi-directionally transform between the beanValueProperty and the controlled node */
	private final StringConverter<V> stringConverter;

	/**
	 * Constructor
	 * 
	 * @param focusedProperty
	 *            the focused property of the controlled node.
	 * @param beanValueProperty
	 *            the original value property of the bean.
	 * @param beanUnitProperty
	 *            the unit value property of the bean.
	 * @param readOnlyProperty
	 *            the read only property of the bean.
	 * @param activeProperty
	 *            the active property of the bean.
	 * @param stringConverter
	 *            converter used to bi-directionally transform between the beanValueProperty and the controlled node
	 */

	public ParameterValueUnitFocusProperty(final ReadOnlyBooleanProperty focusedProperty,
			final Property<V> beanValueProperty, final ReadOnlyStringProperty beanUnitProperty,
			final ReadOnlyBooleanProperty readOnlyProperty, final ReadOnlyBooleanProperty activeProperty,
			final StringConverter<V> stringConverter) {

		// Storing the parameters
		this.valueProperty = new SimpleStringProperty();
		// The unit text is the plain value, a space, then the unit. For example "12.5" and "m3"
		// give "12.5 m3".
		this.valueUnitProperty = new SimpleStringProperty();
		this.focusedProperty = focusedProperty;
		this.beanValueProperty = beanValueProperty;
		this.beanUnitProperty = beanUnitProperty;
		this.beanReadonlyProperty = readOnlyProperty;
		this.beanActiveProperty = activeProperty;
		this.stringConverter = stringConverter;

		// Build default content of the bi-directionnal binding for the controlled node with the value property
		// beanValueProperty
		if (this.stringConverter == null) {
			// Case where the controlled node shows a string
			@SuppressWarnings("unchecked")
			Property<String> stringConv = (Property<String>) this.beanValueProperty;
			// Without a converter the bean value is taken to hold a String, so V must be String
			// for this unchecked cast.
			this.valueProperty.bindBidirectional(stringConv);
		} else {
			// Case where the controlled node shows another type (float, integer, etc.)
			this.valueProperty.bindBidirectional(this.beanValueProperty, this.stringConverter);
		}

		// Build default content of the "read-only" binding of the valueUnitProperty
		this.valueUnitProperty.bind(this.valueProperty.concat(" ").concat(beanUnitProperty));

		// Set default value of the parameter bean in the focus property
		refreshValue();

		// Refresh whenever the active, unit, focus or read only state changes
		this.beanActiveProperty.addListener(this);
		// These listeners reference this object and are never removed here, so it stays reachable
		// as long as these properties do.
		this.beanUnitProperty.addListener(this);
		this.focusedProperty.addListener(this);
		this.beanReadonlyProperty.addListener(this);

	}

	@Override
	public final void changed(final ObservableValue<? extends Object> observable, final Object oldValue,
			final Object newValue) {
		refreshValue();
	}

	@Override
	public final Object getBean() {
		// The bean reported for this property is the unit-text property, not an owning object.
		return this.valueUnitProperty;
	}

	@Override
	public final String getName() {
		return this.getClass().getName();
	}

	/**
	 * method to refresh the property value, it will handle bi-directional bindings when we need the node to reflect the
	 * parameter bean value.
	 */
	private void refreshValue() {
		// All old bindings must be dropped first, because the branches below call set(), which
		// fails on a bound property, and each one installs a new binding.
		unbind();
		unbindBidirectional(this.valueUnitProperty);
		unbindBidirectional(this.valueProperty);

		// The state is read here so the UI-thread task works on one consistent snapshot.
		final boolean active = this.beanActiveProperty.get();
		final boolean readOnly = this.beanReadonlyProperty.get();
		final boolean focused = this.focusedProperty.get();
		final boolean unitEmpty = StringUtils.isBlank(this.beanUnitProperty.get());
		if (LOG.isTraceEnabled()) {
			LOG.trace("Refresh: active->{}, readounly->{}, focused->{}, unitEmpty->{}.", active, readOnly, focused,
					unitEmpty);
		}

		// run the change in UI Thread
		UiThreadUtil.INSTANCE.runInUiAndWait(new Runnable() {

			@Override
			public void run() {
				if (!active) {
					set("");
				} else {
					// Inactive shows empty text. Read-only shows the value, with the unit when one
					// is present. Editable and focused edits the plain value two-way. Editable and
					// unfocused shows the refreshed value, with the unit when present.
					if (readOnly && unitEmpty) {
						// Mode with readonly format
						bind(valueProperty);
					} else {
						if (readOnly) {
							// Mode unit readonly
							bind(valueUnitProperty);
						} else {
							if (focused) {
								// Editing: the node edits the plain value
								bindBidirectional(valueProperty);
							} else {
								if (unitEmpty) {
									// Set the focus content in its idle state (when focus is lost)
									setValue();
									set(valueProperty.get());
									bind(valueProperty);
								} else {
									// Set the focus content in its idle state (when focus is lost)
									setValue();
									set(valueUnitProperty.get());
									bind(valueUnitProperty);
								}
							}
						}
					}

				}
			}

			/**
			 * set value of bean parameter in focus property
			 */
			private void setValue() {
				// A converter takes precedence. Without one, only String bean values are copied,
				// and any other value leaves the text unchanged.
				if ((valueProperty != null) && (stringConverter != null) && (beanValueProperty != null)) {
					valueProperty.set(stringConverter.toString(beanValueProperty.getValue()));
				} else {
					if ((valueProperty != null) && (beanValueProperty != null)
							&& (beanValueProperty.getValue() instanceof String)) {
						valueProperty.set((String) beanValueProperty.getValue());
					}
				}
			}
		});
	}
}
