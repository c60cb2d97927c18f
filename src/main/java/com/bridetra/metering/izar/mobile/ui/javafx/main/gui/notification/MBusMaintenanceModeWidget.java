package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.utils.helper.IApplicationLayerMBusStatusListener;
import com.bridetra.metering.izar.module.internal.utils.settings.EnumMBusMaintenanceMode;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * The Class MBusMaintenanceModeWidget.
 *
 */
public final class MBusMaintenanceModeWidget extends AbstractPluginWidget implements IApplicationLayerMBusStatusListener {
	/** rootnode. */
	private final ImageView rootNode = new ImageView();

	/**
	 * Instantiates a new mbus maintenance mode widget.
	 *
	 * @param tooltipWidget
	 *            the tooltip widget
	 */
	public MBusMaintenanceModeWidget(PluginTooltipWidget tooltipWidget) {
		// The node starts hidden and unmanaged until the first maintenance mode report, so it
		// takes no space in its parent layout.
		super(tooltipWidget);
		rootNode.setId("rootNode");
		rootNode.getStyleClass().add("notification");
		rootNode.setVisible(false);
		rootNode.setManaged(false);

		// Without a connection factory service, no listener is registered and the widget stays
		// hidden.
		IConnectionFactoryService service = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
		if (service != null) {
			service.registerListener(this, IConnectionFactoryService.EnumListenerType.MBUS);
		}
	}

	/**
	 * Gets the root node.
	 *
	 * @return the root node
	 */
	@Override
	public ImageView getRootNode() {
		return rootNode;
	}

	/**
	 * Gets the icon.
	 *
	 * @return the icon
	 */
	@Override
	protected Image getIcon() {
		// This is the image set by the last mode change; it is null before any report.
		return rootNode.getImage();
	}

	/**
	 * Gets the title.
	 *
	 * @return the title
	 */
	@Override
	protected String getTitle() {
		return "";
	}

	/**
	 * Gets the tooltip content.
	 *
	 * @return the tooltip content
	 */
	@Override
	public Node getTooltipContent() {
		// Null means no tooltip content, and callers must accept it.
		return null;
	}

	/**
	 * On connect.
	 *
	 * @param physicalLayer
	 *            the physical layer
	 */
	@Override
	public void onConnect(EnumPhysicalLayer physicalLayer) {
		// do nothing
	}

	/**
	 * On disconnect.
	 */
	@Override
	public void onDisconnect() {
		// do nothing
	}

	/**
	 * On error.
	 */
	@Override
	public void onError() {
		// do nothing
	}

	/**
	 * On leave.
	 */
	@Override
	public void onLeave() {
		// Node changes are posted with Platform.runLater, so they run on the JavaFX application
		// thread whatever thread calls this.
		Platform.runLater(() -> {
			rootNode.setManaged(false);
			rootNode.setVisible(false);
		});
	}

	/**
	 * On maintenance mode change.
	 *
	 * @param mode
	 *            the mode
	 */
	@Override
	public void onMaintenanceModeChange(EnumMBusMaintenanceMode mode) {
		// Each report replaces the image and shows the node. Any mode other than ON or OFF gets
		// the unknown icon.
		Platform.runLater(() -> {
			switch (mode) {
			case ON:
				rootNode.setImage(ImageLoader.getImage("/notification/state-maintenance.png"));
				break;

			case OFF:
				rootNode.setImage(ImageLoader.getImage("/notification/state-production.png"));
				break;

			default:
				rootNode.setImage(ImageLoader.getImage("/notification/state-unknown.png"));
			}
			// Managed and visible are set together, mirroring onLeave, so the node both shows and
			// takes layout space.
			rootNode.setManaged(true);
			rootNode.setVisible(true);
		});
	}

	/**
	 * On read.
	 *
	 * @param bytes
	 *            the bytes
	 */
	@Override
	public void onRead(int bytes) {
		// do nothing
	}

	/**
	 * On write.
	 *
	 * @param bytes
	 *            the bytes
	 */
	@Override
	public void onWrite(int bytes) {
		// do nothing
	}
}
