/*
 * Shows a table of the radio devices a data concentrator reports as received, and lets the user
 * add selected rows to a device-ID data source or export the table to a semicolon-separated file.
 * The read command runs on a worker thread and takes one of two protocol paths, chosen by the
 * device's configuration interface. One path sends a single XML request and gets one response. The
 * other path logs in and streams ASN.1 PDUs, adding rows in batches as they arrive. Both paths
 * turn each device identifier into an immutable TableContent row. They hand the rows to the UI
 * thread and keep a shared counter, which the completion dialog reports. onDisplay must run before
 * any command method or onLeave, because it creates the three menu buttons those methods disable
 * and remove.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.RawDeviceIDUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceDeviceId;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2SessionManager;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.radioreceptionlist.RadioReceptionListGetTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.devicemanagement.radioreceptionlist.RadioReceptionListResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.StreamPduParserImpl;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.xml.HyTertiary24Helper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmActionGetReceptionList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmDeviceAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmModule;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmResultGetReceptionList;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.HyTertiary;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.EnumNetDcConfigIface;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.RdcLoginUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.SubViewAsn1Config;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DataSourceEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.DataSourceStringConverterWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.impl.util.DummyTaskController;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepClassMembers;
import com.bridetra.metering.izar.obfuscation.KeepGettersSetters;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.io.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

import javafx.application.Platform;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.Labeled;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab to display and configure the devices received.
 *
 */
@KeepClassMemberNames
@KeepName
public final class TabReceivedDevices extends AbstractConfigTab {
    
    /**
     * One immutable table row: the decoded device identifier, the time of last reception, and RSSI
     * and SNR statistics per index. Every statistic may be null and then shows as an empty cell.
     * The numeric getters are looked up by their exact names through reflection in addTableColumn,
     * so renaming one empties its column and only logs an error.
     */
    @KeepClassMembers
    @KeepGettersSetters
    public static final class TableContent {
        /**
         * Hex text of the raw identifier, shown in the first column.
         */
        private final String deviceId;
        
        /**
         * Raw identifier bytes; addToDataSource passes them on to DataSourceDeviceId.
         */
        private final byte[] deviceIdRaw;
        
        private final String serialNumber;
        
        private final String manu;
        
        private final String deviceKey;
        
        private final String deviceType;
        
        /**
         * Null when the response carries no reception time; the cell is then empty.
         */
        private final DateTimePoint lastReceived;
        
        /**
         * The suffix 0 to 3 matches the module id that fillTable(HyTertiary) reads the value from;
         * the stream path copies the same-named response fields.
         */
        private final Integer rssiAvg0;
        
        private final Integer rssiAvg1;
        
        private final Integer rssiAvg2;
        
        private final Integer rssiAvg3;
        
        private final Integer rssiMin0;
        
        private final Integer rssiMin1;
        
        private final Integer rssiMin2;
        
        private final Integer rssiMin3;
        
        private final Integer rssiMax0;
        
        private final Integer rssiMax1;
        
        private final Integer rssiMax2;
        
        private final Integer rssiMax3;
        
        /**
         * SNR values exist only for indices 0 and 2; there are no fields for 1 and 3.
         */
        private final Integer snrMin0;
        
        private final Integer snrAvg0;
        
        private final Integer snrMax0;
        
        private final Integer snrMin2;
        
        private final Integer snrAvg2;
        
        private final Integer snrMax2;
        
        /**
         * Stores each argument as given. The array is kept by reference.
         */
        public TableContent(final String deviceId, final byte[] deviceIdRaw, final String serialNumber, final String manu,
                            final String deviceKey, final String deviceType, final DateTimePoint lastReceived,
                            final Integer rssiAvg0, final Integer rssiAvg1, final Integer rssiAvg2, final Integer rssiAvg3,
                            final Integer rssiMin0, final Integer rssiMin1, final Integer rssiMin2, final Integer rssiMin3,
                            final Integer rssiMax0, final Integer rssiMax1, final Integer rssiMax2, final Integer rssiMax3,
                            final Integer snrMin0, final Integer snrAvg0, final Integer snrMax0, final Integer snrMin2,
                            final Integer snrAvg2, final Integer snrMax2) {
            this.deviceId = deviceId;
            this.deviceIdRaw = deviceIdRaw;
            this.serialNumber = serialNumber;
            this.manu = manu;
            this.deviceKey = deviceKey;
            this.deviceType = deviceType;
            this.lastReceived = lastReceived;
            this.rssiAvg0 = rssiAvg0;
            this.rssiAvg1 = rssiAvg1;
            this.rssiAvg2 = rssiAvg2;
            this.rssiAvg3 = rssiAvg3;
            this.rssiMin0 = rssiMin0;
            this.rssiMin1 = rssiMin1;
            this.rssiMin2 = rssiMin2;
            this.rssiMin3 = rssiMin3;
            this.rssiMax0 = rssiMax0;
            this.rssiMax1 = rssiMax1;
            this.rssiMax2 = rssiMax2;
            this.rssiMax3 = rssiMax3;
            this.snrMin0 = snrMin0;
            this.snrAvg0 = snrAvg0;
            this.snrMax0 = snrMax0;
            this.snrMin2 = snrMin2;
            this.snrAvg2 = snrAvg2;
            this.snrMax2 = snrMax2;
        }
        
        public String getDeviceId() {
            return this.deviceId;
        }
        
        /**
         * Returns the stored array itself, so a caller that changes it also changes this row.
         */
        public byte[] getDeviceIdRaw() {
            return this.deviceIdRaw;
        }
        
        public String getSerialNumber() {
            return this.serialNumber;
        }
        
        public String getManu() {
            return this.manu;
        }
        
        public String getDeviceKey() {
            return this.deviceKey;
        }
        
