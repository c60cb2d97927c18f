/*
 * Reads a meter's configuration over an optical link, shows it as editable widgets in a light-mode
 * screen and writes it back to the device. onOpen scans in a runAsync task and sorts the scan
 * result by match state. It then builds the device handle, logs in, reads the configuration and
 * calls loadScreen, or shows the unknown-device or not-supported view instead. writeToDevice
 * validates the edited handle, reconnects, logs in, writes and reloads the screen. Each run
 * creates a new task controller whose listener is a progress dialog placed in the root pane's
 * center, and onCancel acts on whichever controller was created last; the handle and task
 * controller fields are shared between the UI callbacks and these background tasks.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.config;

import com.bridetra.metering.izar.mobile.core.bean.common.monitor.TaskControllerImpl;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.DeviceDataWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.IDashboardWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.SappelProfileWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.WriteOperationRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiVisitorImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.IMultiContentWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.geometry.BoundingBox;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Button enablement encodes the screen state: while a read runs only cancel is enabled; after
 * loadScreen, write, live check and both retries are enabled and cancel is disabled; on an unknown
 * or unsupported device every action, cancel included, is disabled.
 */
public final class ConfigurationController extends AbstractScreenLight implements ILightView {

  /** Izar@Net Label. */
  private static final String IZAR_NET = "IZAR@NET";

  private static final Logger LOG = LoggerFactory.getLogger(ConfigurationController.class);

  /**
   * Device types for which onOpen goes on to login and readout; the scanned DEVICE_TYPE_KEY string
   * is converted with EnumDeviceModule.valueOf, and any type outside this set gets the
   * not-supported view instead.
   */
  private static final EnumSet<EnumDeviceModule> ALLOWED_DEVICES = EnumSet.of( //
      EnumDeviceModule.IZAR_RADIO_RC_PULSE, EnumDeviceModule.IZAR_RADIO_RC_PULSE_G4, //
      EnumDeviceModule.IR_T_EXT_ST, EnumDeviceModule.SHARKY_775, //
      EnumDeviceModule.SHARKY_775_R4, EnumDeviceModule.HYDRUS_V2, //
      EnumDeviceModule.HYDRUS_R4, EnumDeviceModule.HYDRUS);

  /** device handle. */
  private IDeviceHandle handle;

  /** Widget with the sappel profiles. */
  private SappelProfileWidgetController sappelProfileWidget;

  /** controller. */
  private ITaskController taskController;

  /**
   * Holds the navigation buttons and, below them, the keyboard panel; the unknown and unsupported
   * views remove the keyboard panel from it and loadScreen puts it back.
   */
  private final VBox bottom = new VBox();

  /** main node. */
  private final BorderPane rootNode;

  /** title pane. */
  private final BorderPane topPane;

  /** menu icon. */
  private final ImageView iconMenu;

  /** back button. */
  private final NavigationButton backErrorBtn;

  /**
   * Enabled only once loadScreen has shown a read configuration; starts writeToDevice.
   */
  private final NavigationButton writeToDeviceBtn;
  /**
   * Opens the readout screen for the loaded device and is enabled together with the write button.
   */
  private final NavigationButton liveCheckBtn;
  /**
   * Reruns onOpen from the start, discarding the current handle; handed to the read progress
   * dialog.
   */
  private final NavigationButton retryRead;
  /**
   * Reruns writeToDevice with the handle's current values; handed to the write progress dialog.
   */
  private final NavigationButton retryWrite;

  /**
   * Enabled while a read or write task runs; its disabled state drives backErrorBtn through the
   * binding set in the constructor.
   */
  private final NavigationButton cancelBtn;

  /**
   * Filled by KeyBoardUtils.showKeyboard with the compact keyboard in loadScreen.
   */
  private final VBox keyboardPanel;

  /** controller helper. */
  private final ControllerHelper controllerHelper;

  @Override
  public BorderPane getRootNode() {
    return rootNode;
  }

