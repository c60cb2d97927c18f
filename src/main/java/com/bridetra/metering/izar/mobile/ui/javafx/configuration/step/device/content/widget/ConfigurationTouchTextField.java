package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.NamedArg;

/**
 * Touch text field styled as a parameter field.
 * 
 *
 */
@Keep
@KeepName
public class ConfigurationTouchTextField extends TouchTextField {

	/**
	 * Instantiates a new configuration touch text field.
	 *
	 * @param mandatory whether the field is mandatory
	 */
	public ConfigurationTouchTextField(@NamedArg("mandatory") final boolean mandatory) {
		super(mandatory);
		// Both constructors add the same style class, so styling does not depend on which one is
		// used.
		getStyleClass().add("parameter-field");
	}

	/**
	 * Instantiates a new configuration touch text field.
	 */
	@Deprecated
	public ConfigurationTouchTextField() {
		// The mandatory state is left to the superclass no-arg constructor.
		getStyleClass().add("parameter-field");
	}

}
