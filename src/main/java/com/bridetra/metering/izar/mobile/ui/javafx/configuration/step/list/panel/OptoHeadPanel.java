/*
 * Shows the optical head address chosen for one device configuration bean, falling back to the
 * communication default stored in the settings service. The constructor registers the panel for
 * COMMUNICATION settings changes, builds the block and grid, and then fills the label; update and
 * onChangeConfig refill it the same way. When the bean's address is empty, or equals the default
 * this panel last wrote, the current default is read from the settings, written into the bean
 * (after unbinding it) and remembered in writtenDefaultAddress. A bean address that differs from
 * that remembered value is shown as it is and is never replaced.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanOptoHead;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public class OptoHeadPanel implements IConfigPanel, ISettingsService.IChangeConfigListener {

    // LOGGER
    private static final Logger LOG = LoggerFactory.getLogger(OptoHeadPanel.class);

    /** OPTO Address key separator. */
    private static final String KEY_VAL_SEPARATOR = " : ";

    /** OPTO Panel */
    private GridPane gridPaneOpto;

    /** Root Node */
    private BlockWidget rootNode;

    /**
     * Its address property is read on every refill and may be overwritten with the default from
     * the settings.
     */
    private final ConfigBeanOptoHead configBeanOptoHead;

    /** Default address last written into the bean by this panel. */
    private String writtenDefaultAddress;

    public BlockWidget getRootNode() {
        return rootNode;
    }

    public OptoHeadPanel(ConfigBeanOptoHead optoHead) {
        // Registered for COMMUNICATION changes only, so a changed default address in the settings
        // refills the label through onChangeConfig.
        ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.COMMUNICATION, this);
        this.configBeanOptoHead = optoHead;
        initializeUi();
        // Must follow initializeUi, because the fill writes into the grid that initializeUi
        // creates.
        fillPanelLabel();
    }

    private void initializeUi() {
        final String headerText =
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.CONFIG_SETTINGS_TITLE_OPTO);
        this.rootNode = new BlockWidget(headerText);
        this.rootNode.setPadding(new Insets(25, 25, 25, 25));

        this.gridPaneOpto = new GridPane();
        this.gridPaneOpto.setAlignment(Pos.TOP_CENTER);
        this.gridPaneOpto.setHgap(10);
        this.gridPaneOpto.setVgap(10);
        this.gridPaneOpto.setPadding(new Insets(15, 15, 15, 15));

        this.rootNode.setCenter(this.gridPaneOpto);
    }

    /**
     * set OPTO Labels with updated data
     */
    private void fillPanelLabel() {
        // Clearing first keeps one address label and at most one error label in the grid after
        // each refill.
        this.gridPaneOpto.getChildren().clear();

        // compute label for the Opto address
        final StringBuilder labelText = new StringBuilder();

        labelText.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR));
        labelText.append(KEY_VAL_SEPARATOR);

        String labelError;
        // Read before the default branch can overwrite it. StringUtils.isEmpty treats null the
        // same as an empty string.
        final String optoHeadAddress = this.configBeanOptoHead.getOptoHeadAddr().get();
        // if ConfigBeanOptoHead is empty, display the default address
        if (StringUtils.isEmpty(optoHeadAddress) || optoHeadAddress.equals(this.writtenDefaultAddress)) {
            // The default caption comes before the address, which is appended in parentheses
            // further down when one exists.
            labelText.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));

            // get the current default address from the settings
            String defaultConfigurationAddress = "";
            try {
                final CommunicationParameter communicationParameter = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new CommunicationParameter());
                // With a BLUETOOTH address type, the MAC address is formatted by
                // PrimaryModule.getPrettyAddress; with any other type, the serial address is used.
                defaultConfigurationAddress =
                        communicationParameter.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH ? PrimaryModule.getPrettyAddress(communicationParameter
                                .getAddrOptoMac()) : communicationParameter.getAddrOptoSerial();
                // update the ConfigBeanOptoHead parameter with the default configuration address
                if (this.configBeanOptoHead.getOptoHeadAddr().isBound()) {
                    // A bound JavaFX property throws when set, so the binding is removed before
                    // the default is written.
                    this.configBeanOptoHead.getOptoHeadAddr().unbind();
                }
                // After this write the address is no longer empty. Later calls recognise it as the
                // written default and re-read the current default from the settings.
                this.configBeanOptoHead.getOptoHeadAddr().set(defaultConfigurationAddress);
                // The remembered value lets a later refill tell a default written by this panel
                // apart from an address chosen elsewhere. Example: default A is written, then the
                // settings change to B. The bean still holds A, which equals
                // writtenDefaultAddress, so B is read, written and shown.
                this.writtenDefaultAddress = defaultConfigurationAddress;
            }
            catch (IOException ex) {
                // On failure, the bean and writtenDefaultAddress keep their earlier values, and
                // the local default stays empty, so the not-defined error label is shown.
                OptoHeadPanel.LOG.error("Cannot get communication paramter.", ex);
            }
            // An empty default from the settings is also written into the bean, so the next refill
            // takes the default branch again.
            if (StringUtils.isEmpty(defaultConfigurationAddress)) {
                // same case as no default address is set
                labelError = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData.CONFIG_WGT_OPTO_ADDR_NOTDEFINE);

            }
            else {
                // Label form: address caption, " : ", default caption, then the address in
                // parentheses.
                labelText.append(" (");
                labelText.append(defaultConfigurationAddress);
                labelText.append(')');
                labelError = "";
            }
        }
        else {
            // An address not written by this panel is shown alone, without the default caption.
            labelText.append(optoHeadAddress);
            labelError = "";
        }

        final Label optoHeadLabel = new Label(labelText.toString());
        this.gridPaneOpto.add(optoHeadLabel, 0, 0);

        // The error label goes on the second row, styled with the enlight-error class, and appears
        // only in the not-defined case.
        if (StringUtils.isNotEmpty(labelError)) {
            final Label errorLabel = new Label(labelError);
            errorLabel.getStyleClass().add("enlight-error");
            this.gridPaneOpto.add(errorLabel, 0, 1);

        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Object, Object> getParams() {
        return (Map<Object, Object>) this.configBeanOptoHead.getDeviceBean().getParameters().get();
    }

    @Override
    public boolean isDirty() {
        return false;
    }

    @Override
    public void save() {
        // nothing to do here
    }

    @Override
    public void update() {
        // rebuild the panel with the latest settings
        fillPanelLabel();
    }

    @Override
    public void onChangeConfig(EnumConfigPart part, Properties properties) {
        // The part and properties are ignored; the label is rebuilt from the bean and a fresh
        // settings read.
        fillPanelLabel();
    }
}
