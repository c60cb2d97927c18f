/*
 * Shows an error-status icon that is visible only while the given alarm set has at least one
 * element. The constructor builds the icon node, hands it to the superclass click handler and
 * binds its visibility to the set, so the node follows later changes to the set without further
 * calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.notification;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableSet;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

@KeepClassMemberNames
@KeepName
public final class NotificationPluginWidget extends AbstractPluginWidget {

	/**
	 * The one node this widget shows; the constructor configures it and getRootNode returns it.
	 */
	private final ImageView rootNode = new ImageView();

	public NotificationPluginWidget(final PluginTooltipWidget pluginTooltipWidget, final ObservableSet<?> alarms) {
		super(pluginTooltipWidget);
		final FXMLLoader loader = new FXMLLoader();
		loader.setController(this);
		rootNode.setId("rootNode");
		rootNode.getStyleClass().add("notification");

		// Loads the SVG at the size given by the superclass constant ICON_BOX.
		rootNode.setImage(ImageLoader.getSvgImage("/images/status/device-error", ICON_BOX));
		super.addClickHandler(rootNode);
		// The visibility is bound, so it turns true as soon as the set gains an element and false
		// when it empties; calling setVisible on this node elsewhere would fail because a bound
		// property cannot be set.
		rootNode.visibleProperty().bind(Bindings.isEmpty(alarms).not());
	}

	@Override
	public ImageView getRootNode() {
		return rootNode;
	}

	@Override
	protected Image getIcon() {
		return null;
	}

	@Override
	protected String getTitle() {
		return "";
	}

	@Override
	public Node getTooltipContent() {
		return null;
	}

}
