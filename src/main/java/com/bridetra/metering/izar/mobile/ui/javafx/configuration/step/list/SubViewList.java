/*
 * A JavaFX workflow step that lists stored device configuration shortcuts in a touch list in the
 * left bar and shows the selected one in an editable detail panel in the center. enter builds the
 * widgets, registers a settings listener and a shortcut modification listener, loads every
 * shortcut from the config service and sets up the navigation bar; leave removes both listeners
 * again. Each selection change sets which workflow actions are shown or enabled and stores a
 * "configBean" session object, which handleConfigureAction and fillSessionObject read later. Save
 * and delete go to the config service, and the shortcut listener applies its change callbacks to
 * the list. Actions that would leave the current edit first call isUnsavedChanges.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list;

import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.IConfigService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactoryCachingException;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.DeviceConfigShortcutBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanDcRemote;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMdc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanNfc;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBeanDc;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel.CreateShortcutDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel.ShortcutCell;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel.ShortcutDetailWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.schemas.services.workflow.v1r1.Step;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.SelectionMode;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * An instance of this class is shown on the readout devices start page.<br>
 * The list add/remove/load/save is managed by this class.
 */
@KeepName
public final class SubViewList extends AbstractStep {

    private static final Logger LOG = LoggerFactory.getLogger(SubViewList.class);

    /**
     * Joined with HELPSECTION to form the menu key of the delete and save buttons, giving
     * "configuration_listViewStep".
     */
    public static final String STEP_NAME = "listViewStep";

    private static final String HELPSECTION = "configuration";

    /**
     * Preferred width of the shortcut list in the left bar.
     */
    private static final int SHORTCUT_PREF_WIDTH = 300;

    /**
     * A preferred height far above any screen size, so the list takes all the vertical space its
     * container gives it.
     */
    private static final int SHORTCUT_PREF_HEIGHT = 10000;

    /**
     * Created anew on each enter, so it is null before the first enter; isUnsavedChanges checks
     * for that null.
     */
    private ShortcutDetailWidget mainContainer;

    /**
     * The same list instance is kept across visits; enter replaces its items with setAll instead
     * of adding to them.
     */
    private final TouchListView<DeviceConfigShortcutBean> shortcuts = new TouchListView<>();

    private VBox center;

    private ShortcutListener shortcutListener;

    /**
     * Filled by Listener from the settings service; its config part decides which settings part is
     * watched, and isHighresolutionTests is read by the selection listener.
     */
    private final CommunicationParameter comParam = new CommunicationParameter();
    private Listener listener;

    /**
     * Every shortcut bean loaded in enter binds its opto-head address to this property, so one
     * settings change updates all of them at once.
     */
    private final StringProperty defaultOptoHeadAddress = new SimpleStringProperty();

    /**
     * Read from the session in enter, before adaptNavBar uses it to show or hide the demo action.
     */
    private Boolean testmode;

    @Override
    public VBox getCenter() {
        return center;
    }

    @Override
    public String getStepHelpSection() {
        return HELPSECTION;
    }

    /**
     * Static access to the help section key for callers that have no instance of the step.
     */
    public static String getHELPSECTION() {
        return HELPSECTION;
    }