  /**
   * Builds only the static layout: the title bar whose menu icon returns home, the navigation
   * buttons, and the bottom area with the keyboard panel. Device content is added later by onOpen
   * and the load methods. Write and live check start disabled, so nothing can act on the handle
   * before a read has filled it.
   */
  public ConfigurationController() {

    controllerHelper = ControllerHelper.INSTANCE;

    rootNode = new BorderPane();
    rootNode.getStyleClass().add("light-content-color");

    topPane = new BorderPane();
    this.rootNode.setTop(topPane);
    topPane.getStyleClass().add("light-title");

    VBox vb = new VBox();
    topPane.setLeft(vb);
    vb.getStyleClass().add("clickable");
    vb.setOnMouseClicked(event -> showMenu());

    iconMenu = new ImageView();
    iconMenu.setFitHeight(60);
    iconMenu.setFitWidth(48);
    vb.getChildren().add(iconMenu);

    BorderPane.setAlignment(topPane, Pos.CENTER_LEFT);

    final FlowPane navigation = this.getMenuContainer();
    // Back reaches the home screen through UiThreadUtil.runLater.
    backErrorBtn = this.addToMenu("", EnumLangData.BUTTON_BACK, "/images/menu/back", EnumNavigationButtonClass.DEFAULT, (event) -> UiThreadUtil.INSTANCE
        .runLater(() -> ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.HOME)));
    backErrorBtn.setId("backErrorBtn");

    writeToDeviceBtn =
        this.addToMenu("", EnumI18nHome.CONFIG_TITLE, "/images/light/actions/configure", EnumNavigationButtonClass.DEFAULT, event -> this.writeToDevice());
    writeToDeviceBtn.setId("writeToDeviceBtn");
    // Binding managed to visible makes a hidden button give up its space in the flow pane instead
    // of leaving a gap.
    writeToDeviceBtn.managedProperty().bind(writeToDeviceBtn.visibleProperty());
    writeToDeviceBtn.setDisable(true);

    liveCheckBtn = this.addToMenu("", EnumI18nHome.LIVE_CHECK, "/images/light/actions/livecheck", EnumNavigationButtonClass.DEFAULT, event -> this.handleLiveDataCheck());
    liveCheckBtn.setId("liveCheckBtn");
    liveCheckBtn.managedProperty().bind(liveCheckBtn.visibleProperty());
    liveCheckBtn.setDisable(true);

    retryRead = this.addToMenu("", EnumLangData.BUTTON_READ, "/images/light/actions/retry", EnumNavigationButtonClass.DEFAULT, event -> onOpen());
    retryRead.setId("retry");
    retryWrite = this.addToMenu("", EnumLangData.BUTTON_WRITE, "/images/light/actions/retry", EnumNavigationButtonClass.DEFAULT,
        event -> this.writeToDevice());
    retryWrite.setId("retry");

    cancelBtn = this.addToMenu("", EnumLangData.BUTTON_CANCEL, "/images/menu/back", EnumNavigationButtonClass.ERROR,
        event -> this.onCancel());
    cancelBtn.setId("cancelBtn");

    // Back is enabled exactly when cancel is disabled, so the screen cannot be left while a task
    // can still be cancelled; handleEscape checks the same state.
    backErrorBtn.disableProperty().bind(cancelBtn.disableProperty().not());

    rootNode.setBottom(bottom);
    bottom.getChildren().add(navigation);

    keyboardPanel = new VBox();
    keyboardPanel.getStyleClass().add("keyboard-panel");
    // This same node is removed by the unknown and unsupported views and re-added by loadScreen.
    this.bottom.getChildren().add(keyboardPanel);

