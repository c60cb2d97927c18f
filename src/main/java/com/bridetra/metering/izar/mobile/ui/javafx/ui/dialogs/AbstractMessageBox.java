package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Base class for message boxes.
 *
 */
public abstract class AbstractMessageBox {

	/** Default icon size. */
	public static final int DEFAULT_ICON_SIZE = 50;

	private Button okButton;

	/**
	 * Key to handler, filled while buttons are generated: ENTER for the OK button, ESCAPE for the
	 * cancel button. A later button with the same key replaces the earlier handler.
	 */
	private final Map<KeyCode, EventHandler<ActionEvent>> handlerMap = new LinkedHashMap<KeyCode, EventHandler<ActionEvent>>();

	/**
	 * Keyed by genKey. A second button with the same label replaces the first here, while both
	 * stay in the button bar.
	 */
	private final Map<String, Button> buttonMap = new ConcurrentHashMap<>();

	/** @return The handler map for keys associated to buttons. */
	protected Map<KeyCode, EventHandler<ActionEvent>> getHandlerMap() {
		return handlerMap;
	}

	/** @return {@code OK} button or {@code null}. */
	public Button getOkButton() {
		// Stays null until a button labelled BUTTON_OK is generated. With several OK buttons, the
		// last one wins.
		return okButton;
	}

	/** @return The button map (id, button). */
	protected Map<String, Button> getButtonMap() {
		return buttonMap;
	}

	/**
	 * Check whether a button is registered.
	 *
	 * @param btnDesc Button description.
	 * @return {@code true} if available; {@code false} otherwise.
	 */
	public final boolean hasButton(final ButtonDesc btnDesc) {
		return buttonMap.containsKey(genKey(btnDesc));
	}

	/**
	 * Get a button.
	 *
	 * @param btnDesc Button description.
	 * @return The button; can be {@code null} if not available.
	 */
	public final Button getButton(final ButtonDesc btnDesc) {
		return buttonMap.get(genKey(btnDesc));
	}

	/**
	 * Generate (create & register) buttons.
	 *
	 * @param buttonBar Button container.
	 * @param buttonDescParam Button descriptions.
	 */
	protected final void generateButtons(final HBox buttonBar, final ButtonDesc ... buttonDescParam) {
		generateButtons(buttonBar.getChildren(), buttonDescParam);
	}

	/**
	 * Generate (create & register) buttons.
	 *
	 * @param buttonBarArg Button container.
	 * @param buttonDescParam Button descriptions.
	 */
	protected final void generateButtons(final ObservableList<Node> buttonBarArg, final ButtonDesc ... buttonDescParam) {
		// Buttons are appended in argument order, and each one is also registered.
		for(final ButtonDesc elt : buttonDescParam) {
			buttonBarArg.add(generateButton(elt));
		}
	}

	/**
	 * Generate 1 button.
	 *
	 * @param btnDesc The button description.
	 * @param width The preferred width.
	 * @return The generated button.
	 */
	protected final Button generateButton(final ButtonDesc btnDesc, final double width) {
		return generateButton(btnDesc, width, DEFAULT_ICON_SIZE);
	}

	/**
	 * Generate 1 button.
	 *
	 * @param btnDesc The button description.
	 * @param width The preferred width.
	 * @param imageSize Image size.
	 * @return The generated button.
	 */
	protected final Button generateButton(final ButtonDesc btnDesc, final double width, final int imageSize) {
		final Button result = generateButtonFullParam(btnDesc, imageSize);
		result.setPrefWidth(width);
		return result;
	}

	/**
	 * Generate 1 button.
	 *
	 * @param btnDesc The button description.
	 * @return The generated button.
	 */
	protected final Button generateButton(final ButtonDesc btnDesc) {
		return generateButtonFullParam(btnDesc, DEFAULT_ICON_SIZE);
	}

	/**
	 * Generate 1 button (center image and text).
	 *
	 * @param btnDesc The button description.
	 * @param imageSize Image size.
	 * @return The generated button.
	 */
	protected final Button generateButtonFullParam(final ButtonDesc btnDesc, final int imageSize) {
		// create "clickable" button
		final Button button = new TouchButton(I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(btnDesc.getLabel()), btnDesc.getLabel()));
		button.getStyleClass().addAll("clickable", btnDesc.getStyleClass());
		// The handler is read once at creation, so a later setHandler on the description changes
		// neither the button nor the key map.
		button.setOnAction(btnDesc.getHandler());
		button.setMinWidth(Double.NEGATIVE_INFINITY);
		// The id is the bare constant name, so labels from different enum types with the same name
		// share an id.
		button.setId(btnDesc.getLabel().name());
		// set size
		button.setMinWidth(150.0);
		// set handler/entry
		if(EnumLangData.BUTTON_OK == btnDesc.getLabel()) {
			okButton = button;
			getHandlerMap().put(KeyCode.ENTER, btnDesc.getHandler());
		} else if(EnumLangData.BUTTON_CANCEL == btnDesc.getLabel()) {
			getHandlerMap().put(KeyCode.ESCAPE, btnDesc.getHandler());
		}
		// set image
		if(StringUtils.isNoneEmpty(btnDesc.getSvgIcon())) {
			final ImageView img = new ImageView();
			img.setFitHeight(imageSize);
			img.setFitWidth(imageSize);
			button.setGraphic(img);
			ImageLoader.loadSvgImage(img, btnDesc.getSvgIcon());
		}
		// register
		buttonMap.put(genKey(btnDesc), button);
		return button;
	}

	/**
	 * Builds the key from the label's class name and constant name, e.g.
	 * "x.EnumLangData#BUTTON_OK", so equal names in different enums do not collide. The label must
	 * be set. getClass() is used, so a constant with its own body contributes its subclass name.
	 */
	private String genKey(final ButtonDesc btnDesc) {
		final Enum<? extends Enum<?>> label = btnDesc.getLabel();
		return new StringBuilder(label.getClass().getName()).append('#').append(label.name()).toString();
	}

	/**
	 * Set content text.
	 *
	 * @param content Text.
	 */
	public abstract void setContentText(final String content);

	/**
	 * Set content.
	 *
	 * @param content Node.
	 */
	public abstract void setContent(final Node content);

	/**
	 * Get the enclosing content node (where you can add nodes).
	 *
	 * @return The enclosing content node.
	 */
	public abstract Node getContentVBox();

	/**
	 * Get the JavaFx node.
	 *
	 * @return The node.
	 */
	public abstract Node getNode();
}
