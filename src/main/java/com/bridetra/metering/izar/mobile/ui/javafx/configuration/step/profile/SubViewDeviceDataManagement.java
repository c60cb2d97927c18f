/*
 * Shows stored device profiles, snapshots and decrypted log files in a left-hand list, and lets
 * the user view, delete, import, export and apply them as one step of a configuration workflow.
 * enter() reads the session objects, builds the ProfileListView with listeners that update three
 * boolean properties and the table, and binds the visible and disabled state of the workflow
 * actions to those properties and to the list's category properties. The toggle listener swaps the
 * center pane between the profile table and a tab widget that holds one log at a time. The handle*
 * methods run as workflow actions: they read the list selection, call the profile and storage
 * services, and schedule dialogs through UiThreadUtil. File export and import go through the
 * nested runnables, which open a file dialog and do the work in its callback.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.CipherUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.FileEndingUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FilesParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.UtilityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.fs.IFsDialogCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowManager;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.action.GoToNextMultiStepCommand;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.export.MicrosoftExcelV2007ExportProvider;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.sappel.SappelProfileWriter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileListView;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.TableProfileView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.ProfileStorageException;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileSPI;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceProfileStorageSPI;
import com.bridetra.metering.izar.module.config.dminternal.impl.bean.DeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceDataItem;
import com.bridetra.metering.izar.module.internal.device.profile.model.v2_0_0.api.IDeviceProfileValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.BoundingBox;
import javafx.scene.Node;
import javafx.scene.control.ToggleButton;
import javafx.scene.image.Image;
import javafx.scene.layout.BorderPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Workflow step whose center and left bar are built in enter(), so getLeftBar and clear() only
 * work after enter() has run at least once.
 */
@KeepName
public final class SubViewDeviceDataManagement extends AbstractStep {

    private static final Logger LOG = LoggerFactory.getLogger(SubViewDeviceDataManagement.class);

    /**
     * Help section key returned by getStepHelpSection.
     */
    private static final String HELPSECTION = "configuration";

    /**
     * Title passed to both save dialogs opened by the export runnables.
     */
    private static final String EXPORT = "Export";

    /**
     * Id of the toggle button that switches the center pane to the log view; any other toggle id
     * shows the profile table.
     */
    private static final String LOGS_BTN_ID = "selectLogsButton";

    /**
     * Rebuilt on every enter(); the selection listener and the toggle listener read this field
     * when they fire, so they always see the newest table.
     */
    private TableProfileView itemContentsTableView;
    /**
     * Replaced on every enter(); the handle* methods and the runnables read the current selection
     * from whichever instance is stored here.
     */
    ProfileListView leftPanel;

    /**
     * Looked up once per step instance; used to create snapshots in enter() and
     * handleCreateSnapshotAction, and by ExportToExcelRunnable to rebuild a device from a
     * snapshot.
     */
    private final IDeviceProfileSPI profileService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
            .getDeviceProfileService();
    /**
     * Storage service used for deleting profiles and logs and for storing new snapshots.
     */
    private final IDeviceProfileStorageSPI storageService = ServicesImpl.INSTANCE
            .getDeviceConfigurationLibraryServices().getDeviceProfileStorageService();

    // Logs view widgets
    private final MultiTabWidget tabWidget = new MultiTabWidget(true, false);
    /**
     * Last toggle id reported by the left panel; it starts as "default", which does not match
     * LOGS_BTN_ID.
     */
    private String selectedToggleButtonId = "default";

    /**
     * The one pane returned by getCenter; only its center child changes, so the workflow keeps a
     * stable node across toggles and re-entries.
     */
    private final BorderPane centerNode = new BorderPane();

    /**
     * Depends on itemContentsTableView, which only exists after enter().
     */
    public void clear() {
        itemContentsTableView.clear();
    }

