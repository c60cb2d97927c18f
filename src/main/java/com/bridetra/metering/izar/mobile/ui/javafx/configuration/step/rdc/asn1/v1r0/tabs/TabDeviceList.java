/*
 * Shows a configuration tab that reads the list of devices a connected data collector has
 * received, and that edits one global device lifetime setting. The constructor builds the table
 * columns and wires the lifetime fields. load copies the lifetime from the configuration model
 * into those fields and keeps the data-source and FTP-export entities that later label each row,
 * while save writes the lifetime back in minutes. onDisplay adds a menu button whose click starts
 * a worker thread running one of two readouts, chosen by the device's config interface: an XML
 * request/response or an ASN.1 stream of PDUs. Both readouts turn device identifiers into
 * TableContent rows through a fillTable overload and hand them to the UI thread, and onLeave
 * refuses to leave while a readout keeps the button disabled.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.RawDeviceIDUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DeviceListEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceListGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.devicelist.DeviceListResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.StreamPduParserImpl;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultGetDeviceList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmSource;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.SubViewAsn1Config;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

/**
 * The tab what holds the device list and the different data sources and their associated FTP exports.
 */
@KeepClassMemberNames
@KeepName
public final class TabDeviceList extends AbstractConfigTab {

	/** The log */
	private static final Logger LOG = LoggerFactory.getLogger(TabDeviceList.class);
	/** The command. */
	private NavigationButton command;
	/** The config pane. */
	@FXML
	private ConfigurationGridPane configPane;
	/**
	 * Set by load and read by both fillTable overloads to put names on each device's data-source
	 * indices.
	 */
	private DataSourcesEntity dataSourcesEntity;
	@FXML
	private BlockWidget deviceList;
	@FXML
	private TouchTableView<TableContent> deviceListTable;
	/**
	 * Set by load; fillTable asks it for the exports tied to each data-source index of a device.
	 */
	private FtpPackageExportsEntity ftpPackageExportEntity;
	@FXML
	private TouchTextFieldWithUnit globalLifeTime;
	@FXML
	private CheckBox globalLifeTimeActive;
	/** The initialized. */
	private boolean initialized;
	@FXML
	private BlockWidget savingTime;
	@FXML
	private TouchButton tb;
	/**
	 * The last value of life time.
	 */
	private String lastValueLifeTime = "30";
	/**
	 * Counts parsed responses of the current ASN.1 readout so that the listener can flush them to
	 * the table in batches of 10.
	 */
	private int counterReceivedDevices = 0;
	/** The device. */
	final NetDcDevice device;
	/** The sub view. */
	private final SubViewAsn1Config subView;