    /**
     * Select shortcut in the list with id or deselect everything if id=<null> .
     *
     * @param preselection id of the shortcut to select, or null
     */
    public void applyPreselection(Long preselection) {
        // A null id clears the selection and hides the detail panel.
        if (preselection == null) {
            shortcuts.getSelectionModel().clearSelection();
            mainContainer.getMainPanel().setVisible(false);
        } else {
            // If the factory has no bean for the id, the selection is cleared but the panel keeps
            // its current visibility.
            final DeviceConfigShortcutBean shortcut = BeanFactory.INSTANCE.getShortcutBean(preselection);
            final MultipleSelectionModel<DeviceConfigShortcutBean> selectionModel = shortcuts.getSelectionModel();
            if (shortcut == null) {
                selectionModel.clearSelection();
            } else {
                final ObservableList<DeviceConfigShortcutBean> selectedItems = selectionModel.getSelectedItems();
                // When the shortcut is already the only selection, nothing is reselected, so the
                // detail widget is not loaded again.
                if (selectedItems.size() == 1 && selectedItems.contains(shortcut)) {
                    LOG.info("Shortcut already selected : {}.", shortcut.getName());
                } else {
                    // The index is looked up by the bean instance, so this selects a row only when
                    // the factory returns the same object the list holds. Selecting also fires the
                    // selection listener from adaptNavBar, which updates the panel as well.
                    selectionModel.clearAndSelect(shortcuts.getItems().indexOf(shortcut));
                    mainContainer.update(shortcut);
                    mainContainer.getMainPanel().setVisible(true);
                }
            }
        }
    }

    @Override
    public void enter(Map<String, String> variables) {
        // Must be set before adaptNavBar runs, since the demo action's visibility is taken from it
        // there.
        testmode = getSessionObjectOrDefault("testMode", Boolean.FALSE);
        // Drops any device handle left in the session by an earlier step.
        unsetSessionObject("devicehandle");
        // A new detail widget for each visit; the save button binding made later in enter points
        // at this instance.
        mainContainer = new ShortcutDetailWidget();

        try {
            ISettingsService settingsSrv = ServicesImpl.INSTANCE.getSettingsService();
            if (settingsSrv == null) {
                LOG.warn("Settings service not available");
            } else {
                // The listener is registered and then called once with the current config, so
                // comParam and defaultOptoHeadAddress hold values before the shortcut beans are
                // bound below.
                listener = new Listener();
                final EnumConfigPart configPart = comParam.getConfigPart();
                settingsSrv.addChangeConfigListener(configPart, listener);
                listener.onChangeConfig(configPart, settingsSrv.getConfig(configPart));
            }
        } catch (IOException e) {
            LOG.error("Cannot handle listener.", e);
        }

        final IConfigService configService = ServicesImpl.INSTANCE.getConfigService();
        if (configService == null) {
            LOG.warn("Config service not available");
        } else {
            // Keeps the list in step with shortcuts that the config service creates, changes or
            // deletes while this step is shown.
            shortcutListener = new ShortcutListener();
            configService.addShortcutModificationListener(shortcutListener);
        }

        shortcuts.setPrefWidth(SHORTCUT_PREF_WIDTH);
        shortcuts.setPrefHeight(SHORTCUT_PREF_HEIGHT);
        shortcuts.getStyleClass().add("config-list-container");

        // Each cell forwards touch and mouse events to the list's own handlers through event
        // filters, which run before the cell's handlers, so drag-scrolling and taps work on every
        // row.
        shortcuts.setCellFactory(view -> {
            final ShortcutCell cell = new ShortcutCell();
            cell.addEventFilter(TouchEvent.TOUCH_PRESSED, shortcuts.getTouchPressed());
            cell.addEventFilter(TouchEvent.TOUCH_MOVED, shortcuts.getTouchMoved());
            cell.addEventFilter(TouchEvent.TOUCH_RELEASED, shortcuts.getTouchReleased(cell));
            cell.addEventFilter(MouseEvent.MOUSE_CLICKED, shortcuts.getMouseClickedEvent(cell));
            cell.addEventFilter(MouseEvent.MOUSE_PRESSED, shortcuts.getMousePressedEvent());
            return cell;
        });

        center = new VBox();
        center.setPadding(new Insets(5));
        final BlockWidget mainPanel = mainContainer.getMainPanel();
        // The detail panel stays hidden until a shortcut is selected, duplicated or newly created.
        mainPanel.setVisible(false);
        center.getChildren().add(mainPanel);

        try {
            // Any failure here, such as a missing config service, is logged and the list keeps the
            // items it had before.
            final List<DeviceConfigShortcutBean> createShortcutBeans = BeanFactory.INSTANCE.createShortcutBeans(ServicesImpl.INSTANCE.getConfigService().getAllShortcuts());
            for (final DeviceConfigShortcutBean bean : createShortcutBeans) {
                // Binding makes every loaded bean's opto-head address follow the default address
                // from the settings.
                bean.getOptoHeadAddr().bind(defaultOptoHeadAddress);
            }
            shortcuts.getItems().setAll(createShortcutBeans);

        } catch (Exception ex) {
            LOG.error("Cannot create all shortcut bean.", ex);
        }

        // adaptNavBar has to run first because it returns the selection property that the delete
        // button binding needs.
        ReadOnlyObjectProperty<DeviceConfigShortcutBean> selectedItemProperty = adaptNavBar();
        addNonWorkflowButtonsToNavBar(selectedItemProperty);
    }

