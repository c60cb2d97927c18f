/*
 * Shows a battery icon for the receiver from battery status callbacks sent by the tour service,
 * and reacts to falling charge with message boxes or by ending the running screen. The constructor
 * makes this widget the tour service's battery listener, fills a map from flag to icon path, and
 * binds the icon's visibility and layout to hasData. onNewStatus reads the first item of a
 * response and classifies it with matchBatteryFlag, which also passes the raw state to matching
 * communication plugins. It then updates the image with setPowerStateImage and runs the change
 * actions in actionOnBatterState. These share the mutable state currentIcon, lastBatterFlag and
 * hasData.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatus;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmBatteryStatusResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmPowerSupplyStatus;
import com.bridetra.metering.izar.mobile.core.bean.plugin.ICommunicationPlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumBatteryFlag;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.AbstractPluginWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.EnumMap;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Icon-view for notifying user about receiver power state situation: NO SYSTEM BATTERY EMPTY CRITICAL LOW HIGH
 *
 */
public class RdcMotionPowerNotifyWidget extends AbstractPluginWidget implements ITourService.IBatteryStatusCallback {

    /** Logger */
    private static final Logger LOG = LoggerFactory.getLogger(RdcMotionPowerNotifyWidget.class);

    /**
     * Local bounds, 32 by 10, passed to the SVG loader for every icon.
     */
    private static final BoundingBox BOUNDS_IN_LOCAL = new BoundingBox(0, 0, 32, 10);

    /**
     * All icon resource paths are built from this one prefix.
     */
    private static final String DIR_PREFIX = "/images/battery/battery-rdcmotion-";
    private static final String DIR_FULL = DIR_PREFIX + "full";
    private static final String DIR_HALF = DIR_PREFIX + "half";
    private static final String DIR_LOW = DIR_PREFIX + "low";
    private static final String DIR_CHARGING = DIR_PREFIX + "charging";

    /**
     * Starts as null, so the first classified flag always counts as a change; for HIGH, CHARGING
     * or NO_SYSTEM_BATTERY it is only stored.
     */
    private EnumBatteryFlag lastBatterFlag;

    /**
     * Holds four entries; flags without one, such as NO_SYSTEM_BATTERY or EMPTY, look up to null
     * and hide the icon.
     */
    private final EnumMap<EnumBatteryFlag, String> iconMap = new EnumMap<EnumBatteryFlag, String>(EnumBatteryFlag.class);
    private final BooleanProperty hasData = new SimpleBooleanProperty();
    /**
     * Path of the icon now loaded, or empty when none is shown; compared so the same SVG is not
     * loaded twice.
     */
    private String currentIcon = "";
    /** Root node */
    private final ImageView rootNode;

    @Override
    public ImageView getRootNode() {
        return rootNode;
    }

    /**
     * Constructor: registers as battery listener and builds the icon.
     */
    public RdcMotionPowerNotifyWidget(PluginTooltipWidget tooltip) {
        super(tooltip);
        // init listener services
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
        // From here on, battery updates arrive through onNewStatus.
        tourService.setBatteryListener(this);
        // initialize battery map
        iconMap.put(EnumBatteryFlag.HIGH, DIR_FULL);
        // LOW shows the half icon and CRITICAL the low icon, so each icon name sits one step above
        // its flag's name.
        iconMap.put(EnumBatteryFlag.LOW, DIR_HALF);
        iconMap.put(EnumBatteryFlag.CRITICAL, DIR_LOW);
        iconMap.put(EnumBatteryFlag.CHARGING, DIR_CHARGING);
        // initialize icon container
        rootNode = new ImageView();
        rootNode.setId("rootNode");
        rootNode.getStyleClass().add("notification");
        super.addClickHandler(rootNode);
        // don't show battery icon as long as there is no data from toursession
        rootNode.visibleProperty().bind(hasData);
        // Binding managed as well as visible means the hidden icon takes no layout space.
        rootNode.managedProperty().bind(hasData);
    }

    public BooleanProperty getHasData() {
        return hasData;
    }

    public String getCurrentIcon() {
        return currentIcon;
    }

    public EnumBatteryFlag getLastBatterFlag() {
        return lastBatterFlag;
    }

