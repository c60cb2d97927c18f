/*
 * List cell that shows a log File through a LogListCellWidget. It uses the widget's panel as the
 * cell graphic when an item is present and clears the graphic for empty cells.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.AbstractSelectableCell;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <b>Class</b> logListCell..<br>
 */
public final class LogListCell extends AbstractSelectableCell<File, BlockWidget> {
    private static final Logger LOG = LoggerFactory.getLogger(LogListCell.class);

    /**
     * Creates a LogListCell object.
     */
    public LogListCell() {
        super(new LogListCellWidget());
    }

    @Override
    protected void updateItem(final File bean, final boolean empty) {
        // The widget is updated before the empty check; it ignores a null file, so empty cells
        // leave its content untouched.
        super.getData().updateItem(bean);

        if ((bean == null) || empty) {
            setGraphic(null);

        } else {
            try {
                setGraphic(this.getMainPanel());
            } catch (final Exception t) {
                LOG.error("Fatal error", t);
            }
        }

        super.updateItem(bean, empty);
    }
}