        public String getDeviceType() {
            return this.deviceType;
        }
        
        public DateTimePoint getLastReceived() {
            return this.lastReceived;
        }
        
        public Integer getRssiAvg0() {
            return this.rssiAvg0;
        }
        
        public Integer getRssiAvg1() {
            return this.rssiAvg1;
        }
        
        public Integer getRssiAvg2() {
            return this.rssiAvg2;
        }
        
        public Integer getRssiAvg3() {
            return this.rssiAvg3;
        }
        
        public Integer getRssiMin0() {
            return this.rssiMin0;
        }
        
        public Integer getRssiMin1() {
            return this.rssiMin1;
        }
        
        public Integer getRssiMin2() {
            return this.rssiMin2;
        }
        
        public Integer getRssiMin3() {
            return this.rssiMin3;
        }
        
        public Integer getRssiMax0() {
            return this.rssiMax0;
        }
        
        public Integer getRssiMax1() {
            return this.rssiMax1;
        }
        
        public Integer getRssiMax2() {
            return this.rssiMax2;
        }
        
        public Integer getRssiMax3() {
            return this.rssiMax3;
        }
        
        public Integer getSnrMin0() {
            return this.snrMin0;
        }
        
        public Integer getSnrAvg0() {
            return this.snrAvg0;
        }
        
        public Integer getSnrMax0() {
            return this.snrMax0;
        }
        
        public Integer getSnrMin2() {
            return this.snrMin2;
        }
        
        public Integer getSnrAvg2() {
            return this.snrAvg2;
        }
        
        public Integer getSnrMax2() {
            return this.snrMax2;
        }
    };

    /**
     * Written after every header cell and every data cell, so each exported line ends with a
     * separator.
     */
    private final static String CSV_SEPARATOR = ";";
    
    /**
     * Prefix for the four metadata lines at the top of an export, which sets them apart from the
     * column header line and the data lines.
     */
    private final static String HEADER_TAG = "#";
    
    private final static Logger LOG = LoggerFactory.getLogger(TabReceivedDevices.class);
    
    /**
     * Applied to both the calendar and the formatter in getCurrentDate, so the export timestamp
     * does not depend on the host's default zone.
     */
    private static final TimeZone DATA_TIME_ZONE = TimeZone.getTimeZone("UTC-0");
    
    /**
     * Created in onDisplay. It is disabled while addToDataSource prepares its dialog.
     */
    private NavigationButton addToDataSourceCommand;
    
    @FXML
    private TouchButton btnReadDevices;
    
    @FXML
    private ConfigurationGridPane configPane;
    
    private NavigationButton exportToCsvCommand;
    
    /**
     * Set by init and reported by isInitialized; nothing else in this class reads it.
     */
    private boolean initialized;
    
    private NavigationButton readReceivedDevicesCommand;
    
    @FXML
    private BlockWidget receivedDevices;
    
    @FXML
    private TouchTableView<TableContent> receivedDevicesTable;
    
    /**
     * Configuration set by load. addToDataSource and exportToCsv read its data sources and system
     * entity.
     */
    RootEntity rootEntity;
    
    /**
     * Reused by every getCurrentDate call: it is cleared and reset each time instead of creating a
     * new one.
     */
    private final Calendar calendar = Calendar.getInstance();
    
    /**
     * Short date and medium time in the application locale, as used for the export header.
     */
    private final DateFormat dateFormat = DateFormat.getDateTimeInstance(
        DateFormat.SHORT, DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());
    
    /**
     * Count of devices read by the last read command; the completion dialog shows it. The stream
     * path counts responses in the listener, the XML path counts in fillTable(HyTertiary), and
     * each read resets it to zero first.
     */
    private int counterReceivedDevices = 0;

    /**
     * Target concentrator: gives the connection layer, the configuration interface that picks the
     * read path, and the login data.
     */
    private final NetDcDevice device;
    
    /**
     * Parent view: owns the menu for this tab's buttons and reloads the data sources tab after an
     * add.
     */
    final SubViewAsn1Config subView;
    
