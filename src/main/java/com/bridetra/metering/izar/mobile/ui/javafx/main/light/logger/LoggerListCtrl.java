/*
 * Shows the results of a device log-read operation as a list. addLogReading builds a header with
 * the serial number and an item count above a touch list, and onEnter converts the operation
 * result into list items. Data records, telegrams and simple results are turned into tables by
 * DataToTableConverter and then into rows of header/value pairs. An error-log read instead yields
 * RowValueError rows plus a map from alarm flags to icons. Each cell renders its item through a
 * LoggerWidget that receives that map, and onEnter can be called again to replace the contents.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.DataToTableConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.RowValueError;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.iface.device.common.operationresult.OperationResultSimple;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.BorderPane;

public class LoggerListCtrl extends BlockWidget {

    // view
    private final Label meteringPointsCountLogs = new Label();

    final TouchListView<Object> contentList = new TouchListView<>();

    Label lblSerialNr = new Label();

    /**
     * The cell factory reads this field each time a cell updates rather than capturing it once, so
     * the map that onEnter assigns for an error log reaches the widgets. For other reads it stays
     * empty after the clear.
     */
    EnumMap<EnumErrorFlag, String> mapAlarmIcon = new EnumMap<>(EnumErrorFlag.class);

    // constructor
    public LoggerListCtrl() {

        // Clears the top region so only the center content set by addLogReading is shown.
        setTop(null);
    }

    public void addLogReading(final IDeviceOperationResult logs, IDeviceIdentification identification, final EnumDeviceOperation operation, final String serialNr) {

        BorderPane rootNode = new BorderPane();
        rootNode.getStyleClass().add("light-content");

        //Header
        BorderPane vb = new BorderPane();
        vb.getStyleClass().add("light-content-color");
        vb.setPadding(new Insets(10.0, 20.0, 10.0, 20.0));

        BorderPane.setAlignment(lblSerialNr, Pos.CENTER_LEFT);

        lblSerialNr.setText(serialNr);
        vb.setLeft(lblSerialNr);
        meteringPointsCountLogs.setId("meteringPointsCountLogs");
        vb.setRight(meteringPointsCountLogs);

        rootNode.setTop(vb);

        contentList.getStyleClass().add("light-content");
        contentList.setPadding(new Insets(3.00));

        contentList.setId("contentList");

        rootNode.setCenter(contentList);

        // Items are loaded before the cell factory is set, and the list then renders them with the
        // factory below.
        this.onEnter(logs, identification, operation);

        contentList.setCellFactory((final ListView<Object> view) -> new ListCell<Object>() {

            @Override
            protected void updateItem(final Object item, final boolean empty) {

                super.updateItem(item, empty);

                // Tests the item rather than the empty flag. A non-null item gets a freshly built
                // LoggerWidget on every update.
                if (item == null) {
                    // empty cell
                    setGraphic(null);
                } else {
                    // list cell
                    LoggerWidget widget = new LoggerWidget(item, mapAlarmIcon);
                    Node uiComponent = widget.getUiComponent();
                    // Every cell gets this same id value.
                    uiComponent.setId("loggerWidget_");
                    setGraphic(uiComponent);
                }
            }
        });

        setCenter(rootNode);
    }

    public void onEnter(final IDeviceOperationResult logs, IDeviceIdentification identification, final EnumDeviceOperation operation) {

        // Clears both the items and the alarm map first, so a repeated call never mixes with the
        // previous result.
        contentList.getItems().clear();
        mapAlarmIcon.clear();

        final List<Object> list = new ArrayList<>();

        switch (logs.getType()) {
        case MBUS_DATA_RECORDS:
            // Only an error-log read on data records takes this branch. Other operations on the
            // same result type get the generic matrix conversion.
            if (operation == EnumDeviceOperation.READ_LOG_ERROR) {
                final List<RowValueError> rowsErrorLog = DataToTableConverter.INSTANCE.getRowsErrorLog(logs.getContents(), identification);
                mapAlarmIcon = DataToTableConverter.getAlarmErrorFlag(logs.getContents(), identification);
                list.addAll(rowsErrorLog);
            } else {
                final List<List<String>> matrixList = DataToTableConverter.INSTANCE.convertReadingDataToMatrix(logs.getContents(), false, identification, false);
                list.addAll(createList(matrixList));
            }
            break;
        case MBUS_TELEGRAM:
            // The cast is unchecked, and the contents are used as a list of AbstractReadingData.
            final List<List<String>> matrixList = DataToTableConverter.INSTANCE.convertAbstractReadingDataToMatrix((List<AbstractReadingData<AbstractFrameDesc, ISemanticValue>>) logs.getContents(), false, identification);
            list.addAll(createList(matrixList));
            break;
        case SIMPLE:
            final List<List<String>> convertOperationResultSimpleToMatrix = DataToTableConverter.INSTANCE.convertOperationResultSimpleToMatrix((OperationResultSimple) logs, identification);
            list.addAll(createList(convertOperationResultSimpleToMatrix));
            break;
        // Any other result type leaves the list empty, and the count then shows 0.
        default:
            break;
        }

        final ObservableList<Object> content = FXCollections.observableArrayList(list);
        contentList.setItems(content);
        // Counts list items, which are data rows for tables (createList excludes the header row)
        // or error rows for an error log.
        final int size = contentList.getItems().size();
        meteringPointsCountLogs.setText(Integer.toString(size));
    }

    /**
     * @param matrixList matrix whose first row holds the headers
     * @return one list of header/value pairs per data row
     */
    private List<List<Pair<String, String>>> createList(final List<List<String>> matrixList) {
        final List<List<Pair<String, String>>> result = new ArrayList<>();

        // A null or empty matrix, or one with only a header row, gives an empty result.
        if ((matrixList != null) && !matrixList.isEmpty()) {
            // build Header
            final List<String> headers = matrixList.get(0);
            for (int i = 1; i < matrixList.size(); i++) {
                final List<Pair<String, String>> row = new ArrayList<>();
                result.add(row);

                final List<String> data = matrixList.get(i);
                // Iterates over the header count, so extra cells in a data row are dropped and a
                // row shorter than the headers throws IndexOutOfBoundsException. Headers [Date,
                // Value] and row [x, 5] give the pairs (Date, x) and (Value, 5).
                for (int j = 0; j < headers.size(); j++) {
                    final Pair<String, String> pair = new Pair<>(headers.get(j), data.get(j));
                    row.add(pair);
                }
            }
        }

        return result;
    }
}