    /**
     * Adds the delete and save buttons, which are not workflow actions, to the navigation bar.
     */
    private void addNonWorkflowButtonsToNavBar(ReadOnlyObjectProperty<DeviceConfigShortcutBean> selectedItemProperty) {
        // Deletes the currently selected shortcut; the binding below keeps the button disabled
        // while nothing is selected, so handleDeleteAction always gets a bean.
        final NavigationButton deleteShortcutButton = addToMenu(HELPSECTION + "_" + STEP_NAME, EnumLangData.TOUR_WGT_DELETE, "/images/config-workflow/delete_inv", event -> {
            handleDeleteAction((shortcuts.getSelectionModel().getSelectedItem()));
            event.consume();
        });
        deleteShortcutButton.setId("BUTTON_DELETE");
        deleteShortcutButton.setVisible(true);

        final NavigationButton saveShortcutButton = addToMenu(HELPSECTION + "_" + STEP_NAME, EnumLangData.TOUR_WGT_SAVE, "/images/config-workflow/save_inv", event -> {
            handleSaveAction();
            event.consume();
        });
        saveShortcutButton.setId("BUTTON_SAVE");
        saveShortcutButton.setVisible(true);

        deleteShortcutButton.disableProperty().bind(selectedItemProperty.isNull());
        // Save is enabled only while the name field has text and the detail panel is visible; a
        // new device starts with an empty name and so cannot be saved until it is named.
        saveShortcutButton.disableProperty().bind(mainContainer.getNameField().textProperty().isEmpty().or(mainContainer.getMainPanel().visibleProperty().not()));
    }

    @Override
    public Node getHeader() {
        // The step has no header.
        return null;
    }

    @Override
    public Node getLeftBar() {
        // The shortcut list fills the left bar.
        return shortcuts;
    }

    @Override
    public void leave() {
        try {
            ISettingsService settingsSrv = ServicesImpl.INSTANCE.getSettingsService();
            if (settingsSrv == null) {
                LOG.warn("Settings service not available");
            } else {
                final EnumConfigPart configPart = comParam.getConfigPart();
                settingsSrv.removeChangeConfigListener(configPart, listener);
                // After unregistering, the listener is called once more with the current config,
                // which reloads comParam and the default address.
                listener.onChangeConfig(configPart, settingsSrv.getConfig(configPart));
            }
        } catch (IOException e) {
            LOG.error("Cannot handle listener.", e);
        }
        final IConfigService configService = ServicesImpl.INSTANCE.getConfigService();
        if (configService == null) {
            LOG.warn("Config service not available");
        } else {
            // Removes the listener so that service callbacks no longer change this step's list
            // after it is left.
            configService.removeShortcutModificationListener(shortcutListener);
        }
    }

    /**
     * Aborts the command when the detail panel has unsaved edits or when no next step can be found
     * for the selected config bean; otherwise the next step is resolved by id through the workflow
     * manager.
     */
    public void handleConfigureAction(GoToNextMultiStepCommand command) {
        if (isUnsavedChanges()) {
            command.setAborted(true);
        } else {
            final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
            final String nextStepId = determineConfigNextStepId(configBean);
            if (nextStepId == null) {
                command.setAborted(true);
            } else {
                final Step nextStep = getWorkflowManager().getStepFromId(nextStepId);
                command.setNextStep(nextStep);
                command.setAborted(false);
            }
        }
    }

