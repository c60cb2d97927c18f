/*
 * Shows a communication plugin as a status icon whose image comes from the plugin's layer, its
 * status and two blink flags for incoming and outgoing traffic. Status callbacks are moved to the
 * JavaFX thread, where visibility is set and the icon redrawn; data callbacks start one-shot
 * timelines that flip the flags, and a shared change listener redraws the icon. A click lets the
 * base class refresh the tooltip, which shows byte counters when the plugin has a detail accessor
 * and battery details otherwise.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.notification;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationLayer;
import com.bridetra.metering.izar.mobile.core.bean.plugin.EnumCommunicationStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPluginListener;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DataVolumeUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.codec.binary.StringUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javafx.animation.Animation;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

public final class CommunicationPluginWidget extends AbstractPluginWidget implements ICommunicationPluginListener {

    /**
     * Icône de statut du plugin de communication.
     */
    private final ImageView rootNode;
    /**
     * Null until the first onStatusChange is handled; changeIconStatus sets it on the JavaFX
     * thread.
     */
    private EnumCommunicationStatus status;
    private EnumCommunicationLayer layer;
    private final ICommunicationPlugin plugin;
    /**
     * True only during the lit part of a blink; iconName adds "-down" for it, and "-up" for the
     * outgoing flag.
     */
    private final BooleanProperty incomming = new SimpleBooleanProperty(false);
    private final BooleanProperty outgoing = new SimpleBooleanProperty(false);
    /**
     * Statuses for which the icon is shown and takes layout space; filled once from the plugin in
     * the constructor.
     */
    private final Set<EnumCommunicationStatus> displayables = new HashSet<>();
    private final Timeline incommingAnim;
    private final Timeline outgoingAnim;

    /**
     * Seconds into a blink timeline: the flag is set at 0.3 and cleared at 1, so the arrow shows
     * for 0.7 s.
     */
    private static final double ANIM_BLINK_STRONG = 1;
    private static final double ANIM_BLINK_LIGHT = 0.3;

    /**
     * Renvoi le plugin de communication
     *
     * @return le plugin
     */
    public ICommunicationPlugin getPlugin() {
        return this.plugin;
    }

    @Override
    public ImageView getRootNode() {
        return rootNode;
    }

    public CommunicationPluginWidget(PluginTooltipWidget tooltip, final ICommunicationPlugin plugin) {
        super(tooltip);
        this.plugin = plugin;
        this.layer = plugin.getLayerType();

        displayables.addAll(Arrays.asList(plugin.getDisplayableStatus()));

        rootNode = new ImageView();
        rootNode.setId("rootNode");
        // Lets a click on transparent pixels of the icon still reach the click handler registered
        // below.
        rootNode.setPickOnBounds(true);
        rootNode.getStyleClass().add("notification");

        this.addClickHandler(rootNode);

        this.incommingAnim = createTimeLine(this.incomming);
        this.outgoingAnim = createTimeLine(this.outgoing);

        //le statut OFF ne constitue pas un statut de départ! il faut attendre le premier évenement.
        this.rootNode.setVisible(false);

        // Shared by both flags, so a flip of either one in either direction redraws the icon with
        // the current status and layer.
        ChangeListener<? super Boolean> changeListener = (observableValue, oldValue, newValue) -> {
            if (!oldValue.equals(newValue)) {
                updateIcon();
            }
        };

        incomming.addListener(changeListener);
        outgoing.addListener(changeListener);

        // Registered last so that callbacks arriving right away find the timelines and listeners
        // already built.
        plugin.addListener(this);
    }

    private void changeIconStatus(final EnumCommunicationStatus status) {
        this.status = status;
        // A plugin with this exact name is hidden and removed from layout while the tour service
        // reports no running tour, whatever its status; other plugins depend only on displayables.
        if (StringUtils.equals(plugin.getName(), "IZAR BTR")) {
            boolean noTourRunning = ServicesImpl.INSTANCE.getTourService().getAllRunningTours().isEmpty();
            if (noTourRunning) {
                rootNode.setManaged(false);
                rootNode.setVisible(false);
            } else {
                boolean toBeDisplayed = displayables.contains(status);
                rootNode.setManaged(toBeDisplayed);
                rootNode.setVisible(toBeDisplayed);
            }
        } else {
            boolean toBeDisplayed = displayables.contains(status);
            rootNode.setManaged(toBeDisplayed);
            rootNode.setVisible(toBeDisplayed);
        }
        // Redrawn even when hidden, so the image is current once the node becomes visible again.
        updateIcon();

    }

    private Timeline createTimeLine(final BooleanProperty view) {
        EventHandler<ActionEvent> handlerEnable = event -> view.set(Boolean.TRUE);

        EventHandler<ActionEvent> handlerDisable = event -> view.set(Boolean.FALSE);

        final Timeline timeLine = new Timeline(
                new KeyFrame(Duration.seconds(ANIM_BLINK_LIGHT), handlerEnable, new KeyValue[]{}),
                new KeyFrame(Duration.seconds(ANIM_BLINK_STRONG), handlerDisable, new KeyValue[]{}));

        // Played once per activity burst, not looped; declareActivity replays it for later
        // traffic.
        timeLine.setCycleCount(1);
        return timeLine;
    }

    private void declareActivity(final Timeline iconAnim) {
        // Timelines are started on the JavaFX thread; a burst arriving while the timeline still
        // runs is dropped, so steady traffic blinks at most once per second instead of restarting
        // the cycle.
        Platform.runLater(() -> {
            if (iconAnim.getStatus() != Animation.Status.RUNNING) {
                iconAnim.play();
            }
        });

    }

    @Override
    protected Image getIcon() {
        // The icon is set on rootNode by updateIcon instead.
        return null;
    }

    @Override
    protected String getTitle() {
        return plugin.getName();
    }

    @Override
    public Node getTooltipContent() {
        Node result = null;

        final ICommunicationPlugin.IComDetailsAccessor accessor = plugin.getDetailAccessor();
        // Without a detail accessor, battery lines are shown; if the plugin also reports no
        // battery status, null is returned.
        if (accessor == null) {
            final VBox tmpResult = new VBox();
            DmBatteryStatus batteryStatus = this.plugin.getBatteryStatus();
            if (batteryStatus != null) {
                if (batteryStatus.getCapacity() != null) {
                    tmpResult.getChildren()
                             .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "BATTERY_STATUS")
                                                     + " : "
                                                     + batteryStatus.getCapacity() + " %"));
                }
                // Time to full is shown only while charging and known; otherwise time to empty is
                // shown if known, so a charging plugin with no time-to-full value falls through to
                // time to empty.
                if ((batteryStatus.getStatus() == DmPowerSupplyStatus.CHARGING) && (batteryStatus.getTimeToFullNow() != null)) {
                    // Integer division drops the remainder: 150 becomes 2.
                    Integer timeToFullInMin = batteryStatus.getTimeToFullNow().intValue() / 60;
                    tmpResult.getChildren()
                             .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "TIME_TO_FULL")
                                                     + " : " + timeToFullInMin + " " + I18nManager.INSTANCE.getMessage(
                                             "/i18n/mobile/configuration/configuration",
                                             "EnumMobileTelegramm__MIN")));

                } else if (batteryStatus.getTimeToEmptyNow() != null) {
                    Integer timeToEmptyInMin = batteryStatus.getTimeToEmptyNow().intValue() / 60;
                    tmpResult.getChildren()
                             .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "TIME_TO_EMPTY")
                                                     + " : " + timeToEmptyInMin + " " + I18nManager.INSTANCE.getMessage(
                                             "/i18n/mobile/configuration/configuration",
                                             "EnumMobileTelegramm__MIN")));
                }
                result = tmpResult;
            }
        } else {
            final VBox tmpResult = new VBox();
            // Counters are read and formatted when the tooltip is built, so the labels are a
            // snapshot and do not follow later traffic.
            tmpResult.getChildren()
                     .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_TX) + " : " + DataVolumeUtil.INSTANCE.convertDataVolume(accessor.getCountTx())));
            tmpResult.getChildren()
                     .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.NOTIFY_PLUGIN_COM_RX) + " : " + DataVolumeUtil.INSTANCE.convertDataVolume(accessor.getCountRx())));

            result = tmpResult;
        }

        return result;
    }

    protected void updateIcon() {
        rootNode.setImage(ImageLoader.getSvgImage(iconName(), ICON_BOX));
    }

    private String iconName() {
        // Example: layer BLUETOOTH, status CONNECTED, outgoing set, incoming clear gives
        // /images/status/connection-bt-on-up; with both flags set it ends in -on-up-down.
        final StringBuilder builder = new StringBuilder("/images/status/connection-");

        switch (layer) {
            case BLUETOOTH:
                builder.append("bt-");
                break;
            case USB:
                builder.append("usb-");
                break;
            case ETHERNET_WIFI:
                builder.append("receiver-");
                break;
            case SERIAL:
                builder.append("serial-");
                break;
            // Any other layer uses the g5- prefix.
            default:
                builder.append("g5-");
        }
        switch (status) {
            case FAILURE:
            case ERROR:
                builder.append("err");
                break;
            case CONNECTED:
                builder.append("on");
                // Arrows are added only for CONNECTED; error, connecting and off icons ignore the
                // blink flags.
                if (outgoing.get()) {
                    builder.append("-up");
                }
                if (incomming.get()) {
                    builder.append("-down");
                }
                break;
            case CONNECTING:
                builder.append("starting");
                break;
            // Any other status gives the off icon.
            default:
                builder.append("off");
                break;
        }

        return builder.toString();
    }

    @Override
    public void onIncomingData(final int data) {
        // Traffic reported while not CONNECTED starts no blink; the value in data is not used.
        if(this.plugin.getStatus() == EnumCommunicationStatus.CONNECTED)
            declareActivity(incommingAnim);
    }

    @Override
    public void onLayerChanged(final EnumCommunicationLayer layer) {
        // The current status is replayed through onStatusChange so the icon is redrawn with the
        // new layer prefix on the JavaFX thread.
        this.layer = layer;
        onStatusChange(this.plugin.getStatus());
    }

    @Override
    public void onOutgoingData(final int data) {
        if(this.plugin.getStatus() == EnumCommunicationStatus.CONNECTED)
            declareActivity(outgoingAnim);
    }


    @Override
    public void onStatusChange(final EnumCommunicationStatus status) {
        // Queued to the JavaFX thread because it touches scene nodes; queued status changes are
        // applied in the order they arrive.
        Platform.runLater(() -> changeIconStatus(status));
    }
}
