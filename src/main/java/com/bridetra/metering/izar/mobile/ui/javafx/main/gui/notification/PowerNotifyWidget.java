/*
 * Polls the native service for the battery state on a background thread. It shows a matching
 * battery icon in a notification image view and opens warning dialogs when the state drops. The
 * constructor fills the flag-to-icon map, binds the node's visibility and starts the poll thread,
 * so polling begins as soon as the widget is built. Each poll passes the flag first to
 * actionOnBatterState, which reacts only to changes, then to setPowerStateImage, which swaps the
 * icon only when the resource path differs. Node and dialog updates are handed to the UI thread,
 * while lastBatterFlag and currentIcon are only touched by the poll thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.INativeService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.MainController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.EnumMap;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class PowerNotifyWidget extends AbstractPluginWidget {

    /**
     * Base path of the battery SVG resources; each of the four icon paths below appends a state
     * suffix to it.
     */
    private static final String DIR_PREFIX = "/images/battery/battery-";
    private static final Logger LOG = LoggerFactory.getLogger(PowerNotifyWidget.class);
    /**
     * Fixed 32 by 32 box passed to ImageLoader.loadSvgImage for every battery icon.
     */
    private static final BoundingBox BOUNDS_IN_LOCAL = new BoundingBox(0, 0, 32, 32);

    private final static String DIR_CHARGING = DIR_PREFIX.concat("charging");
    private final static String DIR_FULL = DIR_PREFIX.concat("full");
    private final static String DIR_HALF = DIR_PREFIX.concat("half");
    private final static String DIR_LOW = DIR_PREFIX.concat("low");

    /**
     * Flag recorded at the last change that actionOnBatterState handled; it is null before the
     * first poll, so the first non-null flag returned always counts as a change.
     */
    private EnumBatteryFlag lastBatterFlag;

    /**
     * Flag-to-icon lookup filled in the constructor; a flag without an entry hides the widget in
     * setPowerStateImage.
     */
    private final EnumMap<EnumBatteryFlag, String> iconMap = new EnumMap<>(EnumBatteryFlag.class);
    /**
     * Set once an icon has been loaded; it is part of the visibility binding, so the node stays
     * hidden until the first icon arrives.
     */
    private final BooleanProperty hasData = new SimpleBooleanProperty();
    /**
     * Path of the last icon queued for loading, compared with the next path so an unchanged state
     * does not reload the image on every poll.
     */
    private String currentIcon = "";

    private final INativeService nativeService;

    private final ImageView rootNode;

    @Override
    public ImageView getRootNode() {
        return this.rootNode;
    }

    @Override
    protected Image getIcon() {
        //icon not in use
        return null;
    }

    @Override
    protected String getTitle() {
        return null;
    }

    @Override
    public Node getTooltipContent() {
        return null;
    }

    public PowerNotifyWidget(final INativeService nativeService, final PluginTooltipWidget widget, final Stage stage) {
        super(widget);
        this.nativeService = nativeService;
        //populate map
        this.iconMap.put(EnumBatteryFlag.HIGH, DIR_FULL);
        this.iconMap.put(EnumBatteryFlag.LOW, DIR_HALF);
        this.iconMap.put(EnumBatteryFlag.CRITICAL, DIR_LOW);
        this.iconMap.put(EnumBatteryFlag.CHARGING, DIR_CHARGING);

        this.rootNode = new ImageView();
        this.rootNode.setId("rootNode");
        this.rootNode.getStyleClass().add("notification");
        // Registers the image view with the base widget's click handling.
        super.addClickHandler(this.rootNode);

        // this Node is only visible if we have something to display
        // and only if the window is in fullScreen or maximized mode
        final BooleanBinding visBinding = this.hasData.and(stage.fullScreenProperty().or(stage.maximizedProperty())
                .or(AppUiManager.INSTANCE.getMaximised()));
        // Binding managed as well as visible means the hidden icon also gives up its layout space.
        this.rootNode.visibleProperty().bind(visBinding);
        this.rootNode.managedProperty().bind(visBinding);

        // Each pass reads the flag and stops for good when the device reports no system battery;
        // otherwise it reacts and updates the icon. Any exception from a poll is logged and also
        // ends the loop.
        final Thread powerThread = ThreadUtils.INSTANCE.createThread(() -> {
            // The loop runs only if the running flag is already set when the thread starts; it is
            // read again after each wait.
            boolean running = isRunning();
            while (running) {
                try {
                    final EnumBatteryFlag batteryFlag = this.nativeService.getBatteryFlag();
                    if (batteryFlag == EnumBatteryFlag.NO_SYSTEM_BATTERY) {
                        setRunning(false);
                        return;
                    } else {
                        this.actionOnBatterState(batteryFlag);
                        setPowerStateImage(batteryFlag);
                    }
                } catch (final Exception e) {
                    LOG.error("Cannot set power state image. Close thread!", e);
                    setRunning(false);
                }

                // about 15sec loop, check for shutdown every 0.1sec
                for (int i = 1; (i % 150) != 0 && isRunning(); i++) {
                    // i runs from 1 to 149 before i % 150 reaches zero, so a full wait is 149
                    // sleeps of 100 ms, about 14.9 s; clearing the running flag cuts it short
                    // within one sleep.
                    try {
                        Thread.sleep(100);
                    } catch (final InterruptedException e) {
                        // An interrupt ends polling and restores the interrupt status, which
                        // Thread.sleep cleared when it threw.
                        setRunning(false);
                        Thread.currentThread().interrupt();
                    }
                }
                running = isRunning();
            }
        }, "PowerState");
        // Non-daemon, so the JVM does not exit while this thread is still polling.
        powerThread.setDaemon(false);
        powerThread.start();
    }

    @SuppressWarnings("nls")
    private void actionOnBatterState(final EnumBatteryFlag batteryFlag) {
        // Nothing happens while the flag stays the same, so each dialog appears once per state
        // change.
        if (this.lastBatterFlag != batteryFlag) {
            // Suffix added to each dialog header: the OS name and a localised configuration label,
            // each preceded by a space.
            final String device = " " + PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().getOsName() + " "
                    + I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.BUTTON_SORT_METER_TYPE);
            // A drop to LOW warns only when it does not come from CRITICAL; LOW after CRITICAL
            // falls to the else branch, which just records the flag. Example: HIGH then LOW shows
            // the dialog, CRITICAL then LOW does not.
            if ((batteryFlag == EnumBatteryFlag.LOW) && (this.lastBatterFlag != EnumBatteryFlag.CRITICAL)) {
                LOG.info("Power state warning. State changed to LOW.");
                this.lastBatterFlag = batteryFlag;
                // dialog display is managed in the UI thread
                UiThreadUtil.INSTANCE.runInUi(() ->
                        // Display OK message box
                        MainController.INSTANCE.showOKMessageBox(
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_LOW_HEADER_TEXT)
                                        + device,
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_LOW_DESC_TEXT),
                                // no callback method required here.
                                null));
            } else {
                // Every other flag is recorded here, and only CRITICAL triggers further action;
                // HIGH, CHARGING and LOW after CRITICAL show nothing.
                this.lastBatterFlag = batteryFlag;
                if (batteryFlag == EnumBatteryFlag.CRITICAL) {
                    LOG.warn("Power state warning. State changed to CRITICAL. Stop all tours!!!");
                    try {
                        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                        final EnumScreenUID currentScreen = mainController.getCurrentScreen();
                        // The response depends on the screen. NAVIGATION leaves the running view
                        // before the dialog, while WORKFLOW and every other screen only show a
                        // dialog. A null screen makes the switch throw, and the catch below logs
                        // that.
                        switch (currentScreen) {
                            case NAVIGATION -> {
                                // leave the running view and inform the user
                                UiThreadUtil.INSTANCE.runInUi(() -> {
                                    final IViewRunningController viewRunningController = ControllerHelper.INSTANCE
                                            .getViewRunningController();
                                    // A running controller that is also a screen controller is
                                    // destroyed; otherwise the main controller switches to the
                                    // TOUR screen.
                                    if (viewRunningController instanceof IScreenController) {
                                        ((IScreenController) viewRunningController).destroy();
                                    } else {
                                        mainController.goToScreen(EnumScreenUID.TOUR);
                                    }
                                    // Display OK message box
                                    mainController.showOKMessageBox(
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                    com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_HEADER_TEXT)
                                                    + device,
                                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                    com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_NAVIGATION_DESC_TEXT),
                                            // no callback method required here.
                                            null);
                                });
                            }
                            case WORKFLOW -> {
                                UiThreadUtil.INSTANCE.runInUi(() ->
                                        // Display OK message box
                                        MainController.INSTANCE.showOKMessageBox(
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_HEADER_TEXT)
                                                        + device,
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_WORKFLOW_DESC_TEXT),
                                                // no callback method required here.
                                                null));
                                // Logged right away on the poll thread; the dialog itself is only
                                // queued for the UI thread.
                                LOG.warn("Power state warning. Customer needs to finish his work immediately!!!");
                            }
                            default -> {
                                //other screens with critical battery
                                UiThreadUtil.INSTANCE.runInUi(() ->
                                        // Display OK message box
                                        MainController.INSTANCE.showOKMessageBox(
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_HEADER_TEXT)
                                                        + device,
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.BATTERY_CRITICAL_DESC_TEXT),
                                                // no callback method required here.
                                                null));
                            }
                        }
                    } catch (final Exception e) {
                        // Failures here are logged and swallowed, so the poll thread keeps running
                        // and setPowerStateImage still updates the icon.
                        LOG.error("Cannot stop the tours.", e);
                    }
                }
            }
        }
    }

    private void setPowerStateImage(final EnumBatteryFlag batteryFlag) {
        // Any flag outside the four mapped ones yields null and hides the widget.
        final String icon = this.iconMap.get(batteryFlag);
        if (icon == null) {
            UiThreadUtil.INSTANCE.runInUi(() -> this.hasData.set(false));
        } else {
            // Loads only when the path changes; for example, HIGH twice in a row queues one load,
            // and HIGH then CRITICAL queues a second one.
            if (!StringUtils.equals(this.currentIcon, icon)) {
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ImageLoader.loadSvgImage(this.rootNode, icon, BOUNDS_IN_LOCAL);
                    this.hasData.set(true);
                });
                // Updated on the poll thread right after queueing, before the UI task runs, so the
                // next poll already sees the new path.
                this.currentIcon = icon;
            }
        }
    }
}
