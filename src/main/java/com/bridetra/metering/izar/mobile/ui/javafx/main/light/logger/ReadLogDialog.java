/*
 * Builds a small form for choosing which device log to read: a device label above a prompt label
 * and a combo box of log operations. Visibility is chained through bindings, so the combo box
 * shows only while the device label has text and the prompt follows the combo box. Setting the
 * device text therefore reveals the whole choice, and clear() hides it again. Callers fill the
 * combo box items and the device text through the getters.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.util.StringConverter;

public class ReadLogDialog {

    /**
     * Root node returned by getPane; its top holds the device grid and its center the selection
     * grid.
     */
    final BorderPane pane = new BorderPane();

    /** Read Opteration. */
    final IzarComboBox<EnumDeviceOperation> readLogOpteration = new IzarComboBox<EnumDeviceOperation>();

    /** Device label. */
    final Label lblDevice;

    final Label lblRead;

    public ReadLogDialog() {
        GridPane grid = new GridPane();
        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        pane.setTop(grid);
        grid.setPadding(new Insets(10));

        lblDevice = new Label();
        lblDevice.setId("lblDevice");
        lblDevice.setAlignment(Pos.TOP_CENTER);
        grid.add(lblDevice, 0, 0);
        // The binding on the next line replaces this value; the order matters because setting a
        // bound property throws.
        lblDevice.setVisible(true);
        lblDevice.visibleProperty().bind(lblDevice.textProperty().isNotEmpty());

        GridPane grid2 = new GridPane();
        grid.add(grid2, 0, 2);
        grid2.setAlignment(Pos.TOP_CENTER);
        grid2.setHgap(10);
        grid2.setVgap(10);
        grid2.setPadding(new Insets(10));
        // A JavaFX node has a single parent, so making grid2 the center takes it out of grid, and
        // it is laid out in the pane's center region.
        pane.setCenter(grid2);
        lblRead = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.LOG_TO_READOUT));
        lblRead.setId("lblRead");
        grid2.add(lblRead, 0, 1);
        lblRead.setVisible(true);
        // The prompt follows the combo box, which in turn follows the device text, so both appear
        // and disappear together.
        lblRead.visibleProperty().bind(readLogOpteration.visibleProperty());
        readLogOpteration.setId("readLogOpteration");
        grid2.add(readLogOpteration, 0, 2);
        readLogOpteration.setVisible(true);
        readLogOpteration.visibleProperty().bind(lblDevice.textProperty().isNotEmpty());

        // Shows each operation by its translated log name, and a null, the empty selection, as
        // null; fromString always returns null, so typed text never yields an operation.
        readLogOpteration.setConverter(new StringConverter<EnumDeviceOperation>() {
            @Override
            public String toString(EnumDeviceOperation operation) {
                return (operation != null ? DeviceLogUtils.INSTANCE.getLogNameTranslated(operation) : null);
            }

            @Override
            public EnumDeviceOperation fromString(String s) {
                return null;
            }
        });

    }

    /**
     * @return the pane
     */
    public BorderPane getPane() {
        return pane;
    }

    /**
     * @return the readLogOpteration
     */
    public IzarComboBox<EnumDeviceOperation> getReadLogOpteration() {
        return readLogOpteration;
    }

    /**
     * @return the lblDevice
     */
    public Label getLblDevice() {
        return lblDevice;
    }

    /**
     * Clears the operations, the selection and the device label.
     */
    public void clear() {
        readLogOpteration.getItems().clear();
        readLogOpteration.clearSelection();
        // Empty text turns both visibility bindings false, hiding the combo box and the prompt.
        lblDevice.setText("");
    }

}