	/**
	 * Instantiates a new device list tab.
	 *
	 * @param device
	 *            the device
	 * @param config
	 *            the config
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public TabDeviceList(final NetDcDevice device, final SubViewAsn1Config config) throws IOException {
		super();
		// Runs before any of the @FXML fields below are touched.
		loadNode("device-list");
		this.device = device;
		subView = config;

		// bind size of table with pane
		deviceListTable.prefWidthProperty().bind(configPane.widthProperty());

		// Every row gets the "standard" style class; no other per-row behaviour is set here.
		deviceListTable.setRowFactory(view -> {
			TableRow<TableContent> r = new TableRow<>();
			r.getStyleClass().add("standard");
			return r;
		});
		// Lets the table take all spare width and height of its grid cell.
		GridPane.setHgrow(deviceListTable, Priority.ALWAYS);
		GridPane.setVgrow(deviceListTable, Priority.ALWAYS);
		ConstrainedFlowPane.setTableConstraint(deviceList);
		// prepare table
		TableColumn<TableContent, Number> indexCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/configuration/configuration", EnumRdcLangData.TABLE_DEVICE_LIST_INDEX));
		// The index column shows getId, which holds the stream package count for ASN.1 rows and
		// the device position for XML rows.
		indexCol.setCellValueFactory(param -> new SimpleObjectProperty<Number>(param.getValue().getId()));
		deviceListTable.getColumns().add(indexCol);

		TableColumn<TableContent, String> serialNoCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/configuration/configuration", EnumRdcLangData.TABLE_DEVICE_LIST_DEVICEID));
		// Shows the value from RawDeviceIDUtils.getSerialNumber, which is stored in the deviceId
		// field of the row.
		serialNoCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getDeviceId()));
		deviceListTable.getColumns().add(serialNoCol);

		final String manuColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_MANUFACTURER);
		TableColumn<TableContent, String> manuCol = new TableColumn<>(manuColTitle);
		manuCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getManu()));
		deviceListTable.getColumns().add(manuCol);

		final String deviceKeyColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICEKEY);
		TableColumn<TableContent, String> deviceKeyCol = new TableColumn<>(deviceKeyColTitle);
		deviceKeyCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getDeviceKey()));
		deviceListTable.getColumns().add(deviceKeyCol);

		final String deviceKeyTypeTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICETYPE);
		TableColumn<TableContent, String> deviceTypeCol = new TableColumn<>(deviceKeyTypeTitle);
		deviceTypeCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getDeviceType()));
		deviceListTable.getColumns().add(deviceTypeCol);

		final String datasourcesTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TABLE_DEVICE_LIST_DATA_SOURCES);
		TableColumn<TableContent, String> datasourcesCol = new TableColumn<>(datasourcesTitle);
		datasourcesCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getDataSources()));
		deviceListTable.getColumns().add(datasourcesCol);

		final String ftpExportsTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TABLE_DEVICE_LIST_FTP_PACKAGE_EXPORTS);
		TableColumn<TableContent, String> ftpExportCol = new TableColumn<>(ftpExportsTitle);
		ftpExportCol.setCellValueFactory(param -> new SimpleStringProperty(param.getValue().getFtpExports()));
		deviceListTable.getColumns().add(ftpExportCol);

		deviceListTable.addEmptyLastColumn();

		// prepare global life time
		globalLifeTime.setUnit(AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(Units.DAY));

		// Unchecking remembers the current text in lastValueLifeTime and blanks the field;
		// checking again restores that text, so toggling off and on keeps the last entry, or 30 if
		// none was ever loaded or typed.
		globalLifeTimeActive.selectedProperty().addListener((observable, oldValue, newValue) -> {
			globalLifeTime.setDisable(!newValue);
			if (newValue) {
				globalLifeTime.setValue(lastValueLifeTime);
			} else {
				lastValueLifeTime = globalLifeTime.getValue();
				globalLifeTime.setValue("");
			}
		});
		// Marks the field invalid unless the text parses as an int no larger than 1677721. A blank
		// field, as left by unchecking the box, fails the parse and is marked invalid as well.
		globalLifeTime.valueProperty().addListener((observable, oldValue, newValue) -> {
			boolean valid = true;
			try {
				int parseInt = Integer.parseInt(newValue);
				if (parseInt > 1677721) {
					valid = false;
				}
			} catch (NumberFormatException e) {
				valid = false;
			}
			globalLifeTime.validProperty().set(valid);
		});
		registerForValidation(globalLifeTime);
	}

	/**
	 * Turns a batch of parsed ASN.1 responses into rows. It is called from the stream listener, so
	 * rows are built off the UI thread and only the final add and scroll go through runLater. load
	 * must have set dataSourcesEntity and ftpPackageExportEntity first. Items are appended, not
	 * replaced, so the batches of one readout accumulate; the table is cleared only when a readout
	 * starts.
	 */
	private void fillTable(List<DeviceListResponseTelegram> list) {
		List<TableContent> tableContentList = new ArrayList<>();
		for (DeviceListResponseTelegram responseTelegram : list) {
			// The package count of the response's stream info serves as the row index.
			int id = responseTelegram.getStreamInfo().getPackage_count().getValue().intValue();
			String serialNo = RawDeviceIDUtils.getSerialNumber(responseTelegram.getDeviceIdentifier());
			String manu = RawDeviceIDUtils.getManufacturer(responseTelegram.getDeviceIdentifier()).toString();
			String deviceKey = RawDeviceIDUtils.getVersionMeterDeviceKey(responseTelegram.getDeviceIdentifier());
			String deviceType = RawDeviceIDUtils.getDeviceTypeByteAndName(responseTelegram.getDeviceIdentifier());
			StringBuilder buffer = new StringBuilder();
			// Data-source label: for each configured source, each matching index in the response
			// adds "index:name,". Example: indices {1,3} with sources 1=A, 2=B, 3=C gives
			// "1:A,3:C,", which becomes "1:A,3:C" after the trim below. The order follows the
			// configured sources, not the response.
			for (IEntity<ITertiaryTelegram> iEntity : dataSourcesEntity.getSubEntities()) {
				DataSourceEntity entity = (DataSourceEntity)iEntity;
				int[] dataSourceIndices  = responseTelegram.getDataSourceIndices();
				for (int iteratorIndex : dataSourceIndices) {
					if (entity.getIndex().longValue() == iteratorIndex) {
						buffer.append(iteratorIndex).append(':').append(entity.getName()).append(',');
					} 
				}
			}
			int[] dataSourceIndices = responseTelegram.getDataSourceIndices();
			StringBuilder ftpIndices = new StringBuilder();
			// FTP column: every export found for each of the device's data-source indices adds its
			// own index. A device with no sources or no linked exports gets an empty string.
			for (int dataSourceIndice : dataSourceIndices) {
				for (FtpPackageExportEntity iEntity : ftpPackageExportEntity.findPackageExportByDataSource(dataSourceIndice)) {
					ftpIndices.append(iEntity.getIndex()).append(',');
				}
			}
			String ftpIndicesString = ftpIndices.toString();
			// Drops the single trailing comma; an empty builder stays empty.
			if (ftpIndicesString.endsWith(",")) {
				ftpIndicesString = ftpIndices.toString().substring(0, ftpIndices.length() - 1);
			}
			String dataSourcesString = buffer.toString();
			if (dataSourcesString.endsWith(",")) {
				dataSourcesString = buffer.toString().substring(0, buffer.length() - 1);
			}
			
			TableContent tableContent = new TableContent(id, serialNo, manu, deviceKey, deviceType,
					dataSourcesString, ftpIndicesString);
			tableContentList.add(tableContent);
		}
		// Both calls go through the UI thread because the table is a JavaFX control and this code
		// runs on the reader thread. The scroll is queued after the add so that it sees the new
		// item count.
		UiThreadUtil.INSTANCE.runLater(() -> deviceListTable.getItems().addAll(tableContentList));
		UiThreadUtil.INSTANCE.runLater(() ->deviceListTable.scrollTo(deviceListTable.getItems().size()));
	}

