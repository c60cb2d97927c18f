/*
 * Shows a JavaFX form, loaded from an FXML resource with this object as both root and controller,
 * for creating or editing one FTP or SFTP server entry of a data concentrator configuration. The
 * constructor wires field validators and binds the save button so it is disabled while any bound
 * field is invalid. It also reacts to the server-type choice by swapping the default port and
 * enabling either the SFTP host-key controls or the FTP mode and proxy controls. clear() rebuilds
 * the proxy choices and resets the form, fillEntity() loads an existing entity, and save() writes
 * the form back into an entity. The owning FtpServersWidget supplies new entities and the root
 * entity for reference lookups, and refreshes its list after save, cancel or delete. A connection
 * test runs on a separate thread and shows its progress in a modal dialog.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractFtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFtpServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumProxyServerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumSftpKeyType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.progress.FtpTestConnectionRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PasswordListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PortListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ProxyServerEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ServerNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.UserNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ImpExpStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ProxyServerEntityWrapperStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * FTP widget display a form to persist and save an {@link AbstractFtpServerEntity}.
 * <p>
 * This widget is embedded into the {@link FtpServersWidget}
 */
@KeepClassMemberNames
@KeepName
public class FtpSftpServerWidget extends AbstractEntityWidget<AbstractFtpServerEntity> {

    /** The LOG. */
    private static final Logger LOG = LoggerFactory.getLogger(FtpSftpServerWidget.class);

    /** The container. */
    @FXML
    private VBox container;

    /** The device. */
    private NetDcDevice device;

    /** The ftp host key. */
    @FXML
    protected TouchTextField ftpHostKey;

    /** The ftp host key enabled. */
    @FXML
    private ToggleWidget ftpHostKeyEnabled;

    /** The ftp host key enabled label. */
    @FXML
    private ConfigurationText ftpHostKeyEnabledLabel;

    /** The ftp host key label. */
    @FXML
    private ConfigurationText ftpHostKeyLabel;

    /** The ftp host key type. */
    @FXML
    private IzarComboBox<EnumSftpKeyType> ftpHostKeyType;

    /** The ftp host key type label. */
    @FXML
    private ConfigurationText ftpHostKeyTypeLabel;

    /** The ftp hostname. */
    @FXML
    private TouchTextField ftpHostname;

    /** The ftp index. */
    @FXML
    private TouchTextField ftpIndex;

    /** The ftp mode. */
    @FXML
    private ToggleWidget ftpMode;

    /** The ftp mode label. */
    @FXML
    private ConfigurationText ftpModeLabel;

    /** The ftp password. */
    @FXML
    private TouchPasswordField ftpPassword;

    /** The ftp port. */
    @FXML
    private TouchTextField ftpPort;

    /** The ftp profile label. */
    @FXML
    private Label ftpProfileLabel;

    /** The ftp proxy ftp. */
    @FXML
    private IzarComboBox<ProxyServerEntityWrapper> ftpProxyFtp;

    /** The ftp proxy ftp label. */
    @FXML
    private ConfigurationText ftpProxyFtpLabel;

    /** The ftp proxy http. */
    @FXML
    private IzarComboBox<ProxyServerEntityWrapper> ftpProxyHttp;

    /** The ftp server type. */
    @FXML
    private IzarComboBox<EnumFtpServerType> ftpServerType;

    /** The ftp servers widget. */
    private FtpServersWidget ftpServersWidget;

    /** The ftp target dir. */
    @FXML
    private TouchTextField ftpTargetDir;

    /** The ftp title label. */
    @FXML
    private Label ftpTitleLabel;

    /** The ftp user name. */
    @FXML
    private TouchTextField ftpUserName;

    /** The ftp verbose. */
    @FXML
    private ToggleWidget ftpVerbose;

    /** The host keyconfigured. */
    @FXML
    private Label hostKeyconfigured;

    /** The proxy servers entity. */
    private ProxyServersEntity proxyServersEntity;

    /** The sftp ftp entity. */
    private AbstractFtpServerEntity sftpFtpEntity;