    /**
     * Builds the table columns in a fixed order: six text columns, then 18 numeric columns (RSSI
     * min/avg/max for indices 0 to 3, SNR for 0 and 2), then one empty column. exportToCsv writes
     * this same order.
     */
    public TabReceivedDevices(final NetDcDevice device, final SubViewAsn1Config subViewAsn1Config) throws IOException {
        // Called first: the @FXML fields are used right after it.
        this.loadNode("read-devices");
        
        this.device = device;
        this.subView = subViewAsn1Config;
        
        this.receivedDevicesTable.prefWidthProperty().bind(this.configPane.widthProperty());
        // Gives every row the "standard" style class.
        this.receivedDevicesTable.setRowFactory(view -> {
            TableRow<TableContent> row = new TableRow<>();
            row.getStyleClass().add("standard");
            return row;
        });
        
        GridPane.setHgrow(this.receivedDevicesTable, Priority.ALWAYS);
        GridPane.setVgrow(this.receivedDevicesTable, Priority.ALWAYS);
        ConstrainedFlowPane.setTableConstraint(this.receivedDevices);
        
        // Multiple selection lets addToDataSource add several devices in one dialog.
        this.receivedDevicesTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        
        this.receivedDevicesTable.prefWidthProperty().bind(prefWidthProperty().subtract(getInsets().getRight() * 2));
        final String deviceIdColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                        EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICE_ID);
        final TableColumn<TableContent, String> deviceIdCol = new TableColumn<>(
            deviceIdColTitle);
        deviceIdCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getDeviceId()));
        this.receivedDevicesTable.getColumns().add(deviceIdCol);
        
        final String serialNoColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                        EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SERIAL_NUMBER);
        final TableColumn<TableContent, String> serialNoCol = new TableColumn<>(serialNoColTitle);
        serialNoCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getSerialNumber()));
        this.receivedDevicesTable.getColumns().add(serialNoCol);
        
        final String manuColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                    EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_MANUFACTURER);
        final TableColumn<TableContent, String> manuCol = new TableColumn<>(manuColTitle);
        manuCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getManu()));
        this.receivedDevicesTable.getColumns().add(manuCol);
        
        final String deviceKeyColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                         EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICEKEY);
        final TableColumn<TableContent, String> deviceKeyCol = new TableColumn<>(deviceKeyColTitle);
        deviceKeyCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getDeviceKey()));
        this.receivedDevicesTable.getColumns().add(deviceKeyCol);
        
        final String deviceKeyTypeTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                          EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICETYPE);
        final TableColumn<TableContent, String> deviceTypeCol = new TableColumn<>(deviceKeyTypeTitle);
        deviceTypeCol.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getDeviceType()));
        this.receivedDevicesTable.getColumns().add(deviceTypeCol);
        
        final String dateTimeColTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                        EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_LAST_RECEPTION_TIMESTAMP);
        // Holds the DateTimePoint object rather than a string; exportToCsv writes it through its
        // string form.
        final TableColumn<TableContent, DateTimePoint> dateTimeCol = new TableColumn<>(dateTimeColTitle);
        dateTimeCol.setCellValueFactory(cellData -> new SimpleObjectProperty<>(cellData.getValue().getLastReceived()));
        this.receivedDevicesTable.getColumns().add(dateTimeCol);
        
        // Each call makes a numeric column whose values come from calling the named TableContent
        // getter through reflection.
        addTableColumn("getRssiMin0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MIN_0);
        addTableColumn("getRssiAvg0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_AVG_0);
        addTableColumn("getRssiMax0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MAX_0);
        
        addTableColumn("getRssiMin1", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MIN_1);
        addTableColumn("getRssiAvg1", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_AVG_1);
        addTableColumn("getRssiMax1", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MAX_1);
        
        addTableColumn("getRssiMin2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MIN_2);
        addTableColumn("getRssiAvg2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_AVG_2);
        addTableColumn("getRssiMax2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MAX_2);
        
        addTableColumn("getRssiMin3", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MIN_3);
        addTableColumn("getRssiAvg3", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_AVG_3);
        addTableColumn("getRssiMax3", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_RSSI_MAX_3);
        
        // SNR has only indices 0 and 2, matching the fields TableContent provides.
        addTableColumn("getSnrMin0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_MIN_0);
        addTableColumn("getSnrAvg0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_AVG_0);
        addTableColumn("getSnrMax0", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_MAX_0);
        
        addTableColumn("getSnrMin2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_MIN_2);
        addTableColumn("getSnrAvg2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_AVG_2);
        addTableColumn("getSnrMax2", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_SNR_MAX_2);
        
        this.receivedDevicesTable.addEmptyLastColumn();
    }
    
    /**
     * Adds one localized numeric column. Its cell factory finds the getter named methodName on
     * TableContent and calls it on the row. For example, "getRssiMin0" gives that row's rssiMin0
     * value. If the lookup or the call throws, the message is logged and the cell holds null. A
     * missing getter therefore shows as an empty column, not as an exception.
     */
    private void addTableColumn(final String methodName, final EnumRdcLangData labelEnum) {
        final String tableHeaderLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", labelEnum);
        final TableColumn<TableContent, Number> tableColumn = new TableColumn<>(tableHeaderLabel);
        // Runs for each cell the table or the export asks for, so the reflective lookup is
        // repeated on every request.
        tableColumn.setCellValueFactory(cellData -> {
            
            Integer intVal = null;
            Class<TableContent> tableContentClass = TableContent.class;
            Class<TableContent> clazz = tableContentClass;
            try {
                Method method = clazz.getMethod(methodName);
                intVal = (Integer) method.invoke(cellData.getValue());
            } catch (Exception e) {
                LOG.error(e.getMessage());
            }
            // A null value here becomes an empty cell in the table and an empty field in the CSV.
            return new SimpleObjectProperty<>(intVal);
        });
        this.receivedDevicesTable.getColumns().add(tableColumn);
    }

    /**
     * Runs on a worker thread started from the menu button. It reads the selection here and does
     * all dialog work on the UI thread. If nothing is selected, it returns without showing
     * anything.
     */
    final void addToDataSource() {
        // The button is enabled again right after the UI task has been queued, not after the
        // dialog closes.
        this.disableButton(this.addToDataSourceCommand.disableProperty(), true);
        
        // This is the selection model's observable list, not a copy. The OK handler therefore adds
        // the rows selected when OK is pressed.
        final List<TableContent> selectedItems = this.receivedDevicesTable.getSelectionModel().getSelectedItems();
        
        UiThreadUtil.INSTANCE.runLater(() -> {
            // An empty selection ends the task before any dialog is built.
            if (selectedItems.size() == 0) {
                return;
            }
            
            final IzarComboBox<DataSourceEntityWrapper> dataSources = new IzarComboBox<>();
            dataSources.setConverter(new DataSourceStringConverterWrapper());
            // Offers only data sources whose type is DEVICE_ID, because the selected rows are
            // added as device identifiers. Every sub-entity is cast to DataSourceEntity.
            for (final IEntity<ITertiaryTelegram> entity : TabReceivedDevices.this.rootEntity.getDataSourcesEntity().getSubEntities()) {
                final DataSourceEntity dataSourceEntity = (DataSourceEntity) entity;
                
                if (dataSourceEntity.getDataSourceType() == EnumDataSourceType.DEVICE_ID) {
                    dataSources.getItems().add(new DataSourceEntityWrapper(dataSourceEntity));
                }
            }

            // A wrapper around null stands for "create a new data source". It is appended last and
            // selected by default, so pressing OK without a choice creates one.
            final DataSourceEntityWrapper nullEntity = new DataSourceEntityWrapper((DataSourceEntity) null);
            dataSources.getItems().add(nullEntity);
            dataSources.select(nullEntity);
            
            final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
            final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                 EnumRdcLangData.RECEIVED_DEVICES_DIALOG_SELECT_DATA_SOURCE_TITLE);
            final String content = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                   EnumRdcLangData.RECEIVED_DEVICES_DIALOG_SELECT_DATA_SOURCE_CONTENT);
            
            // Cancel leaves the configuration unchanged. OK writes into rootEntity and then
            // reloads the data sources tab.
            final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {
                
                @Override
                public void clickOnCancel() {
                    // nothing to do
                }
                
                @Override
                public void clickOnOK() {
                    DataSourceEntity ds = dataSources.getSelectedItem().getDataSourceEntity();
                    // A null entity means the default "new" entry was kept.
                    if (ds == null) {
                        ds = TabReceivedDevices.this.rootEntity.getDataSourcesEntity().addNewElement();
                        ds.setDataSourceType(EnumDataSourceType.DEVICE_ID);
                        // The name is the localized "new data source" label, an underscore and the
                        // new element's index. With index 3 it reads "<label>_3".
                        ds.setName(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                   EnumRdcLangData.DROP_DOWN_CREATE_NEW_DATA_SOURCE)
                                   + "_" + ds.getIndex());
                    }
                    // Adds one DataSourceDeviceId per selected row, using its raw identifier
                    // bytes. Selecting the same device twice adds it twice.
                    for (final TableContent telegram : selectedItems) {
                        ds.addItem(new DataSourceDeviceId(telegram.getDeviceIdRaw(), Boolean.FALSE));
                    }
                    
                    // Reloads the data sources tab so it shows the items just added.
                    TabReceivedDevices.this.subView.reloadTab(TabDataSources.class);
                }
            };
            
            // The combo box is passed to the message box, which shows it as the dialog's input.
            mainController.showOKCancelMessageBox(title, content, callBack, dataSources);
        });
        
        // Runs on the worker thread right after queuing, while the dialog may still be open.
        this.disableButton(this.addToDataSourceCommand.disableProperty(), false);
    }

    /**
     * Runs on a worker thread. It asks for a destination file, creates the file if needed, builds
     * the whole text in memory and writes it in one call. The text has four "#" metadata lines
     * (UTC date, device name, MAC address, serial number), one line of column titles, then one
     * line per table row. The export button stays disabled until the finally block, whether the
     * method returns early, fails or finishes.
     */
    protected void exportToCsv() {
        // saving values to a file
        this.disableButton(this.exportToCsvCommand.disableProperty(), true);
        
        String macAdress;
        
        // Only the default file name uses this fallback to an empty MAC address.
        if (rootEntity != null) {
            macAdress =
                rootEntity.getSystemEntity().getMacaddress();
        } else {
            macAdress = "";
        }
        
        // For example, title "T", MAC "M" and current millis 1000 give "T_M_1000.csv".
        final String defaultFileName = I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/configuration/configuration",
                                    EnumRdcLangData.RECEIVED_DEVICES_TITLE)
            + "_"
            + macAdress
            + "_" + System.currentTimeMillis()
            + ".csv";
        try {
            final File destination =
                ServicesImpl.INSTANCE.getDeviceConfigurationPopUpService()
                    .showFileSelectionDialog("Export", defaultFileName, "xlsx");
            
            // A null destination is treated as a cancelled dialog: nothing is written, and the
            // finally block still enables the button again.
            if (destination == null) {
                return;
            }
            
            // An existing file is not deleted here; the write below goes through the output stream
            // from getFileUtils.
            if (!destination.exists()) {
                if (ServicesImpl.INSTANCE.getFileUtils().createFile(
                    destination)) {
                    LOG.info("Creating new file {}", destination.getAbsolutePath());
                }
            }
            final SystemEntity systemEntity = rootEntity.getSystemEntity();
            final String currentDate = getCurrentDate(System.currentTimeMillis());
            final String currentDevice = systemEntity.getName();
            final String macAddress = systemEntity.getMacaddress();
            final String productionNumber = systemEntity.getSerialnumber();
            final StringBuilder sb = new StringBuilder();
            
            // Each metadata line is HEADER_TAG plus the value. A null value is appended as the
            // text "null".
            sb.append(HEADER_TAG).append(currentDate).append("\n");
            sb.append(HEADER_TAG).append(currentDevice).append("\n");
            sb.append(HEADER_TAG).append(macAddress).append("\n");
            sb.append(HEADER_TAG).append(productionNumber).append("\n");
            
            if (this.receivedDevicesTable.getItems() != null) {
                
                // Column titles come from getColumns, so the header has the same order and count
                // as the data cells below.
                for (final TableColumn<?, ?> tableColumn : this.receivedDevicesTable.getColumns()) {
                    sb.append(tableColumn.getText()).append(CSV_SEPARATOR);
                }
                sb.append("\n");
                
                final int numberOfReceivedDevices = this.receivedDevicesTable.getItems().size();
                for (int i = 0; i < numberOfReceivedDevices; ++i) {
                    // Cells are read through each column's cell value factory by row index, so the
                    // numeric columns run the same reflective getters as the table display.
                    for (final TableColumn<TableContent, ?> tableColumn : this.receivedDevicesTable.getColumns()) {
                        final ObservableValue<?> cell = tableColumn.getCellObservableValue(i);
                        // A missing cell or a null value leaves an empty field, but the separator
                        // is still written. The values "X", null and -70 become "X;;-70;".
                        if (cell != null) {
                            final Object currentObject = cell.getValue();
                            if (currentObject != null) {
                                // Numbers are written as whole numbers with intValue.
                                if (currentObject instanceof Number) {
                                    sb.append(((Number) currentObject).intValue());
                                } else {
                                    sb.append(currentObject);
                                }
                            }
                        }
                        sb.append(CSV_SEPARATOR);
                    }
                    sb.append("\n");
                }
                
                // Try-with-resources closes the stream even if the write throws; that IOException
                // is then handled by the outer catch.
                try (OutputStream stream = ServicesImpl.INSTANCE.getFileUtils().getOutputStream(destination, null)) {
                    // getBytes() without an argument encodes with the platform default charset.
                    IOUtils.write(sb.toString().getBytes(), stream);
                }
            }

        } catch (final IOException e) {
            // Failures are only logged. The user gets no dialog, and the finally block still
            // enables the button again.
            LOG.error("Cannot export to csv.", e);
            return;
        } finally {
            this.disableButton(this.exportToCsvCommand.disableProperty(), false);
        }
    }
    
    /**
     * Turns a batch of stream responses into rows and appends them to the table on the UI thread.
     * The table is not cleared here; readReceivedDevices clears it before a read starts. The list
     * is fully read before this returns, so the caller may clear it afterwards.
     */
    private void fillTable(final List<RadioReceptionListResponseTelegram> responses) {
        final List<TableContent> tableContentList = new ArrayList<>();
        
        for (final RadioReceptionListResponseTelegram response : responses) {
            
            // The raw identifier is decoded several times: as hex text for display, and through
            // RawDeviceIDUtils into serial number, manufacturer, version key and device type.
            final String deviceId = new HexString(response.getDeviceIdentifier()).toString();
            final byte[] deviceIdRaw = response.getDeviceIdentifier();
            final String serialNo = RawDeviceIDUtils.getSerialNumber(response.getDeviceIdentifier());
            final String manu = RawDeviceIDUtils.getManufacturer(response.getDeviceIdentifier()).toString();
            final String deviceKey = RawDeviceIDUtils.getVersionMeterDeviceKey(response.getDeviceIdentifier());
            final String deviceType = RawDeviceIDUtils.getDeviceTypeByteAndName(response.getDeviceIdentifier());
            
            // Seconds value, possibly null.
            final Long longLastRecTimestamp = response.getLastReceivedTime();
            
            final DateTimePoint time;
            // A missing time gives a null cell, not a zero time.
            if (longLastRecTimestamp == null) {
                time = null;
            } else {
                // Converts seconds to milliseconds: 1 becomes 1000. The DateTimePoint is then
                // built in GMT.
                final long longTime = longLastRecTimestamp.longValue() * 1000L;
                
                time = new DateTimePoint(longTime, CustomTimeZone.GMT);
            }
            
            // The response's statistic getters fill the constructor in its order: avg, min, max
            // for RSSI, then min, avg, max for SNR.
            final TableContent tableContent = new TableContent(deviceId, deviceIdRaw, serialNo, manu, deviceKey, deviceType, time,
                response.getRssiAvg0(), response.getRssiAvg1(), response.getRssiAvg2(), response.getRssiAvg3(),
                response.getRssiMin0(), response.getRssiMin1(), response.getRssiMin2(), response.getRssiMin3(),
                response.getRssiMax0(), response.getRssiMax1(), response.getRssiMax2(), response.getRssiMax3(),
                response.getSnrMin0(), response.getSnrAvg0(), response.getSnrMax0(), response.getSnrMin2(), response.getSnrAvg2(),
                response.getSnrMax2());
            tableContentList.add(tableContent);
        }
        
        // Rows are built off the UI thread, but the list is added to the table on it, because the
        // table's items may only change there.
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.getItems().addAll(tableContentList));
        // Scrolls toward the end so the newest rows stay in view while a stream is still filling
        // the table.
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.scrollTo(TabReceivedDevices.this.receivedDevicesTable
            .getItems()
            .size()));
    }

    /**
     * Fills the table from one XML v2r4 response. It returns without adding rows if the response,
     * its cpp part, its action result, the reception list result or the list itself is null. Each
     * device gets the same identifier decoding as the stream path, plus per-module statistics.
     */
    private void fillTable(final HyTertiary tertiary) {
        if ( (null == tertiary) || (null == tertiary.getCpp()) || (null == tertiary.getCpp().getActionResult())) {
            return;
        }

        final DmResultGetReceptionList receptionList = tertiary.getCpp().getActionResult().getGetReceptionList();

        if ( (null == receptionList) || (null == receptionList.getReceptionList())) {
            return;
        }

        final List<TableContent> tableContentList = new ArrayList<>();

        for (final DmDevice response : receptionList.getReceptionList().getDevice()) {
            // Counted before the device is parsed. If the parsing below throws, the count already
            // includes that device.
            ++this.counterReceivedDevices;

            final String deviceId = new HexString(response.getDeviceId()).toString();
            // Hex text is turned back into bytes, and everything below is derived from these
            // bytes.
            final byte[] deviceIdRaw = new HexString(response.getDeviceId()).getByteArray();
            final String serialNo = RawDeviceIDUtils.getSerialNumber(deviceIdRaw);
            final String manu = RawDeviceIDUtils.getManufacturer(deviceIdRaw).toString();
            final String deviceKey = RawDeviceIDUtils.getVersionMeterDeviceKey(deviceIdRaw);
            final String deviceType = RawDeviceIDUtils.getDeviceTypeByteAndName(deviceIdRaw);
            
            // Long.parseLong throws on a null or non-numeric value. The exception reaches the
            // catch in readReceivedDevicesTertiary24, so the rows built so far are not added and
            // no completion dialog appears.
            final long longLastRecTimestamp = Long.parseLong(response.getLastRecTime());
            
            final DateTimePoint time;
            {
                // Seconds to milliseconds, as in the stream path: 60 becomes 60000. Unlike that
                // path, this value is never null.
                final long longTime = longLastRecTimestamp * 1000L;
                
                time = new DateTimePoint(longTime, CustomTimeZone.GMT);
            }

            Integer rssiAvg0 = null;
            Integer rssiAvg1 = null;
            Integer rssiAvg2 = null;
            Integer rssiAvg3 = null;

            Integer rssiMin0 = null;
            Integer rssiMin1 = null;
            Integer rssiMin2 = null;
            Integer rssiMin3 = null;

            Integer rssiMax0 = null;
            Integer rssiMax1 = null;
            Integer rssiMax2 = null;
            Integer rssiMax3 = null;

            Integer snrAvg0 = null;
            Integer snrAvg2 = null;

            Integer snrMin0 = null;
            Integer snrMin2 = null;

            Integer snrMax0 = null;
            Integer snrMax2 = null;

            // Module ids 0 to 3 map to the suffixed fields, and other ids are ignored. A module
            // missing from the list leaves its fields null. If an id appears twice, the later
            // module wins.
            for (DmModule module : response.getModuleInfo().getModule()) {
                if (module.getModuleId() == 0) {
                    rssiAvg0 = module.getRssiAvg();
                    rssiMin0 = module.getRssiMin();
                    rssiMax0 = module.getRssiMax();
                    snrAvg0 = module.getSnrAvg();
                    snrMin0 = module.getSnrMin();
                    snrMax0 = module.getSnrMax();
                } else if (module.getModuleId() == 1) {
                    rssiAvg1 = module.getRssiAvg();
                    rssiMin1 = module.getRssiMin();
                    rssiMax1 = module.getRssiMax();
                    // SNR values of this module are not shown in the table
                    module.getSnrAvg();
                    module.getSnrMin();
                    module.getSnrMax();
                } else if (module.getModuleId() == 2) {
                    rssiAvg2 = module.getRssiAvg();
                    rssiMin2 = module.getRssiMin();
                    rssiMax2 = module.getRssiMax();
                    snrAvg2 = module.getSnrAvg();
                    snrMin2 = module.getSnrMin();
                    snrMax2 = module.getSnrMax();
                } else if (module.getModuleId() == 3) {
                    rssiAvg3 = module.getRssiAvg();
                    rssiMin3 = module.getRssiMin();
                    rssiMax3 = module.getRssiMax();
                    // SNR values of this module are not shown in the table
                    module.getSnrAvg();
                    module.getSnrMin();
                    module.getSnrMax();
                }
            }

            // Arguments follow the constructor order, with SNR as min, avg, max.
            final TableContent tableContent = new TableContent(deviceId, deviceIdRaw, serialNo, manu, deviceKey, deviceType, time,
                rssiAvg0, rssiAvg1, rssiAvg2, rssiAvg3,
                rssiMin0, rssiMin1, rssiMin2, rssiMin3,
                rssiMax0, rssiMax1, rssiMax2, rssiMax3,
                snrMin0, snrAvg0, snrMax0, snrMin2, snrAvg2,
                snrMax2);
            tableContentList.add(tableContent);
        }
        
        // The table is updated on the UI thread, as in the stream overload; the rows are appended,
        // not replacing existing ones.
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.getItems().addAll(tableContentList));
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.scrollTo(TabReceivedDevices.this.receivedDevicesTable.getItems().size()));
    }

    /**
     * Formats a millisecond instant for the export header, using the shared calendar and
     * formatter. clear() resets the calendar's fields before the zone and time are set.
     */
    protected String getCurrentDate(final long timeInMillis) {
        this.calendar.clear();
        // The zone is set on the formatter too: it formats in its own zone, not the calendar's.
        this.dateFormat.setTimeZone(DATA_TIME_ZONE);
        this.calendar.setTimeZone(DATA_TIME_ZONE);
        this.calendar.setTimeInMillis(timeInMillis);
        return this.dateFormat.format(this.calendar.getTime());
    }
    
    /**
     * This tab has no help section.
     */
    @Override
    public String getHelpSection() {
        return null;
    }
    
    /**
     * The tab title is the localized received devices title; the Labeled argument is not used.
     */
    @Override
    public String getPanelName(final Labeled labeled) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.RECEIVED_DEVICES_TITLE);
    }
    
    /**
     * The tab is itself the pane shown.
     */
    @Override
    public Pane getPanelNode() {
        return this;
    }
    
    /**
     * Only sets the flag; the layout is built in the constructor.
     */
    @Override
    public void init() {
        this.initialized = true;
    }
    
    @Override
    public boolean isInitialized() {
        return this.initialized;
    }
    
    /**
     * Keeps a reference to the configuration. addToDataSource changes it directly.
     */
    @Override
    public void load(final RootEntity configuration) {
        this.rootEntity = configuration;
    }
    

    /**
     * Adds this tab's three buttons to the parent menu under the title's enum name. Each button
     * starts a new thread, so network and file work never blocks the UI thread. onLeave removes
     * the buttons again.
     */
    @Override
    public void onDisplay(final AbstractScreen screen) {
        
        // The read button keeps its reference because onLeave uses its disabled state to decide
        // whether the tab may be left.
        this.readReceivedDevicesCommand =
            this.subView.addToMenu(EnumRdcLangData.RECEIVED_DEVICES_TITLE.name(), EnumRdcLangData.RECEIVED_DEVICES_READ_OPERATION,
                                   "/images/config-workflow/rdc-read-reception-list_inv",
                                   EnumNavigationButtonClass.DEFAULT,
                                   e -> ThreadUtils.INSTANCE.createThread(() -> {
                                   // The two XML v2r4 interfaces use the single request/response
                                   // path; every other interface uses the ASN.1 stream path.
                                   if (this.device.getConfigIface() == EnumNetDcConfigIface.HTTP_XML_V2R4
                                       || this.device.getConfigIface() == EnumNetDcConfigIface.MQTT_XML_V2R4) {
                                       readReceivedDevicesTertiary24();
                                   } else {
                                    readReceivedDevices();
                                   }
                                   }).start());
        
        // Adding works on the current table selection; no read happens first.
        this.addToDataSourceCommand =
            this.subView.addToMenu(EnumRdcLangData.RECEIVED_DEVICES_TITLE.name(), EnumRdcLangData.RECEIVED_DEVICES_ADD_TO_DATA_SOURCE_OPERATION,
                                   "/images/config-workflow/rdc-add-device_inv",
                                   EnumNavigationButtonClass.DEFAULT,
                                   e -> ThreadUtils.INSTANCE.createThread(() -> addToDataSource()).start());
        
        
        // Exports the rows currently in the table.
        this.exportToCsvCommand =
            this.subView.addToMenu(EnumRdcLangData.RECEIVED_DEVICES_TITLE.name(), EnumRdcLangData.RECEIVED_DEVICES_EXPORT_TO_CSV_OPERATION,
                                   "/images/config-workflow/rdc-export-csv_inv",
                                   EnumNavigationButtonClass.DEFAULT,
                                   e -> ThreadUtils.INSTANCE.createThread(() -> exportToCsv()).start());
    }

    /**
     * Returns false, keeping the menu buttons, while the read button is disabled. Only the two
     * read methods disable that button, so a running export or add does not block leaving.
     * Otherwise all three buttons are removed and the tab may be left.
     */
    @Override
    public boolean onLeave() {
        final boolean result;
        
        if (this.readReceivedDevicesCommand.disabledProperty().get()) {
            result = false;
        } else {
            this.subView.removeFromMenu(this.readReceivedDevicesCommand);
            this.subView.removeFromMenu(this.exportToCsvCommand);
            this.subView.removeFromMenu(this.addToDataSourceCommand);
            
            result = true;
        }
        
        return result;
    }
    
    /**
     * Reads the reception list with a single XML v2r4 request on the calling worker thread. It
     * disables all three buttons, clears the table, resets the counter, opens the connection,
     * builds and sends one request, and fills the table from the response. The finally block
     * always enables the buttons again and closes the connection.
     */
    protected void readReceivedDevicesTertiary24() {
        this.disableButton(this.readReceivedDevicesCommand.disableProperty(), true);
        this.disableButton(this.exportToCsvCommand.disableProperty(), true);
        this.disableButton(this.addToDataSourceCommand.disableProperty(), true);
        
        // The clear is queued on the UI thread, so it runs after this line returns.
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.getItems().clear());
        // Reset here, before connecting, so a failed read reports zero.
        this.counterReceivedDevices = 0;
        
        final IConnectionManager<HyTertiary, HyTertiary> connection =
                (IConnectionManager<HyTertiary, HyTertiary>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(this.device, new DummyTaskController());
                
        try {
                // -1 is passed on to the connection layer unchanged.
                connection.open(-1);
    
                ISettingsService settings = ServicesImpl.INSTANCE.getSettingsService();
                
                // The request is addressed with the target device ID from the settings, plus the
                // concentrator's UID, the device type, the login and the password.
                String deviceId = settings.getTargetDevice().getDeviceId();
                
                final HyTertiary request =
                        HyTertiary24Helper.INSTANCE.getBasicRequest(deviceId, device.getDeviceUid(), settings.getDeviceType(), device.getLogin(),
                                device.getPassword());
                // request active list
                final DmDeviceAction actionReadList = new DmDeviceAction();
                // An empty reception-list action asks for the whole list.
                actionReadList.setGetReceptionList(new DmActionGetReceptionList());
                
                request.getCdp().setDeviceAction(actionReadList);
                
                HyTertiary response = null;
                // A failed send is only logged. The response stays null, no rows are added, and
                // the completion dialog below still shows with a count of 0.
                try {
                    response = connection.send(request);
                } catch (Exception e) {
                    LOG.error("Cannot send cpp.", e);
                }
        
                if (response != null) {
                    fillTable(response);
                }


                // The dialog is shown on the UI thread with the counter value, after fillTable has
                // counted the devices.
                Platform.runLater(() -> {
                    final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                    mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.DIALOG_FINISHED_RECEIVING_DEVICES_TITLE),
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                    EnumRdcLangData.DIALOG_FINISHED_RECEIVING_DEVICES_MESSAGE,
                                    Integer.toString(this.counterReceivedDevices)),
                            null);
                });
                
            }
            catch (final Exception ex) {
                LOG.error("Error on device list readout", ex);
            }
            finally {
                // The buttons are enabled again before the connection is closed, and also after an
                // exception.
                this.disableButton(this.readReceivedDevicesCommand.disableProperty(), false);
                this.disableButton(this.exportToCsvCommand.disableProperty(), false);
                this.disableButton(this.addToDataSourceCommand.disableProperty(), false);
                
                try {
                    // A failure while closing is logged at info level and does not reach the
                    // caller.
                    connection.close();
                }
                catch (final Exception ex) {
                    LOG.info("Error in the communication protocol", ex);
                }
            }
        }

    /**
     * Reads the reception list as an ASN.1 PDU stream. It opens the layer, logs in with a new
     * session and sends an asynchronous stream request. The listener collects responses and
     * flushes them to the table in batches of ten. The worker thread waits on a semaphore until
     * the stream ends or fails, then shows the completion dialog. The buttons are enabled again
     * and the layer closed in all cases.
     */
    private void readReceivedDevices() {
        this.disableButton(this.readReceivedDevicesCommand.disableProperty(), true);
        this.disableButton(this.exportToCsvCommand.disableProperty(), true);
        this.disableButton(this.addToDataSourceCommand.disableProperty(), true);
        
        // Queued on the UI thread, so it runs before the rows that fillTable queues later.
        UiThreadUtil.INSTANCE.runLater(() -> TabReceivedDevices.this.receivedDevicesTable.getItems().clear());
        
        // The session made here is used for the login and for writing the request telegram.
        final Ti2Session session = Ti2SessionManager.INSTANCE.createSession();
        final IConnectionManager<PDU, PDU> layer =
            (IConnectionManager<PDU, PDU>) ServicesImpl.INSTANCE.getNetDcIfaceService().createCommunicationLayer(this.device, new DummyTaskController());
        
        try {
            
            layer.open(-1);
            
            // The login must succeed before the request is sent. If it throws, the general catch
            // logs the error and no dialog appears.
            RdcLoginUtils.INSTANCE.login(layer, session);
            
            // Reset only after the login, so a failed login does not reset the count.
            this.counterReceivedDevices = 0;
            
            final RadioReceptionListGetTelegram gettelegramRequest = new RadioReceptionListGetTelegram();
            
            // Starts with zero permits. acquire() below blocks until onStreamEnd or onStreamError
            // releases one.
            final Semaphore semaphore = new Semaphore(0);
            // Holds the parsed responses not yet flushed to the table. The listener fills it and
            // clears it after every flush.
            final List<RadioReceptionListResponseTelegram> deviceList = new ArrayList<>();
            
            // The stream parser is built from the request telegram, and the listener handles
            // packages, the end of the stream and errors.
            layer.sendStreamReqAsync(gettelegramRequest.write(session), new StreamPduParserImpl(gettelegramRequest),
                new IConnectionManager.IStreamRequestListener<PDU>() {
                    
                    @Override
                    public boolean isIgnoreTimeouts() {
                        return false;
                    }
                    
                    // Always false, so this side never cancels the stream.
                    @Override
                    public boolean isReadingCancelled() {
                        return false;
                    }
                    
                    // Flushes the remaining responses, fewer than ten, then wakes the waiting
                    // thread. With 23 responses, flushes happen at 10 and 20 and here with the
                    // last 3.
                    @Override
                    public void onStreamEnd() {
                        TabReceivedDevices.this.fillTable(deviceList);
                        deviceList.clear();
                        
                        semaphore.release();
                    }
                    
                    // Logs and wakes the waiting thread without flushing deviceList. Responses
                    // buffered since the last flush of ten are not added, and the completion
                    // dialog still shows.
                    @Override
                    public void onStreamError(final PDU pdu, final IOException ex) {
                        LOG.error( (pdu == null) ? "No value" : pdu.toString(), ex);
                        
                        semaphore.release();
                    }
                    
                    // currentNbr and maxNbr are not used. Each package is parsed on its own.
                    @Override
                    public void onStreamNewPackage(final PDU pdu, final Integer currentNbr, final Integer maxNbr) {
                        final RadioReceptionListResponseTelegram response = new RadioReceptionListResponseTelegram();
                        // A PDU that does not read as a reception-list response is skipped and not
                        // counted.
                        if (response.read(pdu)) {
                            deviceList.add(response);
                            ++TabReceivedDevices.this.counterReceivedDevices;
                            
                            // Every tenth counted response triggers a flush, which keeps the table
                            // growing during long streams. The counter runs over the whole stream,
                            // so flushes happen at 10, 20, 30 and so on.
                            if ( (TabReceivedDevices.this.counterReceivedDevices % 10) == 0) {
                                TabReceivedDevices.this.fillTable(deviceList);
                                deviceList.clear();
                            }
                        }
                    }
                    
                });
            
            // Blocks the worker thread until the listener releases; there is no timeout here.
            semaphore.acquire();
            
            // Shows the completion dialog on the UI thread with the final count.
            Platform.runLater(() -> {
                final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
                mainController.showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                                EnumRdcLangData.DIALOG_FINISHED_RECEIVING_DEVICES_TITLE),
                                                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                                                                EnumRdcLangData.DIALOG_FINISHED_RECEIVING_DEVICES_MESSAGE,
                                                                                Integer.toString(this.counterReceivedDevices)),
                                                null);
            });
            
        }
        catch (final InterruptedException e) {
            // The interrupt flag is set again so code further up can see it. The return still runs
            // the finally block.
            LOG.error("Sleep interrupted.", e);
            Thread.currentThread().interrupt();
            return;
        }
        catch (final Exception ex) {
            LOG.error("Error on device list readout", ex);
        }
        finally {
            // The finally block runs after success, failure or interruption, so the buttons never
            // stay disabled.
            this.disableButton(this.readReceivedDevicesCommand.disableProperty(), false);
            this.disableButton(this.exportToCsvCommand.disableProperty(), false);
            this.disableButton(this.addToDataSourceCommand.disableProperty(), false);
            
            // A failure while closing is only logged at info level.
            try {
                layer.close();
            }
            catch (final Exception ex) {
                LOG.info("Error in the communication protocol", ex);
            }
        }
    }
    
    /**
     * Changes happen directly in rootEntity during addToDataSource, so there is nothing to write
     * back here.
     */
    @Override
    public void save(final RootEntity configuration) {
        // nothing to do
    }
    
    /**
     * Asks the host to let this tab scroll, since the table can have many rows.
     */
    @Override
    public boolean isScrollWanted() {
        return true;
    }
}
