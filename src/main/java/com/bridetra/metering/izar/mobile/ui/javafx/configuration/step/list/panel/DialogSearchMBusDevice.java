/*
 * Shows a modal dialog that searches for wired M-Bus centers on one physical layer and lets the
 * user pick one of them. exeucte builds the controls and opens the modal. The search button leads
 * to refreshDeviceList, which runs search4Devices on a background thread; that method probes each
 * module found through verifyCenterDevice and adds each identified center to deviceList on the UI
 * thread. The UI thread and these worker threads share the semaphore and the isCanceled flag, so
 * OK or Cancel can stop the probing loop and wait for it before closing. The listener then
 * receives the selected center, or null on cancel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.SimpleGroupWidgetDynWidth;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumCommunicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.MBusCenterDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.IPrimaryModuleSearchService;
import com.bridetra.metering.izar.module.common.api.v1r0.hw.PrimaryModule;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.Semaphore;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Each instance serves one dialog, and exeucte must run before any handler, because it creates
 * every control the handlers use.
 */
@KeepClassMemberNames
@KeepName
public final class DialogSearchMBusDevice implements ChangeListener<FoundCenter> {

	/**
	 * Timeout and retry values copied into every settings object that getCommunicationSettings
	 * builds, for USB and Ethernet alike.
	 */
	private static final int DEFAULT_RETRIES = 1;
	private static final int DEFAULT_TIMEOUT_AFTER_TELEGRAM = 500;
	private static final int DEFAULT_TIMEOUT_NO_ANSWER = 2000;
	private static final int DEFAULT_TIMEOUT_NO_DATA_FOLLOWS = 500;
	private static final int DEFAULT_TIMEOUT_NO_RECEIVE = 0;
	static final Logger LOG = LoggerFactory.getLogger(DialogSearchMBusDevice.class);
	@FXML
	private Button btnCancel;
	@FXML
	private Button btnOk;

	@FXML
	ListView<FoundCenter> deviceList;
	/**
	 * Set by OK or Cancel. search4Devices checks it once per module and stops before probing the
	 * next one, so closing the dialog waits for at most the probe already in progress.
	 */
	boolean isCanceled;

	private Parent rootNode;

	@FXML
	private Button searchBtn;

	@FXML
	private ProgressIndicator searchProgress;
	/**
	 * Starts with one permit; refreshDeviceList takes it when a search starts, search4Devices
	 * releases it when the search ends, and the OK and Cancel handlers each acquire one, so closing
	 * the dialog waits for the running search to finish.
	 */
	final Semaphore semaphore;
	/**
	 * Gets the chosen center from OK, or null from Cancel, on the UI thread right after the modal
	 * closes.
	 */
	final ISearchDeviceListener listener;
	/**
	 * Fixed for the dialog's lifetime; it decides which modules the search asks for and how a
	 * module address becomes connection settings.
	 */
	private final EnumPhysicalLayer physicalLayer;

	public ListView<FoundCenter> getDeviceList() {
		return deviceList;
	}

	public DialogSearchMBusDevice(ISearchDeviceListener listener, EnumPhysicalLayer physicalLayer) {
		semaphore = new Semaphore(1);
		this.listener = listener;
		this.physicalLayer = physicalLayer;
	}

	protected Parent getRootNode() {
		return rootNode;
	}

	/**
	 * Builds probe settings for one address. For Ethernet the address is resolved with
	 * InetAddress.getByName, which may do a name lookup and throws an IOException for an unknown
	 * host, and the port is 10001. Any other layer stores the string as the USB address. Both
	 * cases use the IZAR_CENTER protocol, no communication layer and the default timeouts.
	 */
	protected static ConfigurationCommunicationSettings getCommunicationSettings(final EnumPhysicalLayer phyLayer,
			final String address) throws IOException {
		final ConfigurationCommunicationSettings communicationSettings = new ConfigurationCommunicationSettings();
		if (phyLayer == EnumPhysicalLayer.ETHERNET) {
			communicationSettings.setIpAdress(InetAddress.getByName(address));
			communicationSettings.setPort(10001);
		} else {
			communicationSettings.setUsbAddress(address);
		}
		communicationSettings.setPhysicalLayer(phyLayer);
		communicationSettings.setCommunicationLayer(EnumCommunicationLayer.NONE);
		communicationSettings.setProtocolLayer(EnumProtocolLayer.IZAR_CENTER);
		communicationSettings.setTimeoutNoAnswer(DEFAULT_TIMEOUT_NO_ANSWER);
		communicationSettings.setTimeoutNoDataFollows(DEFAULT_TIMEOUT_NO_DATA_FOLLOWS);
		communicationSettings.setTimeoutAfterTelegram(DEFAULT_TIMEOUT_AFTER_TELEGRAM);
		communicationSettings.setTimeoutNoReceive(DEFAULT_TIMEOUT_NO_RECEIVE);
		communicationSettings.setRetries(DEFAULT_RETRIES);
		return communicationSettings;
	}

