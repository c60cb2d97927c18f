package com.bridetra.metering.izar.mobile.ui.javafx.ui.notification;

import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget de base associé à un plugin. Un clic sur le noeud enregistré via
 * {@link #addClickHandler(Node)} met à jour le contenu du tooltip associé.
 */
public abstract class AbstractPluginWidget {
	private static final Logger		LOG			= LoggerFactory.getLogger(AbstractPluginWidget.class);

	protected static final BoundingBox			ICON_BOX	= new BoundingBox(0, 0, 32, 32);

	private boolean				running		= true;

	/**
	 * The tooltip field is read when the click happens, not when this handler is created, so a
	 * tooltip set later through setTooltip is used. With no tooltip, a click is only logged.
	 */
	private final EventHandler<MouseEvent>	mouseHandler= event -> {
														if (this.tooltip == null) {
															LOG.debug("click on plugin status without tooltip to fiel...");
														}else {
															LOG.debug("click on plugin status...");
															this.tooltip.updateContent(this);
														}
													};

	private PluginTooltipWidget	tooltip;

	public AbstractPluginWidget(final PluginTooltipWidget tooltip) {
		this.tooltip = tooltip;
	}

	public abstract Node getRootNode();

	protected abstract Image getIcon();

	protected abstract String getTitle();

	/**
	 * Retourne le contenu affiché dans le tooltip du plugin.
	 */
	public abstract Node getTooltipContent();

	public boolean isRunning()
	{
		return running;
	}

	public void setRunning(final boolean running)
	{
		this.running = running;
	}

	/**
	 * @param tooltip
	 *            the tooltip to set
	 */
	protected void setTooltip(final PluginTooltipWidget tooltip) {
		this.tooltip = tooltip;
	}

	/**
	 * Every node registered here shares this one handler, and any click passes this widget to the
	 * tooltip.
	 */
	protected void addClickHandler(final Node node) {
		node.addEventHandler(MouseEvent.MOUSE_CLICKED, mouseHandler);
	}

}
