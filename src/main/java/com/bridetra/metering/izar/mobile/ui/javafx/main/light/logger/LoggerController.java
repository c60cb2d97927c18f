/*
 * Reads log memories from a meter over an optical link and shows them one page at a time. onOpen
 * runs loadDevice, which scans for a device in the background, collects its log operations into
 * the shared operations list and opens a modal picker. Confirming the picker calls loadListView,
 * which scans again, logs in, runs the chosen log operations into logValues and passes one result
 * to loadScreen on the UI thread. The prev/next buttons page through logValues by
 * indexOfDisplayedLog, and the export and chart buttons reuse the same results. Each load creates
 * a fresh taskController that drives a progress dialog and carries status, errors and
 * cancellation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger;

import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.core.bean.services.IUiThreadService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonLogMemoriesRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.DialogLogExport;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.widget.LogMemoryChartWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.LightDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.config.ModalProgressDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lays out a title bar with a home icon and a log pager, a centre area that switches between a
 * progress dialog and a LoggerListCtrl, and a bottom navigation bar. Background tasks write
 * deviceHandle, operations and logValues, and they send UI changes back through
 * UiThreadUtil.runLater.
 */
public class LoggerController extends AbstractScreenLight implements ILightView {
    /**
     * Logged together with COMMUNICATION_FAILED whenever a read fails for a reason other than the
     * log-memory errors that handleReadoutException maps on their own.
     */
    private static final String        ERROR_MESSAGE     = "Cannot load configuration controller due to communication issue.";
    static final Logger           LOG         = LoggerFactory.getLogger(LoggerController.class);

    /**
     * Wraps the navigation bar. It stays hidden until loadScreen shows a reading, and onClose
     * hides it again, so the action buttons cannot be pressed while a scan runs.
     */
    private final VBox                            bottom            = new VBox();
    /**
     * Log operations the connected device offers, refilled by loadDevice. READ_LOGS itself is
     * never in this list; it is only added to the picker. Background tasks and the UI thread both
     * read it.
     */
    final List<EnumDeviceOperation>          operations                           = new ArrayList<>();
    /**
     * Picker modal that holds the device serial number and the selectable operations. Its selected
     * item decides which operation loadListView reads and which operation the export dialog
     * receives.
     */
    final ReadLogDialog readLogDialog                       = new ReadLogDialog();
    final private BorderPane                rootNode                           = new BorderPane();

    /**
     * Title bar that each load and loadScreen attach again, because onClose detaches it.
     */
    private final BorderPane                topPane;
    private final ImageView iconHome;

    private final Label                      logName;
    private final TouchButton nextButton;
    private final TouchButton prevButton;

    /**
     * Replaced by a new instance in each loadScreen call, so a page shows only one reading.
     */
    private LoggerListCtrl loggerListCtrl;

    /**
     * Reruns the whole onOpen flow, including a new scan. It is enabled only after loadScreen has
     * shown a reading.
     */
    private final NavigationButton btRetry;
    private final NavigationButton btCancel;

    /**
     * Results keyed by operation, rebuilt by each loadListView. Being a LinkedHashMap, it iterates
     * in the order the operations were read. It holds one entry for a single read and one per
     * operation for READ_LOGS, and its size decides whether the pager is shown.
     */
    private Map<EnumDeviceOperation, IDeviceOperationResult> logValues;
    /**
     * Position in operations of the log being shown. showSelectedLog pages it, and
     * handleShowChartsButton uses it to pick the result to chart.
     */
    private int                              indexOfDisplayedLog;

    /**
     * Handle of the connected device, set by the background loaders and cleared by onOpen and
     * loadListView. closeConnection and onCancel check it for null before reaching the device
     * model.
     */
    IDeviceHandle deviceHandle;
    /**
     * Created fresh by loadDevice and loadListView. onCancel and the background tasks act on the
     * current instance, so any method that touches it needs one of those two to have run first.
     */
    ITaskController taskController;
    final NavigationButton exportLogsButton;
    final NavigationButton showChartButton;
    /**
     * Set in loadDevice from checkDeviceType and reset by onOpen. It decides whether the chart
     * button is enabled.
     */
    boolean isRCDevice;

    @Override
    public BorderPane getRootNode() {
        return rootNode;
    }

