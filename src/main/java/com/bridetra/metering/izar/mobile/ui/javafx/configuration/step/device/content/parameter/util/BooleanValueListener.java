package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;

import java.util.concurrent.atomic.AtomicBoolean;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * Listen to a parameter where two values correspond to an toggle-button (like on/off).<br>
 * It needs a bidirectional binding of the three flags (valueProperty, onButtonSelectedProperty, offButtonSelectedProperty) to each others.<br>
 * ie. if valueProperty = TRUE => onButtonSelectedProperty = TRUE / offButtonSelectedProperty = FALSE<br>
 * if onButtonSelectedProperty = TRUE => valueProperty = TRUE / offButtonSelectedProperty = FALSE<br>
 * As well be read out of the {@link ToggleGroup} the items listeners have to be added to the valueProperty
 */
public class BooleanValueListener implements ChangeListener<Boolean> {
	/**
	 * An internal variable to assure that no re-entrant execution happens
	 */
	private final AtomicBoolean allowed = new AtomicBoolean(true);

	/**
	 * the underlying toggleGroup
	 */
	private final ToggleWidget toggleWidget;
	/**
	 * the underlying on/off-flag
	 */
	private final BooleanProperty valueProperty;
	/**
	 * the underlying flag whether the {@code onButton} is selected
	 */
	private final BooleanProperty onButtonSelectedProperty;
	/**
	 * the underlying flag whether the {@code offButton} is selected
	 */
	private final BooleanProperty offButtonSelectedProperty;
	/**
	 * the flag showing whether the {@link ToggleGroup} is enabled
	 */
	private final ReadOnlyBooleanProperty activeProperty;

	/**
	 * Constructor for {@link BooleanValueListener}.<br>
	 * @param valueProperty the boolean-property with the value of the parameter
	 * @param onButtonSelectedProperty the booleanProperty which corresponds to the {@code onButtonSelectedProperty} property
	 * @param offButtonSelectedProperty the booleanProperty which corresponds to the {@code offButtonSelectedProperty} property
	 * @param activeProperty
	 */
    public BooleanValueListener(final ToggleWidget toggleWidget, final BooleanProperty valueProperty, final BooleanProperty onButtonSelectedProperty,
                                final BooleanProperty offButtonSelectedProperty,
                                final ReadOnlyBooleanProperty activeProperty) {
		super();
		this.toggleWidget = toggleWidget;
        this.valueProperty = valueProperty;
        this.onButtonSelectedProperty = onButtonSelectedProperty;
        this.offButtonSelectedProperty = offButtonSelectedProperty;
        this.activeProperty = activeProperty;
	}

	/* (non-Javadoc)
	 * @see javafx.beans.value.ChangeListener#changed(javafx.beans.value.ObservableValue, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldValue, final Boolean newValue) {
		// getAndSet(false) makes the change events fired by the sets below return at once, so the
		// properties are synchronised without recursion. The listener must be registered on all
		// four properties, because the branch is chosen by identity.
		if (this.allowed.getAndSet(false)) {
			/* check which property has stimulate the event - be sure that all flags have good data */
            if (value == this.activeProperty) {
                // Becoming active restores the buttons from the stored value: true selects on and
                // deselects off.
                if (this.activeProperty.get()) {
                    this.onButtonSelectedProperty.set(this.valueProperty.get());
                    this.offButtonSelectedProperty.set(this.valueProperty.not().get());
                } else {
                    // While the widget is inactive neither button is selected. Because the flag is
                    // held, this does not write false into the value.
                    this.onButtonSelectedProperty.set(false);
                    this.offButtonSelectedProperty.set(false);
					// Also clears the group's own selection, so no toggle stays highlighted.
					this.toggleWidget.getToggleGroup().selectToggle(null);
                }
            } else if (value == this.valueProperty) {
				this.onButtonSelectedProperty.set(this.valueProperty.get());
				this.offButtonSelectedProperty.set(this.valueProperty.not().get());
			} else if (value == this.onButtonSelectedProperty) {
				// The on button drives the value, and off is set to its opposite.
				this.valueProperty.set(this.onButtonSelectedProperty.get());
                this.offButtonSelectedProperty.set(this.onButtonSelectedProperty.not().get());
                // Moves focus from the pressed button to the widget's parent.
                this.toggleWidget.getParent().requestFocus();
            } else if (value == this.offButtonSelectedProperty) {
				// Off selected means value false and on deselected. Off deselected means value
				// true: off=false gives value=true and on=true.
				this.valueProperty.set(this.offButtonSelectedProperty.not().get());
                this.onButtonSelectedProperty.set(this.offButtonSelectedProperty.not().get());
				this.toggleWidget.getParent().requestFocus();
			}
			this.allowed.set(true);
		}
	}

}
