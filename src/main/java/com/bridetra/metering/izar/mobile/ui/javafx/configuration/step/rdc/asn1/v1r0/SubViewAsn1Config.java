/*
 * Presents a data concentrator's ASN.1 root configuration as a set of editable tabs inside one
 * workflow step, and hands the edited result back to the workflow. On enter, the step reads the
 * root entity, its pre-edit copy and the device from the session, and stores the MAC address as
 * the device shortcut's DeviceUID. It then registers tabs according to the config interface, the
 * login and SSH support, and loads every tab from the shared config on the UI thread. The two
 * action handlers check that each tab is valid and saved, write the tab contents back into that
 * config, and then either pass data on through session objects or abort the action with a message
 * box. reloadTab lets a tab refresh every tab of a given class from the same config.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.IConfigTab;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.IRdcUiService;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.AbstractConfigTab;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabDataSources;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabDeviceList;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabExportImport;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabFTPServer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabFirewall;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabGeneral;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabMqttServer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabNetwork;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabProxyServer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabReceivedDevices;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabSsh;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabTelegrammFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabTimer;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs.TabUsers;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.beans.value.ObservableValue;
import javafx.scene.Node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepName
public final class SubViewAsn1Config extends AbstractStep implements IRdcUiService {
    private static final Logger LOG = LoggerFactory.getLogger(SubViewAsn1Config.class);

    /**
     * Widget with one tab per registered config tab, returned by getCenter; it is built in the
     * constructor so it exists before any tab is registered.
     */
    private final MultiTabWidget tabs;
    /**
     * Root entity shared by all tabs: enter loads them from it, and the action handlers save them
     * into it.
     */
    private RootEntity config;
    /**
     * Copy read before editing; handleWriteDcConfigAction compares its sub-entities index by index
     * with those of config.
     */
    private RootEntity oldConfig;
    /** The config tabs which are registered. */
    private final List<AbstractConfigTab> configTabs = new ArrayList<>();

    private static final String HELPSECTION = "configuration";


    /**
     * Constructor.
     */
    public SubViewAsn1Config() {

        tabs = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL, true, true);
    }


    /**
     * @return the current configuration
     */
    public RootEntity getConfig() {
        return config;
    }


    /**
     * @return the configuration as it was read before editing
     */
    public RootEntity getOldConfig() {
        return oldConfig;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void closeConnection() throws IOException {
        // not needed here
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void enter(final Map<String, String> params) {
        // These session keys must match the ones the previous workflow step used to store the
        // entities and the device.
        config = getSessionObject("netDcRootEntity", RootEntity.class);
        oldConfig = getSessionObject("netOldDcRootEntity", RootEntity.class);

        NetDcDevice netDcDevice = getSessionObject("netDcDevice", NetDcDevice.class);

        try {
            if (config != null && config.getSystemEntity() != null) {

                // The shortcut is looked up by the device's config service id, gets the MAC
                // address as DeviceUID and is persisted. A PersistencyException is only logged,
                // and tab registration still runs.
                DeviceConfigShortcut currentShortcut = ServicesImpl.INSTANCE.getConfigService().getShortcutById(netDcDevice.getConfigServiceId());
                currentShortcut.getParameters().setProperty("DeviceUID", config.getSystemEntity().getMacaddress());
                ServicesImpl.INSTANCE.getConfigService().saveShortcut(currentShortcut);
            }
        } catch (PersistencyException pe) {
            LOG.error("Cannot get shortcut by id or save shortcut.", pe);
        }
        // True for both the HTTP and MQTT XML V2R4 interfaces. It changes how the data source and
        // export tabs are built and enables the MQTT server tab and possibly the users tab.
        boolean isHTTP = netDcDevice.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4
                || netDcDevice.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4;
        try {
            // TabGeneral is registered first, so it gets index 0, which is the tab selected after
            // loading. If it throws, the outer catch skips every other tab.
            register(new TabGeneral());
            // a failure in these tabs does not stop the remaining registrations
            try {
                register(new TabNetwork());
                register(new TabFirewall());
                register(new TabProxyServer());
                register(new TabFTPServer(netDcDevice));
                register(new TabTimer());
                register(new TabDataSources(this, isHTTP));
                register(new TabExportImport(isHTTP));
                register(new TabTelegrammFilter());
                register(new TabReceivedDevices(netDcDevice, this));
                register(new TabDeviceList(netDcDevice, this));
            } catch (final IOException ex) {
                LOG.error("Error during register of rdc tabs.", ex);
            }

            if (isHTTP) {
                register(new TabMqttServer());
                // The users tab is added only when the device login equals "system", and only for
                // the HTTP/MQTT interfaces.
                if ("system".equals(netDcDevice.getLogin())) {
                    register(new TabUsers());
                }
            }

            // The SSH tab is added only when the config has an SSH entity that reports itself as
            // supported.
            if (null != config && null != config.getSystemSshEntity() && config.getSystemSshEntity().isSupported()) {
                register(new TabSsh());
            }
        } catch (final IOException ex) {
            LOG.error("Cannot register a tab.", ex);
        }
        // Loading runs on the UI thread after all registrations, in registration order, and then
        // the first tab is selected.
        UiThreadUtil.INSTANCE.runLater(new Runnable() {
            @Override
            public void run() {
                for (final IConfigTab<RootEntity> tab : configTabs) {
                    tab.load(config);
                }
                tabs.goToTabIndex(SubViewAsn1Config.this, 0);
            }
        });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Node getCenter() {
        return tabs;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Node getHeader() {
        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public Node getLeftBar() {
        return null;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public String getStepHelpSection() {
        return HELPSECTION;
    }


    /**
     * This event does show the data management dm.
     *
     * @param action - the workflow action
     */
    public void handleShowDeviceDataManagementAction(final AbstractWorkflowAction action) {
        boolean isValid = true;
        boolean isSaved = true;
        String nameInvalid = "";
        // Cleared first so that an abort from an earlier call does not carry over; the branches
        // below set it again.
        action.setAborted(false);

        // isValid is called on every tab, even after one has failed, while nameInvalid keeps only
        // the first failing tab's name. Example: with tabs A valid, B invalid and C invalid,
        // isValid ends false and the message names B.
        for (IConfigTab<RootEntity> tab : configTabs) {
            boolean tempValid = tab.isValid();

            isValid = isValid && tempValid;

            if (StringUtils.isBlank(nameInvalid) && !tempValid) {
                nameInvalid = tab.getPanelName(null);
            }
        }

        // Stops at the first unsaved tab, since one is enough to refuse.
        for (IConfigTab<RootEntity> tab : configTabs) {
            if (!tab.isSaved()) {
                isSaved = false;
                break;
            }

        }

        // Each tab writes its values into the shared config, and only when all tabs are both valid
        // and saved.
        if (isValid && isSaved) {
            for (final IConfigTab<RootEntity> tab : configTabs) {
                tab.save(config);
            }
        }

        if (isValid && isSaved) {

            // The profile map and the RDC type name are stored for the data management step; a
            // null type becomes an empty string.
            Map<String, String> paramMap = config.getProfile();
            EnumRDCType rdcType = config.getSystemEntity().getRdcType();
            String rdcTypeString = rdcType == null ? "" : rdcType.name();

            setSessionObject("profileRDC", paramMap);
            setSessionObject("RDCtype", rdcTypeString);
        } else if (!isValid) {
            final String fInvalidName = nameInvalid;
            action.setAborted(true);
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_INVALD_VALUES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_INVALD_VALUES_MESSAGE, fInvalidName), null));

        } else {
            // This branch means all tabs are valid but at least one has unsaved changes.
            action.setAborted(true);
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST), null));
        }
    }


    /**
     * Write the new configuration to the data concentrator.
     *
     * @param action - the workflow action
     */
    @SuppressWarnings("unchecked")
    public void handleWriteDcConfigAction(final AbstractWorkflowAction action) {

        boolean isValid = true;
        boolean isSaved = true;
        String nameInvalid = "";
        action.setAborted(false);

        // The device's config interface decides below whether the user must confirm the write.
        final NetDcDevice netDcDevice = getSessionObject("netDcDevice", NetDcDevice.class);

        for (IConfigTab<RootEntity> tab : configTabs) {
            boolean tempValid = tab.isValid();

            isValid = isValid && tempValid;

            if (StringUtils.isBlank(nameInvalid) && !tempValid) {
                nameInvalid = tab.getPanelName(null);
            }
        }

        for (IConfigTab<RootEntity> tab : configTabs) {
            if (!tab.isSaved()) {
                isSaved = false;
                break;
            }

        }

        if (isValid && isSaved) {
            for (final IConfigTab<RootEntity> tab : configTabs) {
                tab.save(config);
            }
        }

        // Runs whether or not validation passed. Sub-entities are paired by index with the old
        // config, and each pair that is equal has its dirty flag cleared.
        for (int i = 0; i < config.getSubEntities().size(); i++) {
            IEntity<ITertiaryTelegram> iNew = (IEntity) config.getSubEntities().get(i);
            IEntity<ITertiaryTelegram> iOld = (IEntity) oldConfig.getSubEntities().get(i);
            if (iNew.equals(iOld)) {
                iNew.setDirty(Boolean.FALSE);
            }
        }
        if (isValid && isSaved) {
            // The message IDs of the config's message set are collected so the config can decide
            // whether an apply is needed.
            List<ITertiaryTelegram> writetelegrams = config.getMessageSet();
            List<byte[]> telegramids = new ArrayList<>();
            for (ITertiaryTelegram telegram : writetelegrams) {
                telegramids.add(telegram.getMessageId());
            }
            // The updated config replaces the session entry under the same key that enter read it
            // from.
            setSessionObject("netDcRootEntity", config);

            boolean doApply = config.isApplyNeeded(telegramids);

            // A confirmation is asked for whenever an apply is needed, and always for the
            // HTTP/MQTT interfaces; otherwise the action continues without a prompt. Declining
            // aborts the action.
            if (doApply || netDcDevice.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4 || netDcDevice.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4) {
                ThreadPopupHandler popupHandler = new ThreadPopupHandler();
                boolean userAccepted = popupHandler.showPopup(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_CONFIGURATION_CONFIRM),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_WRITE_DC_CONFIRMATION_CONTENT),
                        true);
                action.setAborted(!userAccepted);

            }
        } else if (!isValid) {
            final String fInvalidName = nameInvalid;
            action.setAborted(true);
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_INVALD_VALUES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_INVALD_VALUES_MESSAGE, fInvalidName), null));

        } else {
            action.setAborted(true);
            UiThreadUtil.INSTANCE.runInUi(() -> ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST), null));
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public void leave() {
        // nothing to do here
    }


    /**
     * Try to get current config of data concentrator.
     *
     * @return <code>true</code> the loaded config has no errors
     */
    @Override
    public boolean loadConfig() {
        // Always reports success; this step does no loading of its own.
        return true;
    }


    /**
     * Register the certain config tab.
     *
     * @param tab - the new tab which is registered
     */
    private void register(final AbstractConfigTab tab) {
        // The tab is added to the widget and to configTabs in the same order, so widget indices
        // follow registration order.
        tabs.addTabElement(this, tab);
        configTabs.add(tab);
        tabs.indexOf(tab);
        // Each change in the tab's validity marks its widget tab; the index is looked up again on
        // every change.
        tab.validityBinding().addListener((final ObservableValue<? extends Boolean> observable, final Boolean oldValue, final Boolean newValue) -> tabs.setTabValid(tabs.indexOf(tab), newValue));
    }


    /**
     * Reloads every registered tab of the given class from the current configuration.
     *
     * @param clazz - the class of the tabs to reload
     */
    public void reloadTab(Class<?> clazz) {
        // The exact class is compared, so subclasses of clazz are not matched; every matching tab
        // is loaded again from the current config.
        for (final IConfigTab<RootEntity> tab : configTabs) {
            if (tab.getClass().equals(clazz)) {
                tab.load(config);
            }
        }
    }

} /* ENDCLASS */