    /**
     * Builds every node once. Buttons start disabled or hidden and the bottom bar starts
     * invisible, so nothing can act until onOpen loads a device.
     */
    public LoggerController() {
        rootNode.getStyleClass().add("light-content-color");

        // TOP
        topPane = new BorderPane();
        rootNode.setTop(topPane);
        topPane.getStyleClass().add("light-title");

        final VBox vb = new VBox();
        vb.setId("vb");
        vb.getStyleClass().add("clickable");
        // Clicking the home area cancels the running task and closes its connection before
        // returning home. This needs taskController, which exists only once a load has started.
        vb.setOnMouseClicked(event -> {
            onCancel();
            showMenu();
        });

        iconHome = new ImageView();
        iconHome.setFitHeight(60);
        iconHome.setFitWidth(48);

        vb.getChildren().add(iconHome);

        logName = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.LOGGER));
        logName.setPrefWidth(180);
        logName.setAlignment(Pos.BASELINE_CENTER);
        
        nextButton = new TouchButton(">");
        nextButton.setId("nextButton");
        nextButton.setPrefWidth(30);
        nextButton.setOnMouseClicked(e -> showSelectedLog(nextButton));
        // The pager buttons stay hidden until loadScreen finds more than one stored result.
        nextButton.setVisible(false);
        
        prevButton = new TouchButton("<");
        prevButton.setId("registerButton");
        prevButton.setPrefWidth(30);
        prevButton.setOnMouseClicked(e -> showSelectedLog(prevButton));
        prevButton.setVisible(false);

        final Region whitespace1 = new Region();
        // A growing region on each side keeps the pager centred in the space to the right of the
        // home icon.
        HBox.setHgrow(whitespace1, Priority.ALWAYS);
        
        final Region whitespace2 = new Region();
        HBox.setHgrow(whitespace2, Priority.ALWAYS);
        
        final HBox hbox = new HBox();
        hbox.getChildren().addAll(vb, whitespace1, prevButton, logName, nextButton, whitespace2);
        hbox.setAlignment(Pos.CENTER);

        topPane.setCenter(hbox);
        BorderPane.setAlignment(hbox, Pos.CENTER);

        // NAVIGATION Buttons
        final FlowPane navigation = super.getMenuContainer();

        loggerListCtrl = new LoggerListCtrl();

        bottom.getChildren().add(navigation);

        // Retry goes back through onOpen, so a new scan and picker come before any second read.
        btRetry = addToMenu("", EnumLangData.BUTTON_READ, "/images/light/actions/retry", EnumNavigationButtonClass.DEFAULT, event -> onOpen());
        btRetry.setId("retry");
        btRetry.setDisable(true);
        
        btCancel = addToMenu("", EnumLangData.BUTTON_CANCEL, "/images/menu/back", EnumNavigationButtonClass.ERROR, event -> onCancel());
        btCancel.setId("cancelBtn");

        // Export and chart start disabled because they work on logValues, which a read fills.
        exportLogsButton = addToMenu("", EnumLangData.BUTTON_EXPORT_LOG_MEMORY, "/images/light/actions/import-export", event -> handleExportLogsButton());
        exportLogsButton.setId("exportLogs");
        exportLogsButton.setDisable(true);

        showChartButton = addToMenu("", EnumLangData.BUTTON_DISPLAY_CHARTS, "/images/light/actions/logchart", event -> handleShowChartsButton());
        showChartButton.setId("showCharts");
        showChartButton.setDisable(true);

        rootNode.setBottom(bottom);
        bottom.setVisible(false);
        refresh(I18nManager.INSTANCE.getLocale());
    }

    @Override
    public void onClose() {
        // Detaches the title and content so the next load rebuilds them, and hides the bottom bar.
        rootNode.setTop(null);
        rootNode.setCenter(null);
        bottom.setVisible(false);
    }

    @Override
    public void refresh() {
        // IGNORE
    }

    @Override
    public void onOpen() {
        // Clears the picker and resets every piece of state from a previous device before
        // loadDevice scans. This keeps a stale handle or RC flag out of the new session.
        readLogDialog.clear();
        showChartButton.setDisable(true);
        exportLogsButton.setDisable(true);
        btCancel.setDisable(true);
        btRetry.setDisable(true);
        isRCDevice = false;
        deviceHandle = null;

        loadDevice();
    }

    private void loadReadOutView() {
        // OK reads the picked operation and Cancel goes to the home screen. For READ_LOGS, indexOf
        // returns -1 because that entry is not in operations, but loadListView resets the index to
        // 0 in that case.
        final OkCancelMessageBox msgDialgo = new OkCancelMessageBox(e -> {
            ViewManager.INSTANCE.closeModal();

            EnumDeviceOperation selected = readLogDialog.getReadLogOpteration().getSelectedItem();
            indexOfDisplayedLog = operations.indexOf(selected);

            loadListView(selected);
        }, e -> {
            ViewManager.INSTANCE.closeModal();
            ViewManager.INSTANCE.goToScreen(EnumScreenUID.HOME);
        });

        msgDialgo.getContentVBox().setAlignment(Pos.TOP_CENTER);
        // OK is enabled only while the operation selector is visible.
        msgDialgo.getOkButton().disableProperty().bind(readLogDialog.getReadLogOpteration().visibleProperty().not());

        msgDialgo.setContent(readLogDialog.getPane());

        ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_READ_LOG_MEMORY), msgDialgo.getNode(), false);
    }

    /**
     * Reads the chosen log memory, or all of them for READ_LOGS, in a background task with a
     * progress dialog, then hands one result to loadScreen. The device is scanned and logged into
     * again here; the handle from loadDevice is not reused.
     */
    public void loadListView(final EnumDeviceOperation deviceOperation) {
        if (iconHome.getImage() == null) {
            ImageLoader.loadSvgImage(iconHome, "/images/light/menu");
        }

        // A new controller for each read. The dialog listens to it for progress, status and
        // errors, and it is given the retry and cancel buttons.
        taskController = new TaskControllerImpl();
        final ModalProgressDialog modalProgressDialog = new ModalProgressDialog(btRetry, btCancel);
        taskController.addListener(modalProgressDialog);

        btRetry.setDisable(true);
        
        exportLogsButton.setDisable(true);
        showChartButton.setDisable(true);
        btCancel.setDisable(true);

        logName.setVisible(false);

        rootNode.setTop(topPane);
        rootNode.setCenter(modalProgressDialog.getRootPane());
        deviceHandle = null;

        // Every early return inside the try still runs the finally block, so the connection is
        // closed on each path.
        UiThreadUtil.INSTANCE.runAsync(() -> {
            IScanResult<?> myfoundDevice = null;
            try {

                // myfoundDevice is declared outside the try so that the finally block can close
                // it.
                myfoundDevice = performOpticalScan();
                if (myfoundDevice == null) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
                    return;
                }

                final IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService();
                // Devices the factory cannot configure are refused before any handle is made.
                if (!deviceFactoryService.isDeviceConfigurable(myfoundDevice)) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                    return;
                }
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);

                // Unlike loadDevice, this also initialises the handle, reporting progress up to
                // 52%.
                this.deviceHandle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(myfoundDevice, taskController.createSubTask(0.52));

                if (this.deviceHandle == null) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOADING_ERROR);
                    return;
                }
                final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();

                EnumDeviceModule deviceType = null;

                if (deviceHandle != null) {
                    deviceType = getDeviceModule();
                }

                if (taskController.isInterrupted()) {
                    return;
                }

                // Only the modules listed in isDeviceAllowed are read; any other module ends with
                // UNSUPPORTED_OPERATION.
                if (isDeviceAllowed(deviceType)) {

                    if (taskController.isInterrupted()) {
                        return;
                    }

                    // Write passwords are placed on the handle before INITIALIZE and the login,
                    // which report progress at 53% and 54%.
                    ServicesImpl.INSTANCE.getDeviceWritePasswordProviderService().setWritePasswordsToDevice(this.deviceHandle);

                    deviceUtilService.executeOperation(this.deviceHandle, EnumDeviceOperation.INITIALIZE, taskController.createSubTask(0.53));

                    // Advance 54%
                    DeviceServiceUiUtil.EnumLoginStatus loginSuccessfull = DeviceServiceUiUtil.INSTANCE.loginStandard(this.deviceHandle, taskController.createSubTask(0.54));
                    // When the standard login returns TRY_AGAIN, the password popup is shown at
                    // 55%.
                    if (loginSuccessfull == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
                    } else if (loginSuccessfull == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                        taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);

                        // Advance 55%
                        loginSuccessfull = DeviceServiceUiUtil.INSTANCE.loginPopup(this.deviceHandle, taskController.createSubTask(0.55));
                    }
                    // Checked again after a possible popup. A standard SUCCESS only repeats the
                    // status, while a popup that still returns TRY_AGAIN cancels the task before
                    // the interrupt check below.
                    if (loginSuccessfull == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
                    } else if (loginSuccessfull == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                        taskController.setCancelled();
                    }

                    // check if user cancelled the progress bar
                    if (taskController.isInterrupted()) {
                        return;
                    }

                    // get log values
                    logValues = null;
                    // A new map for each read, so results from an earlier device or selection are
                    // never shown.
                    logValues = new LinkedHashMap<>();

                    if (deviceOperation == EnumDeviceOperation.READ_LOGS) {
                        // READ_LOGS always starts paging at the first operation.
                        indexOfDisplayedLog = 0;

                        // count is at least 1, so the division below never divides by zero when
                        // the list is empty.
                        int count = (operations.size() > 0 ? operations.size() : 1);
                        int counter = 1;

                        // from 54% to 99%
                        final double progressLevel = 0.56 / count;

                        // get all log values
                        for (final EnumDeviceOperation operation : operations) {
                            // Spreads 0.56 over the reads above 0.54. With 4 operations the step
                            // is 0.14, giving sub-task levels 0.68, 0.82, 0.96 and 1.10, and the
                            // last one is clamped to 0.99. A single operation gives 1.10, which is
                            // also clamped.
                            double newProgressLevel = 0.54 + progressLevel * counter;
                            newProgressLevel = (newProgressLevel >= 1) ? 0.99 : newProgressLevel;

                            final IDeviceOperationResult result = deviceUtilService.executeOperation(this.deviceHandle, operation,
                                    taskController.createSubTask(newProgressLevel));

                            logValues.put(operation, result);

                            counter++;
                        }
                    } else {
                        // A single read has nothing to page, so the pager is hidden at once on the
                        // UI thread.
                        UiThreadUtil.INSTANCE.runLater(() -> {
                            prevButton.setVisible(false);
                            nextButton.setVisible(false);
                        });

                        // get specific log value only
                        final IDeviceOperationResult result = deviceUtilService.executeOperation(this.deviceHandle, deviceOperation,
                                taskController.createSubTask(0.96));

                        logValues.put(deviceOperation, result);
                    }

                    // make log memory available in xls format
                    for (final EnumDeviceOperation operation : operations) {
                        // Each call starts its own background task to write one log to a file and
                        // returns at once. After a single read, operations with no stored result
                        // are skipped inside readoutLogMemory.
                        readoutLogMemory(operation, this.deviceHandle, logValues);
                        if (taskController.isInterrupted()) {
                            return;
                        }
                    }

                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

                    if (taskController.isInterrupted()) {
                        return;
                    }

                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);

                    // Advance 98%
                    taskController.setProgress(0.98);

                    if (taskController.isInterrupted()) {
                        return;
                    }

                    // For READ_LOGS this shows the first operation's result, matching
                    // indexOfDisplayedLog = 0; otherwise it shows the one result that was read.
                    if (deviceOperation == EnumDeviceOperation.READ_LOGS) {
                        final IDeviceOperationResult result = logValues.get(operations.get(0));
                        loadScreen(result, operations.get(0));
                    } else {
                        final IDeviceOperationResult result = logValues.get(deviceOperation);
                        loadScreen(result, deviceOperation);
                    }
                } else {
                    // An unsupported module gets an error, and the buttons that need results stay
                    // disabled.
                    taskController.setErrorMessage(EnumDeviceErrorMessage.UNSUPPORTED_OPERATION);
                    UiThreadUtil.INSTANCE.runLater(() -> {
                        exportLogsButton.setDisable(true);
                        showChartButton.setDisable(true);
                    });
                }

                // Runs after both branches, so the chart button ends up following isRCDevice as
                // loadDevice set it.
                UiThreadUtil.INSTANCE.runLater(() -> showChartButton.setDisable(!isRCDevice));
            } catch (final DeviceException e) {
                this.handleReadoutException(e);
            } catch (final Exception e) {
                LOG.error(ERROR_MESSAGE, e);
                taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
            } finally {
                // Closes through the handle's device model if a handle was made, otherwise
                // disconnects the scan result directly.
                closeConnection(myfoundDevice);
            }
        });

    }

    /**
     * Moves the shown log one step, clamped to the bounds of operations. With 3 operations at
     * index 2, next leaves it at 2, and at index 0, prev leaves it at 0. The lookup and loadScreen
     * run off the UI thread, and loadScreen posts the view changes back.
     */
    private void showSelectedLog(final TouchButton touchButton) {
        if (touchButton == nextButton) {
            if (indexOfDisplayedLog < operations.size() - 1) {
                indexOfDisplayedLog++;
            }
        } else if (touchButton == prevButton) {
            if (indexOfDisplayedLog > 0) {
                indexOfDisplayedLog--;
            }
        }
        UiThreadUtil.INSTANCE.runAsync(() -> {
            final EnumDeviceOperation operation = operations.get(indexOfDisplayedLog);
            final IDeviceOperationResult result = logValues.get(operation);

            loadScreen(result, operation);
        });
    }

    @Override
    public void handleEscape() {
        // Do nothing    
    }

    public void showMenu() {
        ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.HOME);
    }

    /**
     * Replaces the centre with a new list for one result, sets the title to the translated log
     * name and enables retry and export. It can be called from any thread because every node
     * change is posted with runLater.
     */
    private void loadScreen(final IDeviceOperationResult result, final EnumDeviceOperation operation) {

        loggerListCtrl = new LoggerListCtrl();
        UiThreadUtil.INSTANCE.runLater(() -> {

            rootNode.setTop(topPane);
            btCancel.setDisable(true);
            btRetry.setDisable(false);
            exportLogsButton.setDisable(false);
            if (readLogDialog.getReadLogOpteration().getSelectedItem() == EnumDeviceOperation.READ_LOG_1) {
                showChartButton.setDisable(false);
            } else {
                showChartButton.setDisable(true);
            }

            // Leaves the chart button enabled exactly when isRCDevice is set.
            showChartButton.setDisable(!isRCDevice);

            // Binding managed to visible makes a hidden chart button give up its space in the bar.
            showChartButton.managedProperty().bind(showChartButton.visibleProperty());

            rootNode.setCenter(loggerListCtrl);
            logName.setVisible(true);

            final String name = DeviceLogUtils.INSTANCE.getLogNameTranslated(operation);
            logName.setText(name);

            // Paging is offered only when more than one result is held, which happens after
            // READ_LOGS on a device with several logs.
            if (logValues.size() > 1) {
                prevButton.setVisible(true);
                nextButton.setVisible(true);
            } else {
                prevButton.setVisible(false);
                nextButton.setVisible(false);
            }

            this.bottom.setVisible(true);
            // The device label's text, which loadDevice set to the serial number, is passed along
            // with the reading.
            loggerListCtrl.addLogReading(result, deviceHandle.getDeviceIdentification(), operation, readLogDialog.getLblDevice().getText());
        });

    }

    /**
     * Makes the current task cancelable before cancelling it, then closes the device connection.
     * deviceModel stays null when there is no handle. Requires taskController to have been created
     * by a load.
     */
    public void onCancel() {
        taskController.setCancelable(true);
        taskController.setCancelled();
        IDeviceModel deviceModel = null;
        if (this.deviceHandle != null) {
            deviceModel = ((DeviceHandleImpl) this.deviceHandle).getDeviceModel();
        }
        DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController);
    }

    /**
     * Turns one stored result into table rows and writes them to a file through
     * CommonLogMemoriesRunner in a background task. The tab name comes from the operation. A
     * result type other than the three handled leaves the map empty, and the empty map is still
     * passed on; a missing result skips the export entirely.
     */
    private void readoutLogMemory(final EnumDeviceOperation operation, final IDeviceHandle deviceHandle,
            final Map<EnumDeviceOperation, IDeviceOperationResult> logValues) {
        UiThreadUtil.INSTANCE.runAsync(() -> {

            final Map<String, List<List<String>>> map = new HashMap<>();
            final IDeviceOperationResult result = logValues.get(operation);

            if (result != null) {
                if (result.getType() == IDeviceOperationResult.EnumOperationResultType.MBUS_DATA_RECORDS) {
                    final List<List<String>> value = new ArrayList<>(
                            DataToTableConverter.INSTANCE.convertReadingDataToMatrix(result.getContents(), false,
                                    deviceHandle.getDeviceIdentification(), true));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                } else if (result.getType() == IDeviceOperationResult.EnumOperationResultType.MBUS_TELEGRAM) {
                    // The cast relies on MBUS_TELEGRAM results carrying a list of reading data.
                    @SuppressWarnings("unchecked")
                    final List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> listD = (List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>)
                            result.getContents();
                    final List<List<String>> value = new ArrayList<>(
                            DataToTableConverter.INSTANCE.convertAbstractReadingDataToMatrix(
                                    listD, false, this.deviceHandle.getDeviceIdentification()));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                } else if (result.getType() == IDeviceOperationResult.EnumOperationResultType.SIMPLE) {
                    // SIMPLE results are cast to OperationResultSimple, and the converted list is
                    // stored as returned rather than wrapped in a new list.
                    final List<List<String>> value = (DataToTableConverter.INSTANCE
                            .convertOperationResultSimpleToMatrix((OperationResultSimple) result, deviceHandle.getDeviceIdentification()));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                }

                // An IOException here is only logged, so a failed file write stops neither the
                // other logs nor the read.
                try {
                    CommonLogMemoriesRunner.exportLogToFile(map, deviceHandle);
                } catch (final IOException e) {
                    LOG.error("Exception thrown on export log to file.", e);
                }
            }
        }, new IUiThreadService.IUiThreadCallback[] { new IUiThreadService.IUiThreadCallback() {

            // Failures in the background task are only logged; the read flow is not notified of
            // them.
            @Override
            public void onException(final Runnable runnable, final Exception e) {
                LOG.error("Exception thrown on calculation", e);
            }

            @Override
            public void onError(final Runnable runnable, final Throwable t) {
                LOG.error("Error thrown on calculation", t);
            }

            @Override
            public void onSuccess(final Runnable runnable) {
                UiThreadUtil.INSTANCE.runLater(() -> {
                    // nothing...
                });
            }

        } });

    }

    /**
     * Builds one table per stored result in the background, then opens the export dialog on the UI
     * thread. Both buttons stay disabled while the tables are built. If the build throws, only
     * logging happens, so the buttons stay disabled until a later loadScreen.
     */
    private void handleExportLogsButton() {
        // Filled by the background task and read afterwards by the success callback.
        final Map<String, List<List<String>>> map = new HashMap<>();

        exportLogsButton.setDisable(true);
        showChartButton.setDisable(true);

        UiThreadUtil.INSTANCE.runAsync(() -> {
            for (final EnumDeviceOperation operation : operations) {
                final IDeviceOperationResult result = logValues.get(operation);

                // Operations that were not read in a single-log session have no result and are
                // skipped.
                if (result == null) {
                    continue;
                }

                if (result.getType() == IDeviceOperationResult.EnumOperationResultType.MBUS_DATA_RECORDS) {
                    final List<List<String>> value = new ArrayList<>(DataToTableConverter.INSTANCE.convertReadingDataToMatrix(
                            result.getContents(), false, deviceHandle.getDeviceIdentification(), true));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                } else if (result.getType() == IDeviceOperationResult.EnumOperationResultType.MBUS_TELEGRAM) {
                    @SuppressWarnings("unchecked")
                    final List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>> listD = (List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>)
                            result.getContents();
                    final List<List<String>> value = new ArrayList<>(
                            DataToTableConverter.INSTANCE.convertAbstractReadingDataToMatrix(listD, false, deviceHandle.getDeviceIdentification()));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                } else if (result.getType() == IDeviceOperationResult.EnumOperationResultType.SIMPLE) {
                    final List<List<String>> value = (DataToTableConverter.INSTANCE
                            .convertOperationResultSimpleToMatrix((OperationResultSimple) result, deviceHandle.getDeviceIdentification()));
                    map.put(CommonLogMemoriesRunner.convertToTabName(operation), value);
                }
            }
        }, new IUiThreadService.IUiThreadCallback[] { new IUiThreadService.IUiThreadCallback() {

            @Override
            public void onException(final Runnable runnable, final Exception e) {
                LOG.error("Exception thrown on calculation", e);
            }

            @Override
            public void onError(final Runnable runnable, final Throwable t) {
                LOG.error("Error thrown on calculation", t);
            }

            @Override
            public void onSuccess(final Runnable runnable) {
                // Re-enables export and sets the chart button from isRCDevice, then opens the
                // export dialog with the picker's selected operation.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    exportLogsButton.setDisable(false);
                    if (readLogDialog.getReadLogOpteration().getSelectedItem() == EnumDeviceOperation.READ_LOG_1) {
                        showChartButton.setDisable(false);
                    } else {
                        showChartButton.setDisable(true);
                    }
                    showChartButton.setDisable(!isRCDevice);
                    final DialogLogExport dlgExportLog = new DialogLogExport(deviceHandle, map, readLogDialog.getReadLogOpteration().getSelectedItem(),
                            null, LightDialogToolFactoryImpl.INSTANCE, taskController, true, null);
                    dlgExportLog.execute();
                });
            }

        } });

    }

    /**
     * Charts the result at indexOfDisplayedLog in a modal; it relies on that index being a valid
     * position in operations.
     */
    private void handleShowChartsButton() {
        IDeviceOperationResult result;

        result = logValues.get(operations.get(indexOfDisplayedLog));

        final LogMemoryChartWidget hbc = new LogMemoryChartWidget(result);
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.CHARTS);
        ViewManager.INSTANCE.showModal(title, hbc, true);
    }

    /**
     * Scans for a device and gathers its log operations in a background task, then opens the
     * picker. Unlike loadListView, it only creates the handle, without initialising it or logging
     * in.
     */
    private void loadDevice() {

        if (iconHome.getImage() == null) {
            ImageLoader.loadSvgImage(iconHome, "/images/light/menu");
        }

        taskController = new TaskControllerImpl();

        final ModalProgressDialog modalProgressDialog = new ModalProgressDialog(btRetry, btCancel);
        taskController.addListener(modalProgressDialog);
        btRetry.setDisable(true);
        btCancel.setDisable(false);

        logName.setVisible(false);

        nextButton.setVisible(false);
        prevButton.setVisible(false);

        rootNode.setTop(topPane);
        rootNode.setCenter(modalProgressDialog.getRootPane());

        UiThreadUtil.INSTANCE.runAsync(() -> {

            ScanResultMatch<?> myfoundDevice = null;

            try {
                myfoundDevice = performOpticalScan();
                // Both a null result and NO_DEVICE mean nothing answered the scan.
                if (myfoundDevice == null || myfoundDevice.getMatchState() == EnumMatchState.NO_DEVICE) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
                    return;
                }

                final EnumMatchState matchState = myfoundDevice.getMatchState();
                // Known devices with unrecognised firmware, and unknown devices, are refused with
                // their own messages before the configurability check.
                if (matchState == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE);
                    return;
                } else if (matchState == EnumMatchState.UNKNOW_DEVICE) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                    return;
                }

                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);

                final IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService();
                if (!deviceFactoryService.isDeviceConfigurable(myfoundDevice)) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                    return;
                }

                this.deviceHandle = deviceFactoryService.createDeviceHandle(myfoundDevice);

                // check if device handle could be initialized
                if (this.deviceHandle == null) {
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOADING_ERROR);
                    return;
                }

                // retrieve all log operations
                operations.clear();
                // Clearing first keeps operations from an earlier device out of the list.
                operations.addAll(DeviceLogUtils.INSTANCE.getLogOperations(this.deviceHandle));

                if (taskController.isInterrupted()) {
                    return;
                }

                final String deviceSerialNr = myfoundDevice.getSerialNumber();

                // Picker items are changed only on the UI thread. The combined READ_LOGS entry is
                // offered when the picker holds more than one item after the device's operations
                // are added.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    // add device serial number to dialog
                    readLogDialog.getLblDevice().setText(deviceSerialNr);

                    // add log values
                    if (!operations.isEmpty()) {
                        readLogDialog.getReadLogOpteration().addItems(operations);
                        if (readLogDialog.getReadLogOpteration().getItems().size() > 1) {
                            readLogDialog.getReadLogOpteration().addItems(EnumDeviceOperation.READ_LOGS);
                        }
                        readLogDialog.getReadLogOpteration().selectFirst();
                    }
                });

                // Advance 98%
                taskController.setProgress(0.98);

                if (taskController.isInterrupted()) {
                    return;
                }
            } catch (final DeviceException e) {
                this.handleReadoutException(e);
            } catch (final Exception e) {
                LOG.error(ERROR_MESSAGE, e);
                taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
            } finally {
                // The connection is closed before the picker opens; loadListView reconnects for
                // the actual read.
                closeConnection(myfoundDevice);
                // The picker opens only when a handle, a scan result and at least one log
                // operation exist and the module is allowed. Without those, a generic
                // UNSUPPORTED_OPERATION is set unless an earlier step has already set an error.
                if (this.deviceHandle != null && myfoundDevice != null && !operations.isEmpty()) {
                    EnumDeviceModule deviceType = getDeviceModule();
                    this.isRCDevice = checkDeviceType(deviceType);
                    if (isDeviceAllowed(deviceType)) {
                        UiThreadUtil.INSTANCE.runLater(() -> {
                            rootNode.setTop(topPane);
                            btCancel.setDisable(true);
                            btRetry.setDisable(true);
                            rootNode.setCenter(loggerListCtrl);
                            loadReadOutView();
                        });
                    }
                } else if (taskController.getErrorMessage() == null) {
                    taskController.setErrorMessage(EnumDeviceErrorMessage.UNSUPPORTED_OPERATION);
                }
            }
        });
    }

    /**
     * Shows the device name as the status and maps the type key to EnumDeviceModule. Enum.valueOf
     * throws IllegalArgumentException if the key is not a constant name.
     */
    private EnumDeviceModule getDeviceModule() {
        IDeviceIdentification deviceData;
        deviceData = deviceHandle.getDeviceIdentification();
        taskController.setStatus(deviceData.get(EnumDeviceDataKey.DEVICE_NAME));
        return EnumDeviceModule.valueOf(deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
    }

    /**
     * Reports the link type from the communication settings, then scans with progress up to 50%.
     * Callers treat a null result as no device found.
     */
    private ScanResultMatch<?> performOpticalScan() throws ScanFatalException {
        final EnumPhysicalLayer addrOptoType = OpticalScanUtil.INSTANCE.readCommunicationSettings().getAddrOptoType();
        if (addrOptoType == EnumPhysicalLayer.SERIAL) {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
        } else {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
        }
        // Advance to 50%
        final ScanResultMatch<?> foundDevice = OpticalScanUtil.INSTANCE.doOpticalScan(taskController.createSubTask(0.5));
        return foundDevice;
    }

    /**
     * With a handle, the connection is closed through its device model, and only a
     * DeviceHandleImpl supplies one. Without a handle, the scan result is disconnected directly
     * and closeConnection receives a null model.
     */
    private void closeConnection(final IScanResult<?> foundDevice) {
        IDeviceModel deviceModel = null;
        if (this.deviceHandle != null) {
            if (this.deviceHandle instanceof DeviceHandleImpl) {
                deviceModel = ((DeviceHandleImpl) this.deviceHandle).getDeviceModel();
            }
        } else if (foundDevice != null) {
            foundDevice.disconnect();
        }

        DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController);
    }

    /**
     * Turns device errors into user messages. NO_LOG_MEMORY_AVAILABLE becomes
     * UNSUPPORTED_OPERATION, an incomplete log read keeps its own message, and every other code,
     * including non-enum codes, becomes COMMUNICATION_FAILED.
     */
    private void handleReadoutException(final DeviceException e) {
        if (e.getErrorCode() instanceof EnumDeviceErrorMessage) {
            EnumDeviceErrorMessage error = (EnumDeviceErrorMessage) e.getErrorCode();

            if (EnumDeviceErrorMessage.NO_LOG_MEMORY_AVAILABLE == error) {
                LOG.error("Unable to retrieve logs", e);
                taskController.setErrorMessage(EnumDeviceErrorMessage.UNSUPPORTED_OPERATION);
            } else if (EnumDeviceErrorMessage.COULD_NOT_READ_COMPLETE_LOG_MEMORY == error) {
                LOG.error("Unable to read all logs", e);
                taskController.setErrorMessage(EnumDeviceErrorMessage.COULD_NOT_READ_COMPLETE_LOG_MEMORY);
            } else {
                LOG.error(ERROR_MESSAGE, e);
                taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
            }
        } else {
            LOG.error(ERROR_MESSAGE, e);
            taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
        }
    }

    /**
     * Lists the modules whose logs this screen reads. A switch on a null value throws
     * NullPointerException.
     */
    private boolean isDeviceAllowed(final EnumDeviceModule deviceType) {
        boolean result;
        switch (deviceType) {
        case SHARKY_775:
        case SHARKY_775_R4:
        case HYDRUS:
        case HYDRUS_R4:
        case HYDRUS_V2:
        case IZAR_RADIO_RC_PULSE:
        case IZAR_RADIO_RC_PULSE_G4:
        case IZAR_MBUS_COMPACT_I:
            result = true;
            break;
        default:
            result = false;
            break;
        }

        return result;
    }

    /**
     * True for the three RC modules. Each of them is also allowed by isDeviceAllowed, and only
     * these enable the chart button.
     */
    private boolean checkDeviceType(final EnumDeviceModule deviceType) {
        return deviceType == EnumDeviceModule.IZAR_RADIO_RC_PULSE ||
                deviceType == EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4 ||
                deviceType == EnumDeviceModule.IZAR_MBUS_COMPACT_I;
    }

    /**
     * Reads the export setting that separates value and unit in logs, and returns false when the
     * settings cannot be read.
     */
    private static boolean checkUnitSeparation() {
        boolean isUnitAndValueSeparated = false;
        try {
            ImpExpParameter importExParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
            isUnitAndValueSeparated = importExParameter.isSeparateValueAndUnitLogs();
        } catch (IOException e) {
            LOG.error("Could not read config", e);
        }
        return isUnitAndValueSeparated;
    }
}
