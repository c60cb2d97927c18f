/*
 * Builds the edit form for a single proxy server from an FXML layout, with this widget acting as
 * both root and controller. The constructor loads the layout, fills the server-type choices,
 * attaches validation listeners and binds the save button to the validity of the fields.
 * fillEntity and save move values between an entity and the controls, and clear resets the form
 * with the type set to HTTP. findReferenceFor walks the root entity's FTP and MQTT servers and
 * lists those that use the given proxy. setSupportedFlags removes the server types that are not
 * supported from the combo.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PasswordListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PortListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ServerNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.UserNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.FtpServerStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * proxy widget
 */
@KeepClassMemberNames
@KeepName
public class ProxyWidget extends AbstractEntityWidget<ProxyServerEntity> {

    private static final Logger LOG = LoggerFactory.getLogger(ProxyWidget.class);

    @FXML
    private VBox container;

    @FXML
    private TouchTextField proxyHostName;

    @FXML
    private TouchTextField proxyIndex;

    @FXML
    private TouchPasswordField proxyPassword;

    @FXML
    private TouchTextField proxyPort;

    @FXML
    private IzarComboBox<EnumProxyServerType> proxyServerType;

    @FXML
    private TouchTextField proxyUserName;

    /**
     * constructor
     */
    public ProxyWidget() {

        try {
            final FXMLLoader loader = new FXMLLoader();
            // The resource bundle is built from the configuration properties, so %key texts in the
            // FXML resolve to localized strings.
            final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
			loader.setResources(i18nResource );
            // With this object set as both controller and root, the FXML's fx:root element becomes
            // this widget and its fx:id fields are injected here.
            loader.setController(this);
            loader.setRoot(this);
            // Try-with-resources closes the stream. An IOException is logged and not rethrown, and
            // construction then continues.
            try (InputStream input = getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/proxyWidget.fxml")) {
                loader.load(input);
            } catch (final IOException ex) {
                LOG.error("Cannot load fxml.", ex);
            }


            // The index is display-only; save never writes it back.
            proxyIndex.setDisable(true);

            // setup proxy server type
            proxyServerType.getItems().addAll(EnumProxyServerType.values());
            // The converter supplies the display text of each enum constant in the combo.
            proxyServerType.setConverter(StringConverterEnum.getConverter());

            // validation and save button
            proxyHostName.textProperty().addListener(new ServerNameListener(proxyHostName));
            // Each text field gets a listener that is expected to update its valid property, which
            // the save binding below reads.
            proxyUserName.textProperty().addListener(new UserNameListener(proxyUserName));
            proxyPassword.textProperty().addListener(new PasswordListener(proxyPassword));
            proxyPort.textProperty().addListener(new PortListener(proxyPort));

            // Save is disabled as soon as any of hostname, port, user name or password reports
            // itself invalid. The server type plays no part in the binding.
            this.getSave().disableProperty().bind(proxyHostName.validProperty().not().or(proxyPort.validProperty().not())
                    .or(proxyUserName.validProperty().not()).or(proxyPassword.validProperty().not()));

            container.getChildren().add(loadButtons());

        } catch (final Throwable e) {
            // Any failure is rethrown unchanged, so it still aborts construction.
            throw e;
        }

    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#clear()
     */
    @Override
    public void clear() {
        proxyIndex.clear();
        proxyHostName.clear();
        proxyPort.clear();
        proxyUserName.clear();
        proxyPassword.clear();
        // Clearing selects HTTP as the server type rather than leaving the combo empty.
        proxyServerType.select(EnumProxyServerType.HTTP);
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#fillEntity
     */
    @Override
    public void fillEntity(final ProxyServerEntity entity) {
        // The entity's index and port must both be non-null, because toString is called on them
        // directly.
        proxyIndex.setText(entity.getIndex().toString());
        proxyHostName.setText(entity.getHostname());
        proxyPort.setText(entity.getPort().toString());
        proxyUserName.setText(entity.getUsername());
        proxyPassword.setText(entity.getPassword());
        proxyServerType.select(entity.getServerType());
    }

    @Override
    protected List<String> findReferenceFor(final ProxyServerEntity entity) {

        // Collects one display string per referring server slot; the list is empty when nothing
        // uses the proxy.
        final List<String> result = new LinkedList<>();

        // 1. FTP server
        final FtpServersEntity ftpServersEntity = getEntitiesWidget().getRootEntity().getFtpServersEntity();

        // Every FTP sub-entity is cast to FtpServerEntity and both of its proxy slots are checked.
        // An FTP server that uses this proxy in both slots is therefore listed twice.
        for (final IEntity<ITertiaryTelegram> serverEntity : ftpServersEntity.getSubEntities()) {
            final FtpServerEntity ftpServerEntity = (FtpServerEntity) serverEntity;
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType1Http())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType2FtpUah())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
        }

        // 2. MQTT server
        final MqttServersEntity mqttServersEntity = getEntitiesWidget().getRootEntity().getMqttServersEntity();

        // MQTT servers are checked through their single proxy slot and formatted with the same FTP
        // string converter, through the same wrapper.
        for (final IEntity<ITertiaryTelegram> serverEntity : mqttServersEntity.getSubEntities()) {
            final MqttServerEntity mqttServerEntity = (MqttServerEntity) serverEntity;
            if (super.check4EntityEquals(entity, mqttServerEntity.getProxyServerEntity())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(mqttServerEntity)));
            }
        }

        return result;
    }

    /**
     * @param entity save ui content to transfered entity
     */
    @Override
    public void save(final ProxyServerEntity entity) {
        if (entity != null) {
            entity.setHostname(proxyHostName.getText());
            // Integer.parseInt throws NumberFormatException when the port text is not a decimal
            // integer, for example when it is empty.
            entity.setPort(Integer.parseInt(proxyPort.getText()));
            entity.setUsername(proxyUserName.getText());
            entity.setPassword(proxyPassword.getText());
            entity.setServerType(proxyServerType.getSelectedItem());
        }
    }

    /**
     * set flags depending on supported values
     *
     * @param supportsProxyServerType1Http    flag
     * @param supportsProxyServerType2FtpUah flag
     */
    public void setSupportedFlags(final boolean supportsProxyServerType1Http, final boolean supportsProxyServerType2FtpUah) {
        // Only removes types. A type removed here is not added back by a later call with true,
        // since the items are filled just once in the constructor.
        if (!supportsProxyServerType1Http) {
            proxyServerType.getItems().remove(EnumProxyServerType.HTTP);
        }

        if (!supportsProxyServerType2FtpUah) {
            proxyServerType.getItems().remove(EnumProxyServerType.FTP_UAH);
        }
    }
}