    /**
     * Picks the configuration step id from the type of the config bean; the instanceof checks are
     * tried in order. For an IConfigBeanDc it first builds a NetDcDevice and picks by its config
     * interface, for example MQTT_XML_V2R4 gives "configureDcXmlv2r4Step". It returns null, which
     * aborts the command, when no device could be built or the interface is not listed. A null
     * configBean fails every check and gets "configureStep".
     */
    private String determineConfigNextStepId(IConfigBean configBean) {
        final String nextStepId;

        if (configBean instanceof ConfigBeanMdc) {
            nextStepId = "configureMdcStep";
        } else if (configBean instanceof ConfigBeanNfc) {
            nextStepId = "configureNfcStep";
        } else if (configBean instanceof ConfigBeanMBus) {
            nextStepId = "showMBusDeviceListStep";
        } else if (configBean instanceof IConfigBeanDc) {
            // Only ConfigBeanDc and ConfigBeanDcRemote produce a device here; any other
            // IConfigBeanDc type gives null.
            final NetDcDevice netDcDevice = fillSessionObject();
            if (netDcDevice == null) {
                nextStepId = null;
            } else {

                final ProgressIndicator progress = new ProgressIndicator();
                progress.setMaxHeight(50);
                progress.setMaxWidth(50);

                // When this feature toggle is active, the generic DC step is used whatever the
                // interface.
                if (EnumFeatureToggle.FORCE_GENERIC_DC_UI.isActive()) {
                    nextStepId = "configureDcStep";
                } else {
                    switch (netDcDevice.getConfigIface()) {
                        case TCP_ASN1_V1R0:
                        case TCP_ASN1_V1R0_ENCRYPTED:
                            nextStepId = "configureDcAsn1Step";
                            break;
                        case HTTP_XML_V2R1:
                        case MQTT_XML_V2R1:
                            nextStepId = "configureDcXmlv2r1Step";
                            break;
                        case HTTP_XML_V2R4:
                        case MQTT_XML_V2R4:
                            nextStepId = "configureDcXmlv2r4Step";
                            break;
                        default:
                            nextStepId = null;
                            break;
                    }
                }
            }
        } else {
            nextStepId = "configureStep";
        }

        return nextStepId;
    }

    /**
     * Builds an unsaved copy of the selected shortcut with id 0, copying its parameters,
     * description, type and favorite actions. It is only loaded into the detail panel; nothing is
     * stored until the save action runs. Nothing happens when there are unsaved changes or no
     * selection.
     */
    public void handleDucplicateReadoutDeviceAction(AbstractWorkflowAction action) {
        if (!isUnsavedChanges()) {
            UiThreadUtil.INSTANCE.runInUi(() -> {
                final DeviceConfigShortcutBean shortcutBean = shortcuts.getSelectionModel().getSelectedItem();
                if (shortcutBean != null) {
                    final DeviceConfigShortcut oldShortcut = shortcutBean.getDeviceConfigShortcut();

                    final DeviceConfigShortcut newShortcut = new DeviceConfigShortcut();
                    newShortcut.setId(0L);
                    newShortcut.getParameters().putAll(oldShortcut.getParameters());
                    newShortcut.setDescription(oldShortcut.getDescription());
                    newShortcut.setType(oldShortcut.getType());
                    newShortcut.getFavoriteActions().addAll(oldShortcut.getFavoriteActions());

                    final String oldName = oldShortcut.getName();
                    // Increments a numeric suffix after the last "#": "Meter #3" becomes "Meter
                    // #4" and "Meter" becomes "Meter #2". An empty suffix is not numeric, so
                    // "Meter#" becomes "Meter# #2". A suffix beyond int range makes parseInt throw
                    // NumberFormatException.
                    if (StringUtils.isNumeric(StringUtils.substringAfterLast(oldName, "#"))) {
                        newShortcut.setName(StringUtils.substringBeforeLast(oldName, "#") + "#" + (Integer.parseInt(StringUtils.substringAfterLast(oldName, "#")) + 1));
                    } else {
                        newShortcut.setName(oldName + " #2");
                    }

                    final DeviceConfigShortcutBean shortcut = new DeviceConfigShortcutBean();
                    shortcut.setAll(newShortcut);

                    // Clearing the selection fires the selection listener, which hides the panel
                    // and stores a null configBean; the panel is therefore made visible only
                    // afterwards, at the end.
                    shortcuts.getSelectionModel().clearSelection();

                    // Configure and duplicate stay disabled while the unsaved copy is shown,
                    // because no list item is selected.
                    final AbstractWorkflowAction configureAction = getAction("configureAction");
                    configureAction.getDisableProperty().set(true);

                    final AbstractWorkflowAction duplicateAction = getAction("ducplicateReadoutDeviceAction");
                    duplicateAction.getDisableProperty().set(true);

                    mainContainer.getMainPanel().setVisible(true);
                    mainContainer.update(shortcut);
                }
            });
        }
    }

