/*
 * Shows a warning card when the license has expired or will expire within EXPIRED_DAYS days, and
 * hides it otherwise. The constructor builds the label, registers for LICENSE config changes, and
 * runs an immediate check. Later checks run on entering the dashboard and on license changes.
 * licenseCheck reads the expiration time from the license helper service, chooses the error or
 * warning text, and sets both visibility and layout management. Clicking the card opens the
 * settings screen on the licenses tab.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * Widget to display a warning when the license has expired or expires soon.
 * 
 */
public final class WidgetLicense extends AbstractWidget implements ISettingsService.IChangeConfigListener {

    /** The number of days before the license expiration alert is displayed */
    private static final int EXPIRED_DAYS = 30;

    /** The text label */
    private final Label text;

    /**
     * Default constructor.
     */
    public WidgetLicense() {
        super(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_LICENSE_TITLE),
            "/images/home/warning");
        text = new Label();
        text.setWrapText(true);
        getUiComponent().getContent().getChildren().add(text);
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        configService.addChangeConfigListener(EnumConfigPart.LICENSE, this);
        // Runs the check once at construction, so the card has its correct visibility before the
        // first onEnter.
        refreshUi();
    }

    /**
     * License expiration check.
     * 
     * @param pText
     *            label
     * @param pUiComponent
     *            component
     */
    private static void licenseCheck(final Label pText, final Node pUiComponent) {
        final Label textLabel = pText;
        final Node uiComponent = pUiComponent;
        // Stays false unless the license has expired or is near expiry; false hides the card.
        boolean configDone = false;
        /* Initialise date for comparison */
        final long now = System.currentTimeMillis();
        final ILicenseHelperService helperService = ServicesImpl.INSTANCE.getLicenseHelperService();
        final Date expirationTime = helperService.getExpirationTime();
        // With no expiration time, the card is hidden.
        if (expirationTime != null) {
            final long expiration = expirationTime.getTime();

            // An expiration in the past takes priority and shows the error text.
            if (expiration < now) {
                configDone = true;
                textLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumLangData.DASHBOARD_LICENSE_STRING_ERROR));
            } else if (expiration - TimeUnit.DAYS.toMillis(EXPIRED_DAYS) < now) {
                configDone = true;
                textLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_LICENSE_STRING_WARN));
            }
        }

        // The label text is only changed when the card is shown; a hidden card keeps its last
        // text.
        uiComponent.setVisible(configDone);
        uiComponent.setManaged(configDone);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onChangeConfig(final EnumConfigPart pPart, final Properties pProperties) {
        refreshUiJfxThread();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onClick() {
        /* Go to settings/licenses screen */
        final IMainController controller = ControllerHelper.INSTANCE.getMainController();
        if (controller != null) {
            // Create parameters
            final Map<String, Object> params = new ConcurrentHashMap<>();
            params.put("TAB", EnumSubScreenUID.SETTINGS_LICENSES);
            // When no main controller is available, the click does nothing.
            controller.goToScreen(EnumScreenUID.SETTINGS, params, false);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {
        // Calls refreshUi directly here, while config changes go through refreshUiJfxThread.
        refreshUi();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLeave() {
        // Nothing to do
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void refreshUi() {
        licenseCheck(text, getUiComponent());
    }

}