    /**
     * Shows a warning or stops the tour when the battery state changed.
     *
     * @param batterFlag
     *            the new battery state.
     */
    private void actionOnBatterState(final EnumBatteryFlag batterFlag) {
        // Acts only when the flag changes, so repeated reports of the same level raise one message
        // box; switching away and back raises it again.
        if (lastBatterFlag != batterFlag) {
            lastBatterFlag = batterFlag;
            // The module's display name, with a leading space, is appended to each message header.
            final String rdcMotion = " " + I18nManager.INSTANCE.getMessage("/i18n/common/common",
                    EnumPrimaryModuleType.RECEIVER_DM_RDC_MOTION);
            if (batterFlag == EnumBatteryFlag.LOW) {
                LOG.info("Power state warning. State changed to LOW.");
                // The message box is queued through runInUi, not shown on the callback's thread.
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_LOW_HEADER_TEXT)
                                    + rdcMotion,
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.BATTERY_LOW_DESC_TEXT),
                            null);
                });
            } else if (batterFlag == EnumBatteryFlag.CRITICAL) {
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumLangData.BATTERY_CRITICAL_HEADER_TEXT) + rdcMotion,
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "BATTERY_CRITICAL_RDC_Motion"),
                            null);
                });
                LOG.warn("Power state warning. Customer needs to finish his work immediately!!!");
            } else if (batterFlag == EnumBatteryFlag.EMPTY) {
                /*
                 * - stop tour - show popup
                 */
                UiThreadUtil.INSTANCE.runInUi(new Runnable() {

                    @Override
                    public void run() {
                        // Ends the tour: a running screen controller is destroyed, or else the
                        // main controller switches to the tour screen; the OK message follows in
                        // both cases.
                        final IViewRunningController viewRunningController = ControllerHelper.INSTANCE.getViewRunningController();
                        if (viewRunningController instanceof IScreenController) {
                            ((IScreenController) viewRunningController).destroy();
                        } else {
                            ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.TOUR);// using default tour screen
                        }
                        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumLangData.BATTERY_CRITICAL_HEADER_TEXT) + rdcMotion, I18nManager.INSTANCE
                                .getMessage("/i18n/mobile/common/common", "BATTERY_CRITICAL_TOUR_IS_STOPPED_NOW"), null);
                    }
                });
            }
        }
    }

    /**
     * Render battery image depending on what battery-flag was set by tour-service.
     * @param batteryFlag
     *            the battery state to show.
     */
    private void setPowerStateImage(final EnumBatteryFlag batteryFlag) {
        // Example: CHARGING maps to the charging path; if currentIcon already holds it nothing
        // reloads, while a flag with no entry hides the icon and clears currentIcon.
        final String newIcon = iconMap.get(batteryFlag);
        if (newIcon == null) {
            hasData.set(false);
            currentIcon = "";
        } else if (!StringUtils.equals(currentIcon, newIcon)) {
            ImageLoader.loadSvgImage(rootNode, newIcon, BOUNDS_IN_LOCAL);
            hasData.set(true);
            currentIcon = newIcon;
        }
    }

    /**
     * No tooltip icon, title or content is supplied; each of these three overrides returns null.
     */
    @Override
    protected Image getIcon() {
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

    @Override
    public void onNewStatus(DmBatteryStatusResponse status) {
        // A null response hides the icon, clears currentIcon so the next status reloads the image,
        // and clears the plugin battery status; lastBatterFlag is kept, so the same flag does not
        // warn again.
        if (status==null) {
            hasData.set(false);
            currentIcon = "";
            updateCommunicationPlugin(null);
        } else if (!status.getItem().isEmpty()) {
            DmBatteryStatus state = status.getItem().get(0);
            EnumBatteryFlag batteryFlag = matchBatteryFlag(state);
            // UNKNOWN leaves the icon, hasData and lastBatterFlag as they were.
            if (batteryFlag != EnumBatteryFlag.UNKNOWN) {
                setPowerStateImage(batteryFlag);
                actionOnBatterState(batteryFlag);
            }
        }
    }

    private EnumBatteryFlag matchBatteryFlag(DmBatteryStatus state) {
        // Plugins receive the raw state before classification, including a null item.
        updateCommunicationPlugin(state);
        if (state == null) {
            return EnumBatteryFlag.NO_SYSTEM_BATTERY;
        } else if (state.getStatus() == DmPowerSupplyStatus.CHARGING) {
            // A CHARGING supply status wins over any capacity value.
            return EnumBatteryFlag.CHARGING;
        } else {
            Integer capacity = state.getCapacity();
            // Thresholds: 33 and above is HIGH, 5 to 32 LOW, 3 or 4 CRITICAL, and 2 or below
            // EMPTY; for example 4 gives CRITICAL and 2 gives EMPTY.
            if (capacity == null) {
                return EnumBatteryFlag.UNKNOWN;
            } else if (capacity>=33) {
                return EnumBatteryFlag.HIGH;
            } else if (capacity>=5) {
                return EnumBatteryFlag.LOW;
            } else if (capacity>2) {
                return EnumBatteryFlag.CRITICAL;
            } else {
                return EnumBatteryFlag.EMPTY;
            }
        }
    }

    private void updateCommunicationPlugin(DmBatteryStatus state) {
        List<ICommunicationPlugin> list = ServicesImpl.INSTANCE.getCommunicationPlugins();
        for (ICommunicationPlugin item : list) {
            // Only plugins whose name equals this fixed string receive the state, and every such
            // plugin gets it.
            if (item.getName().equals("IZAR BTR")) {
                item.setBatteryStatus(state);
            }
        }
    }

}