    /**
     * Only refreshes the netDcDevice session object; the action itself is never aborted here.
     */
    public void handleUpdatePasswordAction(AbstractWorkflowAction action) {
        fillSessionObject();
    }

    public void handleFirmwareUpdateAction(AbstractWorkflowAction action) {
        fillSessionObject();
    }

    /**
     * Builds a NetDcDevice from the session's configBean and stores it as "netDcDevice". It
     * returns null, and leaves the session unchanged, when there are unsaved edits or the bean is
     * neither ConfigBeanDc nor ConfigBeanDcRemote. The bean's index must be non-null.
     */
    private NetDcDevice fillSessionObject() {
        NetDcDevice bean = null;

        if (!isUnsavedChanges()) {
            final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
            if (configBean instanceof ConfigBeanDc || configBean instanceof ConfigBeanDcRemote) {
                bean = new NetDcDevice();

                if (configBean instanceof ConfigBeanDc) {
                    final ConfigBeanDc configBeanDc = (ConfigBeanDc) configBean;
                    bean.setDeviceUid(configBeanDc.getUid());
                    bean.setLogin(configBeanDc.getUserName());
                    bean.setPassword(configBeanDc.getPassword());
                    bean.setConfigIface(configBeanDc.getConfigIface());
                    // The bean's index is stored as the device's config service id.
                    bean.setConfigServiceId(configBeanDc.getIndex().intValue());

                    // The single IP address is added to the address list and also set as the main
                    // IP.
                    bean.getIpAddresses().add(configBeanDc.getIpAddress());
                    bean.setIp(configBeanDc.getIpAddress());
                    // The port is kept as text in the bean, so a non-numeric port makes parseInt
                    // throw NumberFormatException.
                    bean.setTcpPort(Integer.parseInt(configBeanDc.getPort()));
                    bean.setRestUrl(configBeanDc.getUrl());
                } else if (configBean instanceof ConfigBeanDcRemote) {
                    // The remote variant copies only the id, credentials, config interface and
                    // index; it has no address, port or URL.
                    final ConfigBeanDcRemote configBeanRemote = (ConfigBeanDcRemote) configBean;
                    bean.setDeviceUid(configBeanRemote.getUid());
                    bean.setLogin(configBeanRemote.getUserName());
                    bean.setPassword(configBeanRemote.getPassword());
                    bean.setConfigIface(configBeanRemote.getConfigIface());
                    bean.setConfigServiceId(configBeanRemote.getIndex().intValue());
                }

                setSessionObject("netDcDevice", bean);
            }
        }
        return bean;
    }