	@Override
	public void changed(ObservableValue<? extends FoundCenter> observable, FoundCenter oldValue, FoundCenter newValue) {
	}

	/**
	 * Builds the dialog in code: a list with a fixed-width column beside it that holds the search
	 * button and progress indicator, and an OK/Cancel row below. It then opens the modal. No
	 * search starts here; the user must press the search button.
	 */
	public void exeucte() {

		VBox vb = new VBox();
		this.rootNode = vb;
		vb.setAlignment(Pos.CENTER);
		vb.setSpacing(10);
		vb.setPadding(new Insets(25, 25, 25, 25));

		HBox hb = new HBox();
		vb.getChildren().add(hb);

		hb.setSpacing(10);
		hb.setAlignment(Pos.CENTER);
		hb.setPrefWidth(500);
		hb.setPadding(new Insets(2, 2, 20, 2));
		

		// Every handler dereferences these control fields, so they stay null until this method has
		// run.
		this.deviceList = new TouchListView<>();
		this.deviceList.setId("deviceList");
		this.deviceList.getStyleClass().add("listview-with-border");
		hb.getChildren().add(this.deviceList);
		this.deviceList.setPrefWidth(300);
		
		VBox vb2 = new VBox();
		hb.getChildren().add(vb2);
		// Min, max and preferred widths are all 80, so the column keeps its width whether the
		// button or the spinner is showing.
		vb2.setPrefWidth(80);
		vb2.setMinWidth(80);
		vb2.setMaxWidth(80);
		vb2.setAlignment(Pos.TOP_CENTER);

		
		this.searchBtn = new TouchButton();
		this.searchBtn.setId("searchBtn");
		vb2.getChildren().add(this.searchBtn);
	
		this.searchBtn.getStyleClass().add("home-hpanel-button");
		this.searchBtn.setOnAction( event -> {this.searchAction();});
		final ImageView imv = new ImageView();
		final Image img = ImageLoader.getImage("/icon/search.png");
		imv.setImage(img);
		this.searchBtn.setGraphic(imv);
		
		this.searchProgress = new ProgressIndicator();
		this.searchProgress.setId("searchProgress");
		vb2.getChildren().add(this.searchProgress);
		

		HBox hb3 = new HBox();
		vb.getChildren().add(hb3);
		hb3.setSpacing(10);
		hb3.setAlignment(Pos.CENTER);

		// Ok Action button
		this.btnOk = new TouchButton(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_OK));
		this.btnOk.setId("btnOk");
		this.btnOk.setPrefWidth(150);
		this.btnOk.getStyleClass().add("button-ok");
		this.btnOk.setOnAction( event -> {this.handleOkButtonAction();});
		hb3.getChildren().add(this.btnOk);
		
