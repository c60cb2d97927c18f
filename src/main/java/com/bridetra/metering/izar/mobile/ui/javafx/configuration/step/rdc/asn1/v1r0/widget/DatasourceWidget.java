/*
 * Provides a JavaFX form, loaded from an FXML layout, for editing one data source entity: its
 * index, name, type, a global alarm selector and, for device-type or device-id sources, a table of
 * rows. fillEntity turns the entity's items into TableContent rows, and save turns the rows back
 * into data source items. The table, the type selector and the global alarm selector stay linked:
 * changing the type rebuilds the columns and empties the table, any change to the rows recomputes
 * the global alarm state, and choosing ON or OFF pushes that flag onto every device-id row. Before
 * saving, the item count summed over all data sources is checked against a limit that depends on
 * the rdc type given through setRdcType.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.Medium;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.RawDeviceIDUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.AbstractDataSourceItem;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceAll;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceDeviceId;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceMedium;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumGlobalAlarmState;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumRDCType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ImpExpStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.RDCTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Widget for datasource entity item.
 */
@KeepClassMemberNames
@KeepName
public class DatasourceWidget extends AbstractEntityWidget<DataSourceEntity>
		implements RDCTableView.ICallBack<DatasourceWidget.TableContent> {

	private static final Logger LOG = LoggerFactory.getLogger(DatasourceWidget.class);

	@FXML
	private TouchTextField dataSourceIndex;
	@FXML
	private TouchTextFieldMinMaxLength dataSourceName;
	/**
	 * Offers every EnumDataSourceType value, minus those removed by setSupportedFlags; it is
	 * disabled while an existing entity is shown.
	 */
	@FXML
	private IzarComboBox<EnumDataSourceType> dataSourceType;

	/**
	 * Holds ON and OFF, plus PARTLY_ON only while the rows carry mixed alarm flags.
	 */
	@FXML
	private IzarComboBox<EnumGlobalAlarmState> globalAlarming;

	/**
	 * Receives the button bar from loadButtons after the FXML is loaded.
	 */
	@FXML
	private VBox container;

	/**
	 * Shown only for types other than ALL; its columns depend on the selected type, and it calls
	 * back into this widget to add, edit and delete rows.
	 */
	@FXML
	private RDCTableView<TableContent> itemsTable;

	/**
	 * Only read by isMaxNumberDatasourceElementsExceeded to pick the item limit; until setRdcType
	 * is called it is null and the lower limit applies.
	 */
	private EnumRDCType rdcType;

	/**
	 * The Class TableContent.
	 */
	public static final class TableContent {

		/** The serial number. */
		private final String serialNumber;

		/** The manu. */
		private final String manu;

		/** The device key. */
		private final String deviceKey;

		/** The device type. */
		private final Medium deviceType;

		/** The alarming enabled. */
		private boolean alarmingEnabled;
		
		/** The raw device id of this table row */
		private final byte[] deviceIdRaw;

		/**
		 * Instantiates a new table content.
		 *
		 * @param serialNumber
		 *            the serial number
		 * @param manu
		 *            the manu
		 * @param deviceKey
		 *            the device key
		 * @param medium
		 *            the medium
		 * @param alarmingEnabled
		 *            the alarming enabled
		 * @param deviceIdRaw
		 *            the raw device id
		 */
		public TableContent(String serialNumber, String manu, String deviceKey, Medium medium, boolean alarmingEnabled, byte[] deviceIdRaw) {
			// A row built from a medium item has only the medium and the alarm flag, with the
			// serial number, manufacturer, device key and raw id left null; a device-id row fills
			// all fields from the raw bytes.
			this.serialNumber = serialNumber;
			this.manu = manu;
			this.deviceKey = deviceKey;
			this.deviceType = medium;
			this.alarmingEnabled = alarmingEnabled;
			this.deviceIdRaw = deviceIdRaw;
		}

		/**
		 * Gets the serial number.
		 *
		 * @return the serial number
		 */
		public String getSerialNumber() {
			return serialNumber;
		}

		/**
		 * Gets the manu.
		 *
		 * @return the manu
		 */
		public String getManu() {
			return manu;
		}

		/**
		 * Gets the device key.
		 *
		 * @return the device key
		 */
		public String getDeviceKey() {
			return deviceKey;
		}

		/**
		 * Gets the device type.
		 *
		 * @return the device type
		 */
		public Medium getDeviceType() {
			return deviceType;
		}

		/**
		 * Sets the alarming enabled.
		 *
		 * @param yesNo
		 *            the new alarming enabled
		 */
		public void setAlarmingEnabled(boolean yesNo) {
			// The only mutable field; setAllAlarmsEnable changes it in place on rows already in
			// the table.
			this.alarmingEnabled = yesNo;
		}

		/**
		 * Checks if is alarming enabled.
		 *
		 * @return true, if is alarming enabled
		 */
		public boolean isAlarmingEnabled() {
			return alarmingEnabled;
		}

        /**
         * Gets the raw device id.
         *
         * @return the raw device id
         */
		public byte[] getDeviceIdRaw() {
		    // The array is returned as is, so callers share it with the row.
		    return deviceIdRaw;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			// Mixes every field, including the mutable alarm flag, with the prime 59;
			// Arrays.hashCode works on the array content, so two rows with equal raw bytes in
			// different arrays hash alike, and a null array adds 0.
			int PRIME = 59;
			int result = 1;
			result = result * PRIME + (isAlarmingEnabled() ? 79 : 97);
			String $serialNumber = getSerialNumber();
			result = result * PRIME + ($serialNumber == null ? 43 : $serialNumber.hashCode());
			String $manu = getManu();
			result = result * PRIME + ($manu == null ? 43 : $manu.hashCode());
			String $deviceKey = getDeviceKey();
			result = result * PRIME + ($deviceKey == null ? 43 : $deviceKey.hashCode());
			Medium $deviceType = getDeviceType();
			result = result * PRIME + ($deviceType == null ? 43 : $deviceType.hashCode());
            result = result * PRIME + (Arrays.hashCode(getDeviceIdRaw()));
			return result;
		}

		/**
		 * Compares the same fields as hashCode, each null-tolerant, and the raw ids by content;
		 * since the alarm flag is compared too, the same device with a different flag counts as a
		 * different row.
		 */
		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}
			if (!(o instanceof TableContent)) {
				return false;
			}
			TableContent other = (TableContent) o;
			if (isAlarmingEnabled() != other.isAlarmingEnabled()) {
				return false;
			}
			Object this$serialNumber = getSerialNumber();
			Object other$serialNumber = other.getSerialNumber();
			if (this$serialNumber == null ? other$serialNumber != null : !this$serialNumber
					.equals(other$serialNumber)) {
				return false;
			}
			Object this$manu = getManu();
			Object other$manu = other.getManu();
			if (this$manu == null ? other$manu != null : !this$manu.equals(other$manu)) {
				return false;
			}
			Object this$deviceKey = getDeviceKey();
			Object other$deviceKey = other.getDeviceKey();
			if (this$deviceKey == null ? other$deviceKey != null : !this$deviceKey.equals(other$deviceKey)) {
				return false;
			}
			Object this$deviceType = getDeviceType();
			Object other$deviceType = other.getDeviceType();
			if (this$deviceType == null ? other$deviceType != null : !this$deviceType.equals(other$deviceType)) {
				return false;
			}
			if (!Arrays.equals(getDeviceIdRaw(), other.getDeviceIdRaw())) {
			    return false;
			}
			return true;
		}
	}

	/**
	 * Instantiates a new datasource widget.
	 */
	public DatasourceWidget() {
		// The loader uses this object as both controller and root, so load injects the @FXML
		// fields; every step after the try block works on those injected fields.
		final FXMLLoader fxmlLoader = new FXMLLoader();
		final I18nManager.ResourceBundleProperties i18n = //
				new I18nManager.ResourceBundleProperties(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));

		fxmlLoader.setResources(i18n);
		fxmlLoader.setController(this);
		fxmlLoader.setRoot(this);

		try (InputStream inputStream = getClass().getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/dataSourceWidget.fxml")) {
			fxmlLoader.load(inputStream);
		} catch (IOException e) {
			LOG.error("Cannot load fxml.", e);
		}

		// The type selector starts disabled; clear enables it for a new entity.
		dataSourceType.getItems().addAll(EnumDataSourceType.values());
		dataSourceType.setConverter(StringConverterEnum.getConverter());
		dataSourceType.setDisable(true);
		dataSourceType.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.DATA_SOURCE_TYPE));

		final ObservableList<EnumGlobalAlarmState> globalAlarmingItems = globalAlarming.getItems();
		globalAlarmingItems.add(EnumGlobalAlarmState.ON);
		globalAlarmingItems.add(EnumGlobalAlarmState.OFF);
		globalAlarming.setConverter(StringConverterEnum.getConverter());
		// Choosing ON or OFF by hand copies that state onto every row through setAllAlarmsEnable;
		// the same listener also fires when checkAlarmStatus selects a state after rows change.
		globalAlarming.selectedItemProperty().addListener((value, oldValue, newValue) -> {
			if (newValue != oldValue) {
				setAllAlarmsEnable(newValue);
			}
		});
		globalAlarming.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.DATA_SOURCE_ALARMING_STATUS));

		// The buttons go below the form; the save button they include is bound below.
		container.getChildren().add(loadButtons());

		itemsTable.setCallBack(this);

		// The item table is only shown for data sources other than ALL
		dataSourceType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
			boolean visible = newValue != EnumDataSourceType.ALL;
			if (visible) {
				configureTable(newValue);
			}
			itemsTable.setVisible(visible);
			itemsTable.setManaged(visible);
		});

		// Save stays disabled while the name field reports an invalid length.
		getSave().disableProperty().bind(dataSourceName.validProperty().not());

	}

	/**
	 * Sets the rdc type.
	 *
	 * @param rdcType
	 *            the new rdc type
	 */
	public void setRdcType(final EnumRDCType rdcType) {
		// Must be set before saving to get the larger limit; see
		// isMaxNumberDatasourceElementsExceeded.
		this.rdcType = rdcType;
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.RDCTableView.ICallBack#addItem()
	 */
	@Override
	public void addItem() {

		// The pop-up is built for the current type so it can ask for a medium or a device id; the
		// null second argument means no row is being edited.
		final EnumDataSourceType dataSourceTypeTmp = dataSourceType.getSelectedItem();
		final DataSourceItemPopUp popUpPane = new DataSourceItemPopUp(dataSourceTypeTmp, null);

		final IMainController mainController = ControllerHelper.INSTANCE.getMainController();

		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.DIALOG_POP_UP_ADD_ITEM_TITLE);
		final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {
			@Override
			public void clickOnOK() {
				// The row is read only when OK is pressed; a row equal to one already present,
				// alarm flag included, is not added and the global alarm state is left as it is.
				final TableContent newItem = popUpPane.clickOnOk();
				final List<TableContent> items = itemsTable.getTable().getItems();
				if (!items.contains(newItem)) {
					items.add(newItem);
					checkAlarmStatus(itemsTable.getTable().getItems());
				}
			}

			@Override
			public void clickOnCancel() {
				// nothing to do
			}
		};

		mainController.showOKCancelMessageBox(message, "", callBack, new Node[] { popUpPane });
	}

	/**
	 * Flattens data source items into rows: a medium item gives a row with only its device type, a
	 * device-id item is decoded from its raw bytes into serial number, manufacturer, device key
	 * and medium, and a device-id item with a null or empty id is skipped. Items of any other
	 * class are skipped as well, so a list holding only a DataSourceAll gives an empty list.
	 */
	private List<TableContent> calculateDeviceIds(final List<AbstractDataSourceItem> list) {
		List<TableContent> flatDeviceIds = new ArrayList();
		for (AbstractDataSourceItem item : list) {
			if ((item instanceof DataSourceMedium)) {
			    Medium medium = RawDeviceIDUtils.getDeviceTypeByByte(((DataSourceMedium) item).getMedium());
				TableContent flatDeviceId = new TableContent(null, null, null, medium, item.isAlarmFlag(), null);
				flatDeviceIds.add(flatDeviceId);
			} else if ((item instanceof DataSourceDeviceId)) {
			    byte[] deviceIdAsBytes = ((DataSourceDeviceId) item).getDeviceId();
                if(deviceIdAsBytes != null && deviceIdAsBytes.length > 0){
                    String serialNo = RawDeviceIDUtils.getSerialNumber(deviceIdAsBytes);
                    String manuFacturer = RawDeviceIDUtils.getManufacturer(deviceIdAsBytes).toString();
                    String deviceKey = RawDeviceIDUtils.getVersionMeterDeviceKey(deviceIdAsBytes);
                    Medium medium = RawDeviceIDUtils.getDeviceType(deviceIdAsBytes);
                    TableContent flatDeviceId = new TableContent(serialNo, manuFacturer, deviceKey, medium, item.isAlarmFlag(), deviceIdAsBytes);
                    flatDeviceIds.add(flatDeviceId);
                }
			}
		}
		return flatDeviceIds;
	}

	/**
	 * Derives the global selector from the rows: flags on and off mixed give PARTLY_ON, for
	 * example rows with true, false, true; only true gives ON; only false, an empty list or null
	 * gives OFF.
	 */
	private void checkAlarmStatus(final List<TableContent> list) {
		boolean alarmOnEnabled = false;
		boolean alarmOfEnabled = false;
		if ((list != null) && (!list.isEmpty())) {
			for (TableContent item : list) {
				if (item.isAlarmingEnabled()) {
					alarmOnEnabled = true;
				} else if (!alarmOfEnabled) {
					alarmOfEnabled = true;
				}
			}
		}
		final ObservableList<EnumGlobalAlarmState> globalAlarmingItems = globalAlarming.getItems();
		if ((alarmOfEnabled) && (alarmOnEnabled)) {
			// PARTLY_ON is added only when needed, so the selector never lists it twice.
			if (!globalAlarmingItems.contains(EnumGlobalAlarmState.PARTLY_ON)) {
				globalAlarmingItems.add(EnumGlobalAlarmState.PARTLY_ON);
			}
			globalAlarming.select(EnumGlobalAlarmState.PARTLY_ON);
		} else {
			if (alarmOnEnabled) {
				// Removing PARTLY_ON before selecting keeps it from being offered once the rows
				// agree; selecting ON or OFF then also runs setAllAlarmsEnable, which sets every
				// row to the flag they already share.
				globalAlarmingItems.remove(EnumGlobalAlarmState.PARTLY_ON);
				globalAlarming.select(EnumGlobalAlarmState.ON);
			} else {
				globalAlarmingItems.remove(EnumGlobalAlarmState.PARTLY_ON);
				globalAlarming.select(EnumGlobalAlarmState.OFF);
			}
		}
	}

	@Override
	public void clear() {
		// Prepares the form for a new entity: ALL hides the table, and the type selector is
		// enabled so the user can pick a type.
		dataSourceIndex.clear();
		dataSourceName.clear();
		dataSourceType.select(EnumDataSourceType.ALL);
		globalAlarming.select(EnumGlobalAlarmState.OFF);
	    dataSourceType.setDisable(false);
		itemsTable.clearTable();
	}

	/**
	 * Sets up the table columns for the given data source type.
	 *
	 * @param dataSourceTypeArg
	 *            the data source type
	 */
	private void configureTable(final EnumDataSourceType dataSourceTypeArg) {
		// DEVICE_TYPE gets one medium column and DEVICE_ID gets five columns (serial number,
		// manufacturer, version key, medium, alarm flag); ALL and any other type get no columns.
		final List<TableColumn<TableContent, ?>> tableColumns = new ArrayList();

		if (dataSourceTypeArg == EnumDataSourceType.DEVICE_TYPE) {
			final TableColumn<TableContent, String> tableColumnDeviceType = //
					new TableColumn(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.DATA_SOURCE_TABLE_MEDIUM));
			tableColumnDeviceType.setCellValueFactory(features -> {
				final Medium medium = features.getValue().getDeviceType();
				// Rows may lack a medium, so a null shows as an empty cell instead of calling
				// toString on null.
				final String value = (medium == null) ? "" : medium.toString();
				return new SimpleStringProperty(value);
			});
			tableColumns.add(tableColumnDeviceType);
		} else if (dataSourceTypeArg == EnumDataSourceType.DEVICE_ID) {
			final TableColumn<TableContent, String> tableColumnSerialNumber = //
					new TableColumn(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
							EnumRdcLangData.DATA_SOURCE_TABLE_SERIAL_NUMBER));
			tableColumnSerialNumber.setCellValueFactory(features -> {
				return new SimpleStringProperty(features.getValue().getSerialNumber());
			});
			tableColumns.add(tableColumnSerialNumber);

			final String manuColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_MANUFACTURER);
			final TableColumn<TableContent, String> manuCol = new TableColumn(manuColTitle);
			manuCol.setCellValueFactory(features -> {
				return new SimpleStringProperty(features.getValue().getManu());
			});
			tableColumns.add(manuCol);

			final String deviceVersionColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_VERSION);
			final TableColumn<TableContent, String> deviceVersionCol = new TableColumn(deviceVersionColTitle);
			deviceVersionCol.setCellValueFactory(features -> {
				return new SimpleStringProperty(features.getValue().getDeviceKey());
			});
			tableColumns.add(deviceVersionCol);

			final String deviceKeyTypeTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICETYPE);
			final TableColumn<TableContent, String> deviceTypeCol = new TableColumn(deviceKeyTypeTitle);
			deviceTypeCol.setCellValueFactory(features -> {
				final Medium medium = features.getValue().getDeviceType();
				final String value = (medium == null) ? "" : medium.toString();
				return new SimpleStringProperty(value);
			});
			tableColumns.add(deviceTypeCol);

			final String alarmEnabledTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumRdcLangData.DATA_SOURCE_TABLE_ALARM_ENABLED);
			final TableColumn<TableContent, Boolean> alarmCol = new TableColumn(alarmEnabledTitle);
			alarmCol.setCellValueFactory(features -> {
				return new SimpleBooleanProperty(features.getValue().isAlarmingEnabled());
			});
			tableColumns.add(alarmCol);

		}

		// Clearing here is why any type change or call to configureTable empties the rows.
		itemsTable.clearTable();
		itemsTable.addTableColums(tableColumns);

	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.RDCTableView.ICallBack#deleteItem(java.lang.Object)
	 */
	@Override
	public void deleteItem(final TableContent entity) {
		// Removal uses equals, so the first row equal to the given one goes; the global state is
		// then recomputed from the rows left.
		itemsTable.getTable().getItems().remove(entity);
		checkAlarmStatus(itemsTable.getTable().getItems());
	}

	/* (non-Javadoc)
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.RDCTableView.ICallBack#editItem(java.lang.Object)
	 */
	@Override
	public void editItem(final TableContent tableContent) {
		// Passing the existing row lets the pop-up start from its values.
		final DataSourceItemPopUp popUpPane = new DataSourceItemPopUp(//
				dataSourceType.getSelectedItem(), tableContent);
		final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.DIALOG_POP_UP_EDIT_ITEM_TITLE);
		final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {
			@Override
			public void clickOnOK() {
				final TableContent newItem = popUpPane.clickOnOk();
				final List<TableContent> items = itemsTable.getTable().getItems();
				// If the edited row equals a row already in the table, including the unchanged
				// original, nothing happens.
				if (!items.contains(newItem)) {
					// The new row is inserted at the old row's position before the old one is
					// removed, which keeps the order; for rows A, B, C with B edited to B2, the
					// list becomes A, B2, B, C and then A, B2, C.
					final int index = items.indexOf(tableContent);
					items.add(index, newItem);
					items.remove(tableContent);
					checkAlarmStatus(itemsTable.getTable().getItems());
				}
			}

			@Override
			public void clickOnCancel() {
				// nothing to do
			}
		};

		mainController.showOKCancelMessageBox(message, "", callBack, new Node[] { popUpPane });
	}

	@Override
	public void fillEntity(final DataSourceEntity value) {
		// The type selector is set and then disabled, so an existing entity's type cannot be
		// changed from this form.
		LOG.info("Open item with : {}.", Integer.valueOf(value.getItems().size()));
		dataSourceIndex.setText(value.getIndex().toString());
		dataSourceName.setText(value.getName());
		dataSourceType.select(value.getDataSourceType());
	    dataSourceType.setDisable(true);
		EnumDataSourceType dsType = value.getDataSourceType();

		// configureTable empties the table, so the rows are filled only after it.
		configureTable(dsType);

		if (dsType == EnumDataSourceType.ALL) {
			// For ALL only the first item is read; its flag alone decides between ON and OFF.
			final boolean alarming = value.getItems().get(0).isAlarmFlag();
			if (alarming) {
				globalAlarming.select(EnumGlobalAlarmState.ON);
			} else {
				globalAlarming.select(EnumGlobalAlarmState.OFF);
			}
		} else {
			// For DEVICE_TYPE and DEVICE_ID the rows come from the items and the global state from
			// the rows' mixed or shared flags.
			final List<TableContent> allItems = calculateDeviceIds(value.getItems());
			itemsTable.getTable().getItems().setAll(allItems);
			checkAlarmStatus(allItems);
		}

	}

	/**
	 * Fill table with data source items.
	 *
	 * @param items
	 *            the items
	 * @return the number of rows added to the table
	 */
	public int fillTableWithDataSourceItems(final List<AbstractDataSourceItem> items) {
		// Merges new items into the table without duplicates and returns how many rows were
		// gained; for example three rows plus four items, one of them equal to an existing row,
		// gives six rows and returns 3.
		List<TableContent> copyCurrentItems = new ArrayList<>(itemsTable.getTable().getItems());
		int currentSize = copyCurrentItems.size();
		// The set removes duplicates by TableContent equality, so a device repeated with the same
		// alarm flag is kept once; the resulting row order follows the HashSet, not the previous
		// table order.
		Set<TableContent> set = new HashSet<>(calculateDeviceIds(items));
		set.addAll(copyCurrentItems);

		itemsTable.getTable().getItems().setAll(set);
		// The global state is recomputed from the merged set, which may add or remove PARTLY_ON.
		checkAlarmStatus(new ArrayList<>(set));
		int lastSize = itemsTable.getTable().getItems().size();
		return lastSize - currentSize;
	}

	@Override
	protected List<String> findReferenceFor(final DataSourceEntity dataSourceEntity) {
		// Collects a text for each FTP package export whose data source equals the given entity by
		// check4EntityEquals; the list is empty when none refers to it.
		final List<String> result = new LinkedList();

		final FtpPackageExportsEntity exportEntities = getEntitiesWidget().getRootEntity().getFtpPackageExportsEntity();

		for (IEntity<ITertiaryTelegram> exportEntity : exportEntities.getSubEntities()) {
			// The cast assumes every sub-entity of the exports entity is an
			// FtpPackageExportEntity.
			final FtpPackageExportEntity ftpPackageExportEntity = (FtpPackageExportEntity) exportEntity;
			if (super.check4EntityEquals(dataSourceEntity, ftpPackageExportEntity.getDataSource())) {
				result.add(ImpExpStringConverter.convert(ftpPackageExportEntity));
			}
		}

		return result;
	}

	/**
	 * Keeps the given property disabled unless the widget is visible and the
	 * data source type is DEVICE_ID.
	 *
	 * @param disableProperty
	 *            the property to update
	 */
	public void initSpecial(final BooleanProperty disableProperty) {
		// Both listeners apply the same rule from a different trigger: the property is false only
		// when the widget is visible and DEVICE_ID is selected, so a visible form with DEVICE_TYPE
		// sets it to true.
		visibleProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(final ObservableValue<? extends Boolean> value, final Boolean oldValue,
					final Boolean newValue) {
				// The other condition is read from the current selection because this listener
				// only learns the new visibility.
				final boolean notDisable = newValue && (dataSourceType.getSelectedItem() == EnumDataSourceType.DEVICE_ID);
				disableProperty.set(!notDisable);
			}
		});
		dataSourceType.selectedItemProperty().addListener(new ChangeListener<EnumDataSourceType>() {
			@Override
			public void changed(final ObservableValue<? extends EnumDataSourceType> value,
					final EnumDataSourceType oldValue, final EnumDataSourceType newValue) {
				// Visibility is read from the widget itself because this listener only learns the
				// new type.
				final boolean notDisable = isVisible() && (newValue == EnumDataSourceType.DEVICE_ID);
				disableProperty.set(!notDisable);
			}
		});
	}

	@Override
	public void save(final DataSourceEntity dataSourceEntity) {
		// A null entity leaves everything unchanged.
		if (dataSourceEntity != null) {
			final EnumDataSourceType sourceType = dataSourceType.getSelectedItem();
			dataSourceEntity.setDataSourceType(sourceType);
			dataSourceEntity.setName(dataSourceName.getText());

			// Only ON counts as true, so OFF and PARTLY_ON both store a global alarm of false.
			final boolean isGlobalAlarm = globalAlarming.getSelectedItem() == EnumGlobalAlarmState.ON;

			// The old items are cleared first, so the entity ends up with exactly the items built
			// from the form.
			dataSourceEntity.getItems().clear();
			if (sourceType == EnumDataSourceType.ALL) {
				// ALL is stored as a single DataSourceAll item carrying the global flag.
				dataSourceEntity.getItems().add(new DataSourceAll(isGlobalAlarm));
			} else if (sourceType == EnumDataSourceType.DEVICE_ID) {
				final List<AbstractDataSourceItem> items = new ArrayList();
				for (TableContent flatDeviceId : itemsTable.getTable().getItems()) {
					// Device-id items keep each row's own alarm flag and its raw bytes as read
					// from the entity or pop-up.
					items.add(new DataSourceDeviceId(flatDeviceId.getDeviceIdRaw(), flatDeviceId
							.isAlarmingEnabled()));
				}
				dataSourceEntity.getItems().addAll(items);
			} else if (sourceType == EnumDataSourceType.DEVICE_TYPE) {
				final List<AbstractDataSourceItem> items = new ArrayList();
				for (TableContent flatDeviceId : itemsTable.getTable().getItems()) {
					// Medium items take the medium's hex bytes and the global flag, not a per-row
					// flag.
					items.add(new DataSourceMedium(flatDeviceId.getDeviceType().getHex().getByteArray(), isGlobalAlarm));
				}
				dataSourceEntity.getItems().addAll(items);
			}
		}
	}

	@Override
	public void handleSaveAction() {
		// Saving goes ahead only when the total item count stays within the limit; otherwise an
		// error box is shown and nothing is saved.
		boolean isExceeded = isMaxNumberDatasourceElementsExceeded();
		if (!isExceeded) {
			super.handleSaveAction();
		}
	}

	/**
	 * Ignores null and PARTLY_ON, as those states carry no single flag to apply.
	 */
	private void setAllAlarmsEnable(final EnumGlobalAlarmState state) {
		if ((state != null) && (state != EnumGlobalAlarmState.PARTLY_ON)) {
			if (dataSourceType.getSelectedItem() == EnumDataSourceType.DEVICE_ID) {
				// Only device-id rows are changed; for DEVICE_TYPE the rows keep their flags, as
				// save uses the global flag for them anyway.
				final List<TableContent> allItems = new ArrayList(itemsTable.getTable().getItems());
				if (!allItems.isEmpty()) {
					final boolean setAlarm = state == EnumGlobalAlarmState.ON;
					for (TableContent item : allItems) {
						item.setAlarmingEnabled(setAlarm);
					}
				}
				// The rows are changed in place, and the list is then set again so the table sees
				// a change and shows the new flags.
				itemsTable.getTable().getItems().setAll(allItems);
			}
			// Once every row shares one flag, PARTLY_ON is no longer a valid choice.
			globalAlarming.getItems().remove(EnumGlobalAlarmState.PARTLY_ON);
		}
	}

	/**
	 * Unsupported types are removed from the type choices; an unsupported alarm feature disables
	 * the global selector but keeps its value.
	 */
	public void setSupportedFlags(boolean isAlarmingSupported, boolean isMediumSupported, boolean isDeviceIdSupported) {
		globalAlarming.setDisable(!isAlarmingSupported);
		if (!isMediumSupported) {
			dataSourceType.getItems().remove(EnumDataSourceType.DEVICE_TYPE);
		}
		if (!isDeviceIdSupported) {
			dataSourceType.getItems().remove(EnumDataSourceType.DEVICE_ID);
		}
	}

	private boolean isMaxNumberDatasourceElementsExceeded() {
		// The limit is 10000 items, or 50000 for RDC_P2_STEP1.
		int maxSize = 10000;
		if (rdcType == EnumRDCType.RDC_P2_STEP1) {
			maxSize = 50000;
		}

		AbstractEntitiesWidget<DataSourceEntity, ?> entitiesWidget = getEntitiesWidget();
		DataSourcesEntity allElements = (DataSourcesEntity) entitiesWidget.getAllElements();
		int totalSize = 0;
		DataSourceEntity currentEntity = getCurrentEntity();
		// Count items of all other data sources; the current one is counted from the table
		for (IEntity<ITertiaryTelegram> entity : allElements.getDataSources()) {
			DataSourceEntity dsEntity = (DataSourceEntity) entity;
			// The stored copy of the current entity is skipped by matching index, since its rows
			// are counted from the table instead; with no current entity every data source is
			// counted.
			if ((currentEntity == null) || (!dsEntity.getIndex().equals(currentEntity.getIndex()))) {
				totalSize += dsEntity.getItems().size();
			}
		}

		totalSize += itemsTable.getTable().getItems().size();
		// For example 9990 items in other data sources plus 11 table rows gives 10001, which
		// exceeds 10000, so the error box is shown.
		boolean isExceeded = totalSize > maxSize;
		if (isExceeded) {
			ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE
					.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_ERROR),
					I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCE_TOO_MANY_DATA),
					null);
		}
		return isExceeded;
	}

}