    public void handleNewReadoutDeviceAction(AbstractWorkflowAction action) {
        if (!isUnsavedChanges()) {
            UiThreadUtil.INSTANCE.runInUi(() -> {
                // The dialog reports the chosen device type, which newDevice turns into an empty
                // shortcut in the detail panel.
                new CreateShortcutDialog(shortcuts).open(type -> {
                    newDevice(type);
                });
            });
        }
    }

    /**
     * Blocks the move to device data management while edits are unsaved.
     */
    public void handleShowDeviceDataManagementAction(AbstractWorkflowAction action) {
        action.setAborted(isUnsavedChanges());
    }

    /**
     * Returns true when the detail widget is dirty and schedules an OK message box on the UI
     * thread. It does not wait for the user, so the caller aborts at once. Before the first enter,
     * mainContainer is null and this counts as no changes.
     */
    private boolean isUnsavedChanges() {
        final boolean abort;
        if (mainContainer != null && mainContainer.isDirty()) {
            UiThreadUtil.INSTANCE.runInUi(() -> {
                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(//
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.DIALOG_TITLE_UNSAVED_CHANGES), //
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.MESSAGE_UNSAVED_CHANGES), //
                        null);
            });
            abort = true;
        } else {
            abort = false;
        }
        return abort;
    }

    /**
     * Sets the starting navigation state: configure and duplicate are disabled; log export,
     * firmware update, password update and high-resolution tests are hidden; the demo action is
     * shown only in test mode. It then installs the listener that updates all of these on each
     * selection change.
     */
    private ReadOnlyObjectProperty<DeviceConfigShortcutBean> adaptNavBar() {
        addSeparatorToMenu();

        final AbstractWorkflowAction configureAction = getAction("configureAction");
        configureAction.getDisableProperty().set(true);

        final AbstractWorkflowAction duplicateAction = getAction("ducplicateReadoutDeviceAction");
        duplicateAction.getDisableProperty().set(true);
        
        final AbstractWorkflowAction exportAllLogsButton = getAction("exportAllLogMemoryAction");
        exportAllLogsButton.getVisibleProperty().set(false);
        
        final AbstractWorkflowAction firmwareUpdateButton = getAction("firmwareUpdateAction");
        firmwareUpdateButton.getVisibleProperty().set(false);

        final AbstractWorkflowAction updatePasswordButton = getAction("updatePasswordAction");
        updatePasswordButton.getVisibleProperty().set(false);

        final AbstractWorkflowAction highresolutionTestmodeButton = getAction("highResolutionTestsAction");
        highresolutionTestmodeButton.getVisibleProperty().set(false);

        final AbstractWorkflowAction demoAction = getAction("showDemoGuiAction");
        demoAction.getVisibleProperty().set(testmode);

        final MultipleSelectionModel<DeviceConfigShortcutBean> selectionModel = shortcuts.getSelectionModel();
        // Single selection mode keeps at most one selected item, which the selected-item listener
        // relies on.
        selectionModel.setSelectionMode(SelectionMode.SINGLE);

        final ReadOnlyObjectProperty<DeviceConfigShortcutBean> selectedItemProperty = selectionModel.selectedItemProperty();
        // Example: selecting an OPTICAL shortcut while high-resolution tests are enabled in
        // comParam shows both the high-resolution and log export actions. MBUS_POINT_TO_POINT
        // shows only log export, and a DC bean shows firmware and password update. The help
        // section becomes "configuration_" plus the config type name, e.g.
        // "configuration_OPTICAL".
        selectedItemProperty.addListener((ObservableValue<? extends DeviceConfigShortcutBean> value, DeviceConfigShortcutBean oldValue, DeviceConfigShortcutBean newValue) -> {
            final boolean isSelected = newValue != null;

            duplicateAction.getDisableProperty().set(!isSelected);
            mainContainer.getMainPanel().setVisible(isSelected);

            IConfigBean configBean;
            if (isSelected) {
                // A config bean is built from the selected shortcut; its isConfigureAble result
                // enables or disables the configure action.
                configBean = ConfigBeanFactory.INSTANCE.createConfigBean(newValue);
                configureAction.getDisableProperty().set(!configBean.isConfigureAble());

                mainContainer.update(newValue);
                final boolean rdcSelected;
                final boolean meterSelected;
                final boolean mbusP2pSelected;
                rdcSelected = configBean instanceof ConfigBeanDc || configBean instanceof ConfigBeanDcRemote;
                meterSelected = configBean.getConfigType() == EnumServiceConfigType.OPTICAL;
                mbusP2pSelected = configBean.getConfigType() == EnumServiceConfigType.MBUS_POINT_TO_POINT;
                
                // The firmware and password actions get a new disabled state only for DC beans;
                // for other types they are hidden, so their disabled state is left as it was.
                if (rdcSelected) {
                    firmwareUpdateButton.getDisableProperty().set(!configBean.isConfigureAble());
                    updatePasswordButton.getDisableProperty().set(!configBean.isConfigureAble());
                }
                firmwareUpdateButton.getVisibleProperty().set(rdcSelected);
                updatePasswordButton.getVisibleProperty().set(rdcSelected);
                highresolutionTestmodeButton.getVisibleProperty().set(meterSelected && comParam.isHighresolutionTests());
                exportAllLogsButton.getVisibleProperty().set(meterSelected || mbusP2pSelected);
                ControllerHelper.INSTANCE.getMainController().setHelpSection(HELPSECTION + "_" + configBean.getConfigType().name());
            } else {
                // On deselection every selection-dependent action is hidden or disabled again and
                // the plain help section is restored.
                configBean = null;
                configureAction.getDisableProperty().set(true);
                ControllerHelper.INSTANCE.getMainController().setHelpSection(HELPSECTION);

                firmwareUpdateButton.getVisibleProperty().set(false);
                updatePasswordButton.getVisibleProperty().set(false);
                highresolutionTestmodeButton.getVisibleProperty().set(false);
                exportAllLogsButton.getVisibleProperty().set(false);
            }
            // This session value is what handleConfigureAction and fillSessionObject read later;
            // it is null while nothing is selected.
            setSessionObject("configBean", configBean);
        });
        return selectedItemProperty;
    }

    /**
     * Asks for confirmation, then deletes the shortcut by id through the config service on OK. A
     * failed delete is only logged, and the list is left unchanged here.
     */
    private void handleDeleteAction(final DeviceConfigShortcutBean bean) {
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.SHORTCUT_DELETE_TITLE);
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.SHORTCUT_DELETE_TEXT, bean.getName().get());
        ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(title, message, new IMessageBoxCallBack() {
            @Override
            public void clickOnCancel() {
                // Nothing to do.
            }

            @Override
            public void clickOnOK() {
                final DeviceConfigShortcut deviceConfigShortcut = bean.getDeviceConfigShortcut();
                try {
                    ServicesImpl.INSTANCE.getConfigService().deleteShortcut(deviceConfigShortcut.getId());
                } catch (Exception ex) {
                    LOG.error("Cannot delete shortcut.{}", deviceConfigShortcut.getName(), ex);
                }
            }
        });
    }

    /**
     * Marks the name field invalid when it is empty. Otherwise it copies the name and description
     * into the shortcut, lets the current detail panel store its own fields, and saves through the
     * config service. Any exception during these steps marks the name field invalid and is logged.
     */
    private void handleSaveAction() {
        final TouchTextField nameField = mainContainer.getNameField();
        nameField.validProperty().set(!nameField.getText().isEmpty());
        if (nameField.validProperty().get()) {
            final DeviceConfigShortcutBean currentConfigShortCut = mainContainer.getCurrentBean().getDeviceBean();
            currentConfigShortCut.getDeviceConfigShortcut().setDescription(mainContainer.getDescArea().getText());
            currentConfigShortCut.getDeviceConfigShortcut().setName(nameField.getText());
            try {
                mainContainer.getCurrentPanel().save();
                final DeviceConfigShortcut deviceConfigShortcut = currentConfigShortCut.getDeviceConfigShortcut();
                ServicesImpl.INSTANCE.getConfigService().saveShortcut(deviceConfigShortcut);
                LOG.info("Saved: {}", deviceConfigShortcut.getId());
            } catch (Exception ex) {
                nameField.validProperty().set(false);
                LOG.warn("Cannot put shortcut detail widget.", ex);
            }
        }
    }

    /**
     * Create a new (empty) RD with given type
     *
     * @param type selected type of the new device
     */
    final void newDevice(final EnumServiceConfigType type) {
        // The empty name keeps the save button disabled until the user types one.
        final DeviceConfigShortcut shortcut = new DeviceConfigShortcut();
        shortcut.setName("");
        shortcut.setType(type);

        final DeviceConfigShortcutBean bean = new DeviceConfigShortcutBean();
        bean.setAll(shortcut);

        // The selection is cleared before the panel is shown, because clearing fires the listener
        // that hides it. The new bean is not added to the list here.
        shortcuts.getSelectionModel().clearSelection();
        mainContainer.getMainPanel().setVisible(true);
        mainContainer.update(bean);
    }

    /**
     * Applies config service callbacks to the list, its selection and the detail widget.
     */
    private final class ShortcutListener implements IConfigService.IShortcutModificationListener {

        @Override
        public void onNewShortcut(DeviceConfigShortcut shortcut) {
            try {
                final DeviceConfigShortcutBean bean = BeanFactory.INSTANCE.createShortcutBean(shortcut);

                shortcuts.getSelectionModel().clearSelection();
                // The selection is cleared, the new bean is appended and selected, which fires the
                // selection listener, and then the detail panel is loaded with it.
                shortcuts.getItems().add(bean);
                shortcuts.getSelectionModel().select(bean);
                mainContainer.update(bean);
            } catch (BeanFactoryCachingException e) {
                LOG.error("Cannot create short cut bean. {}", shortcut.getName(), e);
            }
        }

        @Override
        public void onShortcutDeleted(long shortcutId) {
            DeviceConfigShortcutBean configShortcutBean = null;
            for (DeviceConfigShortcutBean shortcutBean : shortcuts.getItems()) {
                if (shortcutBean.getDeviceConfigShortcut().getId() == shortcutId) {
                    configShortcutBean = shortcutBean;
                    break;
                }
            }
            if (configShortcutBean != null) {
                shortcuts.getItems().remove(configShortcutBean);
            }
            shortcuts.getSelectionModel().clearSelection();
        }

        @Override
        public void onShortcutModified(DeviceConfigShortcut shortcut) {
            // Clearing first makes the following select fire the selection listener even if the
            // same row was selected before.
            shortcuts.getSelectionModel().clearSelection();
            try {
                final DeviceConfigShortcutBean bean = BeanFactory.INSTANCE.createShortcutBean(shortcut);
                mainContainer.update(bean);
                shortcuts.getSelectionModel().select(bean);
            } catch (BeanFactoryCachingException e) {
                LOG.error("Cannot create shortcut bean {}.", shortcut.getName(), e);
            }
        }

    }

    /**
     * When the watched settings part changes, loads it into comParam and derives the default
     * opto-head address. A Bluetooth head uses the pretty form of its MAC from PrimaryModule; any
     * other layer uses the serial address. The shared property then passes the value to every
     * bound shortcut bean.
     */
    private class Listener implements ISettingsService.IChangeConfigListener {

        @Override
        public void onChangeConfig(EnumConfigPart part, Properties props) {
            if (part == comParam.getConfigPart()) {
                comParam.load(props);
                final String defaultAddr = comParam.getAddrOptoType() == EnumPhysicalLayer.BLUETOOTH ? PrimaryModule.getPrettyAddress(comParam.getAddrOptoMac()) : comParam.getAddrOptoSerial();
                defaultOptoHeadAddress.set(defaultAddr);
            }
        }
    }
}