    /** The test connection ftp button. */
    @FXML
    private TouchButton testConnectionFtpButton;

    /** The disable sftp. */
    private boolean disableSftp = false;
    
    /** The disable ftp. */
    private boolean disableFtp = false;

    /** The ftp mode toggle is not supported (both modes are required). */
    private boolean ftpModeUnsupported = false;

    /** The ftp proxy is not supported. */
    private boolean ftpProxyUnsupported = false;

    /** The image view key. */
    private final ImageView imageViewKey;

    /**
     * Sets the proxy servers entity.
     *
     * @param proxyServersEntity
     *            the new proxy servers entity
     */
    public void setProxyServersEntity(final ProxyServersEntity proxyServersEntity) {
        // clear() iterates this entity's sub-entities to fill both proxy combo boxes, so it must
        // be set before clear() or fillEntity() is called.
        this.proxyServersEntity = proxyServersEntity;
    }

    /**
     * Gets the proxy servers entity.
     *
     * @return the proxy servers entity
     */
    public ProxyServersEntity getProxyServersEntity() {
        return this.proxyServersEntity;
    }

    /**
     * Sets the device.
     *
     * @param device
     *            the new device
     */
    public void setDevice(final NetDcDevice device) {
        // Read only by testFtpConnection, which checks its config interface and passes it to the
        // test runner, so it must be set before the test button is used.
        this.device = device;
    }

    /**
     * Gets the ftp servers widget.
     *
     * @return the ftp servers widget
     */
    public FtpServersWidget getFtpServersWidget() {
        return this.ftpServersWidget;
    }

    /**
     * Sets the ftp servers widget.
     *
     * @param ftpServersWidget
     *            the new ftp servers widget
     */
    public void setFtpServersWidget(final FtpServersWidget ftpServersWidget) {
        // Needed before any save, cancel, delete or reference lookup, since all of these call back
        // into this owner.
        this.ftpServersWidget = ftpServersWidget;
    }

    /**
     * The Constructor.
     */
    public FtpSftpServerWidget() {
        final FXMLLoader fxmlLoader = new FXMLLoader();

        // Giving the loader this bundle lets the FXML resolve its localized texts from the
        // configuration messages.
        final ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(
                I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        fxmlLoader.setResources(i18nResource);

        // Registering this object as controller injects the @FXML fields, which stay null until
        // load returns; that is why all wiring comes after the load.
        fxmlLoader.setController(this);
        fxmlLoader.setRoot(this);
        try (InputStream stream = getClass()
                .getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/ftpWidget.fxml")) {
            // An IOException here is only logged, and the constructor carries on.
            fxmlLoader.load(stream);
        } catch (final IOException exception) {
            LOG.error("Cannot load fxml.", exception);
        }

        // The index is display-only: fillEntity fills it from a stored entity and clear() empties
        // it, and testFtpConnection treats an empty index as an entry that has not been saved yet.
        this.ftpIndex.setDisable(true);

        this.ftpServerType.setId("ftpServerType");
        // Starting list only; clear() rebuilds it from the disableFtp and disableSftp flags.
        this.ftpServerType.getItems().add(EnumFtpServerType.FTP);
        this.ftpServerType.getItems().add(EnumFtpServerType.SFTP);

        this.ftpVerbose.addDefaultButtons("ftpVerbose");

        this.ftpMode.addDefaultButtons("ftpMode");
        // Passive (the right button) is preselected and the toggle starts disabled; the
        // server-type listener re-enables it only for FTP when both modes are supported.
        this.ftpMode.setSelectionLeft(false);
        this.ftpMode.setSelectionRight(true);
        this.ftpMode.setDisable(true);
        this.ftpMode.getLeftButton().setText(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_MODE_ACTIVE));
        this.ftpMode.getRightButton().setText(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_MODE_PASSIVE));

        this.ftpProxyFtp.setId("ftpProxyFtp");
        this.ftpProxyFtp.setConverter(new ProxyServerEntityWrapperStringConverter());

