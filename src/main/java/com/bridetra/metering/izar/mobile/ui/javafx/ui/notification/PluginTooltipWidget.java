/*
 * Shows one plugin's tooltip at a time in a small popup panel with the plugin's icon, a title, a
 * close button and a fixed-height content area. The panel starts hidden and unmanaged, so the
 * parent layout never moves or sizes it and only updateContent places it. Calling updateContent
 * again for the plugin already shown hides the panel; any other plugin with tooltip content gets
 * the panel positioned next to its root node, filled and shown. goExit, also run by the close
 * button, forgets the plugin and hides the panel, so the next call for any plugin opens it again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.notification;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Separator;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PluginTooltipWidget extends VBox {

	/** The width. */
	private static final int WIDTH = 200;

	/** The height. */
	private static final int HEIGHT = 100;

	/** The header. */
	private final Text header;

	/** The content. */
	private final VBox content;

	/** The plugin icon. */
	private final ImageView pluginIcon;

	/** The exit. */
	private final TouchButton buttonExit;

	/**
	 * the current plugin.
	 */
	private AbstractPluginWidget currentPlugin;

	/** private logger. */
	private static final Logger LOG = LoggerFactory.getLogger(PluginTooltipWidget.class);

	/**
	 * Instantiates a new plugin tooltip panel.
	 */
	public PluginTooltipWidget() {
		// Super
		super();
		header = new Text();
		content = new VBox();
		pluginIcon = new ImageView();
		buttonExit = new TouchButton();

		// Add CSS
		getStyleClass().add("tooltip-panel");
		setPadding(new Insets(5));

		// Plugin Icon
		pluginIcon.setPreserveRatio(true);
		pluginIcon.setSmooth(true);
		pluginIcon.setFitHeight(24);

		// Header Text
		header.getStyleClass().add("header-text");
		BorderPane.setAlignment(header, Pos.CENTER_LEFT);

		// Exit Button
		BorderPane.setAlignment(buttonExit, Pos.CENTER_RIGHT);
		// Consuming the action stops the close click from going on to other handlers.
		buttonExit.setOnAction(event -> {
			goExit();
			event.consume();
		});

		// Top panel
		final BorderPane border = new BorderPane();
		border.setBottom(new Separator());
		border.setLeft(pluginIcon);
		border.setCenter(header);
		border.setRight(buttonExit);

		// Content holder
		content.setPrefHeight(HEIGHT - 25);
		content.setMinHeight(HEIGHT - 25);
		content.setMaxHeight(HEIGHT - 25);

		// Add components
		getChildren().addAll(border, content);

		// Hide this
		setManaged(false);
		setVisible(false);
	}

	/**
	 * Update uI with given plugin.
	 *
	 * @param plugin the plugin
	 */
	public void updateContent(final AbstractPluginWidget plugin) {
		// Asking for the plugin already on display closes the panel instead of redrawing it.
		if (currentPlugin == plugin) {
			goExit();
		} else {
			// Set the button of this form
			final double buttonSize = 16;
			final BoundingBox buttonBox = new BoundingBox(0, 0, buttonSize, buttonSize);
			final ImageView buttonImage = new ImageView(
					ImageLoader.getSvgImage("/images/title/close", buttonBox));
			buttonExit.setGraphic(buttonImage);

			// Copy plugin content locally
			final Node content = plugin.getTooltipContent();
			// A plugin without tooltip content leaves the remembered plugin, text and visibility
			// as they were; only the close icon has been replaced.
			if (content != null) {
				currentPlugin = plugin;

				// Set the placement of plugin widget
				Node widget = plugin.getRootNode();
				Bounds rootBounds = widget.getBoundsInLocal();
				// Climbs the parent chain, mapping the bounds into each parent's coordinates, and
				// stops at the first node whose exact class is StackPane or one of its
				// superclasses such as Pane or Region; the root node itself may already stop it.
				while (!widget.getClass().isAssignableFrom(StackPane.class)) {
					rootBounds = widget.localToParent(rootBounds);
					widget = widget.getParent();
				}

				final CrumbsBar plugInBar = CrumbsBar.INSTANCE;
				final double panelY = Math.min(plugInBar.getHeight() - HEIGHT, rootBounds.getMaxY());
				// Puts the 200 by 100 panel up and to the left of the plugin: root bounds with
				// minX 300 and minY 250 place it at x 100, y 150.
				resizeRelocate(rootBounds.getMinX() - WIDTH, rootBounds.getMinY() - HEIGHT, WIDTH, HEIGHT);

				// Stays false when the settings cannot be read, so the header then shows the
				// plugin's own title.
				boolean isRdcMotion = false;
				try {
					final CommunicationParameter communicationParameter = ServicesImpl.INSTANCE.getSettingsService()
							.getConfig(new CommunicationParameter());
					isRdcMotion = communicationParameter.isRdcMotion();
				} catch (IOException e) {
					LOG.error("Could not load Communication Parameter!", e);
				}

				if (isRdcMotion && currentPlugin.getTitle().equals("IZAR BTR")) {
					header.setText("RDC Motion");
				} else {
					header.setText(plugin.getTitle());
				}

				pluginIcon.setImage(plugin.getIcon());

				this.content.getChildren().clear();
				this.content.getChildren().add(content);

				setVisible(true);
			}
		}
	}
	
	/**
	 * Function called to when exit is needed.
	 */
	@FXML
	public void goExit() {
		currentPlugin = null;
		setVisible(false);
	}
}
