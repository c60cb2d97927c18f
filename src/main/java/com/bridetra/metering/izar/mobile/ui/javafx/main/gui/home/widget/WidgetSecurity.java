/*
 * Warns on the dashboard that the security settings still need to be filled in. The warning
 * applies when the MOBILE_READING feature is licensed but either of the two PSK AES values in the
 * import/export settings is empty. The constructor builds the text, registers for COMMUNICATION
 * config changes, wires the close button through WidgetUtils for SECURITY_WARN, and runs a first
 * refresh. refreshUi decides visibility and hides the card with setManaged(false) as well, so it
 * takes no layout space. Clicking the card opens the settings screen on the export tab.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javafx.scene.Node;
import javafx.scene.control.Label;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Widget to display warning if config part is not filled in.
 * 
 */
public final class WidgetSecurity extends AbstractWidget implements ISettingsService.IChangeConfigListener {

    /** The logger */
    private static final Logger LOG = LoggerFactory.getLogger(WidgetSecurity.class);

    /** The text label */
    private final Label text;

    /**
     * Default constructor.
     */
    public WidgetSecurity() {
        super(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_DOSECURITY_TITLE),
            "/images/home/warning");
        text = new Label();
        text.setWrapText(true);
        text.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_DOSECURITY_STRING));
        getUiComponent().getContent().getChildren().add(text);
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        configService.addChangeConfigListener(EnumConfigPart.COMMUNICATION, this);
        WidgetUtils.INSTANCE.setCloseButtonEvent(getUiComponent(), EnumDashboardWidget.SECURITY_WARN);
        // The initial refresh sets the correct visibility before the first onEnter or config
        // change.
        refreshUi();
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
        /* Go to settings/export screen */
        final IMainController controller = ControllerHelper.INSTANCE.getMainController();
        // Without a main controller, the click is ignored.
        if (controller != null) {
            // Create parameters
            final Map<String, Object> params = new ConcurrentHashMap<>();
            // The export tab is selected through the "TAB" parameter of the settings screen.
            params.put("TAB", EnumSubScreenUID.SETTINGS_EXPORT);
            controller.goToScreen(EnumScreenUID.SETTINGS, params, false);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onEnter() {
        refreshUiJfxThread();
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
        // Stays false if reading the settings throws, so an IOException leaves the warning shown.
        boolean configDone = false;
        try {
            final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
            // With no license helper service, or without MOBILE_READING, the check is skipped and
            // the card is hidden.
            if (licenseService != null && licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                final ImpExpParameter params = configService.getConfig(new ImpExpParameter());
                // ArrayUtils.isNotEmpty is false for null and for zero-length arrays. Both keys
                // must be present for the settings to count as done. For example, one empty key
                // keeps the warning visible.
                configDone = ArrayUtils.isNotEmpty(params.getPskAesMdp()) && ArrayUtils.isNotEmpty(params.getPskAesTdp());
            } else {
                configDone = true;
            }
        } catch (final IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
        final Node uiComponent = getUiComponent();
        // Done settings hide the card and remove it from layout; otherwise it is shown and
        // managed.
        if (configDone) {
            uiComponent.setVisible(false);
            uiComponent.setManaged(false);
        } else {
            uiComponent.setVisible(true);
            uiComponent.setManaged(true);
        }
    }

}
