/*
 * Shows a communication plugin as a status icon and keeps the icon in step with the plugin's
 * callbacks. The constructor takes the layer and the set of displayable statuses from the plugin,
 * builds a hidden image view, and registers the widget as the plugin's listener. Status and layer
 * callbacks are moved onto the JavaFX thread, where they set visibility and rebuild the icon path.
 * Data callbacks start one-shot timelines that briefly raise the incoming or outgoing flag, and
 * listeners on those flags redraw the icon. The tooltip shows battery figures or transfer counts,
 * depending on what the plugin provides.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DataVolumeUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepName
@KeepClassMemberNames
public final class CommunicationPluginWidget extends AbstractPluginWidget implements ICommunicationPluginListener {

    private static final Logger LOG = LoggerFactory.getLogger(CommunicationPluginWidget.class);

    private static final double ANIM_BLINK_LIGHT = .3;
    private static final double ANIM_BLINK_STRONG = 1;

    /**
     * Written only by changeIconStatus and read by iconName, so it holds the last status delivered
     * on the JavaFX thread.
     */
    private EnumCommunicationStatus status;
    /**
     * Raised and lowered by incommingAnim; while true, iconName adds the "-down" suffix.
     */
    private final BooleanProperty incomming = new SimpleBooleanProperty(false);
    private final BooleanProperty outgoing = new SimpleBooleanProperty(false);

    /**
     * Statuses for which the icon is visible; filled once from the plugin and never changed
     * afterwards.
     */
    private final Set<EnumCommunicationStatus> displayables = EnumSet
            .noneOf(EnumCommunicationStatus.class);
    private final ICommunicationPlugin plugin;
    /**
     * Initialised from the plugin and replaced by onLayerChanged; chooses the icon family in
     * iconName.
     */
    private EnumCommunicationLayer layer;

    private final ImageView rootNode;
    private final Timeline incommingAnim;
    private final Timeline outgoingAnim;

    @Override
    public ImageView getRootNode() {
        return rootNode;
    }

    public CommunicationPluginWidget(final PluginTooltipWidget widget, final ICommunicationPlugin plugin) {
        super(widget);

        this.plugin = plugin;

        layer = plugin.getLayerType();
        displayables.addAll(Arrays.asList(plugin.getDisplayableStatus()));
        // JAvaFX initialization
        final FXMLLoader loader = new FXMLLoader();
        loader.setController(this);
        this.rootNode = new ImageView();
        rootNode.setId("rootNode");
        rootNode.setPickOnBounds(true);
        rootNode.getStyleClass().add("notification");

        // Hands the image view to the base class's click handling.
        super.addClickHandler(this.rootNode);

        incommingAnim = createTimeLine(incomming);
        outgoingAnim = createTimeLine(outgoing);

        // Kept hidden until a status in displayables arrives through changeIconStatus.
        rootNode.setVisible(false);

        // Any change to either activity flag rebuilds the image, so the arrow suffixes appear and
        // disappear as the timelines run.
        final ChangeListener<? super Boolean> changeListener = (value, b, b1) -> updateIcon();

        incomming.addListener(changeListener);
        outgoing.addListener(changeListener);

        // Registration comes after every field is assigned, so a callback that arrives at once
        // finds the timelines and listeners in place.
        plugin.addListener(this);

    }

    private void changeIconStatus(final EnumCommunicationStatus status) {
        this.status = status;
        final boolean toBeDisplayed = displayables.contains(status);
        // Turning off managed as well as visible removes the icon from layout, so a status outside
        // displayables leaves no empty gap; the image is still refreshed either way.
        this.rootNode.setManaged(toBeDisplayed);
        this.rootNode.setVisible(toBeDisplayed);
        updateIcon();

    }

    /**
     * Builds a single-run timeline that sets the flag true 0.3 s after play and false at 1 s, so
     * each activity shows the arrow for about 0.7 s.
     */
    private static Timeline createTimeLine(final BooleanProperty property) {
        // Define an EventHandler allowing to change the value of the Property
        final EventHandler<ActionEvent> handlerEnable = event -> property.set(true);
        // Define an EventHandler allowing to change the value of the Property
        final EventHandler<ActionEvent> handlerDisable = event -> property.set(false);
        // Each KeyFrame basically defines which action will be made when the
        // time defined by the Duration will be reached
        // Here we have two KeyFrames, one enabling the Property... and the
        // second one disabling it.
        final KeyFrame frameEnable = new KeyFrame(Duration.seconds(ANIM_BLINK_LIGHT),
                handlerEnable);
        final KeyFrame frameDisable = new KeyFrame(Duration.seconds(ANIM_BLINK_STRONG),
                handlerDisable);
        final Timeline timeLine = new Timeline(frameEnable, frameDisable);
        // Timeline has to be run only one time.
        timeLine.setCycleCount(1);
        return timeLine;
    }

    /**
     * Timeline control runs on the JavaFX thread. A call made while the timeline is running is
     * dropped, so a burst of packets within one second gives a single blink instead of restarting
     * it.
     */
    private static void declareActivity(final Timeline timeline) {
        Platform.runLater(() -> {
            if (timeline.getStatus() != Animation.Status.RUNNING) {
                timeline.play();
            }
        });

    }

    /**
     * The displayed image is set directly on rootNode by updateIcon, not through this method.
     */
    @Override
    protected Image getIcon() {
        return null;
    }

    @Override
    protected String getTitle() {
        return plugin.getName();
    }

    @Override
    public Node getTooltipContent() {
        // Stays null when there is neither a detail accessor nor a battery status.
        Node result = null;
        final ICommunicationPlugin.IComDetailsAccessor accessor = plugin.getDetailAccessor();
        if (accessor == null) {
            final VBox content = new VBox();
            final DmBatteryStatus batteryStatus = plugin.getBatteryStatus();
            if (batteryStatus != null) {
                try {
                    content.getChildren().add(new Label(I18nManager.INSTANCE
                            .getMessage("/i18n/mobile/common/common", "BATTERY_STATUS")
                            + " : "
                            + batteryStatus.getCapacity() + " %"));
                    if (batteryStatus.getStatus() == DmPowerSupplyStatus.CHARGING) {

                        // Divides with integer truncation before labelling the result in minutes,
                        // e.g. 5430 becomes 90.
                        final Integer timeToFullMin = batteryStatus.getTimeToFullNow().intValue()
                                / 60;
                        content.getChildren().add(new Label(I18nManager.INSTANCE
                                .getMessage("/i18n/mobile/common/common", "TIME_TO_FULL")
                                + " : "
                                + timeToFullMin + " "
                                + I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", "EnumMobileTelegramm__MIN")));
                    } else {
                        final Integer timeToEmptyMin = batteryStatus.getTimeToEmptyNow().intValue()
                                / 60;
                        content.getChildren().add(new Label(I18nManager.INSTANCE
                                .getMessage("/i18n/mobile/common/common", "TIME_TO_EMPTY")
                                + " : "
                                + timeToEmptyMin + " "
                                + I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", "EnumMobileTelegramm__MIN")));
                    }
                } catch (final Exception ex) {
                    // Labels added before the failure stay in content, which is still returned
                    // below.
                    LOG.error("Could not set battery Status!", ex);
                }
                result = content;
            }
        } else {
            // With a detail accessor, battery data is ignored and only the transmit and receive
            // counts are shown, formatted by DataVolumeUtil.
            final VBox content = new VBox();
            content.getChildren().add(new Label(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_TX)
                    + " : "
                    + DataVolumeUtil.INSTANCE.convertDataVolume(accessor.getCountTx())));
            content.getChildren().add(new Label(I18nManager.INSTANCE
                    .getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_RX)
                    + " : "
                    + DataVolumeUtil.INSTANCE.convertDataVolume(accessor.getCountRx())));
            result = content;

        }

        return result;
    }

    /**
     * Also called from the flag listeners, which fire on the JavaFX thread because the timelines
     * run there.
     */
    public void updateIcon() {
        rootNode.setImage(ImageLoader
                .getSvgImage(iconName(), ICON_BOX));
    }

    /**
     * Builds the path from the layer prefix and the status suffix. For example, BLUETOOTH and
     * CONNECTED with both flags raised give "/images/status/connection-bt-on-up-down"; with
     * neither flag raised the path ends "-on"; ERROR or FAILURE end in "err".
     */
    private String iconName() {
        final StringBuilder str = new StringBuilder();
        str.append("/images/status/connection-");
        switch (layer) {
            case BLUETOOTH:
                str.append("bt-");
                break;
            case ETHERNET_WIFI:
                str.append("receiver-");
                break;
            case SERIAL:
                str.append("serial-");
                break;
            case USB:
                str.append("usb-");
                break;
            // Any other layer value uses the "g5-" prefix.
            default: // fallback to G5
                str.append("g5-");
        }
        switch (status) {
            case CONNECTED:
                str.append("on");
                // Up is appended before down, so the combined name always reads "-up-down".
                if (outgoing.get()) {
                    str.append("-up");
                }
                if (incomming.get()) {
                    str.append("-down");
                }
                break;
            case ERROR:
            case FAILURE:
                str.append("err");
                break;
            // Every status other than CONNECTED, ERROR and FAILURE maps to "off".
            default:
                str.append("off");
                break;
        }
        return str.toString();
    }

    /** {@inheritDoc} */
    @Override
    public void onIncomingData(final int count) {
        // Asks the plugin for its live status instead of reading the status field, which is only
        // updated later through runLater; the count is not used.
        if (plugin.getStatus() == EnumCommunicationStatus.CONNECTED) {
            declareActivity(incommingAnim);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onLayerChanged(final EnumCommunicationLayer layer) {
        // Stored on the calling thread, then the current status is pushed through onStatusChange
        // so the icon is rebuilt on the JavaFX thread with the new prefix.
        this.layer = layer;
        onStatusChange(plugin.getStatus());
    }

    /** {@inheritDoc} */
    @Override
    public void onOutgoingData(final int count) {
        if (plugin.getStatus() == EnumCommunicationStatus.CONNECTED) {
            declareActivity(outgoingAnim);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onStatusChange(final EnumCommunicationStatus status) {
        // The status may be reported from any thread, so the change to rootNode is deferred to the
        // JavaFX application thread.
        Platform.runLater(() -> changeIconStatus(status));
    }

}
