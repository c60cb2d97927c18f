/*
 * Shows a modal list of primary modules found over Bluetooth by the default search service and
 * reports the chosen one (null on cancel) to the listener, together with the requested type.
 * exeucte sets up the search button, opens an OK/Cancel box around the VBox, ties list selection
 * to the OK button and starts refreshDeviceList. That method shows an indeterminate progress
 * indicator and runs search4Devices on a thread named "BtSearch". Modules discovered during the
 * search arrive through onModuleDiscovered and are added on the FX thread without duplicate
 * addresses. When the search returns, its full result replaces the list and the search button
 * comes back. The static searchContext is shared by all instances and passed to every search.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.EnumPrimaryModuleType;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleSearchService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Search dialog implementation
 */
@KeepClassMemberNames
@KeepName
public final class DialogSearchDevice implements IPrimaryModuleSearchService.ISearchLister, ChangeListener<PrimaryModule>, IMessageBoxCallBack {

    /**
     * Static, so one context set through setSearchContext applies to every dialog instance; it is
     * read on the background search thread.
     */
    private static Object searchContext;

    private static final Logger LOG = LoggerFactory.getLogger(DialogSearchDevice.class);

    /**
     * Assigned in exeucte before this object is registered as the selection listener, because
     * changed() dereferences it.
     */
    private Button btnOk;
    private final ISearchDeviceListener listener;
    /**
     * The list, search button and progress indicator move in and out of node as a search starts
     * and ends.
     */
    private final TouchListView<PrimaryModule> deviceList = new TouchListView<>();
    private final Button searchBtn = new TouchButton();
    private final IzarProgressIndicator searchProgress = new IzarProgressIndicator();
    private final VBox node = new VBox();
    /**
     * Chooses between a config search and a receiver search, and is passed back to the listener
     * unchanged.
     */
    private final EnumPrimaryModuleType deviceType;


    /**
     * Sets additional search context.
     *
     * @param p_searchContext context passed on to the search service
     */
    public static void setSearchContext(final Object p_searchContext) {
        DialogSearchDevice.searchContext = p_searchContext;
    }

    /**
     * Search device dialog
     *
     * @param type type to search
     * @param searchDeviceListener listener for device selections
     */
    public DialogSearchDevice(final EnumPrimaryModuleType type, final ISearchDeviceListener searchDeviceListener) {
        this.deviceType = type;
        this.listener = searchDeviceListener;
    }

    /**
     * Add a new module to the list (on FX UI Thread)
     * @param module module
     */
    private void addSearchEntry(final PrimaryModule module) {
        // Null modules are ignored.
        if (module != null) {
            // Discoveries arrive on the search thread, so the list is changed only inside a task
            // run later on the FX thread.
            UiThreadUtil.INSTANCE.runLater(() -> {
                final ObservableList<PrimaryModule> items = this.deviceList.getItems();
                // p_statement becomes true when a listed module has the same address by
                // StringUtils.equals, which is null-safe and treats two null addresses as equal. A
                // second module reporting an address already shown is therefore skipped.
                boolean p_statement = false;
                for (final PrimaryModule primaryModule : items) {
                    if (StringUtils.equals(primaryModule.getAddress(), module.getAddress())) {
                        p_statement = true;
                        break;
                    }
                }
                if (!p_statement) {
                    items.add(module);
                }
            });
        }
    }

    @Override
    public void changed(final ObservableValue<? extends PrimaryModule> p_observable, final PrimaryModule p_oldValue, final PrimaryModule p_newValue) {
        // OK is enabled only while an item is selected, so clearing the list or the selection
        // disables it again.
        this.btnOk.setDisable(p_newValue == null);
    }

    /**
     * runs the search process
     */
    @SuppressWarnings("nls")
    public void exeucte() {
        // Load main content
        final FXMLLoader loader = new FXMLLoader();
        final ResourceBundle bundleRes = new I18nManager.ResourceBundleProperties(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/common/common"));
        loader.setResources(bundleRes);
        loader.setController(this);

        // build elements
        this.searchBtn.setId("searchBtn");
        this.searchBtn.getStyleClass().add("home-hpanel-button");
        this.searchBtn.setGraphic(ImageLoader.getImageView("icon/search.png", 32));
        // The search button reruns the whole search through searchAction.
        this.searchBtn.setOnAction(p_event -> searchAction());
        this.node.setId("dialogSearchDevice");

        // set popup title
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DIALOG_SEARCH_DEVICE_TITLE);

        // show modal dialog with custom content
        final IMainController mainController = ControllerHelper.INSTANCE.getController(IMainController.class);

        // set help section
        mainController.setHelpSection("searchDevice");

        // Passing this as the callback routes the box's OK and Cancel to clickOnOK and
        // clickOnCancel; the returned OK button is kept so selection can toggle it.
        this.btnOk = mainController.showOKCancelMessageBox(title, null, this, this.node);
        this.deviceList.getStyleClass().add("izarList");
        this.deviceList.requestFocus();
        // OK stays disabled until the user selects a device.
        this.btnOk.setDisable(true);

        // handle selection changes of device list
        this.deviceList.getSelectionModel().selectedItemProperty().addListener(this);

        // refresh the device list
        refreshDeviceList();
    }

