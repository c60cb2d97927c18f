package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicGettersSetters;

import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class NavigationButtonLight. Shows either an i18n key or a fixed translation below an SVG image.
 */
@KeepName
@KeepPublicGettersSetters
public final class NavigationButtonLight extends VBox implements INavigationButton {

	private static final String CLICKABLE = "clickable";
	private static final Logger LOG = LoggerFactory.getLogger(NavigationButtonLight.class);

	private final ImageView imageView = new ImageView();
	private final Label label = new Label();
	private final Tooltip tooltip = new Tooltip();
	/**
	 * Not final: setI18nKey replaces it, and refresh reads it again on every call.
	 */
	private Enum<?> buttonText;
	private final String buttonTranslation;
	private final String svgResource;
	// can be changed via setStyle, so not final
	private EnumNavigationButtonClass style;

	@Override
	public Enum<?> getButtonText() {
		return buttonText;
	}

	@Override
	public String getButtonTranslation() {
		return buttonTranslation;
	}

	@Override
	public String getSvgResource() {
		return svgResource;
	}

	/**
	 * The new style shows only after the next refresh, which rebuilds the style classes.
	 */
	@Override
	public void setStyle(EnumNavigationButtonClass style) {
		this.style = style;
	}

	/**
	 * Instantiates a new navigation button light.
	 *
	 * @param buttonText the button text
	 * @param buttonTranslation The alternative to i18n. To show a text not from resources, e.g. the device name or serial.
	 *            Set the key to null.
	 * @param svgResource the resource
	 * @param style the style
	 * @param fn the click handler
	 */
	NavigationButtonLight(Enum<?> buttonText, String buttonTranslation, String svgResource, EnumNavigationButtonClass style, EventHandler<? super MouseEvent> fn) {
		// Zero spacing puts the label directly under the image.
		super(0);
		this.buttonText = buttonText;
		this.buttonTranslation = buttonTranslation;
		this.svgResource = svgResource;
		this.style = style;
		this.setAlignment(Pos.CENTER);

		imageView.getStyleClass().add(CLICKABLE);

		imageView.setPickOnBounds(true); // clicks hit the whole bounds, not only the strokes

		label.getStyleClass().add("navigationBar_label_light");
		label.setPadding(new Insets(0, 0, 0, 0));
		// Long texts break into several lines instead of widening the column.
		label.setWrapText(true);

		getChildren().addAll(imageView, label);

		// Pressing anywhere on the button takes focus before the click handler runs.
		this.setOnMousePressed(e -> this.requestFocus());
		this.setOnMouseClicked(fn);
		// A hidden button gives up its layout space. Because managed is bound from here on,
		// calling setManaged on this node would throw.
		this.managedProperty().bind(this.visibleProperty());
	}

	@Override
	public ImageView getImageView() {
		return imageView;
	}

	@Override
	public Label getLabel() {
		return label;
	}

	/**
	 * Instantiates a new navigation button light with an i18n key.
	 *
	 * @param key the button text
	 * @param svgResource the resource
	 * @param style the style
	 * @param fn the click handler
	 */
	public NavigationButtonLight(Enum<?> key, String svgResource, EnumNavigationButtonClass style, EventHandler<? super MouseEvent> fn) {
		// Exactly one of key and translation is non-null; the key wins in refresh if both were
		// set.
		this(key, null, svgResource, style, fn);
	}

	/**
	 * Instantiates a new navigation button light with a fixed translation.
	 *
	 * @param translation the translation
	 * @param svgResource the svg resource
	 * @param style the style
	 * @param fn the click handler
	 */
	public NavigationButtonLight(String translation, String svgResource, EnumNavigationButtonClass style, EventHandler<? super MouseEvent> fn) {
		this(null, translation, svgResource, style, fn);
	}

	@Override
	public void refresh(EnumActionMode actionMode, EnumUiMode deviceMode) {
		// A null key shows the trimmed translation, and a null translation gives an empty label.
		final String text = buttonText == null ? StringUtils.trimToEmpty(buttonTranslation) : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(buttonText), buttonText);
		final BoundingBox box;

		// Compact mode hides the label and shows the text as a tooltip on the image.
		if (actionMode == EnumActionMode.COMPACT) {
			label.setVisible(false);
			label.setManaged(false);

			tooltip.setText(text);
			Tooltip.install(imageView, tooltip);

			// A 40 px image plus 2 px padding on each side gives a 44 px square.
			box = new BoundingBox(0, 0, 40, 40);
			setPadding(new Insets(2));
		} else {
			label.setVisible(true);
			label.setManaged(true);
			label.setText(text);
			Tooltip.uninstall(imageView, tooltip);

			// Outside compact mode the image is 40 px on both device modes; only the padding
			// differs.
			if (deviceMode == EnumUiMode.HANDHELD) {
				box = new BoundingBox(0, 0, 40, 40);
				setPadding(new Insets(8, 12, 8, 12));
			} else {
				box = new BoundingBox(0, 0, 40, 40);
				setPadding(new Insets(4, 16, 4, 10));
			}
		}

		// A blank resource keeps the previous image, or none on the first refresh.
		if (StringUtils.isBlank(svgResource)) {
			LOG.error("No SVG resource given for button with id {} and text {}.", buttonText, buttonTranslation);
		} else {
			imageView.setImage(ImageLoader.getSvgImage(svgResource, box));
		}

		final ObservableList<String> styleClasses = this.getStyleClass();
		// Clearing drops every style class, including ones added elsewhere, so CLICKABLE is added
		// again in each branch. style must not be null, since a switch on null throws.
		styleClasses.clear();
		switch (style) {
			case ERROR:
				styleClasses.addAll("navigationBar_error", CLICKABLE);
				break;
			case WARNING:
				styleClasses.addAll("navigationBar_warning", CLICKABLE);
				break;
			case SUCCESS:
				styleClasses.addAll("navigationBar_success", CLICKABLE);
				break;
			default:
				styleClasses.addAll("navigationBar_default", CLICKABLE);
				break;
		}
	}

	@Override
	public void setI18nKey(Enum<?> key) {
		this.buttonText = key;
	}

	@Override
	public EnumNavigationButtonClass getButtonStyle() {
		return style;
	}

	@Override
	public Pane getPane() {
		return this;
	}
}
