package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control;

import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.KeyButtonEvent;

import javafx.beans.property.ObjectProperty;
import javafx.event.EventHandler;

/**
 * Long pressable interface.
 */
public interface ILongPressable {
	/**
	 * Property for the onLongPressed event.
	 * 
	 * @return Property for the onLongPressed event.
	 */
	ObjectProperty<EventHandler<? super KeyButtonEvent>> onLongPressedProperty();

	/**
	 * Property for the onShortPressed event.
	 * 
	 * @return Property for the onShortPressed event.
	 */
	ObjectProperty<EventHandler<? super KeyButtonEvent>> onShortPressedProperty();
}