    /**
     * Cancel the search
     */
    @FXML
    public void handleCancelButtonAction() {
        // Stops a running search when a service is available, then reports null to the listener to
        // signal that nothing was selected.
        final IPrimaryModuleSearchService primarySearch = PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleSearchService();
        if (primarySearch != null) {
            primarySearch.cancelCurrentSearch();
        }

        this.listener.onDeviceSelected(null, this.deviceType);
    }

    /**
     * Closes the modal and executes the right action
     */
    @FXML
    public void handleOkButtonAction() {
        // get selected device
        final PrimaryModule device = this.deviceList.getSelectionModel().getSelectedItem();

        // close modal dialog
        ControllerHelper.INSTANCE.getController(IMainController.class).closeModal();

        // notify listener
        this.listener.onDeviceSelected(device, this.deviceType);
    }

    @Override
    public void onModuleDiscovered(final PrimaryModule p_device) {
        LOG.info("Discovered: {} {}", p_device.getName(), p_device.getPrettyAddress()); //$NON-NLS-1$
        // addSearchEntry ignores nulls and queues the add on the FX thread.
        addSearchEntry(p_device);
    }

    /**
     * Searches for devices in a background thread.
     */
    private void refreshDeviceList() {
        // setManaged(false) also takes the hidden button out of the VBox layout so it leaves no
        // empty space.
        this.searchBtn.setDisable(true);
        this.searchBtn.setVisible(false);
        this.searchBtn.setManaged(false);

        this.node.getChildren().add(this.searchProgress);
        this.node.setAlignment(Pos.CENTER);
        // A progress of -1.0 makes the JavaFX indicator indeterminate for the search's unknown
        // duration.
        this.searchProgress.setProgress(-1.0);
        this.searchProgress.setVisible(true);

        // The search calls block until they finish, so they run off the FX thread to keep the
        // dialog responsive.
        ThreadUtils.INSTANCE.createThread(() -> {
                LOG.info("Starting BT discovery..."); //$NON-NLS-1$
                this.search4Devices();
                LOG.info("BT discovery done!"); //$NON-NLS-1$
            }, "BtSearch").start(); //$NON-NLS-1$
    }

    /**
     * Searches for devices and discovers them
     */
    protected void search4Devices() {
        // A HashSet collects the result, so modules are later added in set iteration order, not
        // discovery order.
        final Set<PrimaryModule> result = new HashSet<>();

        final IPrimaryModuleSearchService search = PrimaryModuleService.INSTANCE.getDefaultPrimaryModuleSearchService();
        // Without a search service the result stays empty, yet the UI below is still restored,
        // leaving an empty list.
        if (search != null) {
            // CONFIG_DM_BTOH and TECHEM_OPTO_HEAD use the config search; every other type uses the
            // receiver search.
            if (this.deviceType == EnumPrimaryModuleType.CONFIG_DM_BTOH || this.deviceType == EnumPrimaryModuleType.TECHEM_OPTO_HEAD) {
                result.addAll(search.searchConfigOverBt(searchContext, this, this.deviceType));
            }
            else {
                result.addAll(search.searchReceiverOverBt(searchContext, this, this.deviceType));
            }
        }

        // The UI rebuild runs on the FX thread because this method runs on the search thread.
        Platform.runLater(() -> {
                    this.node.getChildren().remove(this.searchProgress);
                    // The progress indicator was just removed, and in either flow it was node's
                    // only child, so none of the three are present and all are re-added. Example:
                    // node holds [progress]; after the remove it holds []; afterwards it holds
                    // [deviceList, searchBtn, progress].
                    if (!this.node.getChildren().contains(this.deviceList)
                            && !this.node.getChildren().contains(this.searchBtn)
                            && !this.node.getChildren().contains(this.searchProgress)) {
                        // re-add deleted or unknown children
                        this.node.getChildren().addAll(this.deviceList, this.searchBtn, this.searchProgress);
                    }
                    // Entries shown during the search are dropped here. Each module is re-added
                    // through addSearchEntry, which queues another FX task per module, so the list
                    // fills just after this block ends.
                    this.deviceList.getItems().clear();
                    for (final PrimaryModule mod : result) {
                        addSearchEntry(mod);
                    }
                    // The indicator stops and is hidden but stays a child of node, which is why
                    // searchAction removes it before a new search.
                    this.searchProgress.setProgress(1.0);
                    this.searchProgress.setVisible(false);
                    this.searchBtn.setDisable(false);
                    this.searchBtn.setVisible(true);
                    this.searchBtn.setManaged(true);
                });
    }

    /**
     * Refresh the device list with new content (Action for search button)
     */
    @FXML
    public void searchAction() {
        this.searchProgress.setVisible(true);
        this.searchProgress.setProgress(-1.0);
        // remove all relevant used elements from parent
        this.node.getChildren().removeAll(this.deviceList, this.searchBtn, this.searchProgress);

        refreshDeviceList();
    }

    @Override
    public void clickOnOK() {
        // OK from the message box routes to the same handler as the FXML action.
        handleOkButtonAction();
    }

    @Override
    public void clickOnCancel() {
        // Cancel from the message box cancels the search and reports null to the listener.
        handleCancelButtonAction();
    }

    /**
     * Interface for listener of device selection {@link DialogSearchDevice}.
     */
    public interface ISearchDeviceListener {
        /**
         * Called if device is selected.
         * @param module selected
         * @param deviceType type
         */
        void onDeviceSelected(final PrimaryModule module, final EnumPrimaryModuleType deviceType);
    }
}
