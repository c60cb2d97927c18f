/*
 * Builds a settings panel that lists profiles, snapshots and logs through a SimpleProfileListView,
 * with a bottom row of action buttons for whichever list is active. load builds the node tree,
 * creates the widget and wires three listeners: two selection listeners that enable or disable
 * buttons, and a toggle listener that swaps the bottom buttons. onOpen hands the node built by
 * load to the settings manager, so load has to run first. Most buttons call an import, export or
 * delete action on the widget. The show-log button instead opens the offline log screen with the
 * params map, which each log selection event rebuilds.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileListView;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.ProfileWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget.SimpleProfileListView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.IDeviceProfileHandle;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A settings panel with no licence gate and nothing to commit: isAllowed and apply both return
 * true unconditionally.
 */
public final class PanelDeviceDataManagement implements ISettingsPanel {
    private static final String BUTTON_CANCEL = "button-cancel";
    private static final Logger LOG = LoggerFactory.getLogger(PanelDeviceDataManagement.class);
    private static final String STYLE_CLICKABLE = "clickable";
    /**
     * Null until load runs, and replaced with a new BorderPane on each later load.
     */
    private BorderPane contentNode;
    /**
     * Assigned only in onOpen, so back depends on onOpen having run first.
     */
    private ISettingsManager manager;
    /**
     * Replaced rather than mutated by the log listener; the show-log click handler reads this
     * field when clicked, so it gets the map from the latest selection event.
     */
    private Map<String, Object> params;
    private SimpleProfileListView simpleProfileListViewWidget;
    /**
     * Holds the id of the last toggle button; any id other than the logs or profiles ids falls
     * through to the snapshot buttons.
     */
    private String selectedToggleButtonId = "default";
    /**
     * One container reused across toggles; its children are cleared and refilled each time the
     * active list changes.
     */
    private final VBox vBoxBottom = new VBox();