        this.ftpProxyHttp.setId("ftpProxyHttp");
        this.ftpProxyHttp.setConverter(new ProxyServerEntityWrapperStringConverter());

        // validators
        // servername
        this.ftpHostname.textProperty().addListener(new ServerNameListener(this.ftpHostname));

        // username
        this.ftpUserName.textProperty().addListener(new UserNameListener(this.ftpUserName));

        // password
        this.ftpPassword.textProperty().addListener(new PasswordListener(this.ftpPassword));

        // port
        this.ftpPort.textProperty().addListener(new PortListener(this.ftpPort));

        // An invalid directory marks the field invalid, and through the save-button binding this
        // disables save.
        this.ftpTargetDir.textProperty().addListener((ChangeListener<String>) (target, oldValue, newValue) -> {
            final boolean valid = ValidatorRDC.isValidDirectoryPath(newValue);
            ftpTargetDir.validProperty().set(valid);
        });

        // The test runs on its own thread so the form stays responsive; testFtpConnection
        // therefore posts its message box back to the UI thread through runLater.
        this.testConnectionFtpButton
                .setOnAction(e -> ThreadUtils.INSTANCE.createThread(this::testFtpConnection).start());

        // Appends the node built by the base class's loadButtons() below the form fields.
        this.container.getChildren().add(loadButtons());

        // everything done -> save control
        super.getSave()
                .disableProperty()
                .bind(this.ftpHostname.validProperty().not().or(this.ftpPort.validProperty().not())
                        .or(this.ftpUserName.validProperty().not()).or(this.ftpPassword.validProperty().not())
                        .or(this.ftpTargetDir.validProperty().not()).or(this.ftpHostKey.validProperty().not()));