    this.refresh(I18nManager.INSTANCE.getLocale());
  }

  /**
   * Returns the handle only if one is loaded and the parameter util service reports no invalid
   * parameters; otherwise it sets an error on the given controller and returns null. For example,
   * with two out-of-range parameters the list has size 2, the invalid-parameter error is set and
   * writeToDevice starts no background task.
   */
  private IDeviceHandle getDeviceModel(ITaskController controller) {

    IDeviceHandle result;
    if (handle == null) {
      controller.setErrorMessage(EnumDeviceErrorMessage.DEVICE_HANDLE_NULL);
      result = null;
    } else {
      IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
      List<IParameter> invalidParameters = parameterUtil.getParametersInvalid(handle);
      if (!invalidParameters.isEmpty()) {
        controller.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_WRITE_INVALID_PARAMETER);
        result = null;
      } else {
        result = handle;
      }
    }
    return result;
  }

  /**
   * load the screen configuration with device data.
   */
  final void loadScreen() {
    // The whole build runs inside UiThreadUtil.runLater because loadScreen is called from the
    // background read task and at the end of a write.
    UiThreadUtil.INSTANCE.runLater(() -> {
      List<IDashboardWidgetController> additionalGroups = DeviceServiceUiUtil.INSTANCE.createDashboardWidgets(handle);
      // The size check guards get(1), and the Sappel profile widget is taken only from the second
      // position: with widgets [data, Sappel profile] it is kept and its selection listener is
      // tied to the handle, while the same widget at index 0 or 2 is ignored.
      if ((additionalGroups.size() >= 2) && (additionalGroups.get(1) instanceof SappelProfileWidgetController)) {
        sappelProfileWidget = (SappelProfileWidgetController) additionalGroups.get(1);
        sappelProfileWidget.addSelectionListener(handle);
      }
      IMultiContentWidget deviceConfigurationTabWidget = new MultiListWidget(true);
      IDeviceUIProviderSPI deviceUiProvider = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUIProviderService();
      // The UI provider is given the handle and a visitor that adds to the tab widget, along with
      // the extra dashboard widgets.
      deviceUiProvider.visitUi(handle, new DeviceUiVisitorImpl(handle, deviceConfigurationTabWidget, additionalGroups));

      // The top pane is put back because onOpen and writeToDevice cleared it while the progress
      // dialog was shown.
      rootNode.setTop(topPane);
      rootNode.setCenter(deviceConfigurationTabWidget.getNode());

      cancelBtn.setDisable(true);
      cancelBtn.managedProperty();

      writeToDeviceBtn.setDisable(false);
      liveCheckBtn.setDisable(false);
      retryRead.setDisable(false);
      retryWrite.setDisable(false);
      retryRead.managedProperty().bind(retryRead.visibleProperty());

      deviceConfigurationTabWidget.goToTabIndex(this, 0);
      // The panel may have been removed by the unknown or unsupported view; adding the same node
      // twice to a JavaFX parent fails with a duplicate-children error, hence the check.
      if (!bottom.getChildren().contains(keyboardPanel)) {
        bottom.getChildren().add(keyboardPanel);
      }

      // Stays null without a handle, which leaves the license label empty.
      String licenseTopInfo = null;
      if (handle != null) {
        IDeviceIdentification identification = handle.getDeviceIdentification();
        licenseTopInfo = this.controllerHelper.getLicenseDetails(identification);
      }

      HBox hBox = new HBox();
      BorderPane.setAlignment(hBox, Pos.CENTER);
      hBox.setAlignment(Pos.CENTER_LEFT);
      hBox.setMaxHeight(20);

      Label titleLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumI18nHome.CONFIG_TITLE));
      titleLabel.setMaxHeight(20);
      titleLabel.setPrefWidth(180);
      hBox.getChildren().add(titleLabel);

      Label licenseText = new Label(licenseTopInfo);
      licenseText.setStyle("-fx-text-fill:white; -fx-font-size:9");
      licenseText.setWrapText(true);
      hBox.getChildren().add(licenseText);

      topPane.setCenter(hBox);

      KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
    });

  }

  /**
   * Shows the identification and status list of a device whose type is outside ALLOWED_DEVICES,
   * with a warning label below. Every action is disabled, cancel included, which re-enables back
   * through the binding. The keyboard panel is removed because nothing can be edited.
   */
  private void loadNotSupportedDevice(IDeviceHandle handle) {
    UiThreadUtil.INSTANCE.runLater(() -> {
      BorderPane borderPane = new BorderPane();
      DeviceDataWidgetController deviceDataWidgetController = new DeviceDataWidgetController();
      List<DeviceErrorDesc> deviceStatus = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().getStatus(handle);
      deviceDataWidgetController.setDeviceIdentification(handle.getDeviceIdentification(), deviceStatus);
      borderPane.setCenter(deviceDataWidgetController.getRootPane());
      ImageView imageView = new ImageView();
      ImageLoader.loadSvgImage(imageView, "/images/home/warning", new BoundingBox(0, 0, 64, 64));
      Label notSupportedLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          EnumLangData.CONFIG_WITH_FIVE_INCH_NOT_ALLOWED), imageView);
      notSupportedLabel.setWrapText(true);
      borderPane.setBottom(notSupportedLabel);
      rootNode.setTop(topPane);
      rootNode.setCenter(borderPane);
      cancelBtn.setDisable(true);
      cancelBtn.managedProperty().bind(cancelBtn.visibleProperty());
      writeToDeviceBtn.setDisable(true);
      liveCheckBtn.setDisable(true);
      retryRead.setDisable(true);
      retryWrite.setDisable(true);
      retryRead.managedProperty().bind(retryRead.visibleProperty());
      rootNode.requestFocus();

      bottom.getChildren().remove(keyboardPanel);
    });
  }

  /**
   * Same fallback layout as loadNotSupportedDevice, but built from the scan result, since no
   * handle exists for such a device. The warning text separates a known device with unknown
   * firmware from an entirely unknown device.
   */
  private void loadUnknownDevice(ScanResultMatch<?> deviceUnknownFirmware) {
    UiThreadUtil.INSTANCE.runInUi(() -> {
      BorderPane borderPane = new BorderPane();
      IDashboardWidgetController deviceDataWidgetController = DeviceServiceUiUtil.INSTANCE.createDashboardWidgetUnknownDevice(deviceUnknownFirmware);
      borderPane.setCenter(deviceDataWidgetController.getRootPane());
      ImageView imageView = new ImageView();
      EnumLangData unknownDeviceText;
      if (deviceUnknownFirmware.getMatchState() == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE) {
        unknownDeviceText = EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE;
      } else {
        unknownDeviceText = EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE;
      }
      ImageLoader.loadSvgImage(imageView, "/images/home/warning", new BoundingBox(0, 0, 64, 64));
      Label unknownLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
          unknownDeviceText), imageView);
      unknownLabel.setWrapText(true);
      borderPane.setBottom(unknownLabel);
      rootNode.setTop(topPane);
      rootNode.setCenter(borderPane);
      cancelBtn.setDisable(true);
      cancelBtn.managedProperty().bind(cancelBtn.visibleProperty());
      writeToDeviceBtn.setDisable(true);
      liveCheckBtn.setDisable(true);
      retryRead.setDisable(true);
      retryWrite.setDisable(true);
      retryRead.managedProperty().bind(retryRead.visibleProperty());
      rootNode.requestFocus();
      bottom.getChildren().remove(keyboardPanel);
    });
  }

  /**
   * cancel the running task and close the device connection.
   */
  public void onCancel() {
    // Cancels the controller of the last started read or write; the background tasks poll
    // isInterrupted between steps and return early when it is set. taskController is only assigned
    // by onOpen or writeToDevice, so one of them must have run before this.
    taskController.setCancelable(true);
    taskController.setCancelled();

    IDeviceModel deviceModel = null;
    if (handle != null) {
      deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
    }
    // The connection is closed here as well; with no handle yet, the model passed is null.
    DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController);
  }

  /** {@inheritDoc} */
  @Override
  public void onClose() {
    // Detaches the progress or device content; the next onOpen puts a new progress dialog in the
    // center.
    rootNode.setTop(null);
    rootNode.setCenter(null);
  }

  /** {@inheritDoc} */
  @Override
  public void onOpen() {
    // The menu icon is loaded only on the first open.
    if (iconMenu.getImage() == null) {
      ImageLoader.loadSvgImage(iconMenu, "/images/light/menu");
    }

    // Each read gets a new task controller and progress dialog, replacing any from an earlier read
    // or write; the dialog is given retryRead and cancelBtn.
    taskController = new TaskControllerImpl();
    ModalProgressDialog modalProgressDialog = new ModalProgressDialog(retryRead, cancelBtn);
    taskController.addListener(modalProgressDialog);
    rootNode.setTop(null);
    rootNode.setCenter(modalProgressDialog.getRootPane());
    writeToDeviceBtn.setDisable(true);
    liveCheckBtn.setDisable(true);
    cancelBtn.setDisable(false);
    retryRead.setDisable(true);
    retryWrite.setDisable(true);
    // Clearing the handle makes getDeviceModel fail, and makes the finally block disconnect only
    // the scan result, until this read builds a new handle.
    handle = null;

    // Scan, login and readout run off the UI thread, and every exit, including each early return,
    // passes through the finally block that closes the connection.
    UiThreadUtil.INSTANCE.runAsync(() -> {
      ScanResultMatch<?> foundDevice = null;
      try {

        // read connection type
        EnumPhysicalLayer layer = OpticalScanUtil.INSTANCE.readCommunicationSettings().getAddrOptoType();
        if (layer == EnumPhysicalLayer.SERIAL) {
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
        } else {
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
        }

        // The fractions handed to the controller rise step by step: 0.5 for the scan, 0.52 for the
        // handle, 0.54 and 0.55 for login, 0.9 for readout, 0.92 set directly and 0.95 for the
        // snapshot.
        foundDevice = OpticalScanUtil.INSTANCE.doOpticalScan(taskController.createSubTask(0.5D));

        // A null result and NO_DEVICE are handled alike; returning still runs the finally block,
        // which disconnects a non-null scan result.
        if ((foundDevice == null) || (foundDevice.getMatchState() == EnumMatchState.NO_DEVICE)) {
          taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
          return;
        }

        EnumMatchState matchState = foundDevice.getMatchState();
        if (matchState == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE) {
          taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE);
        }

        if (matchState == EnumMatchState.UNKNOW_DEVICE) {
          taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
        }

        // Both unknown states keep the error set above and switch to the unknown-device view
        // without building a handle.
        if ((matchState == EnumMatchState.UNKNOW_DEVICE) || (matchState == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE)) {
          loadUnknownDevice(foundDevice);
          return;
        }

        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);
        handle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(foundDevice, taskController.createSubTask(0.52D));

        // Checked right after the handle is built, so a cancel during initialisation reports a
        // loading error instead of going on.
        if (taskController.isInterrupted()) {
          taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOADING_ERROR);
          return;
        }

        // check if device is allowed
        IDeviceIdentification deviceData = handle.getDeviceIdentification();
        // valueOf throws for a type string that is not an EnumDeviceModule constant name, and the
        // catch below then reports a communication failure.
        EnumDeviceModule deviceModule = EnumDeviceModule.valueOf(deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
        boolean deviceAllowed = ALLOWED_DEVICES.contains(deviceModule);

        if (!deviceAllowed) {
          this.loadNotSupportedDevice(handle);
        } else {
          if (taskController.isInterrupted()) {
            return;
          }
          // login
          ServicesImpl.INSTANCE.getDeviceWritePasswordProviderService().setWritePasswordsToDevice(handle);
          // A TRY_AGAIN from the standard login leads to one popup login. If that also returns
          // TRY_AGAIN, the task is cancelled so the isInterrupted check below can end the read.
          DeviceServiceUiUtil.EnumLoginStatus loginStatus = DeviceServiceUiUtil.INSTANCE.loginStandard(handle, taskController.createSubTask(0.54D));
          if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
          } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
            taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
            // use popup for login data
            loginStatus = DeviceServiceUiUtil.INSTANCE.loginPopup(handle, taskController.createSubTask(0.55D));
          }

          if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
          } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
            taskController.setCancelled();
          }

          if (taskController.isInterrupted()) {
            return;
          }

          // read configuration

          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
          ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().executeOperation(handle, EnumDeviceOperation.READ_CONFIGURATION,
              taskController.createSubTask(0.9D));
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

          if (taskController.isInterrupted()) {
            return;
          }

          // init ui
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);
          taskController.setProgress(0.92D);
          if (taskController.isInterrupted()) {
            return;
          }

          // snapshot
          if (DeviceServiceUiUtil.INSTANCE.doSnapshotOnRead()) {
            DeviceServiceUiUtil.INSTANCE.saveSnapshot(handle, taskController.createSubTask(0.95D));
          }

          // The connection is closed afterwards in the finally block, which is why writeToDevice
          // opens it again.
          this.loadScreen();

        }
      } catch (Exception e) {
        // Any exception, including one from valueOf, sets a communication error on the controller.
        LOG.error("Cannot load configuration controller due to communication issue.", e);
        taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
      } finally {
        // With a handle, the connection is closed through its device model; without one, the scan
        // result is disconnected directly and closeConnection gets a null model.
        IDeviceModel deviceModel = null;
        if (handle != null) {
          deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
        } else if (foundDevice != null) {
          foundDevice.disconnect();
        }
        DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController);
      }

    });
  }

  /**
   * show home menu.
   */
  public void showMenu() {
    ControllerHelper.INSTANCE.getController(IMainController.class).goToScreen(EnumScreenUID.HOME);
  }

  /**
   * write the values from screen to device.
   */
  public void writeToDevice() {
    // Replacing the task controller makes a later onCancel target this write; retryWrite is the
    // retry handed to the dialog.
    taskController = new TaskControllerImpl();
    ModalProgressDialog modalProgressDialog = new ModalProgressDialog(retryWrite, cancelBtn);
    taskController.addListener(modalProgressDialog);
    rootNode.setTop(null);
    rootNode.setCenter(modalProgressDialog.getRootPane());

    cancelBtn.setDisable(false);

    writeToDeviceBtn.setDisable(true);
    retryWrite.setDisable(true);
    retryRead.setDisable(false);
    liveCheckBtn.setDisable(true);

    // A missing handle or any invalid parameter sets the error and writes nothing; the handle
    // keeps the edits for the next write.
    if (getDeviceModel(taskController) != null) {
      // No read may start while the write runs on the shared task controller and handle.
      retryRead.setDisable(true);

      // Login failure and DeviceException return without reloading the screen and leave their
      // error set on the task controller; only a write that runs through the whole try block
      // reaches loadScreen at the end.
      UiThreadUtil.INSTANCE.runAsync(() -> {
        try {
          IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
          IDeviceIdentification deviceData = handle.getDeviceIdentification();
          taskController.setStatus(deviceData.get(EnumDeviceDataKey.DEVICE_NAME));

          // If the controller is interrupted after the on-demand password popup, the write stops
          // before any connection is opened.
          WriteOperationRunner.showPasswordPopupOnDemand(handle, taskController);
          if (taskController.isInterrupted()) {
            return;
          }

          // connect to Device.
          IDeviceModel deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
          // The read in onOpen closed its connection, so the write opens a new one.
          DeviceServiceUtilImpl.INSTANCE.openConnection(deviceModel, taskController.createSubTask(0.05D), false);

          // standard login
          ServicesImpl.INSTANCE.getDeviceWritePasswordProviderService().setWritePasswordsToDevice(handle);
          DeviceServiceUiUtil.EnumLoginStatus loginStatus = DeviceServiceUiUtil.INSTANCE.loginStandard(handle, taskController.createSubTask(0.3));
          if (loginStatus != DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
            // show error. User has to write again
            taskController.setErrorMessage(EnumDeviceErrorMessage.LOGIN_FAILED);
            return;
          }
          // write data to Device.
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
          deviceUtilService.executeOperation(handle, EnumDeviceOperation.WRITE_CONFIGURATION, taskController.createSubTask(0.96D));
          taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
          DeviceServiceUiUtil.INSTANCE.alarmResetAndTimeSyncIfRequired(handle, taskController.createSubTask(0.97D));

          // A pair file is generated only when no available export connector is named exactly
          // IZAR@NET; StringUtils.equals is case-sensitive and null-safe, so a connector with a
          // null name never matches.
          Boolean isIzarNetAvailable = Boolean.FALSE;
          for (IDataExportConnector connector : ServicesImpl.INSTANCE.getTourService().listMdpExportService()) {
            if ((connector.isAvailable()) && (StringUtils.equals(connector.getName(), ConfigurationController.IZAR_NET))) {
              isIzarNetAvailable = Boolean.TRUE;
            }
          }

          if (!isIzarNetAvailable.booleanValue()) {
            DeviceServiceUiUtil.INSTANCE.generatePairFile(handle);
          }

        } catch (DeviceException e) {
          LOG.error("Cannot read configuration.", e);
          taskController.setErrorMessage(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
          return;
        } finally {
          // Runs on every exit path, closing the connection and re-enabling retryRead on the UI
          // thread, since the write had disabled it.
          IDeviceModel deviceModel = null;
          if (handle != null) {
            deviceModel = ((DeviceHandleImpl) handle).getDeviceModel();
            DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController.createSubTask(0.99D));
          }
          DeviceServiceUtilImpl.INSTANCE.closeConnection(deviceModel, taskController);
          UiThreadUtil.INSTANCE.runLater(() -> retryRead.setDisable(false));
        }
        // Rebuilding the screen restores the title bar, the device widgets from the handle and the
        // enabled buttons.
        UiThreadUtil.INSTANCE.runLater(() -> this.loadScreen());
      });
    }

  }

  @Override
  public void refresh() {
    // nothing to do
  }

  @Override
  public void handleEscape() {
    // An open popup is closed first; otherwise escape goes home only while back is enabled, that
    // is, when no task can be cancelled.
    if (ViewManager.INSTANCE.isPopup()) {
      ViewManager.INSTANCE.closeModal();
    } else if (!backErrorBtn.isDisabled()) {
      showMenu();
    }
  }

  /**
   * Opens the readout screen with the meter identifier under the key METERID. Only
   * IZAR_RADIO_RC_PULSE takes SPDE_ADDRESS from the identification; every other type,
   * IZAR_RADIO_RC_PULSE_G4 included, uses the serial number of the found device. Nothing happens
   * when there is no main controller.
   */
  private void handleLiveDataCheck() {
    IMainController controller = ControllerHelper.INSTANCE.getMainController();
    if (controller != null) {

      EnumDeviceModule deviceModule = EnumDeviceModule.valueOf(handle.getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_TYPE_KEY));

      String meterId = null;
      if (deviceModule == EnumDeviceModule.IZAR_RADIO_RC_PULSE) {
        meterId = handle.getDeviceIdentification().get(EnumDeviceDataKey.SPDE_ADDRESS);
      } else {
        meterId = handle.getFoundDevice().getSerialNumber();
      }

      Map<String, Object> params = new ConcurrentHashMap<>();
      params.put("METERID", meterId);
      controller.goToScreen(EnumScreenUID.READOUT, params, false);
    }
  }

}