		// Cancel Action button
		this.btnCancel = new TouchButton(I18nManager.INSTANCE
				.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_CANCEL));
		this.btnCancel.setId("btnCancel");
		this.btnCancel.setPrefWidth(150);
		this.btnCancel.getStyleClass().add("button-cancel");
		this.btnCancel.setOnAction( event -> {this.handleCancelButtonAction();});
		hb3.getChildren().add(this.btnCancel);
		
	
		final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumLangData.DIALOG_TITLE_SEARCH_DEVICE);
		ControllerHelper.INSTANCE.getMainController().setHelpSection("searchDevice");
		ControllerHelper.INSTANCE.getMainController().showModal(title, rootNode, false);
		
		this.deviceList.requestFocus();
		
		this.deviceList.getStylesheets().add("device-discovery-list-container");
		this.deviceList.setCellFactory(new Callback<ListView<FoundCenter>, ListCell<FoundCenter>>() {
			@Override
			public ListCell<FoundCenter> call(ListView<FoundCenter> items) {
				return new Cell();
			}
		});
		
		// OK stays disabled while no row is selected, so the OK path normally hands a non-null
		// center to the listener.
		this.btnOk.disableProperty().bind(this.deviceList.getSelectionModel().selectedItemProperty().isNull());
	}
	
	@FunctionalInterface
	public static interface ISearchDeviceListener {
		void onDeviceSelected(FoundCenter result);
	}
	

	/**
	 * Renders one FoundCenter. The header shows the serial number derived from the center's device
	 * UID, the first label shows the USB address or the Ethernet host name, and the second label
	 * shows the MAC address, for Ethernet only.
	 */
	public final class CellData extends AbstractDataWidget<FoundCenter, SimpleGroupWidget> {

		private static final int ICON_HEIGHT = 48;

		private final Label labelIpOrUsbAdress;
		private final Label labelMacAddress;

		public CellData() {
			super(new SimpleGroupWidgetDynWidth(deviceList.widthProperty()));

			this.labelIpOrUsbAdress = new Label();
			this.labelMacAddress = new Label();

			final SimpleGroupWidget root = getMainPanel();
			root.getIcon().setFitHeight(ICON_HEIGHT);
			this.labelIpOrUsbAdress.prefWidthProperty().bind(deviceList.widthProperty());
			root.getContentMain().getChildren().addAll(this.labelIpOrUsbAdress, this.labelMacAddress);
		}

		@Override
		public void updateItem(final FoundCenter center) {
			setCurrentBean(center);

			final SimpleGroupWidget root = getMainPanel();

			// Empty rows pass null here; the panel is hidden, and its labels keep their old text.
			if (center == null) {
				root.setVisible(false);
			} else {
				final String deviceId = center.getCenterDevice().getDeviceId().getUid();
				// The header is set only when the UID is non-empty; otherwise the previous header
				// text remains.
				if (StringUtils.isNotEmpty(deviceId)) {
					root.setHeaderText(MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(deviceId));
				}

				root.getIcon().setImage(ImageLoader.getImage("/config/mbus-conf.png"));
				root.setVisible(true);

				final ConfigurationCommunicationSettings configurationCommunicationSettings = center.getCommSettings();

				final EnumPhysicalLayer pLayer = configurationCommunicationSettings.getPhysicalLayer();

				if (pLayer == EnumPhysicalLayer.USB) {

					this.labelIpOrUsbAdress.setText(configurationCommunicationSettings.getUsbAddress());

				} else if (pLayer == EnumPhysicalLayer.ETHERNET) {

					// getHostName can trigger a reverse lookup when the address was resolved from
					// a numeric IP.
					this.labelIpOrUsbAdress.setText(configurationCommunicationSettings.getIpAdress().getHostName());
					this.labelMacAddress.setText(center.getCenterDevice().getMacAddress());

				}
			}
		}
	}

	/**
	 * Holds one CellData per cell. updateItem refreshes the data first, attaches the panel only
	 * for non-empty rows, and then lets the base cell finish.
	 */
	public final class Cell extends AbstractSelectableCell<FoundCenter, SimpleGroupWidget> {
		public Cell() {
			super(new CellData());
			setId("device-discovery-list-cell");
		}

		@Override
		protected void updateItem(final FoundCenter bean, final boolean empty) {
			getData().updateItem(bean);
			if (empty) {
				setGraphic(null);
			} else {
				setGraphic(getMainPanel());
			}
			super.updateItem(bean, empty);
		}
	}

	/**
	 * Handlers run on the UI thread and must not block it, so the wait for the permit happens on a
	 * new thread. If a search is running, isCanceled makes its loop stop after the current module,
	 * which lets the search release the permit.
	 */
	@FXML
	public void handleCancelButtonAction() {
		this.btnCancel.setDisable(true);
		this.isCanceled = true;
		final Thread thread = ThreadUtils.INSTANCE.createThread(new Runnable() {
            @Override
            public void run() {
                try {
                    //When cancel wait for termination of search to enable next modal dialog
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    // An interrupted wait restores the interrupt flag and still goes on to close
                    // the dialog.
                    LOG.error(e.getMessage());
                    Thread.currentThread().interrupt();
                }
                // Cleared only once the permit is held, when no search loop is left to read it.
                isCanceled = false;
                // Closing the modal and notifying the listener go back to the UI thread because
                // both touch the scene and the main controller.
                UiThreadUtil.INSTANCE.runLater(() -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    DialogSearchMBusDevice.this.listener.onDeviceSelected(null);
                });
            }
        }, "WaitOnOk");
		thread.start();
	}

	/**
	 * Waits in the same way as Cancel. The selection is read on the UI thread only after the
	 * search thread has given up the permit.
	 */
	@FXML
	public void handleOkButtonAction() {
		this.btnCancel.setDisable(true);
		this.isCanceled = true;
		final Thread thread = ThreadUtils.INSTANCE.createThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Wait for termination of search to enable next modal dialog
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    LOG.error(e.getMessage());
                    Thread.currentThread().interrupt();
                }

                isCanceled = false;
                UiThreadUtil.INSTANCE.runLater(() -> {
                        final FoundCenter device = deviceList.getSelectionModel().getSelectedItem();
                        ControllerHelper.INSTANCE.getMainController().closeModal();
                        DialogSearchMBusDevice.this.listener.onDeviceSelected(device);
                    } );
            }
        }, "WaitOnOk");
		thread.start();
	}

	/**
	 * Returns at once if the permit is taken, which means a search is running or OK/Cancel already
	 * holds it. Otherwise it swaps the search button for an indeterminate spinner, empties the
	 * list and starts search4Devices on a thread named MBusCenterSearch; that method releases the
	 * permit.
	 */
	protected void refreshDeviceList() {
		if (!this.semaphore.tryAcquire()) {
			return;
		}
		this.searchBtn.setDisable(true);
		this.searchBtn.setVisible(false);
		// Unmanaged means the hidden button also gives up its layout space to the spinner.
		this.searchBtn.setManaged(false);
		this.searchProgress.setProgress(ProgressIndicator.INDETERMINATE_PROGRESS);
		this.searchProgress.setVisible(true);
		this.deviceList.getItems().clear();

		final Thread thread = ThreadUtils.INSTANCE.createThread(new Runnable() {
            @Override
            public void run() {
                try {
                    search4Devices();
                } catch (IOException e) {
                    LOG.error(e.getMessage());
                }
            }
        }, "MBusCenterSearch");
		thread.start();
	}

	/**
	 * Asks the default search service for wired M-Bus centers on this dialog's layer, turns each
	 * module address into settings, and probes the modules one after another. An IOException from
	 * address resolution stops the whole loop and propagates to the caller.
	 */
	protected void search4Devices() throws IOException {
		// Search wired M-Bus centers on the configured physical layer
		try {
		final IPrimaryModuleSearchService search = PrimaryModuleService.INSTANCE
				.getDefaultPrimaryModuleSearchService();
		final List<PrimaryModule> modules = search.searchWiredMBusCenter(this.physicalLayer, null);
		for (final PrimaryModule module : modules) {
			ConfigurationCommunicationSettings communicationSettings = null;

			if (this.physicalLayer == EnumPhysicalLayer.USB) {
				final String addressPart = StringUtils.replace(module.getAddress(), "usbhid://", "");
				communicationSettings = getCommunicationSettings(this.physicalLayer, StringUtils.substring(addressPart, 0, 8));
			} else if (this.physicalLayer == EnumPhysicalLayer.ETHERNET) {
				communicationSettings = getCommunicationSettings(this.physicalLayer, module.getAddress());
				// Repeats the port and retry values that getCommunicationSettings has already set.
				communicationSettings.setPort(10001);
				communicationSettings.setRetries(1);
			}

			// The check comes after building the settings but before the slow probe, so a cancel
			// skips every remaining module.
			if (this.isCanceled) {
				break;
			}

			// Stays null for any layer other than USB or Ethernet, and such modules are skipped.
			if (communicationSettings != null) {
				verifyCenterDevice(communicationSettings);
			}
		}
		} finally {
		// Restores the search button on the UI thread once every module has been tried, the loop
		// was cancelled or the search failed.
		UiThreadUtil.INSTANCE.runLater(() -> {
            searchProgress.setProgress(1);
            searchProgress.setVisible(false);
            searchBtn.setDisable(false);
            searchBtn.setVisible(true);
            searchBtn.setManaged(true);

        } );
		// Released after the UI restore is queued, not after it runs, which wakes any OK or Cancel
		// thread waiting on the permit.
		this.semaphore.release();
		}
	}

	/**
	 * Opens an M-Bus center application layer with the given settings. It reserves the layer,
	 * selects a fixed secondary address, turns echo off and asks for a simple identification, in
	 * that order. A non-null answer is wrapped with its settings and added to the list on the UI
	 * thread.
	 */
	private void verifyCenterDevice(final ConfigurationCommunicationSettings communicationSettings) {
		// A new address object is built on each call and used only for the select step.
		final MbusMeterAddress uAddress = new MbusMeterAddress(new MbusSecondaryAddress("U___910EFFFFFFFF000")); 
		IApplicationLayerMBusCenter applicationLayerMBus = null;
		try {
			applicationLayerMBus = PrimaryModuleService.INSTANCE.getConnectionFactoryService()
					.createAppLayer(IApplicationLayerMBusCenter.class, null, communicationSettings);
			applicationLayerMBus.reserve(communicationSettings);
			applicationLayerMBus.sendSelect(uAddress );
			applicationLayerMBus.setMbusEcho(false);
			final MBusCenterDevice mBusCenterDevice = applicationLayerMBus.identifyCenterSimple();

			if (mBusCenterDevice != null) {
				final FoundCenter foundCenter = new FoundCenter(mBusCenterDevice, communicationSettings);
				UiThreadUtil.INSTANCE.runLater(() -> {
                    DialogSearchMBusDevice.this.deviceList.getItems().add(foundCenter);
                } );
			}
		} catch (final IOException ioEx) {
			LOG.info("Cannot identify center.", ioEx);
		} finally {
			// Closed on every path that created the layer, including a failed reserve, select or
			// identify; if createAppLayer fails, the reference stays null and nothing is closed.
			if (applicationLayerMBus != null) {
				applicationLayerMBus.close();
			}
		}
	}

	@FXML
	public void searchAction() {
		refreshDeviceList();
	}
}
