package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This listener changes the definition depending on boolean properties.<br>
 * It is only a helper class as it is not depending on a parameterbean, just on some booleanProperties.
 */
public final class BooleanStyleListener implements ChangeListener<Boolean> {
	
	/**
	 * the css-style-item which shall be added to the {@link BooleanStyleListener#controlItems} in the case of a value=TRUE
	 */
	private final String styleTrue;
	/**
	 * the css-style-item which shall be removed from the {@link BooleanStyleListener#controlItems} in the case of a value=TRUE
	 * <b>NOTE</b>Should have the same value as {@link BooleanStyleListener#styleTrue} in opposite Values if both styles should be generated as true (in and opposite)  
	 */
	private final String styleFalse;
	/**
	 * the list of {@link Node}s to which the {@link BooleanStyleListener#styleTrue} / {@link BooleanStyleListener#styleFalse} shall be applied to
	 */
	private final Node[] controlItems;

	/**
	 * Constructor for {@link BooleanStyleListener}.
	 * @param styleTrue the css-style-item which shall be added to the {@link BooleanStyleListener#controlItems} in the case of a value=TRUE
	 * @param styleFalse the css-style-item which shall be removed from the {@link BooleanStyleListener#controlItems} in the case of a value=TRUE
	 * @param controlItems the list of {@link Node}s to which the {@link BooleanStyleListener#styleTrue} / {@link BooleanStyleListener#styleFalse} shall be applied to
	 */
	public BooleanStyleListener(final String styleTrue, final String styleFalse, final Node... controlItems) {
		this.styleTrue = styleTrue;
		this.styleFalse = styleFalse;
		// The array is copied, so later changes to the caller's array do not affect this listener.
		this.controlItems = controlItems.clone();
	}

	/**
	 * This method gets either the {@link Boolean#TRUE} or {@link Boolean#FALSE} Value out of the newValue attribute.<br>
	 * The controlItem value will be changed in his style-class depending on the value.
	 * 
	 * @see javafx.beans.value.ChangeListener#changed(javafx.beans.value.ObservableValue, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
		if (this.controlItems == null) {
			return;
		}

		// newValue is unboxed, so a null value throws. A null or blank style name is skipped; with
		// (null, "inactive") a true value only removes "inactive" and adds nothing.
		for (Node controlItem : this.controlItems) {
			/* assure that the controlItem is not null */
			if (controlItem == null) {
				continue;
			}

			/* consider the new boolean-value */
			if (newValue) {
				/* remove the style which must not be there */
				if (StringUtils.isNotBlank(styleFalse)) {
					// This remove drops only the first occurrence, while add below appends on
					// every event. Repeated events with the same value therefore leave copies
					// behind, unlike the loop in BooleanStyleChanger.
					controlItem.getStyleClass().remove(styleFalse);
				}
				/* add the style which this value request */
				if (StringUtils.isNotBlank(styleTrue)) {
					controlItem.getStyleClass().add(styleTrue);
				}
			} else {
				/* remove the style which must not be there */
				if (StringUtils.isNotBlank(styleTrue)) {
					controlItem.getStyleClass().remove(styleTrue);
				}
				/* add the style which this value request */
				if (StringUtils.isNotBlank(styleFalse)) {
					controlItem.getStyleClass().add(styleFalse);
				}
			}
		}
	}
}
