/*
 * Lists a metering point's child devices. Each appears as its serial-number label followed by a
 * grid of current measurements and a grid of history measurements, both filled by DetailHelper.
 * show decides visibility and, when there are children, rebuilds the content through addSubMeter.
 * An optional keep-mode property, bound to a caller's read-only property, lets the last shown list
 * stay on screen when a later model has no children.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A widget to display the sub devices of a metering point.
 */
public final class MeterSubDeviceWidget extends BlockWidget {

    private final VBox content;

    /**
     * False by default. Only the second constructor binds it; after that it follows the given
     * property and cannot be set directly.
     */
    private final SimpleBooleanProperty keepModeProperty;

    /**
     * A widget to display the sub devices of a metering point.
     */
    public MeterSubDeviceWidget() {
        super(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/common/common", EnumTourLangData.DEVICE_SUBDEVICE_TITLE));
        this.keepModeProperty = new SimpleBooleanProperty(false);

        content = new VBox();
        setCenter(content);

        managedProperty().bind(visibleProperty());
    }

    public MeterSubDeviceWidget(ReadOnlyBooleanProperty keepMode) {
        this();
        keepModeProperty.bind(keepMode);
    }

    /**
     * Display the sub devices of the given model.
     *
     * @param model
     *            the model, may be null
     */
    public void show(final MeteringPointBean model) {
        final boolean hasChildDevice = model == null ? false : !model.getChildDevices().isEmpty();
        if (hasChildDevice) {
            content.getChildren().clear();

            addSubMeter(model);

            setVisible(true);
        }
        else {
            // With keep mode on and earlier rows present, the previous devices stay shown.
            // Otherwise the rows are cleared and the widget hidden, which also frees its layout
            // space through the managed binding.
            if (keepModeProperty.get() && !content.getChildren().isEmpty()) {
                setVisible(true);
            }
            else {
                // Empty box, hide widget
                content.getChildren().clear();
                setVisible(false);
            }
        }
    }

    private void addSubMeter(final MeteringPointBean model) {
        final ObservableList<Node> contentChild = content.getChildren();
        contentChild.clear();

        for (final MeteringPointBean childModel : model.getChildDevices()) {
            final String meterSerial = childModel.getMeterSerialNumber().get();

            contentChild.add(new Label(meterSerial));

            final GridPane grid = new GridPane();
            grid.setPadding(new Insets(5, 0, 10, 0));
            // Fixes the first column at 200 px, so it has the same width in every device's grid.
            grid.getColumnConstraints().add(0, new ColumnConstraints(200));

            // Last three characters of the device id: 12345678 gives 678, and a shorter id is
            // returned whole.
            final String lastCrc = StringUtils.substring(childModel.getMeterDeviceId().get(), -3);
            DetailHelper.INSTANCE.addCurrentMeasurements(childModel, grid, lastCrc);
            contentChild.add(grid);

            final GridPane grid2 = new GridPane();
            grid2.setPadding(new Insets(5, 0, 10, 0));
            grid2.getColumnConstraints().add(0, new ColumnConstraints(200));

            DetailHelper.INSTANCE.addHistoryMeasurements(childModel, grid2);
            contentChild.add(grid2);
        }
    }
}
