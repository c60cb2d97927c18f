/*
 * Runs the single readout screen, which switches one shared ReadOutWidget between a search view
 * and a live view and rebuilds the navigation bar to match. A readout starts from the typed meter
 * number, from a scanned barcode, or from an optical device found by a CommonOpticalReadoutRunner.
 * In each case startReadout shows the live view and builds the live menu, and startBTReadout
 * registers the widget with the readout service and starts radio reception for the widget's
 * meters. Optical results come back through runner callbacks, are turned into a MeteringPoint and
 * are passed to the widget on the UI thread. The opticalReadout flag decides which live menu is
 * built, and startTime and endTime feed the PDF export. The views are created in init, so init has
 * to run before any readout is started or stopped.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.readout;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadOutService;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.common.BtrExtendedHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.TransformAbstractReadingDataToMeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonOpticalReadoutRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogPdfExport;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangMainGui;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.DefaultSingleBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class ReadOutController.
 * 
 *
 */
public class ReadOutController implements IScreenController, ChangeListener<String> {

	/**
	 * Style class that init adds to the root pane to give it a white background.
	 */
	private static final String CSS_CLASS_BK_WHITE = "settingsMainPanel-white";

	/** The Constant LOG. */
	private static final Logger LOG = LoggerFactory.getLogger(ReadOutController.class);

	/** The instance. */
	public static final IScreenController INSTANCE = new ReadOutController();

	/** The root node. */
	private final BorderPane rootNode = new BorderPane();

	/** The radio read out widget. */
	private final ReadOutWidget radioReadOutWidget = new ReadOutWidget(false);

	/** The read out widget. */
	private Region readOutWidget;

	/** The read out search. */
	private Pane readOutSearch;

	/** The scroll. */
	private final ScrollPane scroll = new ScrollPane();

	/** The header label. */
	private final Label headerLabel = new Label();

	/**
	 * Live-menu stop button, created only for a radio readout. While it is visible, the export
	 * button stays disabled.
	 */
	private NavigationButton stop;

	/**
	 * Live-menu start button that restarts radio reception without leaving the live view; like
	 * stop, it exists only for a radio readout.
	 */
	private NavigationButton start;

	/**
	 * Start button of the search menu. It is null until setMenuBar4Search first runs, which is why
	 * changed checks it.
	 */
	private NavigationButton startButton;
	
	/**
	 * The reference is replaced each time either menu is built, so a value passed to the setter
	 * lasts only until the next rebuild.
	 */
	private NavigationButton opticalReadoutButtonLive;

	/**
	 * True when the current readout was started by an optical device. setMenuBar4Live then builds
	 * a repeat optical button in place of start, stop and the export binding.
	 */
	private boolean opticalReadout;
	
	/**
	 * Current time formatted with a short date and a medium time, recorded when a readout starts;
	 * null until the first start.
	 */
	private String startTime;

	/**
	 * Set when stop is pressed or an optical readout finishes; null until then.
	 */
	private String endTime;
	
	/**
	 * Instantiates a new read out controller.
	 */
	private ReadOutController() {
		// private constructor
	}

	public void setOpticalReadoutButtonLive(NavigationButton opticalReadoutButtonLive) {
		this.opticalReadoutButtonLive = opticalReadoutButtonLive;
	}