    /**
     * The buttons are created at construction so the listeners in load can switch their disabled
     * state; every label comes from the configuration message bundle.
     */
    private final TouchButton btnShowSelectedLog = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_SHOW_SELECTED_LOG));

    private final TouchButton btnExport = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_EXPORT_SNAPSHOT));

    private final TouchButton btnDeleteSnapshot = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_SNAPSHOT));

    final TouchButton btnDeleteProfile = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_PROFILE));

    final TouchButton btnDeleteLog = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_LOG));

    final TouchButton btnDeleteAllSnapshots = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_ALL_SNAPSHOTS));

    final TouchButton btnDeleteAllProfiles = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_ALL));

    final TouchButton btnDeleteAllLogs = new TouchButton(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE_ALL_LOGS));

    @Override
    public boolean apply() {
        return true;
    }

    @Override
    public void back() {
        // Goes back through the manager that onOpen stored.
        this.manager.showSettingsHome();
    }

    @Override
    public boolean isAllowed(ILicenseHelperService izarLicenseHelperService) {
        return true;
    }

    @Override
    public void load() throws IOException {
        this.contentNode = new BorderPane();
        final VBox vb = new VBox();
        vb.setPadding(new Insets(10, 20, 10, 20));
        vb.setAlignment(Pos.CENTER_LEFT);
        vb.getStyleClass().add("light-content-color");
        vb.getChildren().add(
                new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                        EnumI18nSettings.SETTINGS_DEVICE_DATA_MANAGEMENT_TITLE)));
        this.contentNode.setTop(vb);

        //Adding main content
        final VBox vBoxContent = new VBox();
        vBoxContent.setPadding(new Insets(10));
        vBoxContent.getStyleClass().add("light-content");

        // A log selection event decides two things: delete-all follows whether any logs are shown,
        // and show/delete follow whether any are selected. For example, 3 shown and 0 selected
        // enables delete-all but disables show and delete.
        final ProfileListView.ILogListViewListener eventListener = (selectedItems, shownItems) -> {
            LOG.info("Current shown items: {}. Selected items: {}", shownItems.size(), selectedItems.size());
            boolean disableDeleteLog = true;

            if (shownItems.size() == 0) {
                this.btnDeleteAllLogs.disableProperty().set(true);
            } else {
                this.btnDeleteAllLogs.disableProperty().set(false);
            }
            if (selectedItems.size() > 0) {
                disableDeleteLog = false;
            }
            this.btnShowSelectedLog.disableProperty().set(disableDeleteLog);
            this.btnDeleteLog.disableProperty().set(disableDeleteLog);
            // Each selection event replaces the map, so SELECTED_LOG always holds the first entry
            // of getSelectedLogs, if any, as of the latest event.
            this.params = new HashMap<>();
            if (!this.simpleProfileListViewWidget.getSelectedLogs().isEmpty()) {
                this.params.put("SELECTED_LOG", this.simpleProfileListViewWidget.getSelectedLogs().get(0));
            }
        };

        // The three single-item buttons are disabled first, then re-enabled from the first
        // selected item only. If that item's handle is a SNAPSHOT, export and delete-snapshot are
        // enabled. A null handle or any other type enables delete-profile instead.
        final SimpleProfileListView.IProfileListViewListener eventListeneri = (selectedItems, shownItems) -> {
            LOG.info("Current shown items: {}. Selected items: {}", shownItems.size(), selectedItems.size());
            // Both delete-all buttons follow the shown count together, whichever list is active.
            if (shownItems.size() == 0) {
                this.btnDeleteAllProfiles.disableProperty().set(true);
                this.btnDeleteAllSnapshots.disableProperty().set(true);
            } else {
                this.btnDeleteAllProfiles.disableProperty().set(false);
                this.btnDeleteAllSnapshots.disableProperty().set(false);
            }
            this.btnExport.disableProperty().set(true);
            this.btnDeleteSnapshot.disableProperty().set(true);
            this.btnDeleteProfile.disableProperty().set(true);
            if (selectedItems.size() > 0) {
                final ProfileWrapper profileWrapper = selectedItems.get(0);
                if ((profileWrapper.getProfileHandle() != null)
                        && (profileWrapper.getProfileHandle().getType() == IDeviceProfileHandle.EnumProfileType
                        .SNAPSHOT)) {
                    this.btnExport.disableProperty().set(false);
                    this.btnDeleteSnapshot.disableProperty().set(false);
                } else {
                    this.btnDeleteProfile.disableProperty().set(false);
                }
            }
        };
        // The profile listener comes first and the log listener second; swapping them would not
        // match the parameter types.
        this.simpleProfileListViewWidget = new SimpleProfileListView(eventListeneri, eventListener);

        this.contentNode.setCenter(vBoxContent);
        vBoxContent.getChildren().add(this.simpleProfileListViewWidget);

        //Adding buttons
        this.btnExport.setId("exportSnapshotButton");
        this.btnExport.getStyleClass().addAll("button-ok", STYLE_CLICKABLE);
        this.btnExport.setPrefWidth(500);
        // Export passes straight to the widget; this panel does not say which item to export.
        this.btnExport.setOnMouseClicked(event -> this.simpleProfileListViewWidget.handleExportToXlsAction());
        this.btnDeleteSnapshot.setId("deleteProfileButton");
        this.btnDeleteSnapshot.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteSnapshot.setPrefWidth(500);
        // deleteSelectedAction also backs the profile and log delete buttons, and deleteAllAction
        // backs all three delete-all buttons; this panel passes no list type, so any difference
        // comes from the widget.
        this.btnDeleteSnapshot.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteSelectedAction());
        this.btnDeleteAllSnapshots.setId("deleteProfileButton");
        this.btnDeleteAllSnapshots.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteAllSnapshots.setPrefWidth(500);
        this.btnDeleteAllSnapshots.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteAllAction());

        // A local rather than a field; the toggle lambda captures it. No listener changes its
        // disabled state, so it stays enabled.
        final TouchButton btnImport = new TouchButton(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_IMPORT_PROFILE));
        btnImport.setId("importProfileButton");
        btnImport.getStyleClass().addAll("button-ok", STYLE_CLICKABLE);
        btnImport.setPrefWidth(500);
        btnImport.setOnMouseClicked(event -> this.simpleProfileListViewWidget.importProfile());
        this.btnDeleteProfile.setId("deleteProfileButton");
        this.btnDeleteProfile.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteProfile.setPrefWidth(500);
        this.btnDeleteProfile.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteSelectedAction());
        this.btnDeleteAllProfiles.setId("deleteProfileButton");
        this.btnDeleteAllProfiles.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteAllProfiles.setPrefWidth(500);
        this.btnDeleteAllProfiles.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteAllAction());
        this.btnShowSelectedLog.setId("showSelectedLogButton");
        this.btnShowSelectedLog.getStyleClass().addAll("button-ok", STYLE_CLICKABLE);
        this.btnShowSelectedLog.setPrefWidth(500);
        // Starts disabled and is enabled only by a log selection event with at least one selected
        // item.
        this.btnShowSelectedLog.disableProperty().set(true);
        // Seeds params from the selection that exists at load time, using the same first-entry
        // rule as the log listener, so a click before any event still has a map.
        this.params = new HashMap<>();
        if (!this.simpleProfileListViewWidget.getSelectedLogs().isEmpty()) {
            this.params.put("SELECTED_LOG", this.simpleProfileListViewWidget.getSelectedLogs().get(0));
        }
        // Reads this.params when clicked rather than capturing a map now, so the newest selection
        // reaches the LOG_OFFLINE screen.
        this.btnShowSelectedLog.setOnMouseClicked(event -> ControllerHelper.INSTANCE.getController(IMainController
                .class).goToScreen(EnumScreenUID.LOG_OFFLINE, this.params, true));

        this.btnDeleteLog.setId("deleteLogButton");
        this.btnDeleteLog.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteLog.setPrefWidth(500);
        this.btnDeleteLog.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteSelectedAction());
        // Starts disabled, like the show button, until a log selection event enables it.
        this.btnDeleteLog.setDisable(true);
        this.btnDeleteAllLogs.setId("deleteAllLogsButton");
        this.btnDeleteAllLogs.getStyleClass().addAll(BUTTON_CANCEL, STYLE_CLICKABLE);
        this.btnDeleteAllLogs.setPrefWidth(500);
        this.btnDeleteAllLogs.setOnMouseClicked(event -> this.simpleProfileListViewWidget.deleteAllAction());

        this.vBoxBottom.setPadding(new Insets(10));
        this.vBoxBottom.getStyleClass().add("light-content");
        this.vBoxBottom.setSpacing(5);
        this.contentNode.setBottom(this.vBoxBottom);
        // The snapshot buttons are shown first, matching the default branch of the toggle listener
        // before any toggle event.
        this.vBoxBottom.getChildren().addAll(this.btnExport, this.btnDeleteSnapshot, this.btnDeleteAllSnapshots);

        // Swap the bottom buttons to match the active list (logs, profiles or snapshots)
        final SimpleProfileListView.IToggleButtonChangeListener toggleSwitchListener = activeToggleBtn -> {
            this.selectedToggleButtonId = activeToggleBtn.getId();
            // Clearing first matters: JavaFX rejects adding a node that is already a child of the
            // same list, so adding the set again without clearing would throw.
            this.vBoxBottom.getChildren().clear();
            // Only these two ids are matched; any other id, including null from getId, is not
            // equal to them and falls to the snapshot set.
            if (this.selectedToggleButtonId.equals("selectLogsButton")) {
                this.vBoxBottom.getChildren().addAll(this.btnShowSelectedLog, this.btnDeleteLog, this.btnDeleteAllLogs);
            } else if (this.selectedToggleButtonId.equals("selectProfilesButton")) {
                this.vBoxBottom.getChildren().addAll(btnImport, this.btnDeleteProfile, this.btnDeleteAllProfiles);
            } else {
                this.vBoxBottom.getChildren().addAll(this.btnExport, this.btnDeleteSnapshot, this
                        .btnDeleteAllSnapshots);
            }
        };
        // Set after the bottom row is filled, so the initial snapshot buttons stay until the
        // widget reports its first toggle.
        this.simpleProfileListViewWidget.setToggleButtonListener(toggleSwitchListener);
    }

    @Override
    public void onClose(ISettingsManager settingsManager) {
        //to unregister listener if required
    }

    @Override
    public void onOpen(ISettingsManager settingsManager) {
        this.manager = settingsManager;
        // Hands over the node built by load; if load has not run, this passes null.
        this.manager.setCurrentUiNode(this.contentNode);
        //to register listener if required
    }

    @Override
    public boolean backToMainPanel() {
        // Returns false, so this panel does not ask to return to the main panel.
        return false;
    }

    @Override
    public void reset() {
    }
}