	/**
	 * Builds rows the same way for the XML path, reading devices from the get-device-list part of
	 * the response's action result. A null at any level (response, cpp, action result, device
	 * list) yields an empty batch, so nothing is added, although the add and scroll are still
	 * queued.
	 */
	private void fillTable(HyTertiary tertiary) {
		List<TableContent> tableContentList = new ArrayList<>();
		if (null !=tertiary && null != tertiary.getCpp()) {
			if (null != tertiary.getCpp().getActionResult()) {
				DmResultGetDeviceList resultDeviceList = tertiary.getCpp().getActionResult().getGetDeviceList();
				if (resultDeviceList != null && resultDeviceList.getDeviceList() != null) {
					List<DmDevice> dmDevices = resultDeviceList.getDeviceList().getDevice();
					for (DmDevice dmDevice : dmDevices) {
						// The device id arrives as hex text and is converted to bytes, so the same
						// RawDeviceIDUtils helpers as the ASN.1 path can decode it.
						byte[] deviceIdRaw = new HexString(dmDevice.getDeviceId()).getByteArray();
						// The device position is used as the row index.
						Integer id = dmDevice.getPos();
						String serialNo = RawDeviceIDUtils.getSerialNumber(deviceIdRaw);
						String manu = RawDeviceIDUtils.getManufacturer(deviceIdRaw).toString();
						String deviceKey = RawDeviceIDUtils.getVersionMeterDeviceKey(deviceIdRaw);
						String deviceType = RawDeviceIDUtils.getDeviceTypeByteAndName(deviceIdRaw);
						StringBuilder buffer = new StringBuilder();		
						for (IEntity<ITertiaryTelegram> iEntity : dataSourcesEntity.getSubEntities()) {
							DataSourceEntity entity = (DataSourceEntity)iEntity;
							List<DmSource> sources = dmDevice.getSourceInfo().getSource();
							for (DmSource dmSource : sources) {
								// Source ids are compared with the low byte of each configured
								// data-source index; a match adds "sourceId:name,".
								if (entity.getIndex().byteValue() == dmSource.getSourceId().intValue()) {
									buffer.append(dmSource.getSourceId()).append(':').append(entity.getName()).append(',');
								} 
							}
						}
						List<DmSource> source = dmDevice.getSourceInfo().getSource();
						StringBuffer ftpIndices = new StringBuffer();
						for (DmSource dmSource : source) {
							// Collects the export indices linked to each source id of the device,
							// in the same format as the ASN.1 path.
							List<FtpPackageExportEntity> list = ftpPackageExportEntity.findPackageExportByDataSource(dmSource.getSourceId());
							for (FtpPackageExportEntity iEntity : list) {
								ftpIndices.append(iEntity.getIndex()).append(',');
							}
						}
						String ftpIndicesString = ftpIndices.toString();
						if (ftpIndicesString.endsWith(",")) {
							ftpIndicesString = ftpIndices.toString().substring(0, ftpIndices.length() - 1);
						}
						String dataSourcesString = buffer.toString();
						if (dataSourcesString.endsWith(",")) {
							dataSourcesString = buffer.toString().substring(0, buffer.length() - 1);
						}
						
						TableContent tableContent = new TableContent(id, serialNo, manu, deviceKey, deviceType,
								dataSourcesString, ftpIndicesString);
						tableContentList.add(tableContent);
					}
				}
			}
			
		}
		// Queued to the UI thread even when the batch is empty.
		UiThreadUtil.INSTANCE.runLater(() -> deviceListTable.getItems().addAll(tableContentList));
		UiThreadUtil.INSTANCE.runLater(() ->deviceListTable.scrollTo(deviceListTable.getItems().size()));
	}

