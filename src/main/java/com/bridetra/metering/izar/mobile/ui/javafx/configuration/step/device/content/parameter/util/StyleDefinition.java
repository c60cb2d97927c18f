package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import javafx.scene.Node;

/**
 * The class represents a style definition.
 */
public final class StyleDefinition {

	/** The style to be applied. */
	private final String styleTrue;

	/** The style to be applied if the control is not valid. */
	private final String styleFalse;

	/** list of sub-control items to change the style */
	private final Node[] controlItems;

	/**
	 * @return the styleTrue
	 */
	public String getStyleTrue() {
		return styleTrue;
	}

	/**
	 * @return the styleFalse
	 */
	public String getStyleFalse() {
		return styleFalse;
	}

	/**
	 * @return the controlItems
	 */
	public Node[] getControlItems() {
		return controlItems;
	}

	/**
	 * Constructor.
	 * 
	 * @param styleTrue
	 *            The style.
	 * @param styleFalse
	 *            The invalid style
	 * @param controlItems
	 *            known sub-control to have the style added (such as label for an error message) if the control is true
	 */
	public StyleDefinition(final String styleTrue, final String styleFalse, final Node... controlItems) {
		super();
		this.styleTrue = styleTrue;
		this.styleFalse = styleFalse;
		// The array is copied so later changes to the caller's array do not affect this
		// definition. An explicit null array throws NullPointerException here.
		this.controlItems = controlItems.clone();
	}
}
