/*
 * A toggle row for the navigation bar, with an icon on the left, a translated label in the centre
 * and an on/off indicator on the right. A click flips the shared BooleanProperty, redraws, and in
 * compact mode switches the bar back to its menu. refresh(actionMode) sets visibility, padding and
 * the image size, then calls refresh(), which reloads the text and both images at that size.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.BooleanProperty;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;

/**
 * The Class NavigationToggle.
 */
public final class NavigationToggle extends BorderPane {

	private static final String CLICKABLE = "clickable";
	private final ImageView image = new ImageView();
	private final Label label = new Label();
	private final ImageView valueIndicator = new ImageView();
	/**
	 * Size of both images used by refresh(); it starts at 32×32 and refresh(actionMode) sets it to
	 * 44×44 in compact mode or 32×32 otherwise.
	 */
	private BoundingBox box = new BoundingBox(0, 0, 32, 32);
	private final Tooltip tooltip = new Tooltip();
	private final Enum<?> i18nKey;
	private final String svgResourceOn;
	private final String svgResourceOff;

	/**
	 * Toggled state shared with the caller; the click handler flips it and refresh() picks the
	 * images from it.
	 */
	private final BooleanProperty value;

	/** 
	 * Instantiates a new navigation toggle.
	 *
	 * @param i18nKey the key
	 * @param svgResourceOn the resource on
	 * @param svgResourceOff the resource off
	 * @param value the value
	 */
	public NavigationToggle(Enum<?> i18nKey, String svgResourceOn, String svgResourceOff, BooleanProperty value) {
		super();
		this.i18nKey = i18nKey;
		this.svgResourceOn = svgResourceOn;
		this.svgResourceOff = svgResourceOff;
		this.value = value;

		this.getStyleClass().addAll("navigationBar_default");
		BorderPane.setAlignment(label, Pos.CENTER_LEFT);

		image.setId(i18nKey.name());

		image.getStyleClass().add(CLICKABLE);

		image.setPickOnBounds(true); // clicks hit the whole bounds, not only the strokes

		label.getStyleClass().addAll("navigationBar_content", CLICKABLE);
		label.setPadding(new Insets(0, 8, 0, 16));

		valueIndicator.getStyleClass().add(CLICKABLE);
		valueIndicator.setPickOnBounds(true); // clicks hit the whole bounds, not only the strokes

		this.setCenter(label);
		this.setRight(valueIndicator);
		this.setLeft(image);

		// The event is consumed so parent nodes do not handle the same click, and refresh() runs
		// right after the flip so both images match the new value.
		this.setOnMouseClicked(ev -> {
			value.set(!value.get());
			ev.consume();
			this.refresh();
			if (NavigationBar.INSTANCE.getMode() == EnumActionMode.COMPACT) {
				NavigationBar.INSTANCE.toggleToMenu();
			}
		});

		// The tooltip text is bound to the label's text, so in compact mode, where the label is
		// hidden, the same text still appears on hover.
		tooltip.textProperty().bind(label.textProperty());
	}

	/**
	 * Refresh.
	 *
	 * @param actionMode the action mode
	 */
	public void refresh(EnumActionMode actionMode) {
		// Compact mode shows only the icon, at 44×44 with 2 px padding, and hides the label and
		// indicator so they take no layout space.
		if (actionMode == EnumActionMode.COMPACT) {
			label.setVisible(false);
			label.setManaged(false);
			Tooltip.install(image, tooltip);

			// visibility cleanup
			valueIndicator.setVisible(false);
			valueIndicator.setManaged(false);

			box = new BoundingBox(0, 0, 44, 44);
			this.setPadding(new Insets(2));
		} else {
			label.setVisible(true);
			label.setManaged(true);
			Tooltip.uninstall(image, tooltip);

			// visibility cleanup
			valueIndicator.setVisible(true);
			valueIndicator.setManaged(true);

			box = new BoundingBox(0, 0, 32, 32);
			this.setPadding(new Insets(8, 16, 8, 16));
		}

		// Called after box is set, so the images are reloaded at the new size.
		refresh();
	}

	/**
	 * Refresh.
	 */
	public void refresh() {
		label.setText(i18nKey == null ? "" : I18nManager.INSTANCE.getMessage(I18nManager.INSTANCE.getPath(i18nKey), i18nKey));
		// For example, when value is true, svgResourceOn and the toggle-on indicator are both
		// loaded at the current box size.
		if (value.get()) {
			image.setImage(ImageLoader.getSvgImage(svgResourceOn, box));
			valueIndicator.setImage(ImageLoader.getSvgImage("/images/menu/adv/toggle-on", box));
		} else {
			image.setImage(ImageLoader.getSvgImage(svgResourceOff, box));
			valueIndicator.setImage(ImageLoader.getSvgImage("/images/menu/adv/toggle-off", box));
		}
	}

}