	/* (non-Javadoc)
	 * @see javafx.beans.value.ChangeListener#changed(javafx.beans.value.ObservableValue, java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
		// Runs on every text change, because init registers this controller with the text field.
		// setMenuBar4Search also calls it with nulls, so all three arguments are ignored. Example:
		// an empty field disables start, and typing "123" enables it.
		if(startButton != null) {
			startButton.setDisable(StringUtils.isEmpty(this.radioReadOutWidget.getTextField().getText()));
		}
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#changeViewParams(java.util.Map)
	 */
	@Override
	public void changeViewParams(final Map<String, Object> params) {
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#destroy()
	 */
	@Override
	public void destroy() {
		// nothing to do
	}

	@Override
	public String getHelpSection() {
		// The screen has no help section, so an empty string is returned.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#getNavigationHeader()
	 */
	@Override
	public Node getNavigationHeader() {
		return headerLabel;
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#getNavigationMain()
	 */
	@Override
	public BorderPane getNavigationMain() {
		return rootNode;
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#getScreenUID()
	 */
	@Override
	public EnumScreenUID getScreenUID() {
		return EnumScreenUID.READOUT;
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#handleEscape()
	 */
	@Override
	public void handleEscape() {
		// Escape during a running readout ends it and shows the search view, clearing the meters as
		// the back button does; otherwise it leaves to the home screen.
		if(radioReadOutWidget.getRunning().get()) {
			this.radioReadOutWidget.setFirstValue(null);
			radioReadOutWidget.clearMeters();
			stopReadout();	
		} else {
			ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
		}
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#init()
	 */
	@Override
	public void init() {
		// Both views come from the same widget, so they share one text field, meter list and
		// running state.
		readOutWidget = radioReadOutWidget.getReadOutWidget(false, true, this);
		// The search block is wrapped in a VBox so it can replace the live region as the scroll
		// pane's content.
		readOutSearch = new VBox(new Node[] {radioReadOutWidget.initSearchBlock(true, false)});
		
		// The widget's own start/stop button is hidden, because the navigation bar buttons start
		// and stop the readout instead. The barcode handler still moves focus to it.
		radioReadOutWidget.getStartAndStopButton().setVisible(false);
		headerLabel.getStyleClass().add("text-big");
		rootNode.getStyleClass().add(CSS_CLASS_BK_WHITE);
		scroll.setFitToWidth(true);
		// Adds 30 pixels of padding on all four sides around either view.
		scroll.setPadding(new Insets(30));
		rootNode.setCenter(scroll);
		scroll.setContent(readOutSearch);
		// Calling init a second time would register this listener once more.
		radioReadOutWidget.getTextField().textProperty().addListener(this);
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#onAfterEnter(java.util.Map)
	 */
	@Override
	public void onAfterEnter(final Map<String, Object> params) {
		// nothing to do
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#onBeforeEnter(java.util.Map)
	 */
	@Override
	public void onBeforeEnter(final Map<String, Object> params) {
		// Puts the readout title and icon into the breadcrumb bar.
		CrumbsBar.INSTANCE.setLocation(EnumLangMainGui.HEADER_READOUT, "/images/menu/home/readout");
		// Meters left over from an earlier readout bring back the live menu. With no meters, the
		// search menu is shown.
		if (this.radioReadOutWidget.getMeters().isEmpty()) {
			setMenuBar4Search();
		} else {
			setMenuBar4Live();
		}
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#onLeave(com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID, java.util.Map)
	 */
	@Override
	public boolean onLeave(final EnumScreenUID screenUIDNext, final Map<String, Object> params) {
		// BTR is switched off on a separate thread so that leaving the screen does not block the
		// UI thread.
		ThreadUtils.INSTANCE.createThread(() -> BtrExtendedHelper.switchOffBtr()).start();
		return false;
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController#refresh(java.util.Locale)
	 */
	@Override
	public void refresh(final Locale locale) {
		// nothing to do
	}

	/**
	 * Sets the menu bar 4 live readout.
	 */
	private void setMenuBar4Live() {
		// The menu is rebuilt from nothing, so each call creates new button instances and
		// overwrites the button fields.
		NavigationBar.INSTANCE.clearMenu();
		NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumI18nHome.BACK, "/images/menu/back",
				event -> {
					// Back from the live view resets the widget's first value and meters before
					// stopReadout returns to the search view.
					this.radioReadOutWidget.setFirstValue(null);
					radioReadOutWidget.clearMeters();
					stopReadout();
					event.consume();
				}).setId("backButton");
		
		// A radio readout gets a start/stop pair. An optical readout gets a button for another
		// optical run instead.
		if (!this.opticalReadout) {
			stop = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_STOP, "/images/menu/tour/stop",
					EnumNavigationButtonClass.ERROR, event -> {
						// Stopping keeps the live view so the results can still be exported. It
						// swaps the two buttons, hides the optical button, stops the widget and
						// records endTime.
						stop.setVisible(false);
						start.setVisible(true);
						if(opticalReadoutButtonLive != null) {
							opticalReadoutButtonLive.setVisible(false);
						}
						radioReadOutWidget.stopReadOut();
						endTime = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), DateFormat.SHORT, DateFormat.MEDIUM);
						event.consume();
					});
			stop.setId("navRightButtonStopAll");

			// Start restarts only the service through startBTReadout, reusing the widget's current
			// meters, rather than rebuilding the view as startReadout would.
			start = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_START,
					"/images/menu/tour/start-tour", EnumNavigationButtonClass.SUCCESS, event -> {
						start.setVisible(false);
						stop.setVisible(true);
						if(opticalReadoutButtonLive != null) {
							opticalReadoutButtonLive.setVisible(true);
						}
						opticalReadout = false;
						startBTReadout(opticalReadout);
						startTime = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), DateFormat.SHORT, DateFormat.MEDIUM);
						event.consume();
					});
			start.setId("navRightButtonStartAll");
		} else {
			opticalReadoutButtonLive = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_OPTICAL_READOUT,
					"/images/opto-readout", EnumNavigationButtonClass.SUCCESS, event -> {
						
						CommonOpticalReadoutRunner commonOpticalReadoutRunner = new CommonOpticalReadoutRunner();
						// Keeps only the digits of the header. For example, "AB-1234 5" becomes
						// "12345", which the runner receives as the required serial number.
						String numberHeader = headerLabel.getText().replaceAll("\\D+","");
						commonOpticalReadoutRunner.setRequireSerialNumber(numberHeader);
						// Once the device is found, reception is restarted in optical mode, which
						// leaves out the exception listener.
						commonOpticalReadoutRunner.setAfterDeviceFoundCallback(serialNumber -> {
							opticalReadout = true;
							startBTReadout(true);
						});
						// The received data are shown first, and then the optical readout is
						// stopped and endTime recorded on the UI thread.
						commonOpticalReadoutRunner.setAfterExecutionCallback(readingDataList -> {
							readMeter(readingDataList);
							uiThreadOpticalReadout();
						});
						commonOpticalReadoutRunner.setAfterInterruptionCallback(status -> {
							uiThreadOpticalReadout();
						});
						// The runner is executed inside a modal progress dialog.
						ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(commonOpticalReadoutRunner).execute();
						
						event.consume();
					});
			opticalReadoutButtonLive.setId("NavOpticalReadoutLiveButton");
		}

		NavigationButton export = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_EXPORT,
				"/images/menu/tour/export", event -> {
					// The dialog receives the last recorded time strings, either of which is null
					// if it was never set.
					DialogPdfExport dialog = new DialogPdfExport(DefaultDialogToolFactoryImpl.INSTANCE, startTime, endTime, radioReadOutWidget);
					dialog.exeucte();
					event.consume();
				});
		export.setId("navRightButtonExportAll");

		NavigationButton detailButton = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.ACTION_DETAIL,
				"/images/menu/tour/details", event -> {
					// The detail view shows the widget's current metering point.
					DefaultSingleBrowser detailView = new DefaultSingleBrowser(
							BeanFactory.INSTANCE.getMeteringPointBean(this.radioReadOutWidget.getMeteringPoint()));
					ControllerHelper.INSTANCE.getMainController().showDetailView(detailView);
					event.consume();
				});
		// Detail stays disabled until the widget's last-value label has text, meaning a value has
		// arrived.
		detailButton.disableProperty().bind(this.radioReadOutWidget.getLastValue().textProperty().isEmpty());
		if (!this.opticalReadout) {
			// Export is disabled while a radio readout runs (stop visible) or no value has
			// arrived. In optical mode nothing is bound, so export stays enabled.
			export.disableProperty()
					.bind(stop.visibleProperty().or(this.radioReadOutWidget.getLastValue().textProperty().isEmpty()));
		}

		if (!this.opticalReadout) {
			// Matches the buttons to the widget's running flag. For example, coming back while
			// reception runs shows stop and hides start.
			boolean running = radioReadOutWidget.getRunning().get();
			start.setVisible(!running);
			stop.setVisible(running);
		}

		// Refreshes the bar with the current locale so the newly added buttons use it.
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	/**
	 * Sets the menu bar 4 search.
	 */
	private void setMenuBar4Search() {
		NavigationBar.INSTANCE.clearMenu();

		NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumI18nHome.BACK, "/images/menu/back", event -> {
			// Back from the search view leaves for the home screen.
			ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
			event.consume();
		}).setId("backButton");

		startButton = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_START,
				"/images/menu/tour/start-tour", EnumNavigationButtonClass.SUCCESS, event -> {
					event.consume();
					// startTime is recorded before the readout starts, and the typed meter number
					// drives a radio readout.
					startTime = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), DateFormat.SHORT, DateFormat.MEDIUM);
					opticalReadout = false;
					startReadout(opticalReadout);
				});
		startButton.setId("navRightButtonStart");

		opticalReadoutButtonLive = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_OPTICAL_READOUT,
				"/images/opto-readout", EnumNavigationButtonClass.SUCCESS, event -> {
					
					event.consume();
					CommonOpticalReadoutRunner commonOpticalReadoutRunner = new CommonOpticalReadoutRunner();
					commonOpticalReadoutRunner.setAfterDeviceFoundCallback(serialNumber -> {
						// Switches to the UI thread and waits there, so the serial number is
						// stored and the live view is built before the runner continues.
						UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
							radioReadOutWidget.setOpticalReadoutSerialNr(serialNumber);
							opticalReadout = true;
							// Because optical is true, startReadout puts the device serial number
							// in the header.
							startReadout(opticalReadout);
							startTime = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), DateFormat.SHORT, DateFormat.MEDIUM);
						});
					});
					// Same handling as in the live menu: the data are shown, and then the optical
					// readout is stopped and endTime recorded.
					commonOpticalReadoutRunner.setAfterExecutionCallback(readingDataList -> {
						readMeter(readingDataList);
						uiThreadOpticalReadout();
					});
					commonOpticalReadoutRunner.setAfterInterruptionCallback(status -> {
						// An interruption during a search-started run resets the widget and
						// returns to the search view on the UI thread.
						UiThreadUtil.INSTANCE.runLater(() -> {
							this.radioReadOutWidget.setFirstValue(null);
							radioReadOutWidget.clearMeters();
							stopReadout();
						});
					});
					ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(commonOpticalReadoutRunner).execute();
					
				});
		opticalReadoutButtonLive.setId("NavOpticalReadoutLiveButton");

		NavigationButton scanBarCodeButton = NavigationBar.INSTANCE.addToMenu(EnumScreenUID.READOUT.name(), EnumTourLangData.BUTTON_SCANBARCODE,
				"/images/menu/tour/take-photo", EnumNavigationButtonClass.DEFAULT, event -> {
					event.consume();
					startBarcodeReading();
				});
		scanBarCodeButton.setId("navScanBarCode");
		
		IWebCamServiceFactory webCamServiceFactory = ServicesImpl.INSTANCE.getWebCamServiceFactory();

		IWebCamServiceFactory.IWebCamService webcamService = webCamServiceFactory != null ? webCamServiceFactory.getInstance() : null;
		// The barcode button is shown only when a webcam service exists and reports Android. With
		// no factory it stays hidden.
		scanBarCodeButton.setVisible(webcamService != null && webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID);
		if(webCamServiceFactory==null) {
			scanBarCodeButton.setVisible(false);
		}
		
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
		// The start button is new, so its disabled state is set from the text already in the
		// field.
		changed(null, null, null);
	}

	/**
	 * Open the camera service and start search barcode.
	 */
	public void startBarcodeReading() {
		IWebCamServiceFactory.IWebCamService webcamService = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();

		// Barcode search starts only for a webcam service on Android; otherwise nothing happens.
		if (webcamService != null && webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID) {
			webcamService.startSearchBarcode(barcode -> {
				// The barcode is split on ';'. "a;b;c;123" gives the fourth field "123", and a
				// single field such as "123" is used whole. "a;b" has no fourth field, so the
				// exception path clears the text and logs.
				String[] values = barcode.split(";");
				try {
					if (values.length > 1) {
						this.radioReadOutWidget.getTextField().setText(values[3]);
					} else {
						this.radioReadOutWidget.getTextField().setText(values[0]);
					}
					// Moves focus to the widget's start/stop button.
					this.radioReadOutWidget.getStartAndStopButton().requestFocus();
				} catch (ArrayIndexOutOfBoundsException exception) {
					LOG.info("Cannot set text from barcode.", exception);
					this.radioReadOutWidget.getTextField().setText("");
				}
			});
		}
	}

	/**
	 * Start the radio and optical readout.
	 * 
	 * @param optical
	 *            flag, if readout does optical readout
	 */
	public void startReadout(final boolean optical) {
		if (!optical) {
			// A radio readout shows the typed meter number in the header, and an optical one shows
			// the device serial number.
			this.headerLabel.setText(this.radioReadOutWidget.getTextField().getText());
		} else {
			this.headerLabel.setText(this.radioReadOutWidget.getOpticalReadoutSerialNr());
		}
		// The live view is shown and the widget started before the live menu is built.
		// setMenuBar4Live reads the running flag at that moment to set start/stop visibility.
		scroll.setContent(readOutWidget);
		radioReadOutWidget.startStopReadout(optical);
		setMenuBar4Live();
	}

	/**
	 * stop the radio and optical readout.
	 */
	public void stopReadout() {
		// The view and menu return to search before the widget's readout is stopped. The meters
		// are kept here; the back button and Escape clear them.
		headerLabel.setText("");
		// The search view and menu come back before the widget is told to stop.
		scroll.setContent(readOutSearch);
		setMenuBar4Search();
		this.radioReadOutWidget.stopReadOut();
	}

	/**
	 * Start bt readout.
	 *
	 * @param optical
	 *            flag, if readout does optical readout
	 */
	public void startBTReadout(final boolean optical) {
		IReadOutService readOutService = ServicesImpl.INSTANCE.getReadOutService();
		// The widget receives readings, and for a radio readout also service exceptions.
		readOutService.addTourReadingListener(this.radioReadOutWidget);
		if (!optical) {
			readOutService.addTourExceptionListener(this.radioReadOutWidget);
		}

		try {
			// A new ArrayList copy of the widget's meters is passed, so the service gets a
			// snapshot of the list.
			readOutService.startRadioReadOut(new ArrayList<>(this.radioReadOutWidget.getMeters()));
		} catch (TourServiceException | IOException exception) {
			// A failed start is only logged. The last time and the running flag below are still
			// set.
			LOG.error("Cannot start radio reado out.", exception);
		}
		// The last time is set to now and the running flag to true whether or not the service
		// started.
		radioReadOutWidget.setLastTime(System.currentTimeMillis());
		radioReadOutWidget.getRunning().set(true);
	}

	/**
	 * Read the optical readout values and show as metering point.
	 * 
	 * @param readingDataList
	 *            The reading data from the optical readout.
	 */
	private void readMeter(final List<AbstractReadingData<? extends AbstractFrameDesc, ISemanticValue>> readingDataList) {
		// Converts the whole reading data list into one metering point.
		MeteringPoint meteringPoint = TransformAbstractReadingDataToMeteringPoint.INSTANCE.createMeteringPoint(readingDataList);
		this.radioReadOutWidget.setOpticalReadoutSerialNr(meteringPoint.getMeterNumber());
		// The widget is notified on the UI thread because this runs from a runner callback.
		UiThreadUtil.INSTANCE.runLater(() -> this.radioReadOutWidget.onNotify(meteringPoint));
		// Adds one to the optical readout counter (2 becomes 3). This happens directly, not inside
		// the runLater above.
		this.radioReadOutWidget.setCounterOpticalReadout(radioReadOutWidget.getCounterOpticalReadout()+1);
	}

	/**
	 * UI Thread 4 optical readout.
	 */
	public void uiThreadOpticalReadout() {
		// Posts the stop and the endTime update to the UI thread, so this can be called from any
		// thread.
		UiThreadUtil.INSTANCE.runLater(() -> {
			this.radioReadOutWidget.stopOpticalReadOut();
			endTime = DateTimePointFormat.INSTANCE.format(System.currentTimeMillis(), DateFormat.SHORT, DateFormat.MEDIUM);
		});
	}
}
