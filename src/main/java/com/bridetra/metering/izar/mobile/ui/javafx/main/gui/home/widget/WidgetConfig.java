/*
 * Shows a dashboard warning card that stays visible until the communication settings name a device
 * both for reading and for configuring. The constructor adds the localized warning text and
 * registers for COMMUNICATION configuration changes. It also wires the close button and evaluates
 * the settings once. Later change notifications and onEnter re-evaluate through refreshUiJfxThread
 * on the JavaFX thread. refreshUi rereads CommunicationParameter and hides the card when both
 * addresses are set, and clicking the card opens the communication tab of the settings screen.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.Node;
import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Manages a widget to warn to do the config on the device.
 *
 */
public final class WidgetConfig extends AbstractWidget implements ISettingsService.IChangeConfigListener
{
    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(WidgetConfig.class);

    /**
     * Label
     */
    private final Label text = new Label();

    /**
     * Constructor of the WidgetConfig.
     */
    public WidgetConfig()
    {
        super(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_DOCONFIG_TITLE),
                "/images/home/warning");

        // Text
        text.setWrapText(true);
        text.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumLangData.DASHBOARD_DOCONFIG_STRING));
        getUiComponent().getContent().getChildren().add(text);

        // Update the UI when configuration change.
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // Only COMMUNICATION changes are subscribed, since the card depends on nothing else.
        configService.addChangeConfigListener(EnumConfigPart.COMMUNICATION, this);

        WidgetUtils.INSTANCE.setCloseButtonEvent(getUiComponent(), EnumDashboardWidget.CONFIG_WARN);

        // An initial evaluation makes the card start in the right state without waiting for a
        // change or onEnter.
        refreshUi();
    }

    @SuppressWarnings("nls")
    @Override
    public void onChangeConfig(EnumConfigPart pConfigPart, Properties pProperties)
    {
        // The Properties argument is ignored, because refreshUi rereads the whole communication
        // configuration itself, and the work is posted to the JavaFX thread because it changes
        // node visibility.
        refreshUiJfxThread();
    }

    @Override
    protected void onClick()
    {
        IMainController controller = ControllerHelper.INSTANCE.getMainController();
        if (controller != null)
        {
            // The "TAB" entry tells the settings screen which sub-screen to open.
            Map<String, Object> params = new ConcurrentHashMap<>();
            params.put("TAB", EnumSubScreenUID.SETTINGS_COMMUNICATION);
            controller.goToScreen(EnumScreenUID.SETTINGS, params, false);
        }
    }

    @Override
    public void onEnter()
    {
        refreshUiJfxThread();
    }

    @Override
    public void onLeave()
    {
        // nothing to do
    }

    @Override
    protected void refreshUi()
    {
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // Starts false so that an exception while reading settings leaves the warning visible.
        boolean configIsDone = false;
        try
        {
            final CommunicationParameter commParam = configService.getConfig(new CommunicationParameter());
            final boolean configReadDone;

            // The address that counts depends on the read device's physical layer: Bluetooth needs
            // a MAC, any other layer a serial. For example, type BLUETOOTH with a MAC of spaces is
            // blank, so reading counts as not configured.
            if (commParam.getAddrBtrType() == EnumPhysicalLayer.BLUETOOTH)
            {
                configReadDone = StringUtils.isNotBlank(commParam.getAddrBtrMac());
            }
            else
            {
                configReadDone = StringUtils.isNotBlank(commParam.getAddrBtrSerial());
            }
            final boolean configConfDone;
            // Same rule for the configuration device's MAC or serial.
            if (commParam.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH)
            {
                configConfDone = StringUtils.isNotBlank(commParam.getAddrOptoMac());
            }
            else
            {
                configConfDone = StringUtils.isNotBlank(commParam.getAddrOptoSerial());
            }
            // Both devices must be set to hide the warning; with only one set, the card stays.
            configIsDone = configReadDone && configConfDone;
        }
        catch (Exception ex)
        {
            // Logged and swallowed so a settings failure shows the warning instead of breaking the
            // refresh.
            LOG.error(ex.getMessage(), ex);
        }

        Node uiComponent = getUiComponent();
        if (configIsDone)
        {
            uiComponent.setVisible(false);
            // Unmanaged as well as invisible, so the hidden card leaves no gap in the dashboard
            // layout.
            uiComponent.setManaged(false);
        }
        else
        {
            uiComponent.setVisible(true);
            uiComponent.setManaged(true);
        }
    }

}
