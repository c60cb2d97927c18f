/*
 * Drives a touch screen that reads one meter by radio. It has an entry view, where the user types
 * or scans a serial, and a readout view that hosts a ReadOutWidget with stop, start, export and
 * detail menu buttons. The OK button swaps the root pane to the readout view and starts the widget
 * on the typed serial. The start and stop menu buttons go through stopStartReadout, which either
 * registers the widget with the readout service or stops it. The start and end times captured on
 * these presses feed the PDF export dialog, and the readoutView flag, the button visibilities and
 * the widget's running property are shared state across the handlers.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.readout;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadOutService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogPdfExport;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangMainGui;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview.TourControllerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextFormatter;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ReadOutController extends AbstractScreenLight implements ILightView,
    ITourService.ITourExceptionListener {

  private static final String LANG_COMMON = "/i18n/mobile/common/common";
  private static final String BUTTON_OK_ID = "button-ok";
  private static final String CLICKABLE = "clickable";
  private static final Logger LOG = LoggerFactory.getLogger(ReadOutController.class);

  /**
   * Formatted time of the last stop press; it stays null until stop is pressed and is passed to
   * DialogPdfExport as the end time.
   */
  private String endTime;
  private ImageView iconBack;
  /**
   * Decides what the menu icon does: when false the next click takes the escape path, and when
   * true it returns to the entry view. The OK button sets it to true.
   */
  private boolean readoutView;

  @Override
  public BorderPane getRootNode() {
    return rootNode;
  }

  /**
   * Formatted time of the last OK or start press, passed to DialogPdfExport as the start time.
   */
  private String startTime;

  private final ScrollPane scroll = new ScrollPane();
  private final BorderPane rootNode = new BorderPane();
  private final BorderPane top;
  private final ImageView iconMenu;
  private Label text;
  private final VBox contentList;
  private final ImageView iconRadio;
  private final Label subtext;
  private final TouchTextField readOutSerial;
  private final VBox keyboardPanel;
  private final ReadOutWidget readout;
  private final Region readoutContentPane;

  private NavigationButton stopButton;
  private NavigationButton startButton;
  private NavigationButton exportButton;
  /**
   * Set only by the map constructor; when non-null, onOpen writes it into the serial field and
   * locks the field.
   */
  private String configMeterId;

  public ReadOutController() {
    rootNode.getStyleClass().add("light-content-color");

    // ***** top *****

    top = new BorderPane();
    top.getStyleClass().add("light-title");
    rootNode.setTop(top);
    // ***** scroll *****

    scroll.setFitToWidth(true);
    scroll.setPadding(new Insets(0));

    // ***** left *****

    iconMenu = new ImageView();
    iconMenu.setFitWidth(60);
    iconMenu.setFitHeight(48);

    final VBox menuBox = new VBox();
    menuBox.getChildren().add(iconMenu);

    // Each click flips readoutView, so clicks alternate between handleEscape (stop if running,
    // otherwise go home) and handleRadioStopAction (back to the entry view).
    menuBox.setOnMouseClicked(event -> {
      if (!readoutView) {
        handleEscape();
        readoutView = true;
      } else {
        handleRadioStopAction();
        readoutView = false;
      }
    });
    menuBox.setId("iconMenu");
    top.setLeft(menuBox);


    // ***** center *****

    text = new Label(I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangMainGui.HEADER_READOUT));
    BorderPane.setAlignment(text, Pos.CENTER_LEFT);
    top.setCenter(text);

    // ***** content list *****

    contentList = new VBox();
    contentList.getStyleClass().add("light-content-color");
    contentList.setSpacing(3);
    contentList.setPadding(new Insets(3));

    rootNode.setCenter(contentList);

    // ***** simple group widget *****

    final SimpleGroupWidget simpleGroupWidget = new SimpleGroupWidget(
        I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangData.READOUT_PDF_DEVICE));

    contentList.getChildren().add(simpleGroupWidget);

    iconRadio = new ImageView();
    iconRadio.setFitWidth(64);
    iconRadio.setFitHeight(64);
    simpleGroupWidget.getContentIcon().getChildren().add(iconRadio);

    simpleGroupWidget.getContent().setSpacing(5);
    simpleGroupWidget.getContent().setPadding(new Insets(0, 5, 5, 0));
    subtext = new Label(
        I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangData.READOUT_ENTERTEXT_DESC));
    subtext.setWrapText(true);

    simpleGroupWidget.getContent().getChildren().add(subtext);

    // ***** test *****

    final BorderPane test = new BorderPane();
    readOutSerial = new TouchTextField(true);
    // input is converted to upper case
    readOutSerial.setTextFormatter(new TextFormatter<>(change -> {
      // Upper-casing uses the UI locale from I18nManager rather than the JVM default, so the case
      // mapping follows the language the screen is shown in.
      change.setText(change.getText().toUpperCase(I18nManager.INSTANCE.getLocale()));
      return change;
    }));
    test.setCenter(readOutSerial);
    final BorderPane buttons = new BorderPane();
    buttons.setPadding(new Insets(5, 0, 0, 0));
    final TouchButton btnScan = new TouchButton(
        I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumTourLangData.BUTTON_SCANBARCODE));
    btnScan.getStyleClass().addAll(BUTTON_OK_ID, CLICKABLE);
    final TouchButton btnOk =
        new TouchButton(I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangData.READOUT_START_BUTTON));
    btnOk.getStyleClass().addAll(BUTTON_OK_ID, CLICKABLE);
    buttons.setRight(btnOk);
    buttons.setLeft(btnScan);
    final IWebCamServiceFactory webCamServiceFactory =
        ServicesImpl.INSTANCE.getWebCamServiceFactory();
    btnScan.setVisible(true);
    // The scan button is hidden when no webcam factory exists, because startBarcodeReading calls
    // getInstance on that factory without a null check.
    if (webCamServiceFactory == null) {
      btnScan.setVisible(false);
    }
    test.setBottom(buttons);

    simpleGroupWidget.getContent().getChildren().add(test);

    // The start and stop menu buttons are toggled here directly; the readout itself is started by
    // readout.start inside handleRadioButtonAction, not through stopStartReadout.
    btnOk.setOnAction(event -> {
      startButton.setVisible(false);
      stopButton.setVisible(true);
      handleRadioButtonAction();
      readoutView = true;
      startTime = DateTimePointFormat.INSTANCE
          .format(System.currentTimeMillis(), 3, 2);
    });

    btnScan.setOnAction(event -> {
      startBarcodeReading();
    });

    // ***** keyboard *****

    keyboardPanel = new VBox();
    keyboardPanel.getStyleClass().add("keyboard-panel");

    rootNode.setBottom(keyboardPanel);

    // ***** readout *****
    readout = new ReadOutWidget(true);
    // The readout pane is built once here and reused each time handleRadioButtonAction shows the
    // readout view.
    readoutContentPane = readout.getReadOutWidget(false, true, null);
    readoutContentPane.getStyleClass().add("light-content");
    readoutContentPane.setPadding(new Insets(10));
    // addToMenu returns the created button, which is kept so its visibility can be swapped and the
    // export button can bind to it.
    stopButton = this.addToMenu(EnumScreenUID.READOUT.name(),
        EnumTourLangData.BUTTON_STOP,
        "/images/menu/tour/stop",
        EnumNavigationButtonClass.ERROR, event -> {
          stopStartReadout(false);
          endTime = DateTimePointFormat.INSTANCE
              .format(System.currentTimeMillis(), 3, 2);
          startButton.setVisible(true);
          stopButton.setVisible(false);
        });

    startButton = this.addToMenu(EnumScreenUID.READOUT.name(),
        EnumTourLangData.BUTTON_START,
        "/images/menu/tour/start-tour",
        EnumNavigationButtonClass.SUCCESS, event -> {
          stopStartReadout(true);
          startButton.setVisible(false);
          stopButton.setVisible(true);
          startTime = DateTimePointFormat.INSTANCE
              .format(System.currentTimeMillis(), 3, 2);
        });

    // Initial state is stop visible and start hidden, matching the OK flow, which always begins
    // with a running readout.
    startButton.setVisible(false);

    exportButton = this.addToMenu(EnumScreenUID.READOUT.name(),
        EnumTourLangData.BUTTON_EXPORT, "/images/menu/tour/export",
        event -> {
          TourControllerNavRight.INSTANCE.handleExportButtonAction();
          final DialogPdfExport dialog = new DialogPdfExport(DefaultDialogToolFactoryImpl.INSTANCE,
              startTime, endTime, readout);
          dialog.exeucte();
          event.consume();
        });
    // The binding keeps export disabled while the stop button is visible (readout running) or the
    // widget has no last value; it re-enables itself as soon as both conditions clear.
    exportButton.disableProperty()
        .bind(stopButton.visibleProperty().or(readout.getLastValue().textProperty().isEmpty()));

    // Detail view is built from the metering point bean of the widget's current meter, so it is
    // only enabled once a last value exists.
    final NavigationButton detailButton = this.addToMenu(EnumScreenUID.READOUT.name(),
        EnumTourLangData.ACTION_DETAIL,
        "/images/menu/tour/details",
        event -> {
          final DefaultSingleBrowser detailView = new DefaultSingleBrowser(
              BeanFactory.INSTANCE.getMeteringPointBean(readout.getMeteringPoint()));
          ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
          event.consume();
        });
    detailButton.disableProperty().bind(readout.getLastValue().textProperty().isEmpty());

    refresh(I18nManager.INSTANCE.getLocale());
  }

  public ReadOutController(Map<String, Object> map) {
    // this() builds the whole UI first, so subtext exists before its text is replaced.
    this();
    configMeterId = (String) map.get("METERID");
    subtext.setText(
        I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangData.READOUT_ENABLE_BTR));
  }

  @Override
  public void handleEscape() {
    // Escape stops a running readout and stays on this screen; only when nothing is running does
    // it leave to the home screen.
    if (readout.getRunning().get())
    {
      handleRadioStopAction();
    } else
    {
      showMenu();
    }
  }

  public void handleRadioButtonAction() {
    // The scroll pane is swapped into the center and the navigation menu into the bottom,
    // replacing the keyboard panel while reading.
    scroll.setContent(readoutContentPane);
    rootNode.setCenter(scroll);
    rootNode.setBottom(getMenuContainer());
    // The serial is passed as typed, already upper-cased by the text formatter, and is also shown
    // as the title.
    readout.start(readOutSerial.getText());
    text.setText(readOutSerial.getText());
    BorderPane.setAlignment(text, Pos.CENTER_LEFT);

  }

  /**
   * Back to the entry view. stopStartReadout(false) always stops; the widget is stopped only if it
   * still reports running. Its meters are cleared, so the next readout reads only its own serial.
   */
  public void handleRadioStopAction() {
    // The entry view and keyboard are restored before stopping, so the user sees the entry form
    // even if stopping logs an error.
    rootNode.setCenter(contentList);
    rootNode.setBottom(keyboardPanel);
    text.setText(I18nManager.INSTANCE.getMessage(LANG_COMMON, EnumLangMainGui.HEADER_READOUT));
    stopStartReadout(false);
    if (readout.getRunning().get()) {
      readout.startStopReadout(false);
    }
    // Clearing happens after the stop calls, so the widget is no longer reading when its meter
    // list is emptied.
    readout.clearMeters();
  }


  @Override
  public void onClose() {
    // Leaving the screen stops the widget only when its running flag is set; otherwise nothing is
    // done.
    if (readout.getRunning().get()) {
      readout.startStopReadout(false);
    }
  }

  @Override
  public void onNewException(final IErrorApplicationLayerHandler resetApplicationLayer,
      Exception e) {

    // The message box is built through Platform.runLater so it is created on the JavaFX thread,
    // whatever thread reports the exception.
    Platform.runLater(() -> {
      ControllerHelper.INSTANCE.getMainController()
          .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage(LANG_COMMON,
              EnumTourLangData.TITLE_CONNECTION_ERROR), I18nManager.INSTANCE
                  .getMessage(LANG_COMMON, EnumTourLangData.COULD_NOT_START_BTR),
              new IMessageBoxCallBack() {
                @Override
                public void clickOnCancel() {
                  // Cancel abandons the readout and returns to the entry view.
                  handleRadioStopAction();
                }

                @Override
                public void clickOnOK() {
                  // OK calls handleError(true) on the handler passed in with the exception,
                  // through runAsync so the JavaFX thread is not blocked.
                  UiThreadUtil.INSTANCE.runAsync(() -> resetApplicationLayer.handleError(true));
                }
              });
    });
  }

  @Override
  public void onOpen() {
    // Opening always resets to the entry view, whichever view was shown when the screen was left.
    rootNode.setCenter(contentList);
    rootNode.setBottom(keyboardPanel);
    ImageLoader.loadSvgImage(iconMenu, "/images/light/menu");
    ImageLoader.loadSvgImage(iconRadio, "/images/light/settings-receiver");
    ImageLoader.loadSvgImage(iconBack, "/images/light/back");
    // With a configured meter id the user cannot change the serial, but can still press OK to read
    // it.
    if (configMeterId != null) {
      readOutSerial.setText(configMeterId);
      readOutSerial.setEditable(false);
    }
    // The compact on-screen keyboard is attached to the bottom panel, which
    // handleRadioButtonAction later swaps out for the menu.
    KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
  }

  @Override
  public void refresh() {
    // nothing to do
  }

  /**
   * Looks up the main controller and navigates to the home screen.
   */
  public void showMenu() {
    final IMainController mainController =
        ControllerHelper.INSTANCE.getController(IMainController.class);
    mainController.goToScreen(EnumScreenUID.HOME);
  }

  /**
   * Starts the Camera for scanning the Barcode.
   */
  public void startBarcodeReading() {

    final IWebCamServiceFactory.IWebCamService webcamService =
        ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
    // Scanning only starts on Android; on any other operating system, or with no service instance,
    // the button does nothing.
    if ((webcamService != null) && (webcamService
        .getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID)) {
      webcamService.startSearchBarcode(content -> {
        // semicolon separated barcode: the serial number is the fourth field
        final String[] values = content.split(";");
        try {
          // Any content with a separator takes index 3: "A;B;C;SN1" gives "SN1". Content without a
          // semicolon is used whole: "SN1" gives "SN1".
          if (values.length > 1) {
            this.readOutSerial.setText(values[3]);
          } else {
            this.readOutSerial.setText(values[0]);
          }
          // After a successful scan, focus moves to the widget's start/stop button so the next
          // action can start the readout.
          this.readout.getStartAndStopButton().requestFocus();
        } catch (final ArrayIndexOutOfBoundsException e) {
          LOG.warn("Cannot set text from barcode scanner.", e);
          this.readOutSerial.setText("");
        }
      });
    }
  }

  /**
   * Shared by the start and stop menu buttons and by handleRadioStopAction: true registers and
   * starts a radio readout, false delegates the stop to the widget.
   */
  public void stopStartReadout(boolean status) {
    if (status)
    {
      final IReadOutService readOutService = ServicesImpl.INSTANCE.getReadOutService();
      // The widget is registered as both reading and exception listener on each start call, so it
      // receives the service's readings and errors.
      readOutService.addTourReadingListener(readout);
      readOutService.addTourExceptionListener(readout);
      try {
        // The service receives a new list copied from the widget's meters rather than the widget's
        // own list.
        readOutService.startRadioReadOut(new ArrayList<>(readout.getMeters()));
      } catch (final TourServiceException | IOException e) {
        // A failed start is only logged; the code then still records the last time and sets the
        // running flag.
        LOG.error(e.getMessage());
      }
      this.readout.setLastTime(System.currentTimeMillis());
      this.readout.getRunning().set(true);
    } else
    {
      // Stopping only calls the widget's stopReadOut; the running flag is not changed in this
      // method.
      readout.stopReadOut();
    }
  }
}
