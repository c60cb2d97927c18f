/*
 * Shows a dashboard warning that the running Java version is older than required. The message
 * includes the required version from JavaVersionCheckUtils. The constructor builds the label and
 * registers the widget for COMMUNICATION config changes. Those changes, and entering the
 * dashboard, lead to refreshUi through the base class helper. refreshUi hides the card when the
 * Java version is new enough and shows it otherwise. The constructor does not run refreshUi, so
 * visibility is first set on entry or on a config change.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.JavaVersionCheckUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Properties;

import javafx.scene.Node;
import javafx.scene.control.Label;

/**
 * Widget to display JVM version informations.
 * 
 */
public final class WidgetJvmVersion extends AbstractWidget implements ISettingsService.IChangeConfigListener {

    /** The text label */
    private final Label text;

    /**
     * Default constructor.
     */
    public WidgetJvmVersion() {
        super(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_JVM_TITLE),
            "/images/home/java");
        text = new Label();
        text.setWrapText(true);
        text.setText(
            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.DASHBOARD_JVM_STRING, JavaVersionCheckUtils.INSTANCE.getRequiredVersion()));
        getUiComponent().getContent().getChildren().add(text);
        final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        // Listens to the COMMUNICATION part only; a change there only triggers a visibility
        // refresh.
        configService.addChangeConfigListener(EnumConfigPart.COMMUNICATION, this);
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
        // Nothing to do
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
        // Despite the variable name, this is true when the running Java is new enough, and it then
        // hides the widget.
        final boolean configDone = JavaVersionCheckUtils.INSTANCE.isJavaNewEnough();

        final Node uiComponent = getUiComponent();
        if (configDone) {
            // Setting managed to false as well takes the hidden card out of its parent's layout,
            // so it leaves no empty slot.
            uiComponent.setVisible(false);
            uiComponent.setManaged(false);
        } else {
            uiComponent.setVisible(true);
            uiComponent.setManaged(true);
        }
    }
}
