/*
 * Builds the content of a log list entry from a log File. The file name supplies the device ID,
 * device name and log type, and the file's last-modified time supplies a localized date. These are
 * laid out in a BlockWidget whose header is the device ID, with date, device name and log type as
 * stacked labels.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractDataWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.LinkedList;

import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public final class LogListCellWidget extends AbstractDataWidget<File, BlockWidget> {

    /**
     * Creates a LogListCellWidget object.
     */
    public LogListCellWidget() {
        super(new BlockWidget(BlockWidget.EnumWidgetTheme.DEFAULT));
    }

    @Override
    public void updateItem(final File logFile) {
        if (logFile != null) {
            super.setCurrentBean(logFile);
            final BlockWidget widget = super.getMainPanel();
            final VBox contents = new VBox();

            // get device data from filename:
            final String fileNameWithoutExtension = logFile.getName().split("\\.")[0];
            // Example: "12345_Meter-A_read-log_x.txt" gives ID "12345", name "Meter A" and log
            // type "read log", and the last part "x" is dropped. Names with fewer than two parts
            // leave the panel as it was.
            final String[] fileNamePartsArray = fileNameWithoutExtension.split("_");
            if ((fileNamePartsArray != null) && (fileNamePartsArray.length >= 2)) {
                final LinkedList<String> fileNamePartsList = new LinkedList<>(Arrays.asList(fileNamePartsArray));
                final String deviceID = fileNamePartsList.getFirst();
                final String deviceName = fileNamePartsList.get(1).replace('-', ' ');

                // date
                final long timeStamp = logFile.lastModified();
                final DateFormat fdf =
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());

                // logtype:
                fileNamePartsList.removeFirst();
                fileNamePartsList.removeFirst();
                // When only the ID and name were present, pollLast returns null instead of
                // throwing, which leaves an empty log type.
                fileNamePartsList.pollLast();
                final String logName = String.join(" ", fileNamePartsList).replace('-', ' ');

                // assemble widget:
                widget.setHeaderText(deviceID);
                contents.getChildren().add(new Label(fdf.format(timeStamp)));
                contents.getChildren().add(new Label(deviceName));
                contents.getChildren().add(new Label(logName));
                widget.setCenter(contents);

                // selection highlighting:
                super.refreshBackgroundColor(super.getMainPanel().getStyleClass().contains("selected"), EnumDone.NOT_DONE, null);
            }
        }
    }
}