    /**
     * Deletes the wrapped profiles from storage and then removes them from the list; a null list
     * does nothing.
     */
    final void deleteDeviceDataItems(final List<ProfileWrapper> selectedItemsList) {
        if (selectedItemsList != null) {
            try {
                // Passes whatever ProfileWrapper.getRelatedProfileHanlde derives from the
                // wrappers; if this call throws, the list below is left untouched.
                storageService.deleteProfiles(ProfileWrapper.getRelatedProfileHanlde(selectedItemsList));
                // Runs only after the storage deletion returned normally, and is queued on the UI
                // thread so the list view changes there.
                UiThreadUtil.INSTANCE.runLater(() -> leftPanel.removeAll(selectedItemsList));
            } catch (final Exception e) {
                LOG.error("Cannot delete profiles.", e);
                // The same deletion-failed title and label serve for profile failures here and for
                // log failures in deleteLogItems.
                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumLangData.DIALOG_TITLE_PROFILE_DELETION_FAILED),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumLangData.DIALOG_LABEL_PROFILE_DELETION_FAILED),
                        null);
            }
        }
    }

    /**
     * Deletes the given log files through the storage service and then reloads the whole list
     * instead of removing single entries; a null list does nothing.
     */
    final void deleteLogItems(List<File> selectLoglist) {
        if (selectLoglist != null) {
            try {
                storageService.deleteLogs(selectLoglist);
                // Reached only when deleteLogs returned normally, so after a failure the list
                // still shows the files.
                leftPanel.refreshDeviceDataItems();
            } catch (final Exception e) {
                LOG.error("Cannot delete logs.", e);
                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumLangData.DIALOG_TITLE_PROFILE_DELETION_FAILED),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                EnumLangData.DIALOG_LABEL_PROFILE_DELETION_FAILED),
                        null);
            }
        }
    }

    /**
     * Decrypts a log file and shows its lines as the only tab of the log widget, titled from the
     * file name.
     */
    private void prepareLogTable(File logFile) {
        // The file is read and decrypted before the name is checked, so a badly named file is
        // still decrypted even though nothing is shown.
        String logData[] = readLinesFromFile(logFile).toArray(new String[] {});
        // Keeps only the text before the first dot, e.g. "12345_Water-Meter_Event-Log.log" gives
        // "12345_Water-Meter_Event-Log"; a name with an extra dot such as "a.b_c_d.log" keeps just
        // "a".
        String fileNameWithoutExtensions = logFile.getName().split("\\.")[0];
        // Continuing the example, this yields ["12345", "Water-Meter", "Event-Log"]; parts after
        // the third are ignored.
        String[] fileNamePartsArray = fileNameWithoutExtensions.split("_");
        String tabName = "";
        // the file name consists of device id, device name and log name
        if (fileNamePartsArray != null && fileNamePartsArray.length >= 3) {
            LinkedList<String> fileNamePartsList = new LinkedList<>(Arrays.asList(fileNamePartsArray));
            String deviceID = fileNamePartsList.getFirst();
            String deviceName = fileNamePartsList.get(1).replace('-', ' ');
            String logName = fileNamePartsList.get(2).replace('-', ' ');
            // For the example the tab title becomes "12345 Water Meter Event Log", since the
            // dashes inside each part turn into spaces.
            tabName = String.format("%s %s %s", deviceID, deviceName, logName);
            // Clearing first keeps at most one log tab, so selecting another log replaces the
            // shown one.
            tabWidget.clearTabs();
            tabWidget.addTabElement(SubViewDeviceDataManagement.this, new LogTabPanel(tabName, logData));
            tabWidget.goToTabIndex(SubViewDeviceDataManagement.this, 0);
        }
    }

    /**
     * Returns the decrypted lines of a log file, with the file name passed to CipherUtils as its
     * second argument.
     */
    private List<String> readLinesFromFile(File logFile) {
        List<String> lines = new ArrayList<String>();
        String filename = logFile.getName();
        try {

            // Any exception from decryption is caught below and logged at debug level only, so the
            // caller gets an empty list and shows no tab content.
            String dataDecrypted = CipherUtils.decryptFile(logFile, filename);
            // Splits on CRLF only: "a\r\nb" gives ["a", "b"], while "a\nb" stays a single line;
            // empty or null text gives one empty line so the panel still gets one row.
            final String[] lineArray = StringUtils.isEmpty(dataDecrypted) ? new String[] { "" }
                    : dataDecrypted.split("\r\n");
            // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
            lines = new ArrayList<String>(Arrays.asList(lineArray));
        } catch (Exception e) {
            LOG.debug("Decryption error", e);
        }
        return lines;
    }

    @Override
    public void enter(final Map<String, String> parameters) {
        // Session keys read here: "devicehandle" for the connected device, "deviceDataItem" for an
        // item to preselect, "RDCtype" and, further down, "profileRDC".
        final IDeviceHandle deviceHandle = getSessionObject("devicehandle", IDeviceHandle.class);
        final IDeviceProfileHandle preselectedDeviceDataItem = getSessionObject("deviceDataItem",
                IDeviceProfileHandle.class);
        // Built even when no item is preselected; it is only used when preselectedDeviceDataItem
        // is not null.
        ProfileWrapper preselectedProfileWrapper = new ProfileWrapper(preselectedDeviceDataItem, null);

        final String rdcType = getSessionObject("RDCtype", String.class);

        // data binding logic
        final BooleanProperty enableSystemProfileSelectedBinding = new SimpleBooleanProperty((false));
        // True when exactly one item is selected; drives the disabled state of export, delete,
        // apply and write.
        final BooleanProperty enableOneSelectedBinding = new SimpleBooleanProperty((false));
        // True when at least one item is selected; it is updated by both listeners, though none of
        // the bindings below reads it.
        final BooleanProperty enableAnySelectedBinding = new SimpleBooleanProperty((false));

        // Reacts to profile or snapshot selection by recomputing the three properties and
        // forwarding the selection to the table.
        final ProfileListView.IProfileListViewListener profileListViewListener = new ProfileListView.IProfileListViewListener() {

            @Override
            public void onSelectionChange(final List<ProfileWrapper> currentSelectedItems,
                    final List<ProfileWrapper> currentShownItems) {
                LOG.info("Current shown items: {}. Selected items: {}", currentShownItems.size(),
                        currentSelectedItems.size());
                // Reset before scanning so that dropping a system profile from the selection
                // clears the flag; the loop stops at the first system-provided item.
                enableSystemProfileSelectedBinding.set(false);
                for (final ProfileWrapper nextItem : currentSelectedItems) {
                    if (nextItem.isSystemProvided()) {
                        enableSystemProfileSelectedBinding.set(true);
                        break;
                    }
                }

                enableOneSelectedBinding.set(currentSelectedItems.size() == 1);
                enableAnySelectedBinding.set(!currentSelectedItems.isEmpty());

                // The table shows the contents of all selected items, not only the first.
                itemContentsTableView.setSelectedItems(currentSelectedItems);
            }

        };

        // Reacts to log selection; it leaves enableSystemProfileSelectedBinding at its last value
        // and shows only the first selected log.
        final ProfileListView.ILogListViewListener logListViewListener = new ProfileListView.ILogListViewListener() {

            @Override
            public void onSelectionChange(final List<File> currentSelectedItems, final List<File> currentShownItems) {
                LOG.info("Current shown items: {}. Selected items: {}", currentShownItems.size(),
                        currentSelectedItems.size());
                enableOneSelectedBinding.set(currentSelectedItems.size() == 1);
                enableAnySelectedBinding.set(!currentSelectedItems.isEmpty());
                // With an empty selection the previously shown log tab stays in place.
                if (!currentSelectedItems.isEmpty()) {
                    File selectedLog = currentSelectedItems.get(0);
                    prepareLogTable(selectedLog);
                }
            }

        };

        // Stays null unless a device handle is present and no RDC type is set; it is then handed
        // to the table wrapped in a ProfileWrapper.
        IDeviceProfileHandle snapshot = null;

        // A non-empty RDC type wins over a device handle: the list is built without a device or
        // preselection in that case. Only the third branch takes a fresh snapshot from the device.
        if (StringUtils.isNotEmpty(rdcType)) {
            leftPanel = new ProfileListView(null, null, rdcType, profileListViewListener, logListViewListener);
        } else if (deviceHandle == null) {
            leftPanel = new ProfileListView(profileListViewListener, logListViewListener);
        } else {
            leftPanel = new ProfileListView(deviceHandle, new ProfileWrapper(preselectedDeviceDataItem, null), rdcType,
                    profileListViewListener, logListViewListener);
            snapshot = profileService.createProfile(deviceHandle, IDeviceProfileHandle.EnumProfileType.SNAPSHOT);
        }

        // Swaps the center pane between the log tabs and the profile table whenever the left panel
        // reports a toggle.
        ProfileListView.IToggleButtonChangeListener toggleSwitchListener = new ProfileListView.IToggleButtonChangeListener() {

            @Override
            public void onToggleSwitch(ToggleButton toggleButton) {
                selectedToggleButtonId = toggleButton.getId();
                if (selectedToggleButtonId.equals(LOGS_BTN_ID)) {
                    centerNode.setCenter(tabWidget);
                } else {
                    // Reads the field at toggle time, so it shows the table created further down
                    // in this method, not one from an earlier entry.
                    centerNode.setCenter(itemContentsTableView);
                }

            }
        };

        leftPanel.setToggleButtonListener(toggleSwitchListener);

        // Created after the listeners but before the first select call below, because the profile
        // listener pushes the selection into this table.
        itemContentsTableView = new TableProfileView(new ProfileWrapper(snapshot, null));

        // Only its presence is used: a non-null map switches the action visibility rules below to
        // the RDC variant.
        HashMap<String, String> rdcProfileMap = getSessionObject("profileRDC", HashMap.class);
        if (preselectedDeviceDataItem != null) {
            // Selects the same handle again through a fresh wrapper; how it is matched against the
            // list entries is up to ProfileListView.
            leftPanel.select(preselectedProfileWrapper);
        }


        // enable/disable the buttons in the considered workflow command bar
        final AbstractWorkflowAction exportToFileAction = getAction("exportToFileAction");
        final AbstractWorkflowAction importFromFileAction = getAction("importFromFileAction");
        final AbstractWorkflowAction exportToXlsAction = getAction("exportToXlsAction");
        final AbstractWorkflowAction deleteItemAction = getAction("deleteItemAction");
        getAction("deleteAllAction");
        final AbstractWorkflowAction createProfileAction = getAction("createProfileAction");
        final AbstractWorkflowAction createSnapshotAction = getAction("createSnapshotAction");
        final AbstractWorkflowAction exportDebugLogAction = getAction("exportDebugLogAction");
        final AbstractWorkflowAction applyProfileAction = getAction("applyProfileAction");
        final AbstractWorkflowAction writeProfileAction = getAction("writeProfileAction");

        // Besides being disabled, the file export action is shown only while the profile category
        // is displayed.
        if (exportToFileAction != null) {
            // exactly one object must be selected and it must not be a system profile
            exportToFileAction.getDisableProperty().bind(enableOneSelectedBinding.not()
                    .or(enableSystemProfileSelectedBinding));
            exportToFileAction.getVisibleProperty().bind(leftPanel.isProfileSelected());
        }

        if (importFromFileAction != null) {
            importFromFileAction.getVisibleProperty().bind(leftPanel.isProfileSelected());
        }

        if (exportToXlsAction != null) {
            // exactly one object must be selected
            exportToXlsAction.getDisableProperty().bind(enableOneSelectedBinding.not());
            // The Excel export is shown only while the snapshot category is displayed.
            exportToXlsAction.getVisibleProperty().bind(leftPanel.isSnapshotSelected());
        }

        if (deleteItemAction != null) {
            // exactly one object must be selected and it must not be a system profile
            deleteItemAction.getDisableProperty().bind(enableOneSelectedBinding.not()
                    .or(enableSystemProfileSelectedBinding));
        }

        // Wraps the handle read at entry so isNotNull() can be combined with other bindings; it is
        // never updated, so the device part of each condition is fixed until the next enter().
        final SimpleObjectProperty<IDeviceHandle> deviceModelProperty = new SimpleObjectProperty<IDeviceHandle>(
                deviceHandle);
        if (createSnapshotAction != null) {
            // show the action when a device handle is available and no profile is selected
            createSnapshotAction.getVisibleProperty().bind(deviceModelProperty.isNotNull()
                    .and(leftPanel.isProfileSelected().not()));
        }

        if (exportDebugLogAction != null) {
            // the debug log export is always hidden
            exportDebugLogAction.getVisibleProperty().set(false);
        }

        // Chosen by the presence of the "profileRDC" session map, independent of the "RDCtype"
        // string used to build the list.
        final boolean isRDC = rdcProfileMap != null;
        if (createProfileAction != null) {
            // for RDC profiles only a selected profile is required
            if (isRDC) {
                // Without a device the RDC case only needs the profile category to be shown.
                createProfileAction.getVisibleProperty().bind(leftPanel.isProfileSelected());
            } else {
                // requires a device model and a selected profile
                createProfileAction.getVisibleProperty().bind(deviceModelProperty.isNotNull()
                        .and(leftPanel.isProfileSelected()));
            }
        }

        // Apply and write follow the same visibility rules as create; both are disabled unless
        // exactly one item is selected.
        if (applyProfileAction != null) {
            if (isRDC) {
                applyProfileAction.getVisibleProperty().bind(leftPanel.isProfileSelected());
            } else {
                applyProfileAction.getVisibleProperty().bind(deviceModelProperty.isNotNull()
                        .and(leftPanel.isProfileSelected()));
            }
            applyProfileAction.getDisableProperty().bind(enableOneSelectedBinding.not());
        }

        if (writeProfileAction != null) {
            if (isRDC) {
                writeProfileAction.getVisibleProperty().bind(leftPanel.isProfileSelected());
            } else {
                writeProfileAction.getVisibleProperty().bind(deviceModelProperty.isNotNull()
                        .and(leftPanel.isProfileSelected()));
            }
            writeProfileAction.getDisableProperty().bind(enableOneSelectedBinding.not());
        }

        // update the enable/disable status of the action buttons
        leftPanel.select(0);
    }

    @Override
    public Node getCenter() {
        // The same BorderPane on every call; toggles only change its center child.
        return centerNode;
    }

    @Override
    public Node getHeader() {
        return null;
    }

    @Override
    public Node getLeftBar() {
        // Null until enter() has run.
        return leftPanel;
    }

    @Override
    public String getStepHelpSection() {
        return HELPSECTION;
    }

    /**
     * Applies the selected profiles and then chooses the next workflow step. With a device handle
     * every selected item is written to the device; without one but with an RDC map, the first
     * selected profile is copied into the session RootEntity instead.
     */
    public void handleApplyProfileAction(GoToNextMultiStepCommand next) {
        final IDeviceHandle deviceModel = getSessionObject("devicehandle", IDeviceHandle.class);
        HashMap<String, String> rdcProfileMap = getSessionObject("profileRDC", HashMap.class);
        NetDcDevice dcDevice = getSessionObject("netDcDevice", NetDcDevice.class);
        if (deviceModel != null) {
            final IDeviceProfileSPI profileServiceLoc = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDeviceProfileService();
            for (final ProfileWrapper item : leftPanel.getSelectedItems()) {
                // Sappel items carry their own profile object and go through SappelProfileWriter;
                // all others go through the profile service with their handle.
                if (item.isSappel()) {
                    SappelProfileWriter.INSTANCE.applyProfile(item.getSappelProfile(), deviceModel);
                } else {
                    profileServiceLoc.applyProfile(item.getProfileHandle(), deviceModel);
                }
            }
        } else if (rdcProfileMap != null) {
            adaptRdcProfile();
        }
        // The next step is chosen even when neither branch above applied anything; with no
        // workflow manager nothing is set on the command.
        final AbstractWorkflowManager workflowManager = getWorkflowManager();
        if (workflowManager != null) {
            // go to the next configuration step
            String nextStepId = null;
            // Example: no device handle and a NetDc device on MQTT_XML_V2R4 gives
            // "configureDcXmlv2r4Step"; no device handle and no NetDc device gives
            // "configureDcAsn1Step".
            if (deviceModel != null) {
                nextStepId = "configureStep";
            } else if (dcDevice != null
                    && (dcDevice.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4
                            || dcDevice.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4)) {
                nextStepId = "configureDcXmlv2r4Step";
            } else {
                nextStepId = "configureDcAsn1Step";
            }
            next.setNextStep(workflowManager.getStepFromId(nextStepId));
        }
    }

    /**
     * Takes a snapshot from the connected device, stores it and reports the result as a
     * notification; without a device handle only an error is logged.
     */
    public void handleCreateSnapshotAction(final AbstractWorkflowAction action) {
        final IDeviceHandle deviceHandle = getSessionObject("devicehandle", IDeviceHandle.class);

        if (deviceHandle == null) {
            LOG.error("No device model available");
        } else {
            final IDeviceProfileHandle snapshot = profileService.createProfile(deviceHandle,
                    IDeviceProfileHandle.EnumProfileType.SNAPSHOT);
            try {
                // On success the notification is queued on the UI thread, since this handler may
                // run elsewhere.
                storageService.storeProfiles(snapshot);

                String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumLangData.UTIL_MESSAGE_SAVE_SNAPSHOT_FINISHED);
                Image icon = ImageLoader.getSvgImage("/images/status/elt-done",
                        new BoundingBox(0, 0, 24, 24));
                UiThreadUtil.INSTANCE.runInUi(
                        () -> ControllerHelper.INSTANCE.getMainController().addNotification(icon, message));

                // Stored under the same key that enter() reads for its preselection, so the next
                // entry of this step selects the new snapshot.
                setSessionObject("deviceDataItem", snapshot);
            } catch (final ProfileStorageException e) {
                // Storage failure shows an alarm notification instead of a dialog; the snapshot is
                // discarded and the session is not updated.
                String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumLangData.UTIL_EXCEPTION_SAVE_SNAPSHOT_FAILED);
                Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm",
                        new BoundingBox(0, 0, 24, 24));
                UiThreadUtil.INSTANCE.runInUi(
                        () -> ControllerHelper.INSTANCE.getMainController().addNotification(icon, message));


                // The type name logged is always SNAPSHOT here, as that is the type just
                // requested.
                LOG.error("Cannot store profile {}.", snapshot.getType().name(), e);
            }
        }
    }

    /**
     * Asks for confirmation and then deletes every entry the list currently shows in the active
     * category, not just the selection.
     */
    public void handleDeleteAllAction(final AbstractWorkflowAction action) {
        String i18nLabel;
        // The confirmation text follows the shown category: logs first, then profiles, otherwise
        // snapshots.
        if (leftPanel.isLogSelected().get()) {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_LOGS);
        } else if (leftPanel.isProfileSelected().get()) {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_PROFILE);
        } else {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_ALL_SNAPSHOTS);
        }
        UiThreadUtil.INSTANCE.runInUi(() -> {
            ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_REALLY_DELETE_PROFILE),
                    i18nLabel,
                    new IMessageBoxCallBack() {

                        @Override
                        public void clickOnCancel() {
                            // nothing to do
                        }

                        @Override
                        public void clickOnOK() {
                            // The category is checked again when OK is clicked, so a switch
                            // between opening and confirming the dialog changes what is deleted.
                            if (leftPanel.isLogSelected().get()) {
                                deleteLogItems(leftPanel.getShownLogs());
                            } else
                                deleteDeviceDataItems(leftPanel.getShownItems());

                        }
                    });
        });
    }

    /**
     * Same flow as handleDeleteAllAction, but it deletes only the selected entries.
     */
    public void handleDeleteItemAction(final AbstractWorkflowAction action) {
        String i18nLabel;
        if (leftPanel.isLogSelected().get()) {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_LOG);
        } else if (leftPanel.isProfileSelected().get()) {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_PROFILE);
        } else {
            i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    EnumLangData.DIALOG_LABEL_REALLY_DELETE_SNAPSHOT);
        }
        UiThreadUtil.INSTANCE.runInUi(() -> {
            ControllerHelper.INSTANCE.getMainController()
                    .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                    EnumLangData.DIALOG_TITLE_REALLY_DELETE_PROFILE), i18nLabel,
                            new IMessageBoxCallBack() {

                                @Override
                                public void clickOnCancel() {
                                    // nothing to do
                                }

                                @Override
                                public void clickOnOK() {
                                    if (leftPanel.isLogSelected().get()) {
                                        // Logs are files and go through deleteLogItems; other
                                        // categories pass their selected wrappers.
                                        deleteLogItems(leftPanel.getSelectedLogs());
                                    } else
                                        deleteDeviceDataItems(leftPanel.getSelectedItems());
                                }
                            });
        });
    }

    /**
     * Exports the one selected profile to an encrypted file chosen by the user; only FULL and
     * INCREMENTAL profiles are accepted.
     */
    public void handleExportToFileAction(final AbstractWorkflowAction action) {

        final List<ProfileWrapper> leftSelectedItems = leftPanel.getSelectedItems();
        // Repeats the exactly-one check even though the action's disabled state already enforces
        // it, and reports a violation with a dialog.
        if (leftSelectedItems.isEmpty() || leftSelectedItems.size() > 1) {
            // exactly one object must be selected
            LOG.error("None or more than one objects selected: {}", leftSelectedItems.size());
            UiThreadUtil.INSTANCE.runInUi(() -> {
                ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                        EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED),
                                null);
            });
        } else {
            // A null handle or any other type, such as a snapshot, leads to the unknown-profile
            // dialog below.
            final IDeviceProfileHandle toExport = leftSelectedItems.get(0).getProfileHandle();

            if (toExport != null && (toExport.getType() == IDeviceProfileHandle.EnumProfileType.FULL
                    || toExport.getType() == IDeviceProfileHandle.EnumProfileType.INCREMENTAL)) {

                // Its result is passed as the filter of the save dialog.
                final String fileFilter = FileEndingUtils.INSTANCE.getPreferedFileExtension(".deviceprofile", true,
                        false, true);
                String profileName = toExport.getName();
                // Every character outside letters, digits and underscore becomes "_", e.g. "Meter
                // A/1" turns into "Meter_A_1"; the length stays the same, so only an empty name is
                // blank afterwards.
                profileName = profileName.replaceAll("[^0-9a-zA-Z_]", "_");
                if (StringUtils.isBlank(profileName)) {
                    // Falls back to the creation time in milliseconds, so an unnamed profile still
                    // gets a usable name.
                    profileName = Long.toString(toExport.getCreationTimeInMillis());
                }
                // Continuing the example, the suggested name becomes
                // "Meter_A_1.deviceprofile.aes".
                profileName = profileName + ".deviceprofile.aes";

                // The save dialog is opened later on the UI thread; the export itself happens in
                // the dialog callback.
                UiThreadUtil.INSTANCE.runLater(new ExportToFileRunnable(profileName, fileFilter, toExport));
            } else {
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                            "/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_UNKNOWN_TITLE),
                                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_UNKNOWN),
                                    null);
                });
            }
        }
    }

    /**
     * Exports the one selected snapshot as an Excel workbook; any other profile type is rejected
     * with an error dialog.
     */
    public void handleExportToXlsAction(final AbstractWorkflowAction action) {
        final List<ProfileWrapper> leftSelectedItems = leftPanel.getSelectedItems();
        // The first item and its handle are read up front so the type check below can run without
        // indexing an empty list.
        final ProfileWrapper firstProfile = leftSelectedItems.isEmpty() ? null : leftSelectedItems.get(0);
        final IDeviceProfileHandle firstProfileHandle = firstProfile == null ? null : firstProfile.getProfileHandle();
        if (leftSelectedItems.isEmpty() || leftSelectedItems.size() > 1) {
            // exactly one object must be selected
            LOG.error("None or more than one objects selected: {}", leftSelectedItems.size());
            UiThreadUtil.INSTANCE.runInUi(() -> {
                ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                        EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED),
                                null);
            });
        } else if (firstProfileHandle == null
                || firstProfileHandle.getType() == IDeviceProfileHandle.EnumProfileType.SNAPSHOT) {
            final List<ProfileWrapper> items = leftPanel.getSelectedItems();

            if (!items.isEmpty()
                    && items.get(0).getProfileHandle().getType() == IDeviceProfileHandle.EnumProfileType.SNAPSHOT) {
                final IDeviceProfileHandle toExport = items.get(0).getProfileHandle();
                if (toExport != null) {
                    // Every known extension for .xlsx is offered as a filter in the save dialog.
                    final Set<String> filter = FileEndingUtils.INSTANCE.getAllFileExtensions(".xlsx", true);
                    final String[] fileFilter = filter.toArray(new String[filter.size()]);

                    // The dialog is opened later on the UI thread; the workbook is written in its
                    // callback.
                    UiThreadUtil.INSTANCE.runLater(new ExportToExcelRunnable(fileFilter, toExport));
                }
            }
        } else {
            // only snapshots can be exported to Excel
            LOG.error("Selected item is not a snapshot but a {}", firstProfileHandle.getType());
            UiThreadUtil.INSTANCE.runInUi(() -> {
                ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                        EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED),
                                null);
            });
        }
    }

    /**
     * Lets the user pick a profile file to import, but only while the profile category is shown;
     * otherwise it shows the import-failed dialog.
     */
    public void handleImportFromFileAction(final AbstractWorkflowAction action) {
        if (leftPanel.isProfileSelected().get()) {

            // All known extensions for .deviceprofile become the chooser filter.
            final Set<String> fileFilterSet = FileEndingUtils.INSTANCE.getAllFileExtensions(".deviceprofile", true);
            final String[] fileFilters = fileFilterSet.toArray(new String[fileFilterSet.size()]);

            UiThreadUtil.INSTANCE.runLater(new ImportRunnable(fileFilters));
        } else {
            // import is only possible for profiles
            UiThreadUtil.INSTANCE.runInUi(() -> {
                ControllerHelper.INSTANCE.getMainController()
                        .showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                        "/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                        EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED),
                                null);
            });
            LOG.error("Different type than profiles were selected. isProfileSelected returned {}",
                    leftPanel.isProfileSelected());
        }
    }

    /**
     * Follows the same steps as handleApplyProfileAction: writes every selected item to the device
     * or, without a device, copies the first selected profile into the RDC root entity, then sets
     * the same next step.
     */
    public void handleWriteProfileAction(GoToNextMultiStepCommand next) {
        final IDeviceHandle deviceModel = getSessionObject("devicehandle", IDeviceHandle.class);
        HashMap<String, String> rdcProfileMap = getSessionObject("profileRDC", HashMap.class);
        NetDcDevice dcDevice = getSessionObject("netDcDevice", NetDcDevice.class);
        if (deviceModel != null) {

            final IDeviceProfileSPI profileSrv = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices()
                    .getDeviceProfileService();

            for (final ProfileWrapper item : leftPanel.getSelectedItems()) {
                if (item.isSappel()) {
                    SappelProfileWriter.INSTANCE.applyProfile(item.getSappelProfile(), deviceModel);
                } else {
                    profileSrv.applyProfile(item.getProfileHandle(), deviceModel);
                }
            }
        } else if (rdcProfileMap != null) {
            adaptRdcProfile();
        }

        final AbstractWorkflowManager workflowManager = getWorkflowManager();
        if (workflowManager != null) {
            // go to the next configuration step
            String nextStepId = null;
            if (deviceModel != null) {
                nextStepId = "configureStep";
            } else if (dcDevice != null
                    && (dcDevice.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4
                            || dcDevice.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4)) {
                nextStepId = "configureDcXmlv2r4Step";
            } else {
                nextStepId = "configureDcAsn1Step";
            }

            next.setNextStep(workflowManager.getStepFromId(nextStepId));

        }
    }

    /**
     * Copies the values of the first selected profile into the session's RootEntity as a
     * name-to-text map; without a RootEntity nothing happens.
     */
    private void adaptRdcProfile() {
        RootEntity rootEntity = getSessionObject("netDcRootEntity", RootEntity.class);
        if (rootEntity != null) {
            // Expects at least one selected item; apply and write are only enabled when exactly
            // one is selected.
            ProfileWrapper profile = leftPanel.getSelectedItems().get(0);
            if (profile != null) {
                // The cast requires the handle behind the wrapper to be a DeviceProfileHandle,
                // which exposes the raw data item.
                DeviceProfileHandle profileHandle = (DeviceProfileHandle) profile.getProfileHandle();
                IDeviceDataItem deviceDataItem = profileHandle.getRawDataItem();
                Map<String, String> profileMap = new HashMap<>();
                for (IDeviceProfileValue value : deviceDataItem.getValues()) {
                    // Each value's bytes are decoded as UTF-8, e.g. name "interval" with bytes
                    // "15" becomes "interval" -> "15"; if two values share a name, the later one
                    // wins.
                    profileMap.put(value.getName(), new String(value.getValue(), StandardCharsets.UTF_8));
                }
                // Replaces the RootEntity's profile with this map instead of merging into it.
                rootEntity.setProfile(profileMap);
            }
        }
    }

    /**
     * Opens a save dialog on the main window and exports the given profile to the chosen file.
     * Being static, it reaches the storage service through ServicesImpl, not through the step's
     * fields.
     */
    static class ExportToFileRunnable implements Runnable {

        private final String fileNameSuggestion;
        private final String fileFilter;
        private final IDeviceProfileHandle toExport;

        public ExportToFileRunnable(final String fileNameSuggestion, final String fileFilter, final IDeviceProfileHandle toExport) {
            this.fileNameSuggestion = fileNameSuggestion;
            this.fileFilter = fileFilter;
            this.toExport = toExport;
        }

        @Override
        public void run() {
            try {
                // IOException here means the dialog itself could not be opened; export failures
                // are handled inside the callback.
                UtilityHelper.INSTANCE.getFsDialogUtil().saveFile(ControllerHelper.INSTANCE.getMainController().getWindow(), EXPORT, fileNameSuggestion,
                        "Profile File", FilesParameter.EnumDirectoryContext.DEVICE_EXPORT, new IFsDialogCallback() {

                            @Override
                            public void newFileSelect(final File selected) {
                                // A null selection, i.e. a cancelled dialog, does nothing.
                                if (selected != null) {
                                    try {
                                        ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDeviceProfileStorageService()
                                                .exportProfile(toExport, selected);
                                    } catch (final ProfileStorageException e1) {
                                        LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED.name(), e1);
                                        // Shown directly from the dialog callback, not queued
                                        // through UiThreadUtil like the other failure dialogs.
                                        ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage(
                                                        "/i18n/mobile/configuration/configuration",
                                                        EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                        EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED),
                                                null);
                                    }
                                }
                            }
                        }, fileFilter);
            } catch (final IOException exception) {
                LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED.name(), exception);
                // Queued on the UI thread because run() may not be on it when saveFile fails.
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_LABEL_PROFILE_EXPORT_FAILED),
                                    null);
                });
            }
        }
    }

    /**
     * Inner class, so it can use the step's profileService to turn the snapshot back into a device
     * before writing it.
     */
    class ExportToExcelRunnable implements Runnable {

        private final String[] fileFilter;
        private final IDeviceProfileHandle toExport;

        public ExportToExcelRunnable(final String[] fileFilter, final IDeviceProfileHandle toExport) {
            this.fileFilter = fileFilter;
            this.toExport = toExport;
        }

        @Override
        public void run() {
            try {
                // Suggests "snapshotExport.xlsx" as the file name; the workbook is written in the
                // callback once a file is chosen.
                UtilityHelper.INSTANCE.getFsDialogUtil().saveFile(ControllerHelper.INSTANCE.getMainController().getWindow(),
                        EXPORT, "snapshotExport.xlsx", "xlsx", FilesParameter.EnumDirectoryContext.DEVICE_EXPORT, new IFsDialogCallback() {

                            @Override
                            public void newFileSelect(final File selected) {
                                if (selected != null) {
                                    // Builds a device handle from the snapshot and takes the first
                                    // element of the returned pair; the workbook is generated from
                                    // this handle, not from the profile directly.
                                    final IDeviceHandle handle = profileService
                                            .createDeviceFromProfile(toExport).getElt1();

                                    LOG.debug("Export file is : {}", selected.getAbsolutePath());
                                    LOG.debug("Device is : {}", handle.getDeviceIdentification());
                                    // try-with-resources closes the stream even when the export
                                    // throws.
                                    try (OutputStream outPutStream = ServicesImpl.INSTANCE.getFileUtils()
                                            .getOutputStream(selected, null)) {
                                        MicrosoftExcelV2007ExportProvider.INSTANCE
                                                .exportDeviceConfigData(outPutStream, handle);
                                    } catch(final Exception e) {
                                        LOG.error("Cannot create export file.", e);
                                    }
                                }
                            }
                        }, fileFilter);
            } catch (final IOException exception) {
                // fallback to show log information, that choosing an export file failed
                LOG.error("Cannot choose export file.", exception);
                // Only a failure to open the dialog reaches the user, with the export-failed title
                // used as both title and label.
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_EXPORT_FAILED),
                                    null);
                });
            }
        }
    }

    /**
     * Opens a file chooser for profile files and imports the chosen one through the storage
     * service, then reloads the left list.
     */
    class ImportRunnable implements Runnable {

        private final String[] fileFilters;

        public ImportRunnable(final String[] fileFilters) {
            this.fileFilters = fileFilters;
        }

        @Override
        public void run() {
            try {
                // Uses chooseFile, not saveFile, with the DEVICE_IMPORT directory context and the
                // filters built in handleImportFromFileAction.
                UtilityHelper.INSTANCE.getFsDialogUtil().chooseFile(ControllerHelper.INSTANCE.getMainController().getWindow(), "Export",
                        ".deviceprofile", FilesParameter.EnumDirectoryContext.DEVICE_IMPORT, new IFsDialogCallback() {

                            @Override
                            public void newFileSelect(final File selected) {
                                // A cancelled chooser passes null and nothing is imported.
                                if (selected != null) {
                                    try {
                                        final IDeviceProfileHandle deviceDataItem = ServicesImpl.INSTANCE
                                                .getDeviceConfigurationLibraryServices().getDeviceProfileStorageService()
                                                .importProfile(selected);
                                        // The list refresh is queued on the UI thread because the
                                        // callback may run elsewhere; a null import result leaves
                                        // the list unchanged.
                                        UiThreadUtil.INSTANCE.runLater(new Runnable() {

                                            @Override
                                            public void run() {
                                                if (deviceDataItem != null) {
                                                    leftPanel.refreshDeviceDataItems();
                                                }
                                            }
                                        });
                                    } catch (final ProfileStorageException exception) {
                                        LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED.name(), exception);
                                        // The failure dialog is also queued on the UI thread, so
                                        // the callback returns before the dialog appears.
                                        UiThreadUtil.INSTANCE.runLater(new Runnable() {

                                            @Override
                                            public void run() {
                                                ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                                                        I18nManager.INSTANCE.getMessage(
                                                                "/i18n/mobile/configuration/configuration",
                                                                EnumLangData.DIALOG_TITLE_PROFILE_IMPORT_FAILED),
                                                        I18nManager.INSTANCE.getMessage(
                                                                "/i18n/mobile/configuration/configuration",
                                                                EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED),
                                                        null);
                                            }
                                        });
                                    }
                                }
                            }
                        }, fileFilters);
            } catch (final IOException exception) {
                LOG.error(EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED.name(), exception);
                // Reached when the chooser could not be opened; the import-failed dialog is queued
                // on the UI thread like the other errors.
                UiThreadUtil.INSTANCE.runInUi(() -> {
                    ControllerHelper.INSTANCE.getMainController()
                            .showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_TITLE_PROFILE_IMPORT_FAILED),
                                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                            EnumLangData.DIALOG_LABEL_PROFILE_IMPORT_FAILED),
                                    null);
                });
            }
        }
    }
}
