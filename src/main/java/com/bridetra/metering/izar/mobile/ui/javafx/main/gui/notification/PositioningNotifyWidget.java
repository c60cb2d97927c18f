/*
 * Keeps a notification icon in step with the GPS service it registers with at construction. Reader
 * start shows the searching icon. A READY status or a new position shows the ready icon. Reader
 * stop hides the node and clears the position text. Every callback applies its UI changes on the
 * JavaFX thread through Platform.runLater, and the tooltip shows the label that holds the last
 * position.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumGPSStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

/**
 * GPS icon of the notification area: shown while the GPS reader runs, telling whether positions
 * are received; its tooltip gives the last position.
 */
public final class PositioningNotifyWidget extends AbstractPluginWidget implements IGPSDataEventListener {

    /**
     * Icon paths passed to ImageLoader.getSvgImage at the size ICON_BOX.
     */
    private static final String ICON_SEARCHING = "/images/notification/gps-searching";

    private static final String ICON_READY = "/images/notification/gps-ready";

    private final ImageView rootNode = new ImageView();

    /**
     * Tooltip content: the last position as text, empty after the reader stops.
     */
    private final Label position = new Label();

    /**
     * The node stays hidden until the GPS reader starts; without a GPS service it stays hidden.
     * @param tooltipWidget the tooltip of the notification area
     */
    public PositioningNotifyWidget(final PluginTooltipWidget tooltipWidget) {
        super(tooltipWidget);
        rootNode.setId("positioningNotify");
        rootNode.getStyleClass().add("notification");
        // Hidden and unmanaged, so the node takes no space in the notification area until the
        // reader starts.
        rootNode.setVisible(false);
        rootNode.setManaged(false);
        addClickHandler(rootNode);
        // With no GPS service, no listener is added and nothing calls the callbacks below.
        final IGpsService gpsService = ServicesImpl.INSTANCE.getGpsService();
        if (gpsService != null) {
            gpsService.addEventListener(this);
        }
    }

    @Override
    public ImageView getRootNode() {
        return rootNode;
    }

    @Override
    protected Image getIcon() {
        // Returns the image shown now, so the icon follows the last status or position.
        return rootNode.getImage();
    }

    @Override
    protected String getTitle() {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MAP_GPS_POS);
    }

    @Override
    public Node getTooltipContent() {
        return position;
    }

    @Override
    public void onGpsPositionChanged(final GpsPosition gpsPosition) {
        // The text is built on the calling thread and applied only in runLater. Two spaces
        // separate latitude and longitude, with the hemisphere letters N/S and E/W.
        final String text = gpsPosition.getLatitudeString("N", "S") + "  " + gpsPosition.getLongitudeString("E", "W");
        Platform.runLater(() -> {
            position.setText(text);
            // A received position also counts as ready, whatever status was last reported.
            rootNode.setImage(ImageLoader.getSvgImage(ICON_READY, ICON_BOX));
        });
    }

    @Override
    public void onGpsReaderStarted() {
        Platform.runLater(() -> {
            rootNode.setImage(ImageLoader.getSvgImage(ICON_SEARCHING, ICON_BOX));
            rootNode.setVisible(true);
            rootNode.setManaged(true);
        });
    }

    @Override
    public void onGpsReaderStop() {
        // The last image is kept while hidden; the next start replaces it with the searching icon.
        Platform.runLater(() -> {
            rootNode.setVisible(false);
            rootNode.setManaged(false);
            position.setText("");
        });
    }

    @Override
    public void onStatusChanged(final EnumGPSStatus gpsStatus) {
        // Any status other than READY shows the searching icon.
        final String icon = gpsStatus == EnumGPSStatus.READY ? ICON_READY : ICON_SEARCHING;
        Platform.runLater(() -> rootNode.setImage(ImageLoader.getSvgImage(icon, ICON_BOX)));
    }
}
