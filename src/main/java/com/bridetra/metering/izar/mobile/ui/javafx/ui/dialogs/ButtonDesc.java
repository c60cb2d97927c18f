package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

/**
 * Class to describe how to generate a button.
 *
 */
public final class ButtonDesc {

	/** Style {@code start}. */
	public static final String STYLE_NORMAL = "button-started";

	/** Style {@code OK}. */
	public static final String STYLE_OK = "button-ok";

	/** Style {@code CANCEL}. */
	public static final String STYLE_CANCEL = "button-cancel";

	/** Style {@code WARN}. */
	public static final String STYLE_WARN = "button-warn";

	/**
	 * Mutable, but a generated button copies these values when it is created. Later changes affect
	 * only buttons generated afterwards.
	 */
	private EventHandler<ActionEvent> handler;
	private String styleClass;
	private Enum<? extends Enum<?>> label;
	private String svgIcon;

	/** @param argHandler Event handler. */
	public void setHandler(final EventHandler<ActionEvent> argHandler) {
		this.handler = argHandler;
	}

	/**
	 * Set the label.
	 * @param labelArg Label (I18n parameter).
	 */
	public void setLabel(final Enum<? extends Enum<?>> labelArg) {
		this.label = labelArg;
	}

	/**
	 * Set the style class (for group or for custom).
	 * @param styleClassArg Style class.
	 */
	public void setStyleClass(final String styleClassArg) {
		this.styleClass = styleClassArg;
	}

	/**
	 * Set the svg icon id.
	 * @param svgArg SVG id.
	 */
	public void setSvgIcon(final String svgArg) {
		this.svgIcon = svgArg;
	}

	/** @return The handler. */
	public EventHandler<ActionEvent> getHandler() {
		return handler;
	}

	/** @return The style class. */
	public String getStyleClass() {
		return styleClass;
	}

	/** @return The label. */
	public Enum<? extends Enum<?>> getLabel() {
		return label;
	}

	/** @return The SVG icon id. */
	public String getSvgIcon() {
		return svgIcon;
	}

	/** Default constructor. */
	public ButtonDesc() {
		// Resolves to the (handler, style, label) constructor: no handler, normal style, no label,
		// no icon. A label must be set before a button is generated from it.
		this(null, STYLE_NORMAL, null);
	}

	/**
	 * Constructor.
	 *
	 * @param handlerArg Event handler.
	 * @param labelArg Label.
	 * @param <T> Label type ({@code Enum}).
	 */
	public <T extends Enum<T>> ButtonDesc(final EventHandler<ActionEvent> handlerArg, final T labelArg) {
		this(handlerArg, STYLE_NORMAL, labelArg, null);
	}

	/**
	 * Constructor.
	 *
	 * @param handlerArg Event handler.
	 * @param styleClassArg Style class.
	 * @param labelArg Label.
	 * @param <T> Label type ({@code Enum}).
	 */
	public <T extends Enum<T>> ButtonDesc(final EventHandler<ActionEvent> handlerArg, final String styleClassArg, final T labelArg) {
		this(handlerArg, styleClassArg, labelArg, null);
	}

	/**
	 * Constructor.
	 *
	 * @param handlerArg Event handler.
	 * @param labelArg Label.
	 * @param svgIconArg Svg icon id.
	 * @param <T> Label type ({@code Enum}).
	 */
	public <T extends Enum<T>> ButtonDesc(final EventHandler<ActionEvent> handlerArg, final T labelArg, final String svgIconArg) {
		// The overloads differ only in argument order. After the handler, a String before the
		// label is the style class, and a String after the label is the icon id.
		this(handlerArg, STYLE_NORMAL, labelArg, svgIconArg);
	}

	/**
	 * Constructor.
	 *
	 * @param handlerArg Event handler.
	 * @param styleClassArg Style class.
	 * @param labelArg Label.
	 * @param svgIconArg Svg icon id.
	 * @param <T> Label type ({@code Enum}).
	 */
	public <T extends Enum<T>> ButtonDesc(final EventHandler<ActionEvent> handlerArg, final String styleClassArg, final T labelArg, final String svgIconArg) {
		super();
		this.handler = handlerArg;
		this.styleClass = styleClassArg;
		this.label = labelArg;
		this.svgIcon = svgIconArg;
	}

	/**
	 * Create button designed as a group {@code OK}.
	 *
	 * @param handlerArg Event handler.
	 * @return The description.
	 */
	public static ButtonDesc createOkButton(final EventHandler<ActionEvent> handlerArg) {
		// The BUTTON_OK label also makes AbstractMessageBox bind ENTER to this handler and record
		// the button as the OK button.
		return new ButtonDesc(handlerArg, STYLE_OK, EnumLangData.BUTTON_OK);
	}

	/**
	 * Create button designed as a group {@code CANCEL}.
	 *
	 * @param handlerArg Event handler.
	 * @return The description.
	 */
	public static ButtonDesc createCancelButton(final EventHandler<ActionEvent> handlerArg) {
		// The BUTTON_CANCEL label binds ESCAPE to this handler.
		return new ButtonDesc(handlerArg, STYLE_CANCEL, EnumLangData.BUTTON_CANCEL);
	}

}