	@Override
	public String getHelpSection() {
		// No help section for this tab.
		return null;
	}

	@Override
	public String getPanelName(Labeled node) {
		return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.DEVICE_LIST_TITLE);
	}

	@Override
	public Pane getPanelNode() {
		// The tab itself is the panel node.
		return this;
	}

	@Override
	public void init() {
		// Only sets the flag that isInitialized reports; no widgets are built here.
		initialized = true;
	}

	@Override
	public boolean isInitialized() {
		return initialized;
	}

	/**
	 * Keeps the FTP export and data source entities that fillTable needs, so it must run before
	 * any readout fills rows. The stored lifetime is in minutes and is divided by 1440 and
	 * truncated to whole days: 2000 minutes gives 1 day, 1000 minutes gives 0.
	 */
	@Override
	public void load(RootEntity configuration) {
		ftpPackageExportEntity = configuration.getFtpPackageExportsEntity();
		dataSourcesEntity = configuration.getDataSourcesEntity();
		DeviceListEntity deviceListEntity = configuration.getDevicelistEntity();
		// initialize life time option
		int lifeTimeDays = (int) (deviceListEntity.getDeviceLifetime() / 1440.0);
		boolean isLifeTimeSupported = deviceListEntity.isDeviceLifetimeSupported();
		boolean isLifeTimeActive = false;
		// The box is checked only when the device supports a lifetime and it is at least one whole
		// day; otherwise the field keeps its previous text.
		if (isLifeTimeSupported && lifeTimeDays > 0) {
			isLifeTimeActive = true;
		}
		// An unsupported lifetime locks the checkbox so that it cannot be switched on.
		globalLifeTimeActive.setDisable(!isLifeTimeSupported);
		if (isLifeTimeActive) {
			// Stored as the value the checkbox listener restores when the box is checked.
			lastValueLifeTime = String.valueOf(lifeTimeDays);
			globalLifeTime.setValue(lastValueLifeTime);
		}
		// Setting the selection fires the checkbox listener only if the state changes, and the
		// listener may then overwrite or blank the field. The explicit setDisable below covers the
		// case where the state stays the same and the listener does not run.
		globalLifeTimeActive.selectedProperty().set(isLifeTimeActive);
		globalLifeTime.setDisable(!isLifeTimeActive);
	}

	/**
	 * Adds the read button to the sub view's menu each time the tab is shown, and onLeave removes
	 * it again, so command holds the button added by the latest display.
	 */
	@Override
	public void onDisplay(AbstractScreen screen) {
		command = subView.addToMenu(EnumRdcLangData.DEVICE_LIST_TITLE.name(),
				EnumRdcLangData.DEVICE_LIST_READ_OPERATION, "/images/config-workflow/rdc-read-device-list_inv",
				EnumNavigationButtonClass.DEFAULT, event -> {
					// The readout runs on a new thread because both paths block on network I/O,
					// and the ASN.1 path also blocks on a semaphore; the UI thread stays free
					// meanwhile.
					ThreadUtils.INSTANCE.createThread(new Runnable() {

						@Override
						public void run() {
							// Devices configured for the v2r4 XML interface over HTTP or MQTT use
							// the XML request; every other interface uses the ASN.1 stream.
							if (device.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4
									|| device.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4) {
								readReceivedDevicesHyTertiary();
							} else {
								readReceivedDevices();
							}
						}
					}).start();
				});
	}

	/**
	 * Both readers disable the button at their start and re-enable it in finally, so a disabled
	 * button refuses the leave. Otherwise the button is removed from the menu. onDisplay must have
	 * set command before this is called.
	 */
	@Override
	public boolean onLeave() {
		if (command.disabledProperty().get()) {
			return false;
		}
		subView.removeFromMenu(command);
		return true;
	}

	/**
	 * Read received devices.
	 */
	final void readReceivedDevicesHyTertiary() {

		// lock buttons
		disableButton(command.disableProperty(), true);
		// clean table
		UiThreadUtil.INSTANCE.runLater(() -> deviceListTable.getItems().clear());
		Ti2SessionManager.INSTANCE.createSession();
		// open interface

		@SuppressWarnings("unchecked")
		IConnectionManager<HyTertiary, HyTertiary> layer = (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE
				.getNetDcIfaceService().createCommunicationLayer(device, new DummyTaskController());
		// Opening, sending and filling sit inside try, so the finally block re-enables the button
		// and closes the layer even when a step fails.
		try {
			// open without return alternative...
			layer.open(-1);
			// create basic telegram
			ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
			// The request is built from the target device id in the settings plus the device's
			// uid, login and password.
			String deviceId = settings.getTargetDevice().getDeviceId();
			HyTertiary request = HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, device.getDeviceUid(),
					settings.getDeviceType(), device.getLogin(), device.getPassword());
			// Attaching an empty get-device-list action to the cdp part of the request is what
			// asks the device for its list.
			DmDeviceAction actionReadList = new DmDeviceAction();
			actionReadList.setGetDeviceList(new DmActionGetDeviceList());
			request.getCdp().setDeviceAction(actionReadList);
			HyTertiary response = null;
			// A send failure is logged and leaves response null, so the table just stays empty;
			// the outer catch handles failures in opening the layer and building the request.
			try {
				response = layer.send(request);
			} catch (Exception e) {
				LOG.error("Cannot send cpp.", e);
			}
			if (response != null) {
				this.fillTable(response);
			}
		} catch (Exception e) {
			LOG.error("Error on device list readout", e);
		} finally {
			// Runs before close, so the button is usable again even if closing throws; close
			// errors are only logged.
			disableButton(command.disableProperty(), false);
			try {
				layer.close();
			} catch (Exception e) {
				LOG.info("Error in the communication protocol", e);
			}
		}
	}
	/**
	 * Read received devices.
	 */
	final void readReceivedDevices() {

		// lock buttons
		disableButton(command.disableProperty(), true);
		// clean table
		UiThreadUtil.INSTANCE.runLater(() -> deviceListTable.getItems().clear());
		// The same session is used for the login and for writing the get telegram below.
		Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
		// open interface
		@SuppressWarnings("unchecked")
		IConnectionManager<PDU, PDU> layer = (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE
				.getNetDcIfaceService().createCommunicationLayer(device, new DummyTaskController());
		try {
			// open without return alternative...
			layer.open(-1);

			// Login follows the open and comes before any request.
			RdcLoginUtils.INSTANCE.login(layer, session);

			// initialize get telegram for devicelist
			DeviceListGetTelegram gettelegramRequest = new DeviceListGetTelegram();

			// Starts with no permits, so the acquire below blocks this thread until onStreamEnd or
			// onStreamError releases it.
			Semaphore semaphore = new Semaphore(0);
			// Restarts at zero for each readout; it counts parsed responses, not received
			// packages.
			TabDeviceList.this.counterReceivedDevices = 0;
			List<DeviceListResponseTelegram> listOfDevices = new ArrayList<>();
			layer.sendStreamReqAsync(gettelegramRequest.write(session), new StreamPduParserImpl(gettelegramRequest),
					new IConnectionManager.IStreamRequestListener<PDU>() {
						@Override
						public boolean isIgnoreTimeouts() {
							return false;
						}

						@Override
						public boolean isReadingCancelled() {
							// TODO user interaction
							return false;
						}

						@Override
						public void onStreamEnd() {

							// Flushes whatever remains below the batch size, for example the last
							// 3 of 23 devices after two batches of 10, then releases the waiting
							// reader thread.
							fillTable(listOfDevices);
							listOfDevices.clear();
							semaphore.release();
						}

						@Override
						public void onStreamError(PDU frame, IOException ex) {
							// Only logs and releases; the reader then re-enables the button and
							// closes the layer in its finally block.
							LOG.error((frame == null ? "No value" : frame.toString()), ex);
							// TODO show error window?
							semaphore.release();
						}

						@Override
						public void onStreamNewPackage(PDU newPackage, Integer packageNo, Integer packageCount) {
							DeviceListResponseTelegram response = new DeviceListResponseTelegram();
							// Packages that fail to parse are skipped and not counted.
							if (response.read(newPackage)) {
								listOfDevices.add(response);
								TabDeviceList.this.counterReceivedDevices++;
								// Every tenth parsed device flushes the buffer to the table, so
								// long lists show up in steps of 10 rather than all at the end.
								if (counterReceivedDevices % 10 == 0) {
									fillTable(listOfDevices);
									listOfDevices.clear();
								}
							}
						}
					});
			// Blocks until one of the stream callbacks releases; an interrupt while waiting is
			// caught below.
			semaphore.acquire();
		} catch (InterruptedException e) {
			LOG.error("Sleep interrupted.", e);
			// Restore the interrupted status
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			LOG.error("Error on device list readout", e);
		} finally {
			disableButton(command.disableProperty(), false);
			try {
				layer.close();
			} catch (Exception e) {
				LOG.info("Error in the communication protocol", e);
			}
		}
	}

	/**
	 * Writes the lifetime back in minutes: checked with 30 days gives 30*60*24 = 43200, and
	 * unchecked writes 0. Text that does not parse is logged and saved as 0 minutes.
	 */
	@Override
	public void save(RootEntity configuration) {
		DeviceListEntity deviceListEntity = configuration.getDevicelistEntity();
		if (globalLifeTimeActive.selectedProperty().get()) {
			int lifeTimeDays = 0;
			String value = globalLifeTime.getValue();
			try {
				lifeTimeDays = Integer.parseInt(value);
			} catch (NumberFormatException e) {
				LOG.error("Cannot parse global life time {}.", value, e);
			}
			int lifeTimeMinutes = lifeTimeDays * 60 * 24;

			deviceListEntity.setDeviceLifetime(lifeTimeMinutes);
		} else {
			deviceListEntity.setDeviceLifetime(0);
		}
	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}

	/**
	 * Immutable row of the device table. The index is a number and every other value is
	 * preformatted text; each getter feeds one column's cell value factory.
	 */
	public static final class TableContent {
		private final Integer id;
		private final String deviceId;
		private final String manu;
		private final String deviceKey;
		private final String deviceType;
		/**
		 * Comma-separated "index:name" pairs of the device's data sources.
		 */
		private final String dataSources;
		/** Connected exports to the data source */
		private final String ftpExports;

		public TableContent(Integer id, String deviceId, String manu, String deviceKey, String deviceType,
				String dataSources, String ftpExports) {
			super();
			this.id = id;
			this.deviceId = deviceId;
			this.manu = manu;
			this.deviceKey = deviceKey;
			this.deviceType = deviceType;
			this.dataSources = dataSources;
			this.ftpExports = ftpExports;
		}

		public Integer getId() {
			return id;
		}

		public String getDeviceId() {
			return deviceId;
		}

		public String getManu() {
			return manu;
		}

		public String getDeviceKey() {
			return deviceKey;
		}

		public String getDeviceType() {
			return deviceType;
		}

		public String getDataSources() {
			return dataSources;
		}

		public String getFtpExports() {
			return ftpExports;
		}
	}

}