        // label for sftp ftp server
        super.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.SFTP_GRP_FTP_SERVER));
        this.ftpTitleLabel.setText(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SFTP_SERVER_INFO));
        this.ftpProfileLabel.setText(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SFTP_SERVER_PROFILE));

        // labels
        this.ftpHostKeyEnabledLabel.setVisible(true);
        // The host-key controls are always shown; whether they can be used is decided by the
        // disable bindings further down.
        this.ftpHostKeyEnabledLabel.setManaged(true);
        this.ftpHostKeyEnabled.setVisible(true);
        this.ftpHostKeyEnabled.setManaged(true);
        this.ftpHostKeyLabel.setVisible(true);
        this.ftpHostKeyLabel.setManaged(true);
        // A warning icon scaled to 25 pixels high, keeping its aspect ratio, serves as the graphic
        // of the "no host key" notice.
        final Image alarmImage = ImageLoader.getImage("status/status-warning.png");
        this.imageViewKey = new ImageView(alarmImage);
        this.imageViewKey.setSmooth(true);
        this.imageViewKey.setFitHeight(25);
        this.imageViewKey.setPreserveRatio(true);
        this.hostKeyconfigured.setGraphic(this.imageViewKey);
        this.hostKeyconfigured.setText(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SFTP_WARNING_NO_HOST_KEY));
        // The notice is shown whenever host-key checking is not switched on (left button not
        // selected). This includes plain FTP, where the type listener forces the right button.
        this.hostKeyconfigured.visibleProperty().bind(this.ftpHostKeyEnabled.selectedLeftButtonProperty().not());
        this.ftpHostKey.setVisible(true);
        this.ftpHostKey.setManaged(true);
        this.ftpHostKeyTypeLabel.setVisible(true);
        this.ftpHostKeyTypeLabel.setManaged(true);
        this.ftpHostKeyType.setId("ftpHostKeyType");
        this.ftpHostKeyType.setVisible(true);
        this.ftpHostKeyType.setManaged(true);

        // All key types are offered, and SSH_RSA is preselected so the validator receives a type
        // even before the user picks one.
        this.ftpHostKeyType.getItems().addAll(EnumSftpKeyType.values());
        this.ftpHostKeyType.select(EnumSftpKeyType.SSH_RSA);

        this.ftpHostKeyEnabled.addDefaultButtons("ftpHostKeyEnabled");

        // The key field and the key type are only editable while host-key checking is on.
        this.ftpHostKey.disableProperty().bind(this.ftpHostKeyEnabled.selectedLeftButtonProperty().not());
        this.ftpHostKeyType.disableProperty().bind(this.ftpHostKeyEnabled.selectedLeftButtonProperty().not());

        // Revalidates when checking is toggled. A disabled key field counts as valid, so switching
        // checking off with an empty key sets valid to true and no longer blocks save.
        this.ftpHostKeyEnabled.selectedLeftButtonProperty().addListener(new ChangeListener<Boolean>() {
            @Override
            public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
                    final Boolean newValue) {
                final boolean valid = ValidatorRDC.isValidSSH_RSA_DSS(ftpHostKey.getText(),
                        ftpHostKeyType.getSelectedItem());
                ftpHostKey.validProperty().set(valid || ftpHostKey.isDisabled());
            }
        });

        // Each edit of the key is validated against the currently selected key type; a disabled
        // field is again accepted as valid.
        this.ftpHostKey.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(final ObservableValue<? extends String> observable, final String oldValue,
                    final String newValue) {
                final boolean valid = ValidatorRDC.isValidSSH_RSA_DSS(newValue, ftpHostKeyType.getSelectedItem());
                ftpHostKey.validProperty().set(valid || ftpHostKey.isDisabled());
            }
        });

        // Switching to SFTP disables the mode toggle and forces passive, disables the FTP proxy
        // and resets it to "no proxy", enables host-key checking and sets port 22. Switching to
        // FTP forces checking off and disables its toggle, enables mode and proxy unless marked
        // unsupported, and sets port 21.
        this.ftpServerType.selectedItemProperty().addListener(new ChangeListener<EnumFtpServerType>() {
            @Override
            public void changed(final ObservableValue<? extends EnumFtpServerType> observable,
                    final EnumFtpServerType oldValue, final EnumFtpServerType newValue) {
                final boolean sftp = newValue == EnumFtpServerType.SFTP;

                // The unsupported flags from setSupportedFlags keep these controls disabled even
                // for FTP.
                FtpSftpServerWidget.this.ftpMode.setDisable(sftp || FtpSftpServerWidget.this.ftpModeUnsupported);
                FtpSftpServerWidget.this.ftpProxyFtp.setDisable(sftp || FtpSftpServerWidget.this.ftpProxyUnsupported);
                if (sftp) {
                    FtpSftpServerWidget.this.ftpMode.setSelectionLeft(false);
                    FtpSftpServerWidget.this.ftpMode.setSelectionRight(true);
                    // Selects an empty-proxy wrapper, the same "no proxy" form that clear() adds
                    // to the list.
                    FtpSftpServerWidget.this.ftpProxyFtp.setSelectedItem(new ProxyServerEntityWrapper(null));
                }

                if (!sftp) {
                    FtpSftpServerWidget.this.ftpHostKeyEnabled.setSelectionLeft(false);
                    FtpSftpServerWidget.this.ftpHostKeyEnabled.setSelectionRight(true);
                }

                FtpSftpServerWidget.this.ftpHostKeyEnabled.setDisable(!sftp);
                FtpSftpServerWidget.this.hostKeyconfigured.setDisable(!sftp);

                // The port is overwritten on every type change, so clear() and fillEntity set the
                // port again after they select a type.
                if (sftp) {
                    FtpSftpServerWidget.this.ftpPort.setText("22");
                } else {
                    FtpSftpServerWidget.this.ftpPort.setText("21");
                }

            }
        });

        this.ftpProxyFtp.setHeaderTextFix(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_SERVER_FTP_UAH_PROXY));

        this.ftpProxyHttp.setHeaderTextFix(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_SERVER_HTTP_PROXY));

        this.ftpHostKeyType.setHeaderTextFix(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_HOST_KEY_TYPE));

    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#clear()
     */
    @Override
    public void clear() {
        // FTP Proxy
        final ObservableList<ProxyServerEntityWrapper> itemsFtpProxies = this.ftpProxyFtp.getItems();
        // Both proxy lists are rebuilt from the current proxy servers entity: HTTP proxies go to
        // the HTTP box, FTP_UAH proxies to the FTP box, and any other proxy type is skipped. Each
        // sub-entity is cast to ProxyServerEntity.
        itemsFtpProxies.clear();

        final ObservableList<ProxyServerEntityWrapper> itemsHtppProxies = this.ftpProxyHttp.getItems();
        itemsHtppProxies.clear();

        for (final IEntity<ITertiaryTelegram> entity : getProxyServersEntity().getSubEntities()) {
            final ProxyServerEntity proxyServerEntity = (ProxyServerEntity) entity;

            if (proxyServerEntity.getServerType() == EnumProxyServerType.HTTP) {
                itemsHtppProxies.add(new ProxyServerEntityWrapper(proxyServerEntity));
            } else if (proxyServerEntity.getServerType() == EnumProxyServerType.FTP_UAH) {
                itemsFtpProxies.add(new ProxyServerEntityWrapper(proxyServerEntity));
            }
        }

        // create an "empty" element. The user can set the value to "null".
        final ProxyServerEntityWrapper nullProxy = new ProxyServerEntityWrapper(null);
        // The empty wrapper is added last and selected, so a cleared form defaults to no proxy,
        // and save() then stores a null proxy.
        itemsFtpProxies.add(nullProxy);
        this.ftpProxyFtp.select(nullProxy);
        final ProxyServerEntityWrapper nullProxyHttp = new ProxyServerEntityWrapper(null);
        itemsHtppProxies.add(nullProxyHttp);
        this.ftpProxyHttp.select(nullProxyHttp);

        this.ftpIndex.clear();

        // The type list follows the flags. For example, disableFtp=true and disableSftp=false
        // leaves only SFTP, which is selected; disableFtp=false and disableSftp=true leaves only
        // FTP, which is selected. Selecting a type fires the type listener.
        this.ftpServerType.getItems().clear();

        if (!this.disableFtp) {
            this.ftpServerType.getItems().add(EnumFtpServerType.FTP);
        }

        if (this.disableSftp) {
            this.ftpServerType.select(EnumFtpServerType.FTP);
        } else {
            this.ftpServerType.getItems().add(EnumFtpServerType.SFTP);
            this.ftpServerType.select(EnumFtpServerType.SFTP);
        }

        // Re-enabled here because fillEntity locks the type for stored entries.
        this.ftpServerType.setDisable(false);
        this.ftpHostname.clear();
        // The right button means verbose off, since save() writes verbose mode from the left
        // button.
        this.ftpVerbose.getRightButton().setSelected(true);
        this.ftpUserName.clear();
        this.ftpPassword.clear();
        this.ftpTargetDir.clear();
        // The port matches the type preselection above.
        this.ftpPort.setText(this.disableSftp ? "21" : "22");
        this.ftpHostKey.clear();
        this.ftpHostKeyEnabled.setSelectionLeft(false);
        this.ftpHostKeyEnabled.setSelectionRight(true);
        this.ftpMode.setSelectionLeft(false);
        this.ftpMode.setSelectionRight(true);
        // With no loaded entity, the connection test would receive null as its entity.
        this.sftpFtpEntity = null;
    }

    /**
     * Sets the disable ftp and disable sftp flags.
     *
     * @param disableFtp
     *            the new disable ftp
     * @param disableSftp
     *            the new disable sftp
     */
    public void setDisableFtpSftp(final boolean disableFtp, final boolean disableSftp) {
        // The flags only take effect on the next clear(), so call this before clearing or filling
        // the form.
        this.disableFtp = disableFtp;
        this.disableSftp = disableSftp;
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#fillEntity(com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity)
     */
    @Override
    public void fillEntity(final AbstractFtpServerEntity entity) {
        // Clearing first rebuilds the proxy lists and drops values from the previous entry. It
        // also nulls sftpFtpEntity, which is why the entity is stored afterwards.
        clear();
        this.sftpFtpEntity = entity;
        // The entity's class fixes FTP or SFTP, so a stored entry cannot change its type.
        this.ftpServerType.setDisable(true);
        this.ftpIndex.setText(entity.getIndex().toString());
        this.ftpHostname.setText(entity.getUrl());

        // Verbose is only loaded if the parent servers entity supports it; otherwise it keeps
        // clear()'s default of off.
        if (((AbstractFtpServersEntity) entity.getParent()).isSupportsFtpVerboseMode()) {
            this.ftpVerbose.setSelectionLeft(entity.getVerboseMode());
            this.ftpVerbose.setSelectionRight(!entity.getVerboseMode());
        }

        this.ftpUserName.setText(entity.getUsername());
        this.ftpPassword.setText(entity.getPassword());
        this.ftpTargetDir.setText(entity.getDir());

        // Wraps the stored HTTP proxy, which may be null, to select it in the HTTP box.
        this.ftpProxyHttp.select(new ProxyServerEntityWrapper(entity.getProxyServerType1Http()));

        if (entity instanceof SftpServerEntity) {
            this.ftpServerType.setSelectedItem(EnumFtpServerType.SFTP);
            final SftpServerEntity value = (SftpServerEntity) entity;

            // A null flag is treated the same as checking disabled, so the key and its type are
            // not loaded.
            if ((value.getHostKeyCheckingEnabled() != null) && value.getHostKeyCheckingEnabled()) {
                this.ftpHostKeyEnabled.setSelectionLeft(true);
                this.ftpHostKeyEnabled.setSelectionRight(false);
                this.ftpHostKeyType.setSelectedItem(value.getSftpKeyType());
                this.ftpHostKey.setText(value.getHostKey());
            } else {
                this.ftpHostKeyEnabled.setSelectionLeft(false);
                this.ftpHostKeyEnabled.setSelectionRight(true);
            }

        } else if (entity instanceof FtpServerEntity) {
            this.ftpServerType.setSelectedItem(EnumFtpServerType.FTP);
            final FtpServerEntity value = (FtpServerEntity) entity;
            // The left button means active mode, matching how save() reads it back.
            this.ftpMode.setSelectionLeft(value.getModeActive());
            this.ftpMode.setSelectionRight(!value.getModeActive());
            this.ftpProxyFtp.select(new ProxyServerEntityWrapper(value.getProxyServerType2FtpUah()));
        }
        // Set last because selecting the type above can overwrite the port with 21 or 22.
        this.ftpPort.setText(entity.getPort().toString());
    }
    
    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#findReferenceFor(com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity)
     */
    @Override
    protected final List<String> findReferenceFor(final AbstractFtpServerEntity entity) {
        // Collects a text for every FTP control import and FTP package export in the root entity
        // that points at this server, whether it is referenced as the FTP or the SFTP server.
        final List<String> result = new LinkedList<>();

        final FtpControlImportsEntity importEntities = getFtpServersWidget().getRootEntity()
                                                                            .getFtpControlImportsEntity();
        for (final IEntity<ITertiaryTelegram> importEntity : importEntities.getSubEntities()) {
            final FtpControlImportEntity ftpControlImportEntity = (FtpControlImportEntity) importEntity;
            // An import that matches adds one text, whether the server is used in its FTP or its
            // SFTP slot.
            if (super.check4EntityEquals(entity, ftpControlImportEntity.getFtpServer())
                || super.check4EntityEquals(entity, ftpControlImportEntity.getSftpServer())) {
                result.add(ImpExpStringConverter.convert(ftpControlImportEntity));
            }
        }

        final FtpPackageExportsEntity exportEntities = getFtpServersWidget().getRootEntity()
                                                                            .getFtpPackageExportsEntity();
        for (final IEntity<ITertiaryTelegram> exportEntity : exportEntities.getSubEntities()) {
            final FtpPackageExportEntity ftpPackageExportEntity = (FtpPackageExportEntity) exportEntity;
            // An export is checked separately as primary and as fallback server. If it uses this
            // server for both, its text is added twice.
            if (super.check4EntityEquals(entity, ftpPackageExportEntity.getFtpServer())
                || super.check4EntityEquals(entity, ftpPackageExportEntity.getSftpServer())) {
                result.add(ImpExpStringConverter.convert(ftpPackageExportEntity));
            }
            if (super.check4EntityEquals(entity, ftpPackageExportEntity.getFallbackFtp())
                || super.check4EntityEquals(entity, ftpPackageExportEntity.getFallbackSftp())) {
                result.add(ImpExpStringConverter.convert(ftpPackageExportEntity));
            }
        }

        return result;
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#handleSaveAction()
     */
    @Override
    public void handleSaveAction() {
        final EnumFtpServerType selectedServerType = this.ftpServerType.getSelectedItem();

        // In edit mode the form writes into the current entity. Otherwise the owner creates a new
        // entity: SFTP immediately, FTP only after the user confirms the insecure-connection
        // warning.
        if (isEditMode()) {
            final AbstractFtpServerEntity entity = getCurrentEntity();
            finishSave(entity);
        } else {
            if (selectedServerType == EnumFtpServerType.SFTP) {
                final AbstractFtpServerEntity entity = getFtpServersWidget().addNewSftpEntity();
                finishSave(entity);
            } else {
                ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                        EnumRdcLangData.FTP_INSECURE_WARNING_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                        EnumRdcLangData.FTP_INSECURE_WARNING_TEXT),
                        new IMessageBoxCallBack() {
                            @Override
                            public void clickOnOK() {
                                // The FTP entity is only created on OK; cancelling leaves the form
                                // open with nothing added.
                                final AbstractFtpServerEntity entityFtp = getFtpServersWidget().addNewFtpEntity();
                                finishSave(entityFtp);
                            }

                            @Override
                            public void clickOnCancel() {
                                // nothing to do
                            }
                        });

            }
        }
    }

    /**
     * Finish save.
     *
     * @param entity
     *            the entity
     */
    private void finishSave(final AbstractFtpServerEntity entity) {
        // Writes the form into the entity, then lets the owner refresh its list and clear its
        // selection.
        save(entity);
        getFtpServersWidget().updateListView();
        getFtpServersWidget().resetSelection();
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#handleCancelAction()
     */
    @Override
    public void handleCancelAction() {
        // Cancel does not call save(), so the entity keeps its previous values.
        this.ftpServersWidget.resetSelection();
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#handleDelete()
     */
    @Override
    public void handleDelete() {
        // Removes the current entity through the owner, then clears the owner's selection.
        this.ftpServersWidget.deleteSelectedItem(getCurrentEntity());
        this.ftpServersWidget.resetSelection();
    }

    /**
     * Checks if is dirty.
     *
     * @return true, if is dirty
     */
    private boolean isDirty() {
        // Reads the dirty state of the current entity from the base class; testFtpConnection uses
        // it to detect unsaved changes.
        return getCurrentEntity().isDirty();
    }

    /**
     * Checks if is sftp.
     *
     * @return true, if is sftp
     */
    public boolean isSftp() {
        // Based on the combo box selection, not on the loaded entity's class.
        return this.ftpServerType.getSelectedItem() == EnumFtpServerType.SFTP;
    }

    /* (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#save(com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity)
     */
    @Override
    public void save(final AbstractFtpServerEntity entity) {

        // A null entity is ignored and nothing is written.
        if (entity != null) {
            entity.setURL(this.ftpHostname.getText());
            // Integer.parseInt throws NumberFormatException for non-numeric text; the port field's
            // listener marks such text invalid, which disables save.
            entity.setPort(Integer.parseInt(this.ftpPort.getText()));
            // The left verbose button means on.
            entity.setVerboseMode(this.ftpVerbose.isLeftButtonSelected());
            entity.setUsername(this.ftpUserName.getText());
            entity.setPassword(this.ftpPassword.getText());
            entity.setDir(this.ftpTargetDir.getText());
            // Selecting the "no proxy" wrapper stores a null HTTP proxy.
            entity.setProxyServerType1Http(this.ftpProxyHttp.getSelectedItem().getProxyServerEntity());

            if (entity instanceof SftpServerEntity) {
                final SftpServerEntity entitySftp = (SftpServerEntity) entity;
                entitySftp.setHostKeyCheckingEnabled(this.ftpHostKeyEnabled.isLeftButtonSelected());
                // The key and its type are only written while checking is on; when checking is
                // off, the entity keeps whatever key it already had.
                if (this.ftpHostKeyEnabled.isLeftButtonSelected()) {
                    entitySftp.setHostKey(this.ftpHostKey.getText());
                    entitySftp.setSftpKeyType(this.ftpHostKeyType.getSelectedItem());
                }
            } else if (entity instanceof FtpServerEntity) {
                final FtpServerEntity entityFtp = (FtpServerEntity) entity;
                entityFtp.setModeActive(this.ftpMode.isLeftButtonSelected());
                // The FTP proxy is only written when an item is selected in the FTP box.
                if (this.ftpProxyFtp.getSelectedItem() != null) {
                    entityFtp.setProxyServerType2FtpUah(this.ftpProxyFtp.getSelectedItem().getProxyServerEntity());
                }
            }
        }
    }

    /**
     * Sets the supported flags.
     *
     * @param supportsFtpProxy
     *            the ftp proxy
     * @param supportsGenericProxy
     *            the proxy
     * @param supportsModeActive
     *            the mode active
     * @param supportsModePassive
     *            the mode passive
     * @param supportsVerboseMode
     *            the verbose
     */
    public void setSupportedFlags(final boolean supportsFtpProxy, final boolean supportsGenericProxy,
            final boolean supportsModeActive, final boolean supportsModePassive, final boolean supportsVerboseMode) {
        // Disables the controls for unsupported features right away.
        this.ftpProxyHttp.setDisable(!supportsGenericProxy);
        this.ftpVerbose.setDisable(!supportsVerboseMode);
        this.ftpProxyFtp.setDisable(!supportsFtpProxy);
        // The flags are also stored so the type listener keeps respecting them on later type
        // switches.
        this.ftpProxyUnsupported = !supportsFtpProxy;
        // The mode toggle needs both modes; for example, active supported but passive not leaves
        // the toggle disabled.
        this.ftpModeUnsupported = !supportsModeActive || !supportsModePassive;
        this.ftpMode.setDisable(!supportsModeActive || !supportsModePassive);
    }

    /**
     * Test ftp connection.
     */
    final void testFtpConnection() {

        // The test only runs for a stored entry (non-blank index) that is not both dirty and on
        // the TCP_ASN1_V1R0 interface. For example, a new entry, or a dirty entry on that
        // interface, gets the unsaved-changes message instead; a dirty entry on another interface
        // is tested.
        if (!StringUtils.isBlank(ftpIndex.getText())
            && !(isDirty() && device.getConfigIface() == EnumNetDcConfigIface.TCP_ASN1_V1R0)) {

            // The HTTP proxy is used if one is selected; otherwise the selected FTP proxy is used.
            ProxyServerEntity proxyServer = ftpProxyHttp.getSelectedItem().getProxyServerEntity();

            if (proxyServer == null) {
                proxyServer = ftpProxyFtp.getSelectedItem().getProxyServerEntity();
            }

            // The runner receives the stored entity instead of the form fields, together with the
            // type currently chosen in the combo box.
            final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController()
                    .createModalProgressDialog(new FtpTestConnectionRunner(device, sftpFtpEntity, isSftp(), proxyServer));
            dialog.execute();
        } else {
            // This method runs on the worker thread started by the test button, so the message box
            // is posted to the UI thread.
            UiThreadUtil.INSTANCE.runLater(() ->

            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                    EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                    EnumRdcLangData.DIALOG_UNSAVED_CHANGES_CONTENT),
                    null));
        }
    }
}
